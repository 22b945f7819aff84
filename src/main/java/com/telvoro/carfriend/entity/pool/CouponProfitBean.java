/*
 * Holds a coupon-profit payload: an explanation, two tab labels, a list of coupon entries, an
 * image string and a nested info object with the detailed figures. Plain getters and setters;
 * every field starts null until set.
 */
package com.telvoro.carfriend.entity.pool;

import java.util.List;

public class CouponProfitBean {
    private String explain;
    /**
     * The two tab labels are separate strings with no link between them in this class.
     */
    private String tab_one;
    private String tab_two;
    /**
     * Uses the same entry type as the coupon-pool list, so both screens can share code that reads
     * CouponListBean.
     */
    private List<CouponListBean> lists;
    private String img;
    /**
     * The detailed per-category numbers live in this nested object rather than on this class.
     */
    private CouponProfitInfoBean  info;

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String getTab_one() {
        return tab_one;
    }

    public void setTab_one(String tab_one) {
        this.tab_one = tab_one;
    }

    public String getTab_two() {
        return tab_two;
    }

    public void setTab_two(String tab_two) {
        this.tab_two = tab_two;
    }

    public List<CouponListBean> getLists() {
        return lists;
    }

    public void setLists(List<CouponListBean> lists) {
        this.lists = lists;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public CouponProfitInfoBean getInfo() {
        return info;
    }

    public void setInfo(CouponProfitInfoBean info) {
        this.info = info;
    }
}
