/*
 * Holds only a nickname read from a reply, with no setter.
 */
package com.telvoro.carfriend.entity;

import java.io.Serializable;

public class WechatBean implements Serializable {
    private String nickname;

    public String getNickname() {
        return nickname;
    }
}
