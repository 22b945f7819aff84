/*
 * Holds coupon-bag values for three sources, plus a separate total, a URL and two integer show
 * flags. Every accessor passes its value through unchanged.
 */
package com.telvoro.carfriend.entity.mine;

public class CoupleBagBean {

    /**
     * The amounts are strings, so any arithmetic or comparison requires parsing first. A null or
     * non-numeric value would then fail to parse.
     */
    private String member_block_coupon_bag;
    private String c2c_store_coupon_bag;
    private String promotion_store_coupon_bag;
    /**
     * Not computed from the three values above. It reflects only what was set, so it can disagree
     * with their sum.
     */
    private String total_coupon_bag;
    /**
     * Stored as given. Nothing here checks its form or whether it is empty.
     */
    private String c2c_url;
    /**
     * c2c_store_is_show and promotion_store_is_show default to 0 when never set, so a missing flag
     * reads the same as an explicit 0.
     */
    private int c2c_store_is_show;
    private int promotion_store_is_show;

    public String getMember_block_coupon_bag() {
        return member_block_coupon_bag;
    }

    public void setMember_block_coupon_bag(String member_block_coupon_bag) {
        this.member_block_coupon_bag = member_block_coupon_bag;
    }

    public String getC2c_store_coupon_bag() {
        return c2c_store_coupon_bag;
    }

    public void setC2c_store_coupon_bag(String c2c_store_coupon_bag) {
        this.c2c_store_coupon_bag = c2c_store_coupon_bag;
    }

    public String getPromotion_store_coupon_bag() {
        return promotion_store_coupon_bag;
    }

    public void setPromotion_store_coupon_bag(String promotion_store_coupon_bag) {
        this.promotion_store_coupon_bag = promotion_store_coupon_bag;
    }

    public String getTotal_coupon_bag() {
        return total_coupon_bag;
    }

    public void setTotal_coupon_bag(String total_coupon_bag) {
        this.total_coupon_bag = total_coupon_bag;
    }

    public String getC2c_url() {
        return c2c_url;
    }

    public void setC2c_url(String c2c_url) {
        this.c2c_url = c2c_url;
    }

    public int getC2c_store_is_show() {
        return c2c_store_is_show;
    }

    public void setC2c_store_is_show(int c2c_store_is_show) {
        this.c2c_store_is_show = c2c_store_is_show;
    }

    public int getPromotion_store_is_show() {
        return promotion_store_is_show;
    }

    public void setPromotion_store_is_show(int promotion_store_is_show) {
        this.promotion_store_is_show = promotion_store_is_show;
    }
}
