/*
 * Carries two counters, pending friend applications and the current friend count, as plain ints
 * that default to 0 until set.
 */
package com.telvoro.carfriend.entity.message;

public class FriendNoticeBean {
    private int newFriendApplyNum;
    private int friendNum;


    public int getNewFriendApplyNum() {
        return newFriendApplyNum;
    }

    public void setNewFriendApplyNum(int newFriendApplyNum) {
        this.newFriendApplyNum = newFriendApplyNum;
    }

    public int getFriendNum() {
        return friendNum;
    }

    public void setFriendNum(int friendNum) {
        this.friendNum = friendNum;
    }


}
