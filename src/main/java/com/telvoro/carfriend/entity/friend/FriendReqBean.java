/*
 * Holds a friend relationship's ids and flags together with a remark name, a description, a tag
 * list, two moment-related int flags, a star flag and phone numbers in two forms. It is a
 * Serializable data holder with only getters and setters, so the meaning of each int flag is left
 * to the code that fills and reads it.
 */
package com.telvoro.carfriend.entity.friend;

import java.io.Serializable;
import java.util.List;

public class FriendReqBean implements Serializable {
    private String id;//关联表id，不等同于好友id
    private String member_id;//会员id
    private String friend_member_id;//朋友的id
    private int is_friend;//是否是好友 1 是 0 否
    private int is_block;//是否屏蔽好友
    private String remark_name;//备注名称
    /**
     * Defaults to null, not an empty list, until setTag is called.
     */
    private List<MemberTagBean> tag;
    private String desc;

    /**
     * Two independent int flags; nothing here ties one to the other or limits the values they
     * accept.
     */
    private int is_ban_my_moment;
    private int is_ban_her_moment;
    private int is_star;//是否星标好友
    /**
     * Phone numbers are kept twice, as a single string in mobile_arr_json and as a list in
     * mobile_arr. The setters do not keep the two in step, so each must be filled on its own.
     */
    private String mobile_arr_json;
    private List<String> mobile_arr;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getFriend_member_id() {
        return friend_member_id;
    }

    public void setFriend_member_id(String friend_member_id) {
        this.friend_member_id = friend_member_id;
    }

    public int getIs_friend() {
        return is_friend;
    }

    public void setIs_friend(int is_friend) {
        this.is_friend = is_friend;
    }

    public int getIs_block() {
        return is_block;
    }

    public void setIs_block(int is_block) {
        this.is_block = is_block;
    }

    public String getRemark_name() {
        return remark_name;
    }

    public void setRemark_name(String remark_name) {
        this.remark_name = remark_name;
    }


    public int getIs_ban_my_moment() {
        return is_ban_my_moment;
    }

    public void setIs_ban_my_moment(int is_ban_my_moment) {
        this.is_ban_my_moment = is_ban_my_moment;
    }

    public int getIs_ban_her_moment() {
        return is_ban_her_moment;
    }

    public void setIs_ban_her_moment(int is_ban_her_moment) {
        this.is_ban_her_moment = is_ban_her_moment;
    }

    public int getIs_star() {
        return is_star;
    }

    public void setIs_star(int is_star) {
        this.is_star = is_star;
    }

    public String getMobile_arr_json() {
        return mobile_arr_json;
    }

    public void setMobile_arr_json(String mobile_arr_json) {
        this.mobile_arr_json = mobile_arr_json;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made by the caller are seen by
     * this bean.
     */
    public List<MemberTagBean> getTag() {
        return tag;
    }

    public void setTag(List<MemberTagBean> tag) {
        this.tag = tag;
    }

    /**
     * Like getTag, hands back the stored reference, which is null until setMobile_arr is called.
     */
    public List<String> getMobile_arr() {
        return mobile_arr;
    }

    public void setMobile_arr(List<String> mobile_arr) {
        this.mobile_arr = mobile_arr;
    }
}
