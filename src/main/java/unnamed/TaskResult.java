package unnamed;

import java.util.HashMap;

/**
 * Outcome of one payment request: its message type, response/error codes and the decoded reply.
 */
public class TaskResult {
    public MessageType messageType;
    public String code;
    public String errorCode;
    public String errorMessage;
    public HashMap data;
    public TaskType taskType = TaskType.UNKNOWN_FUNCODE;
    public ServiceType serviceType;
}
