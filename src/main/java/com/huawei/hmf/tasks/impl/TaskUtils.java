/*
 * Helpers behind the public Tasks API. They turn a finished task into a result or an
 * ExecutionException, reject calls on the main thread, run a Callable as a task, and provide a
 * listener that releases a blocked waiter.
 */
package com.huawei.hmf.tasks.impl;

import android.os.Looper;

import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public final class TaskUtils {

    public static <TResult> TResult getResult(Task<TResult> task) throws ExecutionException {
        // Failed, cancelled and unfinished tasks all throw; a cancelled task carries a null cause
        // because no exception was set.
        if (!task.isSuccessful()) {
            throw new ExecutionException(task.getException());
        }
        return task.getResult();
    }

    public static void checkNotMainThread(String errorMessage) {

        // A thread with no Looper gets null from myLooper, which never equals the main looper, so
        // it passes.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException(errorMessage);
        }
    }

    public final <TResult> Task<TResult> executeCallable(Executor executor,
                                                         final Callable<TResult> callable) {
        final TaskCompletionSource<TResult> taskCompletionSource = new TaskCompletionSource<TResult>();

        try {
            // The Callable's value or exception completes the task on the executor's thread.
            executor.execute(new Runnable() {
                @Override
                public final void run() {
                    try {
                        taskCompletionSource.setResult(callable.call());
                    } catch (Exception e) {
                        taskCompletionSource.setException(e);
                    }

                }
            });
        } catch (Exception e) {
            // If the executor refuses the runnable, the task fails at once with that exception.
            taskCompletionSource.setException(e);
        }

        return taskCompletionSource.getTask();
    }

    public static final class LatchListener<TResult> implements OnFailureListener,
            OnSuccessListener<TResult>, OnCompleteListener<TResult> {
        /**
         * The count is 1 because the first callback, on success, failure or cancellation, releases
         * the waiter.
         */
        public final CountDownLatch latch = new CountDownLatch(1);

        @Override
        public final void onFailure(Exception exception) {
            // Extra countDown calls after the first are no-ops, so several callbacks for one
            // outcome do no harm.
            this.latch.countDown();
        }

        @Override
        public final void onSuccess(TResult result) {
            this.latch.countDown();
        }

        @Override
        public final void onComplete(Task<TResult> task) {
            this.latch.countDown();
        }
    }
}
