package com.huawei.hmf.tasks;

import com.huawei.hmf.tasks.impl.TaskImpl;

/**
 * Controller class of a Task. It can export a Task object and set the completion status of the Task. Notify users when gaining Task completion status.
 *
 * @param <TResult> Type of task result
 */
public class TaskCompletionSource<TResult> {
    /**
     * Each source owns exactly one task, and getTask always returns this same instance.
     */
    private final TaskImpl<TResult> task = new TaskImpl<TResult>();

    /**
     * Constructor
     */
    public TaskCompletionSource() {

    }

    /**
     * Constructor
     *
     * @param mainLooper the dispatcher on which the cancellation of the task is posted
     */
    public TaskCompletionSource(ThreadDispatcher mainLooper) {
        // The posted cancellation only takes effect if no result or exception has been set before
        // the runnable runs; otherwise trySetCancelled returns false.
        mainLooper.post(new Runnable() {
            @Override
            public void run() {
                task.trySetCancelled();
            }
        });
    }

    /**
     * Return the Task object.
     */
    public Task<TResult> getTask() {
        return task;
    }

    /**
     * Set the asynchronous operation to fail with the given exception.
     *
     * @param e the exception
     */
    public void setException(Exception e) {
        task.setException(e);
    }

    /**
     * Set the asynchronous operation to complete with the given result.
     *
     * @param result the result
     */
    public void setResult(TResult result) {
        // Only the first of setResult, setException or cancellation counts; later calls are
        // ignored.
        task.setResult(result);
    }
}
