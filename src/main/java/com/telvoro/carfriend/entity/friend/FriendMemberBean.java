/*
 * Holds a short member record of id, nickname, avatar, sex and age. The id, nickname and avatar
 * can be set locally. Sex and age are ints with getters only, so they read 0 unless the parser
 * fills them.
 */
package com.telvoro.carfriend.entity.friend;

import java.io.Serializable;

public class FriendMemberBean implements Serializable {
    private String id;
    private String nickname;
    private String avatar;
    private int sex;
    private int age;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getSex() {
        return sex;
    }

    public int getAge() {
        return age;
    }
}
