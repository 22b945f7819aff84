/*
 * Read-only sign-in reply made of three strings: result, force and lucky_coupon_num, each null
 * until filled.
 */
package com.telvoro.carfriend.entity.pool;

public class SignResultBean {
    private String result;
    private String force;
    private String lucky_coupon_num;

    public String getResult() {
        return result;
    }

    public String getForce() {
        return force;
    }

    public String getLucky_coupon_num() {
        return lucky_coupon_num;
    }
}
