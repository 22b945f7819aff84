package unnamed;

/**
 * Runs the tasks of a TaskScheduler.
 */
public interface TaskExecutor {
}
