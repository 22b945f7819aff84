// Stand-in for the Hyphenate IM SDK (in-process replacement): conversations and messages of each user, kept in memory; a message sent to another user of this process lands in that user's store and reaches their listeners, at once or at their next sign-in.
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    static final int USER_NOT_LOGIN = 201, MESSAGE_INVALID = 500, USER_MUTED = 602, GROUP_NOT_JOINED = 605;

    private final EMClient client;
    /** What each user's device holds: user → conversation id → conversation. */
    private final Map<String, Map<String, EMConversation>> local = new HashMap<>();
    /** What the server keeps for each user (roaming history): user → conversation id → messages, oldest first. */
    private final Map<String, Map<String, List<EMMessage>>> history = new HashMap<>();
    /** Conversations taken off a user's list with their messages kept: user → conversation id → conversation. */
    private final Map<String, Map<String, EMConversation>> hidden = new HashMap<>();
    /** What reached each user while not signed in, for the listeners at the next sign-in: user → messages, oldest first. */
    private final Map<String, List<EMMessage>> kept = new HashMap<>();
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    /**
     * In this stub, callbacks and listeners run on the main thread, either posted through this
     * method or called from work posted here. The Hyphenate SDK calls them from its own worker
     * threads.
     */
    static void onMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static EMConversation.EMConversationType typeOf(EMMessage.ChatType chatType) {
        return chatType == EMMessage.ChatType.Chat ? EMConversation.EMConversationType.Chat
                : chatType == EMMessage.ChatType.GroupChat ? EMConversation.EMConversationType.GroupChat
                : EMConversation.EMConversationType.ChatRoom;
    }

    private synchronized Map<String, EMConversation> store(String user) {
        Map<String, EMConversation> s = local.get(user);
        if (s == null) local.put(user, s = new LinkedHashMap<>());
        return s;
    }

    private synchronized EMConversation conversation(String user, String id, EMConversation.EMConversationType type) {
        EMConversation c = store(user).get(id);
        if (c == null && hidden.containsKey(user)) c = hidden.get(user).remove(id);
        if (c == null) c = new EMConversation(id, type);
        store(user).put(id, c);
        return c;
    }

    private synchronized List<EMMessage> history(String user, String id) {
        Map<String, List<EMMessage>> h = history.get(user);
        if (h == null) history.put(user, h = new HashMap<>());
        List<EMMessage> l = h.get(id);
        if (l == null) h.put(id, l = new ArrayList<>());
        return l;
    }

    public void addMessageListener(EMMessageListener listener) {
        listeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    public synchronized EMConversation getConversation(String id) {
        String me = client.getCurrentUser();
        return me == null ? null : store(me).get(id);
    }

    public synchronized EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        EMConversation c = getConversation(id);
        String me = client.getCurrentUser();
        return c != null || !createIfNotExists || me == null ? c : conversation(me, id, type);
    }

    public synchronized Map<String, EMConversation> getAllConversations() {
        String me = client.getCurrentUser();
        return me == null ? new HashMap<>() : new LinkedHashMap<>(store(me));
    }

    public synchronized int getUnreadMessageCount() {
        int n = 0;
        for (EMConversation c : getAllConversations().values()) n += c.getUnreadMsgCount();
        return n;
    }

    public synchronized boolean deleteConversation(String id, boolean deleteMessages) {
        String me = client.getCurrentUser();
        EMConversation c = me == null ? null : store(me).remove(id);
        if (c != null && !deleteMessages) {
            if (!hidden.containsKey(me)) hidden.put(me, new HashMap<>());
            hidden.get(me).put(id, c);
        }
        return c != null;
    }

    /** Puts a message into the logged-in user's conversation without sending it. */
    public synchronized void saveMessage(EMMessage message) {
        String me = client.getCurrentUser();
        if (me == null) return;
        EMConversation c = conversation(me, message.conversationId(), typeOf(message.getChatType()));
        if (c.find(message.getMsgId()) == null) c.add(message);
    }

    public synchronized boolean updateMessage(EMMessage message) {
        EMConversation c = getConversation(message.conversationId());
        EMMessage stored = c == null ? null : c.find(message.getMsgId());
        if (stored == null) return false;
        if (stored != message) {
            c.removeMessage(message.getMsgId());
            c.add(message);
        }
        return true;
    }

    /**
     * Stores the message in the sender's conversation at once, then (on the main thread) delivers a
     * copy to each recipient's store and reports the result to the message's callback.
     */
    public void sendMessage(EMMessage message) {
        String me = client.getCurrentUser();
        if (message.getFrom() == null) message.setFrom(me);
        message.setStatus(EMMessage.Status.INPROGRESS);
        if (me != null && message.getType() != EMMessage.Type.CMD) saveMessage(message);
        onMain(() -> deliver(me, message));
    }

    private void deliver(String me, EMMessage message) {
        int error = 0;
        List<String> recipients = new ArrayList<>();
        if (me == null || !me.equals(client.getCurrentUser())) {
            error = USER_NOT_LOGIN;
        } else if (message.getChatType() == EMMessage.ChatType.Chat) {
            if (TextUtils.isEmpty(message.getTo())) error = MESSAGE_INVALID;
            else recipients.add(message.getTo());
        } else {
            EMGroup group = client.groupManager().serverGroup(message.getTo());
            synchronized (group) {
                if (!group.members.contains(me)) error = GROUP_NOT_JOINED;
                else if (group.allMemberMuted || group.isMuted(me)) error = USER_MUTED;
                recipients.addAll(group.members);
                recipients.remove(me);
            }
        }
        EMCallBack callback = message.callback;
        if (error != 0) {
            message.setStatus(EMMessage.Status.FAIL);
            if (callback != null) callback.onError(error, error == USER_NOT_LOGIN ? "User is not logged in" : error == USER_MUTED ? "User is muted" : error == GROUP_NOT_JOINED ? "User is not a group member" : "Message is invalid");
            return;
        }
        if (message.getBody() instanceof EMFileMessageBody) {
            EMFileMessageBody file = (EMFileMessageBody) message.getBody();
            // This stub uploads no file. The remote address becomes the text of the sender's local
            // URI and onProgress is never called, whereas the SDK uploads the attachment and
            // reports its progress.
            if (file.localUri != null) file.remoteUrl = file.localUri.toString();
            if (file instanceof EMVideoMessageBody && ((EMVideoMessageBody) file).getLocalThumbUri() != null) {
                ((EMVideoMessageBody) file).thumbnailUrl = ((EMVideoMessageBody) file).getLocalThumbUri().toString();
            }
        }
        message.setStatus(EMMessage.Status.SUCCESS);
        boolean cmd = message.getType() == EMMessage.Type.CMD;
        if (!cmd) synchronized (this) {
            history(me, message.conversationId()).add(message);
        }
        for (String to : recipients) {
            EMMessage copy = message.copyForRecipient();
            if (!cmd) synchronized (this) {
                conversation(to, copy.conversationId(), typeOf(copy.getChatType())).add(copy);
                history(to, copy.conversationId()).add(copy);
            }
            if (to.equals(client.getCurrentUser())) {
                for (EMMessageListener l : listeners) {
                    if (cmd) l.onCmdMessageReceived(Collections.singletonList(copy));
                    else l.onMessageReceived(Collections.singletonList(copy));
                }
            } else synchronized (this) {
                kept.computeIfAbsent(to, k -> new ArrayList<>()).add(copy);
            }
        }
        if (callback != null) callback.onSuccess();
    }

    /** At the user's sign-in: what reached them meanwhile goes to the listeners, as the service hands on offline messages. */
    void deliverKept(String user) {
        List<EMMessage> all;
        synchronized (this) {
            all = kept.remove(user);
        }
        if (all == null) return;
        List<EMMessage> messages = new ArrayList<>(), cmds = new ArrayList<>();
        for (EMMessage m : all) (m.getType() == EMMessage.Type.CMD ? cmds : messages).add(m);
        for (EMMessageListener l : listeners) {
            if (!messages.isEmpty()) l.onMessageReceived(messages);
            if (!cmds.isEmpty()) l.onCmdMessageReceived(cmds);
        }
    }

    /** Withdraws a sent message from the sender's and the recipients' stores. */
    public void recallMessage(EMMessage message) throws HyphenateException {
        String me = client.getCurrentUser();
        if (me == null) throw new HyphenateException(USER_NOT_LOGIN, "User is not logged in");
        if (message.status() != EMMessage.Status.SUCCESS || !me.equals(message.getFrom())) {
            throw new HyphenateException(MESSAGE_INVALID, "Only a sent message of your own can be recalled");
        }
        // Every store changes at once and no listener is told. The SDK tells recipients of a
        // recall through their message listener and refuses a recall once its time limit has
        // passed, which is not checked here.
        synchronized (this) {
            for (Map.Entry<String, Map<String, EMConversation>> user : local.entrySet()) {
                String id = message.getChatType() != EMMessage.ChatType.Chat || user.getKey().equals(me) ? message.conversationId() : me;
                EMConversation c = user.getValue().get(id);
                if (c != null) c.removeMessage(message.getMsgId());
                List<EMMessage> h = history.containsKey(user.getKey()) ? history.get(user.getKey()).get(id) : null;
                if (h != null) h.removeIf(x -> x.getMsgId().equals(message.getMsgId()));
            }
            for (List<EMMessage> k : kept.values()) k.removeIf(x -> x.getMsgId().equals(message.getMsgId()));
        }
    }

    /** Tells the sender that the logged-in user has read the message. */
    public synchronized void ackMessageRead(String to, String messageId) throws HyphenateException {
        String me = client.getCurrentUser();
        if (me == null) throw new HyphenateException(USER_NOT_LOGIN, "User is not logged in");
        Map<String, EMConversation> theirs = local.get(to);
        EMConversation c = theirs == null ? null : theirs.get(me);
        EMMessage m = c == null ? null : c.find(messageId);
        // Only the flag on the sender's stored copy changes, and only in a one-to-one
        // conversation, because the lookup uses the reader's name as the conversation id. No
        // listener is told, whereas the SDK reports read receipts to the sender's message
        // listener.
        if (m != null) m.acked = true;
    }

    /**
     * Fetches up to pageSize messages of the conversation from the server history, older than startMsgId
     * (the newest when empty); those missing locally are put back into the conversation.
     */
    public void asyncFetchHistoryMessage(String conversationId, EMConversation.EMConversationType type, int pageSize, String startMsgId,
                                         EMValueCallBack<EMCursorResult<EMMessage>> callBack) {
        String me = client.getCurrentUser();
        onMain(() -> {
            if (me == null) {
                callBack.onError(USER_NOT_LOGIN, "User is not logged in");
                return;
            }
            List<EMMessage> page;
            synchronized (this) {
                List<EMMessage> all = history(me, conversationId);
                int end = all.size();
                for (int i = 0; i < all.size() && !TextUtils.isEmpty(startMsgId); i++) {
                    if (all.get(i).getMsgId().equals(startMsgId)) end = i;
                }
                page = new ArrayList<>(all.subList(Math.max(0, end - pageSize), end));
                EMConversation c = conversation(me, conversationId, type);
                for (EMMessage m : page) if (c.find(m.getMsgId()) == null) c.add(m);
            }
            callBack.onSuccess(new EMCursorResult<>(page, page.size() < pageSize ? "" : page.get(0).getMsgId()));
        });
    }
}
