/*
 * Read-only coupon entry. rank is its only int, while recommend_level, change_money, add_time and
 * pool_coupon are text, so any sum or comparison over them needs parsing first.
 */
package com.telvoro.carfriend.entity.pool;

public class CouponListBean {
    private int rank;
    private String avatar;
    private String nickname;
    private String mobile;
    private String recommend_level;
    /**
     * change_money stays text, so two values compare as strings unless parsed: as strings, "10"
     * sorts before "9".
     */
    private String change_money;
    private String change_desc;
    private String add_time;
    private String pool_coupon;

    public int getRank() {
        return rank;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getRecommend_level() {
        return recommend_level;
    }

    public String getChange_money() {
        return change_money;
    }

    public String getChange_desc() {
        return change_desc;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getPool_coupon() {
        return pool_coupon;
    }
}
