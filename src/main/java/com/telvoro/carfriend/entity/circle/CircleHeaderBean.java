/*
 * Holds the data for the top of the moments list: the user's id, name and head image, the list
 * background, and a count of new messages together with one head image for them. Every field has a
 * getter and a setter, so the header can be filled field by field.
 */
package com.telvoro.carfriend.entity.circle;

public class CircleHeaderBean {
    private String userId;
    private String userName;
    private String userHeadImg;
    private String momentListBg;
    /**
     * newMsgNum is a primitive int, so it reads 0 until it is set and is never null, unlike the
     * string fields.
     */
    private int newMsgNum;
    private String newMsgUserHeadImg;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserHeadImg() {
        return userHeadImg;
    }

    public void setUserHeadImg(String userHeadImg) {
        this.userHeadImg = userHeadImg;
    }

    public String getMomentListBg() {
        return momentListBg;
    }

    public void setMomentListBg(String momentListBg) {
        this.momentListBg = momentListBg;
    }

    public int getNewMsgNum() {
        return newMsgNum;
    }

    public void setNewMsgNum(int newMsgNum) {
        this.newMsgNum = newMsgNum;
    }

    public String getNewMsgUserHeadImg() {
        return newMsgUserHeadImg;
    }

    public void setNewMsgUserHeadImg(String newMsgUserHeadImg) {
        this.newMsgUserHeadImg = newMsgUserHeadImg;
    }
}
