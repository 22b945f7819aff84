/*
 * Builds the library's executors: a new background ThreadPoolExecutor on each call, sized from the
 * CPU count, and one shared executor that posts to the Android main looper.
 */
package com.huawei.hmf.tasks.impl;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Global thread pool
 */
public final class ThreadPools {
    private static final int cpuCount = Runtime.getRuntime().availableProcessors();

    /**
     * For example, 4 processors give 5 core threads and a maximum of 9.
     */
    final static int corePoolSize = cpuCount + 1;
    final static int maxPoolSize = 2 * cpuCount + 1;

    private final static ThreadPools instance = new ThreadPools();

    private final Executor mainExecutor;

    private ThreadPools() {
        mainExecutor = new MainThreadExecutor();
    }

    /**
     * Create an executor for background threads
     *
     * @return background executor
     */
    public static ExecutorService newBackgroundExecutor() {
        // With an unbounded LinkedBlockingQueue the pool never grows past corePoolSize; extra
        // tasks wait in the queue.
        final ThreadPoolExecutor executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());

        // Lets even core threads end after one idle second, so an idle pool keeps no threads.
        executor.allowCoreThreadTimeOut(true);

        return executor;
    }

    /**
     * Execute on main thread
     */
    public static Executor getMainExecutor() {
        return instance.mainExecutor;
    }


    private final static class MainThreadExecutor implements Executor {
        @Override
        public final void execute(Runnable task) {
            // Posts even when already on the main thread, so the task runs later and never inline.
            new Handler(Looper.getMainLooper()).post(task);
        }
    }
}
