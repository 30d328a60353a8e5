/*
 * Runs a task about every ten seconds through a self-renewing alarm. Each start schedules a
 * one-shot alarm for TimingReceiver, then runs the task; when the alarm fires, the receiver starts
 * the service again, which schedules the next alarm. A static flag marks the service as running
 * between onStartCommand and onDestroy, and start() uses it to skip the start call.
 */
package com.obvinix.library.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.obvinix.library.util.ToastUtils;

public class TimingService extends Service {

    private final String tag = TimingService.class.getSimpleName();

    /**
     * Ten seconds: the delay before each next alarm and, below KitKat, the repeat interval.
     */
    private final long intervalMillis = 10 * 1000;

    private PendingIntent pendingIntent;
    private AlarmManager alarmManager;

    /**
     * Runs once per start command; override it to change the periodic work.
     */
    protected void runTask() {
        Log.i(tag, "task...");
        ToastUtils.showLong("task");
    }

    /**
     * Static so start() can check it without an instance; set on each start command and cleared in
     * onDestroy.
     */
    private static boolean running = false;

    public TimingService() {

    }


    @Override
    public void onCreate() {
        super.onCreate();
        alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        Log.e(tag, "onCreate...");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e(tag, "onStartCommand...");
        running = true;
        scheduleAlarm(intervalMillis);
        runTask();
        return super.onStartCommand(intent, flags, startId);
    }

    public void scheduleAlarm(long timeFromNow) {
        try {
            // pendingIntent is null on the first call after creation, so there is nothing to
            // cancel yet.
            if (pendingIntent != null)
                alarmManager.cancel(pendingIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        long alarmTime = System.currentTimeMillis() + timeFromNow;
        Intent intent = new Intent(this, TimingReceiver.class);
        // FLAG_CANCEL_CURRENT replaces any existing broadcast intent with the same request code 0.
        pendingIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent
                .FLAG_CANCEL_CURRENT);
        // Below KitKat a repeating alarm is used; from KitKat on, exact one-shot alarms, and from
        // M one that may also fire in idle mode.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, alarmTime, timeFromNow, pendingIntent);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, alarmTime, pendingIntent);
        } else {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, alarmTime, pendingIntent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(tag, "onDestroy...");
        running = false;
    }

    /**
     * Returns at once when the flag shows a started service that has not been destroyed.
     */
    public static void start(Context context) {
        if (running) {
            return;
        }
        try {
            context.startService(new Intent(context, TimingService.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
