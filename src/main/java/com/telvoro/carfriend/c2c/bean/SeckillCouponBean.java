package com.telvoro.carfriend.c2c.bean;

/** A shop coupon grabbed in the flash sale; type "1" seckill, "3" goods, "4" shop (item_id). */
public class SeckillCouponBean {
    private String type;
    private String item_id;
    private String coupon_name;
    private String money;
    private String desc;
    private String end_time;

    public String getType() {
        return type;
    }

    public String getItem_id() {
        return item_id;
    }

    public String getCoupon_name() {
        return coupon_name;
    }

    public String getMoney() {
        return money;
    }

    public String getDesc() {
        return desc;
    }

    public String getEnd_time() {
        return end_time;
    }
}
