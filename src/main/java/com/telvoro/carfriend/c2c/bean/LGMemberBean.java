package com.telvoro.carfriend.c2c.bean;

import java.io.Serializable;

/** A lucky-group member (winner, joiner or banner line): avatar, nickname, mobile and messages. */
public class LGMemberBean implements Serializable {
    private String avatar;
    private String nickname;
    private String mobile;
    private String join_msg;
    private String content;

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getJoin_msg() {
        return join_msg;
    }

    public String getContent() {
        return content;
    }
}
