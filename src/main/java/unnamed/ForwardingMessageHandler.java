/*
 * Event handler that keeps the parent's onEvent behaviour and forwards each TaskResult to
 * messageListener, dropping the result when no listener is set.
 */
package unnamed;

public class ForwardingMessageHandler extends BaseEventHandler {

    public ForwardingMessageHandler(EventTaskRunner taskRunner, TaskCallback taskCallback) {
        super(taskRunner, taskCallback);
    }

    @Override
    public void onEvent(String taskType, String eventArgument) {
        super.onEvent(taskType, eventArgument);
    }

    @Override
    public void handleMessage(TaskResult result) {
        if (this.messageListener != null) {
            this.messageListener.handleMessage(result);
        }
    }

}
