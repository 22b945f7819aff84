/*
 * Records one request to join a group. Because the class extends LitePalSupport, the request can
 * be stored and queried as a LitePal row. The constructor fills every field except operate, which
 * starts at 0 and can later be changed through setOperate. The applicant and group fields are read
 * back through getters.
 */
package com.telvoro.carfriend.entity.group;

import org.litepal.crud.LitePalSupport;

import java.io.Serializable;

public class GroupJoinApplyBean extends LitePalSupport implements Serializable {
    private String applyer;
    private String applyerAvatar;
    private String applyerName;
    private String groupId;
    private String groupName;
    /**
     * operate is the only field with a setter. After it changes, the row must be saved again for
     * LitePal to store the new value.
     */
    private int operate;
    private String reason;
    private String userId;
    private long time;

    /** A new application of applyer to groupId, waiting for userId (the club's owner) to handle it. */
    public GroupJoinApplyBean(String userId, String groupId, String groupName, String applyer, String applyerName,
                              String applyerAvatar, String reason, long time) {
        this.userId = userId;
        this.groupId = groupId;
        this.groupName = groupName;
        this.applyer = applyer;
        this.applyerName = applyerName;
        this.applyerAvatar = applyerAvatar;
        this.reason = reason;
        this.time = time;
    }

    public String getApplyer() {
        return applyer;
    }

    public String getApplyerAvatar() {
        return applyerAvatar;
    }

    public String getApplyerName() {
        return applyerName;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getOperate() {
        return operate;
    }

    public String getReason() {
        return reason;
    }

    public void setOperate(int operate) {
        this.operate = operate;
    }

}
