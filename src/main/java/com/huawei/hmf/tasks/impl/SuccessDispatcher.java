/*
 * Passes a successful task's result to a success listener on a chosen executor; a failed or
 * cancelled task is ignored, and cancel stops any delivery not yet started.
 */
package com.huawei.hmf.tasks.impl;

import com.huawei.hmf.tasks.CancellableCompletionListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;

import java.util.concurrent.Executor;

public final class SuccessDispatcher<TResult> implements CancellableCompletionListener<TResult> {
    private final Object lock = new Object();
    private OnSuccessListener<TResult> listener;
    private Executor executor;

    SuccessDispatcher(Executor executor, OnSuccessListener<TResult> listener) {
        this.listener = listener;
        this.executor = executor;
    }

    @Override
    public final void cancel() {
        synchronized (lock) {
            listener = null;
        }
    }

    @Override
    public final void onComplete(final Task<TResult> task) {
        // Both checks are made because Task is abstract; for TaskImpl, isSuccessful already
        // excludes cancellation.
        if (!task.isSuccessful() || task.isCanceled()) {
            return;
        }

        executor.execute(new Runnable() {
            @Override
            public final void run() {
                synchronized (lock) {
                    if (listener != null) {
                        // getResult runs on the executor's thread, after the task has completed.
                        listener.onSuccess(task.getResult());
                    }
                }
            }
        });
    }
}
