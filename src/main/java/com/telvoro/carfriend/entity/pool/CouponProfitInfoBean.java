/*
 * Holds the detailed coupon-profit figures as description/number string pairs for the one, two,
 * third and four categories, plus tips, mid, top and slef_pool_coupon values. The two category
 * also carries a list of title/value rows in the nested TwoInfoBean. No getter converts or checks
 * values; every field starts null.
 */
package com.telvoro.carfriend.entity.pool;

import java.util.List;

public class CouponProfitInfoBean {
    private String coupon_desc_one;
    /**
     * Every number here is a String, so callers must parse before doing arithmetic and be ready
     * for null.
     */
    private String coupon_num_one;
    private String coupon_desc_two;
    private String coupon_num_two;
    /**
     * Extra rows for the two category only; no other category has such a list.
     */
    private List<TwoInfoBean> coupon_num_two_info;
    private String coupon_desc_tips;
    private String coupon_desc_third;
    private String coupon_num_third;
    private String coupon_desc_four;
    private String coupon_num_four;
    /**
     * coupon_num_mid and coupon_num_top stand alone and have no matching description fields.
     */
    private String coupon_num_mid;
    private String coupon_num_top;
    /**
     * The field, getter and setter all use the spelling slef_pool_coupon, so any code or data
     * keyed on that name must match it exactly.
     */
    private String slef_pool_coupon;

    public List<TwoInfoBean> getCoupon_num_two_info() {
        return coupon_num_two_info;
    }

    public void setCoupon_num_two_info(List<TwoInfoBean> coupon_num_two_info) {
        this.coupon_num_two_info = coupon_num_two_info;
    }

    public String getSlef_pool_coupon() {
        return slef_pool_coupon;
    }

    public void setSlef_pool_coupon(String slef_pool_coupon) {
        this.slef_pool_coupon = slef_pool_coupon;
    }

    public String getCoupon_num_mid() {
        return coupon_num_mid;
    }

    public void setCoupon_num_mid(String coupon_num_mid) {
        this.coupon_num_mid = coupon_num_mid;
    }

    public String getCoupon_num_top() {
        return coupon_num_top;
    }

    public void setCoupon_num_top(String coupon_num_top) {
        this.coupon_num_top = coupon_num_top;
    }

    public String getCoupon_desc_one() {
        return coupon_desc_one;
    }

    public void setCoupon_desc_one(String coupon_desc_one) {
        this.coupon_desc_one = coupon_desc_one;
    }

    public String getCoupon_num_one() {
        return coupon_num_one;
    }

    public void setCoupon_num_one(String coupon_num_one) {
        this.coupon_num_one = coupon_num_one;
    }

    public String getCoupon_desc_two() {
        return coupon_desc_two;
    }

    public void setCoupon_desc_two(String coupon_desc_two) {
        this.coupon_desc_two = coupon_desc_two;
    }

    public String getCoupon_num_two() {
        return coupon_num_two;
    }

    public void setCoupon_num_two(String coupon_num_two) {
        this.coupon_num_two = coupon_num_two;
    }

    public String getCoupon_desc_tips() {
        return coupon_desc_tips;
    }

    public void setCoupon_desc_tips(String coupon_desc_tips) {
        this.coupon_desc_tips = coupon_desc_tips;
    }

    public String getCoupon_desc_third() {
        return coupon_desc_third;
    }

    public void setCoupon_desc_third(String coupon_desc_third) {
        this.coupon_desc_third = coupon_desc_third;
    }

    public String getCoupon_num_third() {
        return coupon_num_third;
    }

    public void setCoupon_num_third(String coupon_num_third) {
        this.coupon_num_third = coupon_num_third;
    }

    public String getCoupon_desc_four() {
        return coupon_desc_four;
    }

    public void setCoupon_desc_four(String coupon_desc_four) {
        this.coupon_desc_four = coupon_desc_four;
    }

    public String getCoupon_num_four() {
        return coupon_num_four;
    }

    public void setCoupon_num_four(String coupon_num_four) {
        this.coupon_num_four = coupon_num_four;
    }

    /**
     * Static nested type, so rows can be created without an outer instance; each holds one title
     * and one value string.
     */
    public static class TwoInfoBean {
        private String title;
        private String value;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
