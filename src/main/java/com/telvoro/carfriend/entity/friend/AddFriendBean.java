/*
 * Carries a single int flag, is_auto_pass, read and written through a plain getter and setter.
 */
package com.telvoro.carfriend.entity.friend;

public class AddFriendBean {

    private int is_auto_pass;

    public int getIs_auto_pass() {
        return is_auto_pass;
    }

    public void setIs_auto_pass(int is_auto_pass) {
        this.is_auto_pass = is_auto_pass;
    }
}
