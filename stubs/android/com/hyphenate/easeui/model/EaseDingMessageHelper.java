// Stand-in for the Hyphenate EaseUI kit: group "ding" (read-receipt) messages; a message is one when it carries the EMDingMessage attribute.
package com.hyphenate.easeui.model;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EaseDingMessageHelper {
    private static final EaseDingMessageHelper INSTANCE = new EaseDingMessageHelper();
    private final Map<String, IAckUserUpdateListener> listeners = new HashMap<>();

    public interface IAckUserUpdateListener {
        void onUpdate(List<String> users);
    }

    public static EaseDingMessageHelper get() {
        return INSTANCE;
    }

    public boolean isDingMessage(EMMessage message) {
        return message.getChatType() == EMMessage.ChatType.GroupChat && message.getBooleanAttribute("EMDingMessage", false);
    }

    public synchronized void setUserUpdateListener(EMMessage message, IAckUserUpdateListener listener) {
        if (isDingMessage(message)) listeners.put(message.getMsgId(), listener);
    }

    public synchronized void delete(EMMessage message) {
        listeners.remove(message.getMsgId());
    }

    public synchronized void delete(EMConversation conversation) {
        for (EMMessage m : conversation.getAllMessages()) listeners.remove(m.getMsgId());
    }
}
