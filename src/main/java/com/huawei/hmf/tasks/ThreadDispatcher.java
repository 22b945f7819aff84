/*
 * Abstract hook to test for the main thread and post runnables.
 */
package com.huawei.hmf.tasks;

public abstract class ThreadDispatcher {
    public abstract boolean isMainThread();

    public abstract ThreadDispatcher post(Runnable runnable);
}
