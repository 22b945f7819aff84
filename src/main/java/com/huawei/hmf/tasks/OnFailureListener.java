package com.huawei.hmf.tasks;

/**
 * Runs only when the task completed with an exception; cancelled tasks are skipped.
 */
public interface OnFailureListener {
    /**
     * Called when the {@link Task} failed with an exception.
     *
     * @param exception the exception that caused the failure
     */
    void onFailure(Exception exception);
}
