/*
 * Mutable record of one invitation, with a setter for every field, including the int id, the long
 * time and an InviteStatus. Fields start at 0 or null, so getStatus returns null until setStatus
 * is called.
 */
package com.telvoro.carfriend.im.domain;

/**
 * A friend or group invitation/application kept in the IM side table new_friends_msgs.
 */
public class InviteMessage {
    /** Stored by ordinal: append new states only. */
    public enum InviteStatus {
        /**
         * Ordinals are NEWINVITE 0, AGREED 1 and REFUSED 2; reordering these would change what
         * each stored number means.
         */
        NEWINVITE, AGREED, REFUSED
    }

    private int id;
    /**
     * Five string fields declared together; groupId, groupName and groupInviter stay null unless
     * they are set.
     */
    private String username, groupId, groupName, reason, groupInviter;
    private long time;
    private InviteStatus status;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public InviteStatus getStatus() {
        return status;
    }

    public void setStatus(InviteStatus status) {
        this.status = status;
    }

    public String getGroupInviter() {
        return groupInviter;
    }

    public void setGroupInviter(String groupInviter) {
        this.groupInviter = groupInviter;
    }
}
