// Stand-in for the Hyphenate IM SDK (in-process replacement): one chat message with its body, addresses and attributes.
package com.hyphenate.chat;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.hyphenate.EMCallBack;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class EMMessage implements Parcelable {
    public enum Type {TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE, CMD, CUSTOM}

    public enum Direct {SEND, RECEIVE}

    public enum ChatType {Chat, GroupChat, ChatRoom}

    public enum Status {SUCCESS, FAIL, INPROGRESS, CREATE}

    private final Type type;
    private final Direct direct;
    private ChatType chatType = ChatType.Chat;
    private Status status = Status.CREATE;
    String msgId = UUID.randomUUID().toString();
    private String from, to;
    private long msgTime = System.currentTimeMillis(), localTime = msgTime;
    private EMMessageBody body;
    private Map<String, Object> attributes = new HashMap<>();
    private boolean unread;
    boolean acked;
    int groupAckCount;
    EMCallBack callback;

    private EMMessage(Type type, Direct direct) {
        this.type = type;
        this.direct = direct;
    }

    public static EMMessage createSendMessage(Type type) {
        EMMessage m = new EMMessage(type, Direct.SEND);
        m.from = EMClient.getInstance().getCurrentUser();
        return m;
    }

    public static EMMessage createReceiveMessage(Type type) {
        EMMessage m = new EMMessage(type, Direct.RECEIVE);
        m.unread = true;
        m.to = EMClient.getInstance().getCurrentUser();
        return m;
    }

    private static EMMessage create(Type type, EMMessageBody body, String to) {
        EMMessage m = createSendMessage(type);
        m.body = body;
        m.to = to;
        return m;
    }

    public static EMMessage createTxtSendMessage(String content, String to) {
        return create(Type.TXT, new EMTextMessageBody(content), to);
    }

    public static EMMessage createImageSendMessage(String imagePath, boolean sendOriginalImage, String to) {
        return createImageSendMessage(EMFileMessageBody.uriOf(imagePath), sendOriginalImage, to);
    }

    /**
     * This stub ignores sendOriginalImage and always keeps the image as given, unlike the real
     * SDK, which records the flag on the image body to choose between sending the original file
     * and a compressed copy.
     */
    public static EMMessage createImageSendMessage(Uri imageUri, boolean sendOriginalImage, String to) {
        return create(Type.IMAGE, new EMImageMessageBody(imageUri), to);
    }

    public static EMMessage createVoiceSendMessage(String filePath, int timeLength, String to) {
        return createVoiceSendMessage(EMFileMessageBody.uriOf(filePath), timeLength, to);
    }

    public static EMMessage createVoiceSendMessage(Uri fileUri, int timeLength, String to) {
        return create(Type.VOICE, new EMVoiceMessageBody(fileUri, timeLength), to);
    }

    public static EMMessage createVideoSendMessage(String videoPath, String thumbPath, int timeLength, String to) {
        return createVideoSendMessage(EMFileMessageBody.uriOf(videoPath), EMFileMessageBody.uriOf(thumbPath), timeLength, to);
    }

    public static EMMessage createVideoSendMessage(Uri videoUri, String thumbPath, int timeLength, String to) {
        return createVideoSendMessage(videoUri, EMFileMessageBody.uriOf(thumbPath), timeLength, to);
    }

    public static EMMessage createVideoSendMessage(Uri videoUri, Uri thumbUri, int timeLength, String to) {
        return create(Type.VIDEO, new EMVideoMessageBody(videoUri, thumbUri, timeLength), to);
    }

    public static EMMessage createFileSendMessage(String filePath, String to) {
        return createFileSendMessage(EMFileMessageBody.uriOf(filePath), to);
    }

    public static EMMessage createFileSendMessage(Uri fileUri, String to) {
        return create(Type.FILE, new EMNormalFileMessageBody(fileUri), to);
    }

    public static EMMessage createLocationSendMessage(double latitude, double longitude, String address, String to) {
        return create(Type.LOCATION, new EMLocationMessageBody(address, latitude, longitude), to);
    }

    /** The conversation this message belongs to, seen from its owner. */
    String conversationId() {
        return chatType != ChatType.Chat ? to : direct == Direct.SEND ? to : from;
    }

    /** The recipient's own copy: received, unread, with its own body and attributes. */
    EMMessage copyForRecipient() {
        EMMessage m = new EMMessage(type, Direct.RECEIVE);
        m.chatType = chatType;
        m.status = Status.SUCCESS;
        m.msgId = msgId;
        m.from = from;
        m.to = to;
        m.msgTime = msgTime;
        m.localTime = System.currentTimeMillis();
        m.body = body == null ? null : body.copy();
        m.attributes = new HashMap<>(attributes);
        m.unread = true;
        return m;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public void addBody(EMMessageBody body) {
        this.body = body;
    }

    public Type getType() {
        return type;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public Direct direct() {
        return direct;
    }

    public Status status() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getMsgId() {
        return msgId;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public void setLocalTime(long localTime) {
        this.localTime = localTime;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    public boolean isAcked() {
        return acked;
    }

    public int groupAckCount() {
        return groupAckCount;
    }

    public Map<String, Object> ext() {
        return attributes;
    }

    public void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public void setAttribute(String key, boolean value) {
        attributes.put(key, value);
    }

    public String getStringAttribute(String key, String defaultValue) {
        Object v = attributes.get(key);
        return v == null ? defaultValue : v.toString();
    }

    public boolean getBooleanAttribute(String key, boolean defaultValue) {
        Object v = attributes.get(key);
        return v instanceof Boolean ? (Boolean) v : v == null ? defaultValue : Boolean.parseBoolean(v.toString());
    }

    public void setMessageStatusCallback(EMCallBack callback) {
        this.callback = callback;
    }

    /** Parcelled as a reference: its conversation and id, looked up again in the logged-in user's store. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(conversationId());
        dest.writeString(msgId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<EMMessage> CREATOR = new Creator<EMMessage>() {
        @Override
        public EMMessage createFromParcel(Parcel in) {
            EMConversation c = EMClient.getInstance().chatManager().getConversation(in.readString());
            String id = in.readString();
            return c == null ? null : c.find(id);
        }

        @Override
        public EMMessage[] newArray(int size) {
            return new EMMessage[size];
        }
    };
}
