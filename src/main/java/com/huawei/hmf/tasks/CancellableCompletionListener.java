/*
 * Completion callback that cancel can detach before it delivers.
 */
package com.huawei.hmf.tasks;

public interface CancellableCompletionListener<TResult> {
    void cancel();

    void onComplete(Task<TResult> task);
}
