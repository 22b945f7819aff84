package com.huawei.hmf.tasks;

/**
 * Listener that can be implemented to be notified when the Task has completed
 * successfully. The listener typically performs some action on the result of
 * the Task.
 */
public interface OnSuccessListener<TResult> {

    /**
     * Called when the Task completes successfully.
     *
     * @param result the result of the Task
     */
    void onSuccess(TResult result);
}
