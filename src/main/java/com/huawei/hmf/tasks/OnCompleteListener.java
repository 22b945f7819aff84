package com.huawei.hmf.tasks;

/**
 * Used for receiving notification that an asynchronous operation has
 * completed successfully, failed or been cancelled.
 *
 * @param <TResult> the type of input to {@code onComplete}.
 */
public interface OnCompleteListener<TResult> {
    /**
     * Called when the asynchronous operation completes.
     *
     * @param task the completed operation
     */
    void onComplete(Task<TResult> task);
}
