/*
 * Holds a member's profile as another member sees it. It covers ids, nickname and remark name,
 * avatar, sex, age, location and coordinates, wechat, like and flower counts, tips, the online,
 * follow and friend flags, and a FriendReqBean. Most fields are read-only. Setters exist for the
 * remark name, the flower count, the follow and friend flags and the friend object, so those can
 * be changed in place.
 */
package com.telvoro.carfriend.entity.friend;

import java.io.Serializable;

public class FriendInfoBean implements Serializable {
    private String id;
    private String ping_id;
    private String nickname;
    private String remark_name;
    private String avatar;
    private String sex;
    private String age;
    private String province;
    private String city;
    private String latitude;
    private String longitude;
    private String wechat;
    /**
     * Counts such as like_num and flower_num are strings. Raising one means parsing it, adding,
     * and writing it back with setFlower_num, and a null or non-numeric value makes
     * Integer.parseInt throw.
     */
    private String like_num;
    private String flower_num;
    private String tips;
    private int is_online;
    private int is_follow;
    private int is_friend;
    /**
     * This is a field of a Serializable class, so friend must hold a serializable object.
     * Otherwise Java serialization throws NotSerializableException whenever the field is non-null.
     */
    private FriendReqBean friend;

    public String getId() {
        return id;
    }

    public String getPing_id() {
        return ping_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRemark_name() {
        return remark_name;
    }

    public void setRemark_name(String remark_name) {
        this.remark_name = remark_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getSex() {
        return sex;
    }

    public String getAge() {
        return age;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getWechat() {
        return wechat;
    }

    public String getLike_num() {
        return like_num;
    }

    public String getFlower_num() {
        return flower_num;
    }

    public void setFlower_num(String flower_num) {
        this.flower_num = flower_num;
    }

    public String getTips() {
        return tips;
    }

    public int getIs_online() {
        return is_online;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public int getIs_friend() {
        return is_friend;
    }

    public void setIs_friend(int is_friend) {
        this.is_friend = is_friend;
    }

    public FriendReqBean getFriend() {
        return friend;
    }

    public void setFriend(FriendReqBean friend) {
        this.friend = friend;
    }
}
