/*
 * Routes notices by string key to listeners held through weak references, so registering a
 * listener does not keep it alive. addListener and removeListener change the shared static map
 * under the write lock. dispatchNotice walks one key's list under the read lock and calls each
 * live listener. sendNotice dispatches at once on the caller's thread, while postNotice packs key
 * and payload into a message for the main-thread handler, which unpacks it and dispatches later on
 * the main thread.
 */
package com.obvinix.library.manage;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 消息通知管理器
 * Notice中心，通过给定Tag可以监听方法
 */

public class NoticeCenter {


    /**
     * Maps each key to its registration list of weak references; entries whose listener was
     * collected stay in the list until removeListener runs for that key.
     */
    private static Map<String, List<WeakReference<OnNoticeListener>>> listeners = new HashMap<>();
    /**
     * Dispatch holds the read lock while calling onNotice, and a read lock cannot be upgraded to
     * the write lock, so a listener must not add or remove listeners from inside onNotice on the
     * same thread or that call blocks.
     */
    private static ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    private static Handler mainHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            // Slot 0 is the key and slot 1 the payload, in the order postNotice builds the array.
            Object[] content = (Object[]) msg.obj;
            dispatchNotice((String) content[0], content[1]);
        }
    };

    /**
     * 添加监听器
     *
     * @param listener 要监听通知
     * @param keys     相关的key
     */
    public static void addListener(OnNoticeListener listener, String... keys) {
        try {
            lock.writeLock().lock();
            for (String key : keys) {
                // Each key gets its own weak reference; adding the same listener twice under one
                // key makes two entries, and it is called twice per notice.
                WeakReference<OnNoticeListener> wr = new WeakReference<>(listener);
                List<WeakReference<OnNoticeListener>> list = listeners.get(key);
                if (list == null) {
                    list = new ArrayList<>();
                }
                list.add(wr);
                listeners.put(key, list);
            }
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * 删除监听器
     *
     * @param listener 要删除的监听器
     * @param keys     相关的key
     */
    public static void removeListener(OnNoticeListener listener, String... keys) {

        try {
            lock.writeLock().lock();
            // 每个key都要检查一下
            for (String key : keys) {
                List<WeakReference<OnNoticeListener>> list = listeners.get(key);
                if (list == null) {
                    continue;
                }
                Iterator<WeakReference<OnNoticeListener>> it = list.iterator();
                while (it.hasNext()) {
                    WeakReference<OnNoticeListener> wr = it.next();
                    // 如果WeakRef中的监听器已经不能用则去删除
                    OnNoticeListener each = wr.get();
                    // Drops every entry for this listener, and also every cleared reference met on
                    // the way, so a removal also clears out that key's dead entries.
                    if ((each != null && each == listener) || each == null) {
                        it.remove();
                    }
                }
                // An emptied list is removed from the map, so dispatch for that key returns early.
                if (list.size() == 0) {
                    listeners.remove(key);
                }
            }
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * 发送通知
     *
     * @param key    相关key
     * @param object object
     */
    public static void sendNotice(String key, Object object) {
        dispatchNotice(key, object);
    }


    /**
     * 发送通知（切换到主线程）
     *
     * @param key     相关key
     * @param message obj
     */
    public static void postNotice(String key, Object message) {
        // Key and payload travel together in one array because Message.obj holds a single object;
        // the handler never reads the what value 0.
        mainHandler.obtainMessage(0, new Object[]{key, message}).sendToTarget();
    }

    private static void dispatchNotice(String key, Object obj) {
        try {
            lock.readLock().lock();
            List<WeakReference<OnNoticeListener>> list = listeners.get(key);
            if (list == null) {
                return;
            }
            WeakReference<OnNoticeListener> wr;
            for (int i = 0; i < list.size(); i++) {
                wr = list.get(i);
                if (wr != null) {
                    OnNoticeListener listener = wr.get();
                    if (listener != null) {
                        // 回调
                        listener.onNotice(key, obj);
                    }
                }
            }
        } finally {
            lock.readLock().unlock();
        }
    }

    /**
     * 监听某个通知
     */
    public interface OnNoticeListener {
        void onNotice(String key, Object obj);
    }
}
