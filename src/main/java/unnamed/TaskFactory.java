/*
 * Builds and runs a request for a TaskType with string arguments, returning its result.
 */
package unnamed;

public interface TaskFactory {
    TaskResult createTask(TaskType taskType, String... args);
}
