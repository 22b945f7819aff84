/*
 * Runs the scheduler's extra task once through the scheduler's executor. Any Throwable is caught
 * and only logged, so a failure during init never escapes run.
 */
package unnamed;

/**
 * 在初始化时执行调度器的额外任务，出错时只记录日志。
 */
final class InitTaskRunner implements Runnable {

    private InitTaskHolder holder;

    InitTaskRunner(InitTaskHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {

        // 执行额外任务
        try {
            holder.scheduler.executor.executeExtraTask(holder.scheduler.extraTask);
        } catch (Throwable e) {
            // The listener is joined into the message by string concatenation, so a null listener
            // prints as "null".
            MtopLog.logError("mtopsdk.Mtop", holder.scheduler.listener + " [init] executeExtraTask error.", e);
        }

    }

}
