/*
 * Stores two separate group id strings, group_id and groupid; each has its own getter and setter,
 * and nothing copies one into the other.
 */
package com.telvoro.carfriend.entity.group;

public class GroupCreateBean {

    private String group_id;
    private String groupid;

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getGroupid() {
        return groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }
}
