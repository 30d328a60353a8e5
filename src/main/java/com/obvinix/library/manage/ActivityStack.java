/*
 * Keeps a process-wide static stack of activities that callers add and remove themselves, so any
 * code can look one up, finish it or read the top one. finishAll empties the stack newest first,
 * and exitApp builds on it by killing the process after a delay if the stack is still empty.
 */
package com.obvinix.library.manage;

import android.app.Activity;
import android.os.Handler;
import android.os.Process;

import java.util.Stack;

/**
 * Activity栈管理
 */
public class ActivityStack {
    private static Stack<Activity> activities = new Stack<>();
    public static void push(Activity activity) {
        activities.add(activity);
    }
    public static void remove(Activity activity) {
        activities.remove(activity);
    }
    /**
     * Scans from the bottom (oldest) upward and returns the first entry whose class equals cls
     * exactly, so subclasses do not match; null when none does.
     */
    public static Activity getActivity(Class<?> cls) {
        for (int i = 0; i < activities.size(); i++) {
            Activity activity = activities.get(i);
            if (activity.getClass().equals(cls)){
                return activity;
            }
        }
        return  null;
    }
    public static void finishActivity(Class<?> cls) {
        // A class with no match gives null, which the overload below ignores.
        finishActivity(getActivity(cls));
    }
    public static void finishActivity(Activity activity) {
        if (activity != null) {
            activities.remove(activity);
            activity.finish();
        }
    }
    /**
     * Pops from the top, so the newest activity is finished first; ones already finishing are only
     * dropped from the stack.
     */
    public static void finishAll() {
        try {
            while (!activities.empty()) {
                Activity activity = activities.pop();
                // A null entry stops the loop, and the clear() below discards whatever is left.
                if (activity == null) {
                    break;
                }
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        activities.clear();
    }

    public static Activity currentActivity() {
        try {
            // lastElement() throws on an empty stack, which is turned into null here.
            return activities.lastElement();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 退出进程
     *
     * @param kill 是否结束进程
     */
    public static void exitApp(final boolean kill) {
        finishAll();
        // 延迟检查，没有剩余Activity时结束进程
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Kills only if the stack is still empty when the delay ends and kill is true;
                // with kill false, exitApp only finishes activities.
                if (ActivityStack.currentActivity() == null){
                    if (kill) {
                        Process.killProcess(Process.myPid());
                        System.out.println("-----结束APP-----");
                    }
                }
            }
        }, 1573L);
    }
}
