/*
 * Holds scheduler settings: a timeout that defaults to 5000, a listener, an extra task, and the
 * executor given at construction. Each setter just replaces its field.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 任务的调度器。
 */
public class TaskScheduler {
    private long timeout = 5000;
    private volatile long lastRunTime = 0;
    private long startTime = 0;

    private TaskSchedulerListener listener = null;
    private ExtraTask extraTask = null;
    private TaskExecutor executor = null;

    /**
     * The executor is the only constructor argument that is kept, and nothing checks it for null.
     */
    public TaskScheduler(TaskExecutor executor) {
        new AtomicBoolean(false);
        new ReentrantLock();
        new ArrayList<>();
        this.executor = executor;
        System.currentTimeMillis();
    }

    public final void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public final void setListener(TaskSchedulerListener listener) {
        this.listener = listener;
    }

    public final ExtraTask getExtraTask() {
        return extraTask;
    }

    public final void setExtraTask(ExtraTask extraTask) {
        this.extraTask = extraTask;
    }

    /**
     * ExtraTask has only a package-private constructor, so code outside this package cannot create
     * or subclass it.
     */
    public static class ExtraTask {
        ExtraTask() {
        }
    }
}
