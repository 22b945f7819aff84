/*
 * Forwards a task's exception to a failure listener on a chosen executor, but only when the task
 * neither succeeded nor was cancelled; cancel detaches the listener.
 */
package com.huawei.hmf.tasks.impl;

import com.huawei.hmf.tasks.CancellableCompletionListener;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.Task;

import java.util.concurrent.Executor;

public final class FailureDispatcher<TResult> implements CancellableCompletionListener<TResult> {
    private final Object lock = new Object();
    private OnFailureListener listener;
    private Executor executor;

    FailureDispatcher(Executor executor, OnFailureListener listener) {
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
        // Filtering before scheduling means a successful or cancelled task puts nothing on the
        // executor.
        if (task.isSuccessful() || task.isCanceled()) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public final void run() {
                // Checking and calling under the lock that cancel takes keeps a detached listener
                // from being called.
                synchronized (lock) {
                    if (listener != null) {
                        listener.onFailure(task.getException());
                    }
                }
            }
        });
    }
}
