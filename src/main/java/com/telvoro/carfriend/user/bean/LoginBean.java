package com.telvoro.carfriend.user.bean;

/**
 * Reply of login, register, member info and the phone-number check: the login token, the member,
 * and whether the number is registered.
 */
public class LoginBean {
    private String token;
    private UserMemberBean member;
    private boolean is_exist;

    public String getToken() {
        return token;
    }

    public UserMemberBean getMember() {
        return member;
    }

    public boolean isIs_exist() {
        return is_exist;
    }
}
