/*
 * Holds the one-time outcome of an asynchronous operation: a result, an exception or cancellation,
 * whichever is set first. Registration wraps each public listener in a dispatcher bound to an
 * executor (the main thread by default) and queues it until completion. Completing runs each
 * queued dispatcher once under the lock, then drops the list. A dispatcher added after completion
 * runs at once on the registering thread. Each dispatcher only decides whether its outcome applies
 * and hands the user callback to its executor.
 */
package com.huawei.hmf.tasks.impl;

import com.huawei.hmf.tasks.CancellableCompletionListener;
import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskExecutors;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Implementation of Task interface
 *
 * @param <TResult> result type
 */
public final class TaskImpl<TResult> extends Task<TResult> {

    /**
     * Guards complete, result, exception and listeners; setters, getters and registration all
     * synchronize on it.
     */
    private final Object lock = new Object();

    private boolean complete;
    private TResult result;
    /**
     * Volatile so that isCanceled can read it without taking the lock.
     */
    private volatile boolean canceled;
    private Exception exception;

    /**
     * Becomes null once listeners are notified; addListener never touches it afterwards because it
     * checks complete under the same lock.
     */
    private List<CancellableCompletionListener<TResult>> listeners = new ArrayList<CancellableCompletionListener<TResult>>();

    /**
     * Notify this task's listeners
     *
     * @see CancellableCompletionListener
     */
    private void notifyListeners() {
        synchronized (lock) {
            for (CancellableCompletionListener<TResult> listener : listeners) {
                try {
                    listener.onComplete(this);
                } catch (RuntimeException e) {
                    // A RuntimeException from a listener propagates to the thread completing the
                    // task, and the listeners after it are not called.
                    throw e;
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
            listeners = null;
        }
    }

    private Task<TResult> addListener(CancellableCompletionListener<TResult> listener) {
        boolean isCompleted;

        synchronized (lock) {
            // Checking and adding in one locked block means a listener is either queued before
            // completion or seen as late, never lost in between.
            isCompleted = isComplete();
            if (!isCompleted) {
                listeners.add(listener);
            }
        }

        if (isCompleted) {
            // Called outside the lock; the dispatcher's executor decides on which thread the user
            // callback runs.
            listener.onComplete(this);
        }

        return this;
    }

    @Override
    public final Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> completeListener) {
        // Without an executor, callbacks are posted to the main thread.
        return addOnCompleteListener(TaskExecutors.getMainExecutor(), completeListener);
    }

    @Override
    public final Task<TResult> addOnFailureListener(OnFailureListener failureListener) {
        return addOnFailureListener(TaskExecutors.getMainExecutor(), failureListener);
    }

    @Override
    public final Task<TResult> addOnSuccessListener(OnSuccessListener<TResult> successListener) {
        return addOnSuccessListener(TaskExecutors.getMainExecutor(), successListener);
    }

    @Override
    public final Task<TResult> addOnCompleteListener(Executor executor, OnCompleteListener<TResult> listener) {
        return addListener(new CompleteDispatcher<TResult>(executor, listener));
    }

    public final Task<TResult> addOnFailureListener(Executor executor, OnFailureListener failureListener) {
        return addListener(new FailureDispatcher<TResult>(executor, failureListener));
    }

    public final Task<TResult> addOnSuccessListener(Executor executor,
                                                    OnSuccessListener<TResult> onSuccessListener) {
        return addListener(new SuccessDispatcher<TResult>(executor, onSuccessListener));
    }

    /**
     * Set an Exception occurred
     *
     * @param exception Exception to set
     */
    public final void setException(Exception exception) {

        synchronized (lock) {
            // Only the first of setException, setResult and trySetCancelled takes effect; later
            // calls return without change.
            if (complete) {
                return;
            }

            complete = true;
            this.exception = exception;

            // Wakes any thread waiting on the lock's monitor before listeners run.
            lock.notifyAll();

            notifyListeners();
        }
    }

    /**
     * Set result for the task
     *
     * @param result TResult object
     */
    public final void setResult(TResult result) {
        synchronized (lock) {
            if (complete) {
                return;
            }

            complete = true;
            this.result = result;

            lock.notifyAll();

            notifyListeners();
        }
    }

    @Override
    public final boolean isComplete() {
        synchronized (lock) {
            return complete;
        }
    }

    @Override
    public final boolean isCanceled() {
        return canceled;
    }

    @Override
    public final boolean isSuccessful() {
        synchronized (lock) {
            // A null result still counts as success: setResult(null) gives complete true, canceled
            // false and exception null.
            return complete && !isCanceled() && exception == null;
        }
    }

    @Override
    public final TResult getResult() {
        synchronized (lock) {
            // A failed task throws here, wrapping its exception; a cancelled or unfinished task
            // returns null because result was never set.
            if (exception != null) {
                throw new RuntimeException(exception);
            }
            return result;
        }
    }

    @Override
    public final Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    /**
     * Returns true only when this call completed the task, and false if a result, exception or
     * earlier cancel came first.
     */
    public final boolean trySetCancelled() {
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            canceled = true;

            lock.notifyAll();

            //Notify listeners
            notifyListeners();
        }
        return true;
    }
}
