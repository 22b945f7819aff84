/*
 * Template listener: handleMessage first calls onPrepare, which does nothing unless overridden,
 * then at most one of onTimeout, onError or onSuccess chosen by messageType. Any other message
 * type gets only onPrepare.
 */
package unnamed;

public abstract class ResultHandler implements TaskResultListener {

    @Override
    public void handleMessage(TaskResult result) {
        onPrepare(result);
        if (result.messageType == MessageType.HANDLE_NET_TIME_OUT) {
            onTimeout(result);
        } else if (result.messageType == MessageType.HANDLE_ERROR) {
            onError(result);
        } else if (result.messageType == MessageType.HANDLE_SUCCESS) {
            onSuccess(result);
        }
    }

    public abstract void onTimeout(TaskResult result);

    public void onPrepare(TaskResult result) {
    }

    public abstract void onError(TaskResult result);

    public abstract void onSuccess(TaskResult result);

}
