/*
 * Holds one process-wide set of executors, built once when the class initializes: a background
 * pool from ThreadPools, the main-thread executor and a direct executor.
 */
package com.huawei.hmf.tasks;

import com.huawei.hmf.tasks.impl.ThreadPools;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/**
 * Global executors
 */
public final class TaskExecutors {

    private final static TaskExecutors instance = new TaskExecutors();

    private final ExecutorService threadPool;

    private final Executor mainExecutor;

    private final Executor directExecutor;

    private TaskExecutors() {
        threadPool = ThreadPools.newBackgroundExecutor();
        directExecutor = new DirectExecutor();
        mainExecutor = ThreadPools.getMainExecutor();
    }

    /**
     * Execute on main thread
     */
    public static Executor getMainExecutor() {
        return instance.mainExecutor;
    }

    /**
     * Package-private, so only this package, such as Tasks.call, submits work to the shared pool.
     */
    static ExecutorService getThreadPool() {
        return instance.threadPool;
    }

    /**
     * Runs each task synchronously on the calling thread.
     */
    final static class DirectExecutor implements Executor {
        @Override
        public final void execute(Runnable task) {
            task.run();
        }
    }
}
