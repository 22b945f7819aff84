// Stand-in for the mtop SDK's init-task holder, which is not served: the scheduler whose extra task is run at init.
package unnamed;

final class InitTaskHolder {
    final Scheduler scheduler;

    InitTaskHolder(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    static final class Scheduler {
        final ExtraTaskExecutor executor;
        final TaskScheduler.ExtraTask extraTask;
        final TaskSchedulerListener listener;

        Scheduler(ExtraTaskExecutor executor, TaskScheduler.ExtraTask extraTask, TaskSchedulerListener listener) {
            this.executor = executor;
            this.extraTask = extraTask;
            this.listener = listener;
        }
    }

    interface ExtraTaskExecutor {
        void executeExtraTask(TaskScheduler.ExtraTask task);
    }
}
