// Stand-in for the iPaynow plugin's task runner, which is not served: runs the task an event names.
package unnamed;

public interface EventTaskRunner {
    void runTask(String taskType, String argument);
}
