package com.telvoro.carfriend.c2c.bean;

/** EventBus notice from the lucky-group list tabs: a record tab's total, or the coupon bag balance. */
public class LuckyGroupEvent {
    private int type;
    private int total;
    private String coupon_bag;
    private String lucky_shop_url;

    public LuckyGroupEvent(int type, int total) {
        this.type = type;
        this.total = total;
    }

    public LuckyGroupEvent(String coupon_bag, String lucky_shop_url) {
        this.coupon_bag = coupon_bag;
        this.lucky_shop_url = lucky_shop_url;
    }

    public int getType() {
        return type;
    }

    public int getTotal() {
        return total;
    }

    public String getCoupon_bag() {
        return coupon_bag;
    }

    public String getLucky_shop_url() {
        return lucky_shop_url;
    }
}
