package com.huawei.hmf.tasks;

import java.util.concurrent.Executor;

/**
 * Represents an asynchronous operation.
 * The caller can register various listeners to be notified of the completion of the Task.
 *
 * @param <TResult> The type of task result
 */
public abstract class Task<TResult> {

    /**
     * Register a listener to be notified when a Task fails.
     *
     * @param listener The listener to be registered to the task
     * @return current task object
     */
    public abstract Task<TResult> addOnFailureListener(OnFailureListener listener);

    /**
     * Register a listener to be notified when a Task completes successfully.
     *
     * @param listener The listener to be registered to the task
     * @return current task object
     */
    public abstract Task<TResult> addOnSuccessListener(OnSuccessListener<TResult> listener);

    /**
     * Register a listener to be notified when a Task completed on the specified thread's context. The listener will be executed on the main thread.
     * If the Task has completed already, the listener will still be run.
     *
     * @param listener The listener to be notified when the Task completes
     * @return current task object
     */
    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        // Subclasses must override this; the base version always throws.
        throw new UnsupportedOperationException("addOnCompleteListener is not implemented");
    }

    /**
     * Register a listener to be notified when a Task completes.
     *
     * @param executor The executor used to run the listener
     * @param listener The listener to be registered to the task
     * @return current task object
     */
    public Task<TResult> addOnCompleteListener(Executor executor, OnCompleteListener<TResult> listener) {
        // Subclasses must override this; the base version always throws.
        throw new UnsupportedOperationException("addOnCompleteListener is not implemented");
    }

    /**
     * Gets whether this task has completed.
     *
     * @return {@code true} if the task has completed
     */
    public abstract boolean isComplete();

    /**
     * Gets whether this task has been cancelled.
     *
     * @return {@code true} if the task has been cancelled
     */
    public abstract boolean isCanceled();

    /**
     * Gets whether this task has completed successfully.
     *
     * @return {@code true} if the task has completed succesfully
     */
    public abstract boolean isSuccessful();

    /**
     * Get the task result
     *
     * @return TResult object
     */
    public abstract TResult getResult();

    /**
     * Get the Exception occurred
     *
     * @return Exception occurred
     */
    public abstract Exception getException();
}
