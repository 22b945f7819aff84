package unnamed;

/**
 * Receives a finished TaskResult; ResultHandler splits it by message type.
 */
public interface MessageListener2 {
    void handleMessage(TaskResult result);
}
