// Stand-in for the Hyphenate IM SDK (in-process replacement): one conversation of the logged-in user, kept in memory.
package com.hyphenate.chat;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EMConversation {
    public enum EMConversationType {Chat, GroupChat, ChatRoom}

    public enum EMSearchDirection {UP, DOWN}

    private final String id;
    private final EMConversationType type;
    /** Oldest first. */
    private final List<EMMessage> messages = new ArrayList<>();

    EMConversation(String id, EMConversationType type) {
        this.id = id;
        this.type = type;
    }

    public String conversationId() {
        return id;
    }

    public EMConversationType getType() {
        return type;
    }

    public boolean isGroup() {
        return type != EMConversationType.Chat;
    }

    synchronized void add(EMMessage message) {
        int i = messages.size();
        while (i > 0 && messages.get(i - 1).getMsgTime() > message.getMsgTime()) i--;
        messages.add(i, message);
    }

    synchronized EMMessage find(String msgId) {
        for (EMMessage m : messages) if (m.getMsgId().equals(msgId)) return m;
        return null;
    }

    public synchronized List<EMMessage> getAllMessages() {
        // This stub returns every stored message, whereas the SDK returns only the messages
        // already loaded into memory, which loadMoreMsgFromDB adds to.
        return new ArrayList<>(messages);
    }

    public synchronized EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public synchronized int getUnreadMsgCount() {
        int n = 0;
        for (EMMessage m : messages) if (m.isUnread()) n++;
        return n;
    }

    public synchronized void markAllMessagesAsRead() {
        for (EMMessage m : messages) m.setUnread(false);
    }

    /** Up to pageSize messages older than startMsgId (the newest ones when it is empty), oldest first. */
    public synchronized List<EMMessage> loadMoreMsgFromDB(String startMsgId, int pageSize) {
        int end = messages.size();
        if (!TextUtils.isEmpty(startMsgId)) {
            EMMessage start = find(startMsgId);
            end = start == null ? 0 : messages.indexOf(start);
        }
        return new ArrayList<>(messages.subList(Math.max(0, end - pageSize), end));
    }

    public synchronized void removeMessage(String msgId) {
        messages.remove(find(msgId));
    }

    public synchronized void clearAllMessages() {
        messages.clear();
    }

    /** Text messages containing keywords, sent by from (any sender when empty), after (DOWN) or before (UP) timeStamp. */
    public List<EMMessage> searchMsgFromDB(String keywords, long timeStamp, int maxCount, String from, EMSearchDirection direction) {
        List<EMMessage> found = new ArrayList<>();
        for (EMMessage m : search(timeStamp, from, direction)) {
            if (m.getBody() instanceof EMTextMessageBody && ((EMTextMessageBody) m.getBody()).getMessage().contains(keywords)) found.add(m);
        }
        return limit(found, maxCount, direction);
    }

    public List<EMMessage> searchMsgFromDB(EMMessage.Type type, long timeStamp, int maxCount, String from, EMSearchDirection direction) {
        List<EMMessage> found = new ArrayList<>();
        for (EMMessage m : search(timeStamp, from, direction)) if (m.getType() == type) found.add(m);
        return limit(found, maxCount, direction);
    }

    private synchronized List<EMMessage> search(long timeStamp, String from, EMSearchDirection direction) {
        List<EMMessage> found = new ArrayList<>();
        for (EMMessage m : messages) {
            boolean inTime = timeStamp <= 0 || (direction == EMSearchDirection.UP ? m.getMsgTime() < timeStamp : m.getMsgTime() > timeStamp);
            if (inTime && (TextUtils.isEmpty(from) || from.equals(m.getFrom()))) found.add(m);
        }
        return found;
    }

    private static List<EMMessage> limit(List<EMMessage> found, int maxCount, EMSearchDirection direction) {
        if (found.size() <= maxCount) return found;
        return direction == EMSearchDirection.UP ? found.subList(found.size() - maxCount, found.size()) : found.subList(0, maxCount);
    }
}
