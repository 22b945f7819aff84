package unnamed;

/**
 * Told about the progress of a TaskScheduler.
 */
public interface TaskSchedulerListener {
}
