/*
 * Callback that receives each TaskResult through handleMessage.
 */
package unnamed;

public interface TaskResultListener {
    void handleMessage(TaskResult result);
}
