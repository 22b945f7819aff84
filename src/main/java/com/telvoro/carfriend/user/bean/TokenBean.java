package com.telvoro.carfriend.user.bean;

/** Reply of captcha/v1/sms/token: the token that proves the SMS code (header Captcha-SMS-Token). */
public class TokenBean {
    private String token;

    public String getToken() {
        return token;
    }
}
