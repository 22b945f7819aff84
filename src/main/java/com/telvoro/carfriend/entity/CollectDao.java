/*
 * Stores one saved chat item as a LitePal row. Each constructor fills the fields for one kind of
 * content, and the initializer stamps the saving member and the time. setUser and setConversation
 * then copy the sender and chat names from the message, and fields unused by a kind stay null or
 * zero.
 */
package com.telvoro.carfriend.entity;

import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.telvoro.carfriend.common.RentApp;

import org.litepal.crud.LitePalSupport;

import java.io.Serializable;
import java.util.List;

/**
 * A saved item (favourite), kept per member in the local database. type: "0" text, "1" image, "2" video,
 * "3" voice, "4" location, "5" file, "6" several messages (content: their JSON), "7" note, "8" archive
 * (text: its JSON). timestamp (ms) is when it was saved and identifies it.
 */
public class CollectDao extends LitePalSupport implements Serializable {
    private String type;
    private String chatType;
    private String text;
    private String content;
    private String remotePath;
    private String localPath;
    private String thumbnailRemotePath;
    private String thumbnailLocalPath;
    private int duration;
    private long videoFileLength;
    private String address;
    private double latitude;
    private double longitude;
    private String fileName;
    private long fileSize;
    private String tag;
    private String user;
    private String name;
    private String conversation;
    private String conversation_name;
    private long timestamp;

    {
        // Runs once per object before any constructor body, including those that delegate with
        // this(...). Every row therefore gets the member id, which is empty when no one is logged
        // in, and the creation time in milliseconds. RentApp must already be created.
        user = RentApp.getInstance().getUid();
        timestamp = System.currentTimeMillis();
    }

    public CollectDao(String type, String text, String chatType) {
        this.type = type;
        this.text = text;
        this.chatType = chatType;
    }

    public CollectDao(String type, List<CollectDao> items, String chatType) {
        this.type = type;
        // The items are stored as one JSON array string, so two items become a two-element array
        // and an empty list gives "[]".
        this.content = new Gson().toJson(items);
        this.chatType = chatType;
    }

    public CollectDao(String type, String remotePath, String localPath, String chatType) {
        this.type = type;
        this.remotePath = remotePath;
        this.localPath = localPath;
        this.chatType = chatType;
    }

    public CollectDao(String type, String remotePath, String thumbnailRemotePath, String localPath,
                      String thumbnailLocalPath, int duration, long videoFileLength, String chatType) {
        // Delegates for the two paths and the chat type, then adds the thumbnail paths, the
        // duration and the file length.
        this(type, remotePath, localPath, chatType);
        this.thumbnailRemotePath = thumbnailRemotePath;
        this.thumbnailLocalPath = thumbnailLocalPath;
        this.duration = duration;
        this.videoFileLength = videoFileLength;
    }

    public CollectDao(String type, String remotePath, String localPath, int duration, String chatType) {
        this(type, remotePath, localPath, chatType);
        this.duration = duration;
    }

    /**
     * Location items set no paths. In every other constructor, latitude and longitude stay at 0.0.
     */
    public CollectDao(String type, String address, double latitude, double longitude, String chatType) {
        this.type = type;
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
        this.chatType = chatType;
    }

    /**
     * File items reuse the path constructor and add the file name and size.
     */
    public CollectDao(String type, String remotePath, String localPath, String fileName, long fileSize, String chatType) {
        this(type, remotePath, localPath, chatType);
        this.fileName = fileName;
        this.fileSize = fileSize;
    }

    /** The sender, from the message's "name" attribute (saved by the logged-in member, now). */
    public void setUser(EMMessage msg) {
        // Fills name, not user, so user keeps the saving member's uid. name takes the message's
        // name attribute, or the sender id from getFrom() when that attribute is absent.
        name = msg.getStringAttribute("name", msg.getFrom());
    }

    /** The chat the message came from: the club's name for club chats, else the sender's name. */
    public void setConversation(EMMessage msg) {
        // In a one-to-one chat the other party is the sender, so getFrom() is used; in the other
        // chat types getTo() holds the group or room id.
        conversation = msg.getChatType() == EMMessage.ChatType.Chat ? msg.getFrom() : msg.getTo();
        EMGroup group = msg.getChatType() == EMMessage.ChatType.GroupChat
                ? EMClient.getInstance().groupManager().getGroup(msg.getTo()) : null;
        // When getGroup returns null, as for a chat room or an unknown group, the name attribute
        // or the sender id is used instead.
        conversation_name = group != null ? group.getGroupName() : msg.getStringAttribute("name", msg.getFrom());
    }

    public String getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public String getContent() {
        return content;
    }

    public String getRemotePath() {
        return remotePath;
    }

    public String getLocalPath() {
        return localPath;
    }

    /**
     * Apart from tag, this is the only content field with a setter, so everything else is fixed
     * once the row is built.
     */
    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getThumbnailRemotePath() {
        return thumbnailRemotePath;
    }

    public String getThumbnailLocalPath() {
        return thumbnailLocalPath;
    }

    public int getDuration() {
        return duration;
    }

    public String getAddress() {
        return address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getFileName() {
        return fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getName() {
        return name;
    }

    public String getConversation_name() {
        return conversation_name;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
