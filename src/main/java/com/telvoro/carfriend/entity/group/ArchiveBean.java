/*
 * Stores one chat message for an archive and tags it with its sender through setUser. The message
 * is built by one of four constructors chosen by the kind of content. The two-string constructor
 * keeps text, and the three-string one keeps a remote path and a thumbnail. The path-and-int
 * constructor keeps a path and a duration with no thumbnail, and the five-argument one keeps all
 * of these plus a file length. Fields a constructor does not set stay null or 0.
 */
package com.telvoro.carfriend.entity.group;

import com.hyphenate.chat.EMMessage;

import java.io.Serializable;

/**
 * One chat message kept in a club archive. type: "0" text, "1" image, "2" video, "3" voice; the sender
 * comes from the message (its "name" and "head_img" attributes).
 */
public class ArchiveBean implements Serializable {
    private String type;
    private String text;
    private String remotePath;
    private String thumbnailRemotePath;
    private int duration;
    private long videoFileLength;
    private String user_id;
    private String name;
    private String head_img;

    public ArchiveBean(String type, String text) {
        this.type = type;
        this.text = text;
    }

    public ArchiveBean(String type, String remotePath, String thumbnailRemotePath) {
        this.type = type;
        this.remotePath = remotePath;
        this.thumbnailRemotePath = thumbnailRemotePath;
    }

    public ArchiveBean(String type, String remotePath, int duration) {
        // The null argument can only match the three-string constructor, because null cannot be
        // passed as an int, so thumbnailRemotePath ends up null.
        this(type, remotePath, null);
        this.duration = duration;
    }

    public ArchiveBean(String type, String remotePath, String thumbnailRemotePath, int duration, long videoFileLength) {
        this(type, remotePath, thumbnailRemotePath);
        this.duration = duration;
        this.videoFileLength = videoFileLength;
    }

    public void setUser(EMMessage message) {
        // setUser overwrites user_id, name and head_img from the message, and the single setters
        // can change them afterwards. A missing attribute gives an empty string rather than null.
        user_id = message.getFrom();
        name = message.getStringAttribute("name", "");
        head_img = message.getStringAttribute("head_img", "");
    }

    public String getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public String getRemotePath() {
        return remotePath;
    }

    public String getThumbnailRemotePath() {
        return thumbnailRemotePath;
    }

    public int getDuration() {
        return duration;
    }

    public long getVideoFileLength() {
        return videoFileLength;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }
}
