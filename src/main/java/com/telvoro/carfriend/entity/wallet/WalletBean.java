/*
 * Carries a wallet snapshot: a balance, a coupon count, lucky coupon and lucky bean counts, and
 * the coupon-to-bean ratio. All values are stored and returned unchanged.
 */
package com.telvoro.carfriend.entity.wallet;

import java.io.Serializable;

public class WalletBean implements Serializable{

    /**
     * The money value and the two lucky counts are strings, so any arithmetic on them needs
     * parsing first. Only coupon_num is an int.
     */
    private String money;		//钱包余额
    private int coupon_num;		//优惠券剩余个数
    private String lucky_coupon_num;	//幸运券剩余个数
    private String lucky_bean_num;		//幸运豆剩余个数
    /**
     * If never set, the ratio reads as 0.0f, so multiplying a coupon count by it yields zero
     * beans.
     */
    private float lucky_coupon_bean_ratio;		//幸运券兑换为幸运豆比例

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public int getCoupon_num() {
        return coupon_num;
    }

    public void setCoupon_num(int coupon_num) {
        this.coupon_num = coupon_num;
    }

    public String getLucky_coupon_num() {
        return lucky_coupon_num;
    }

    public void setLucky_coupon_num(String lucky_coupon_num) {
        this.lucky_coupon_num = lucky_coupon_num;
    }

    public String getLucky_bean_num() {
        return lucky_bean_num;
    }

    public void setLucky_bean_num(String lucky_bean_num) {
        this.lucky_bean_num = lucky_bean_num;
    }

    public float getLucky_coupon_bean_ratio() {
        return lucky_coupon_bean_ratio;
    }

    public void setLucky_coupon_bean_ratio(float lucky_coupon_bean_ratio) {
        this.lucky_coupon_bean_ratio = lucky_coupon_bean_ratio;
    }
}
