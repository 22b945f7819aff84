// Stand-in for the Hyphenate EaseUI kit: groups holding unread messages that @-mention the logged-in user.
package com.hyphenate.easeui.model;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class EaseAtMessageHelper {
    /** Attribute with the mentioned user ids (JSON array text), or "ALL". */
    public static final String AT_LIST = "em_at_list", ALL = "ALL";
    private static final EaseAtMessageHelper INSTANCE = new EaseAtMessageHelper();
    private final Set<String> atMeGroups = new HashSet<>();

    public static EaseAtMessageHelper get() {
        return INSTANCE;
    }

    public boolean isAtMeMsg(EMMessage message) {
        String list = message.getStringAttribute(AT_LIST, "");
        String me = EMClient.getInstance().getCurrentUser();
        return message.getChatType() == EMMessage.ChatType.GroupChat && me != null
                && (ALL.equals(list) || list.contains("\"" + me + "\""));
    }

    public synchronized void parseMessages(List<EMMessage> messages) {
        for (EMMessage m : messages) if (m.isUnread() && isAtMeMsg(m)) atMeGroups.add(m.getTo());
    }

    public synchronized boolean hasAtMeMsg(String groupId) {
        return atMeGroups.contains(groupId);
    }

    public synchronized void removeAtMeGroup(String groupId) {
        atMeGroups.remove(groupId);
    }
}
