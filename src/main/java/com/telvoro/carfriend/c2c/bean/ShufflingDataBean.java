package com.telvoro.carfriend.c2c.bean;

/** A line of the lucky-stamps news banner: a member's avatar and message. */
public class ShufflingDataBean {
    private String avatar;
    private String msg;

    public String getAvatar() {
        return avatar;
    }

    public String getMsg() {
        return msg;
    }
}
