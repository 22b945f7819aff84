package com.huawei.hmf.tasks;

import com.huawei.hmf.tasks.impl.TaskUtils;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

/**
 * A utility task management class
 */
public class Tasks {

    private static TaskUtils taskUtils = new TaskUtils();

    /**
     * Initiate a call as a Task
     *
     * @param callable that returns a TResult
     * @param <TResult> type of the result
     * @return task
     */
    public static <TResult> Task<TResult> call(Callable<TResult> callable) {
        return taskUtils.executeCallable(TaskExecutors.getThreadPool(), callable);
    }


    /**
     * Block current thread and wait for task complete
     *
     * @param task task
     * @param <TResult> type of the result
     * @return the result object
     * @throws ExecutionException the cause of the task execution exception
     * @throws InterruptedException if this current thread is interrupted during waiting
     */
    public static <TResult> TResult await(Task<TResult> task) throws ExecutionException, InterruptedException {

        // Listeners are delivered on the main executor, so waiting on the main thread would block
        // the very thread that must release the latch.
        TaskUtils.checkNotMainThread("await must not be called on the UI thread");

        // If the task is already complete, no listeners are registered and the result is returned
        // at once.
        if (task.isComplete()) {
            return TaskUtils.getResult(task);
        }

        TaskUtils.LatchListener<TResult> latchListener = new TaskUtils.LatchListener<TResult>();
        // Any callback counts the latch down, and once is enough; a cancelled task reaches only
        // the complete listener.
        task.addOnSuccessListener(latchListener).addOnFailureListener(latchListener).addOnCompleteListener(latchListener);

        latchListener.latch.await();

        // A failed task surfaces as ExecutionException wrapping its exception.
        return TaskUtils.getResult(task);
    }
}
