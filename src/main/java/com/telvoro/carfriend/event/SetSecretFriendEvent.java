/*
 * Pairs an int member id with an int secret flag. Unlike the string-id events, both values can
 * still be changed through setters after construction.
 */
package com.telvoro.carfriend.event;

public class SetSecretFriendEvent {
    private int member_id;
    private int is_secret;

    public SetSecretFriendEvent(int member_id, int is_secret) {
        this.member_id = member_id;
        this.is_secret = is_secret;
    }

    public int getMember_id() {
        return member_id;
    }

    public void setMember_id(int member_id) {
        this.member_id = member_id;
    }

    public int getIs_secret() {
        return is_secret;
    }

    public void setIs_secret(int is_secret) {
        this.is_secret = is_secret;
    }
}
