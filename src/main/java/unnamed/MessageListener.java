package unnamed;

import com.hyphenate.chat.EMMessage;

/**
 * Callback for a chat message received through the EMMessage API.
 */
public interface MessageListener {
    /**
     * 收到消息
     * @param message 消息
     */
    void onMessageReceived(EMMessage message);
}
