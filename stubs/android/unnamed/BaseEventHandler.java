// Stand-in for the iPaynow plugin's event handler base, which is not served: passes events to its task runner and keeps a result listener.
package unnamed;

public abstract class BaseEventHandler implements TaskResultListener {
    protected final EventTaskRunner taskRunner;
    protected final TaskCallback taskCallback;
    protected TaskResultListener messageListener;

    protected BaseEventHandler(EventTaskRunner taskRunner, TaskCallback taskCallback) {
        this.taskRunner = taskRunner;
        this.taskCallback = taskCallback;
    }

    public void onEvent(String taskType, String eventArgument) {
        taskRunner.runTask(taskType, eventArgument);
    }
}
