/*
 * Wraps a completion listener so that its call is handed to a chosen executor on any outcome
 * (success, failure or cancellation), and cancel can switch it off.
 */
package com.huawei.hmf.tasks.impl;

import com.huawei.hmf.tasks.CancellableCompletionListener;
import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.Task;

import java.util.concurrent.Executor;

public final class CompleteDispatcher<TResult> implements CancellableCompletionListener<TResult> {
    Executor executor;
    private final Object lock = new Object();
    private OnCompleteListener<TResult> listener;

    CompleteDispatcher(Executor executor, OnCompleteListener<TResult> listener) {
        this.listener = listener;
        this.executor = executor;
    }

    @Override
    public final void cancel() {
        // This uses the same lock as the delivery check, so once cancel returns no later callback
        // starts and any running one has finished.
        synchronized (lock) {
            listener = null;
        }
    }

    @Override
    public final void onComplete(final Task<TResult> task) {
        executor.execute(new Runnable() {
            @Override
            public final void run() {
                synchronized (lock) {
                    if (listener != null) {
                        listener.onComplete(task);
                    }
                }
            }
        });
    }
}
