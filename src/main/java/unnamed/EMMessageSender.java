package unnamed;

import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.util.EMLog;

/**
 * 环信消息发送
 */
public class EMMessageSender {

    /**
     * Every sender goes through sendMessage, so chat type, default attributes and callback are
     * applied the same way for all message kinds.
     */
    public static void sendTextMessage(String content, EMMessage.ChatType chatType, String username, EMCallBack callBack) {
        EMMessage message = EMMessage.createTxtSendMessage(content, username);
        sendMessage(message, chatType, callBack);
    }

    /**
     * An empty path sends nothing, and the callback is never invoked. sendImageMessage behaves the
     * same way.
     */
    public static void sendVoiceMessage(String filePath, int length, EMMessage.ChatType chatType, String username, EMCallBack callBack) {
        // check if recorded file path is set
        if (!TextUtils.isEmpty(filePath)) {
            // Create a voice message with the voice file path and the
            // voice recording length
            EMMessage message = EMMessage.createVoiceSendMessage(filePath, length, username);
            //send the message
            sendMessage(message, chatType, callBack);
        }
    }


    public static void sendImageMessage(String imagePath, EMMessage.ChatType chatType, String username, EMCallBack callBack) {
        if (!TextUtils.isEmpty(imagePath)) {
            // The contains check is case-sensitive and matches anywhere in the path. ".GIF" is
            // sent as an image, and a directory name containing ".gif" makes the file go as a file
            // message.
            EMMessage message;
            // gif is sent as a file message
            if(imagePath.contains(".gif")){
                message = EMMessage.createFileSendMessage(imagePath,username);
            }else {
                message = EMMessage.createImageSendMessage(imagePath, false, username);
            }
            sendMessage(message, chatType, callBack);
        }
    }


    /**
     * Neither path is checked here; both are passed to createVideoSendMessage as given.
     */
    public static void sendVideoMessage(String videoPath, String thumbPath, int length, EMMessage.ChatType chatType, String username, EMCallBack callback) {
        EMLog.d("EMClient", "sendVideoMessage 1 thumbPath = " + thumbPath);
        EMMessage message = EMMessage.createVideoSendMessage(videoPath, thumbPath, length, username);
        sendMessage(message, chatType, callback);
    }

    /**
     * Chat type, attributes and callback are set before sendMessage so they apply to this send. A
     * null message returns without ever calling the callback.
     */
    public static void sendMessage(EMMessage message, EMMessage.ChatType chatType, EMCallBack callback) {
        if (message == null) {
            return;
        }
        message.setChatType(chatType);
        EaseUI.setDefAttribute(message);
        message.setMessageStatusCallback(callback);
        EMClient.getInstance().chatManager().sendMessage(message);
    }
}
