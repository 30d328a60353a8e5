/*
 * Offers shared static thread pools for running work off the calling thread: a fixed pool with a
 * bounded queue for immediate tasks and a separate scheduled pool for delayed or repeating ones.
 * executeTask joins them to the main thread, computing in the pool and posting the result through
 * a handler on the main looper.
 */
package com.obvinix.library.manage;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ThreadManager {
    private static final int POOL_SIZE = 10;

    /**
     * Ten threads that never time out plus a queue of 128; once all are busy and the queue is
     * full, the default policy throws RejectedExecutionException.
     */
    public static final ExecutorService executor = new ThreadPoolExecutor(POOL_SIZE, POOL_SIZE, 0,
            TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(128));

    public static final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(POOL_SIZE);
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void execute(final Runnable runnable) {
        executor.execute(runnable);
    }

    public static Future<?> submit(final Runnable runnable) {
        return executor.submit(runnable);
    }

    public static <T> Future<T> submit(Callable<T> task) {
        return executor.submit(task);
    }

    public static ScheduledFuture<?> schedule(Runnable command, long delayMillis) {

        return scheduler.schedule(command, delayMillis, TimeUnit.MILLISECONDS);
    }

    /**
     * If one run throws, the scheduled executor suppresses all later runs of that command.
     */
    public static ScheduledFuture<?> scheduleAtFixedRate(Runnable command, long initialDelayMillis, long periodMillis) {

        return scheduler.scheduleAtFixedRate(command, initialDelayMillis, periodMillis, TimeUnit.MILLISECONDS);
    }

    public static void sleep(int timeMillis) {

        try {
            // An interrupt ends the sleep early and is only logged; the caller is not told.
            Thread.sleep(timeMillis);
        } catch (InterruptedException e) {
            Log.d("Error when sleeping", "");
        }
    }

    public static <T> void executeTask(final BackgroundTask<T> task) {

        // compute runs on a pool thread and onResult on the main thread; if compute throws,
        // onResult is never called and the exception stays on the pool thread.
        ThreadManager.execute(new Runnable() {
            @Override
            public void run() {

                final T result = task.compute();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        task.onResult(result);
                    }
                });
            }
        });
    }

    public interface BackgroundTask<T> {
        T compute();
        void onResult(T result);
    }
}
