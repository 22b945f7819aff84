/*
 * Holds one flash-sale page response: two int flags, several text and URL strings, one image bean
 * and five lists. Three of the lists share the SeckillGoodsBean row type, so one item shape serves
 * plain goods, remind entries and recommendations. lists carries SeckillSetBean time-slot entries
 * and coupon_list carries coupons. Every accessor passes references straight through with no
 * checks or copies, and an unset list is null, not empty, so a loop over one needs a null check
 * first.
 */
package com.telvoro.carfriend.c2c.bean;

import java.util.List;

public class SeckillBean {

    private String no_data_jump_url;
    /**
     * is_store is an int, not a boolean, so callers compare it to numbers; it reads 0 when never
     * set.
     */
    private int is_store;
    private String open_store_url;
    private String add_seckill_url;
    private String coupon_url;
    /**
     * status here is an int, while SeckillGoodsBean and SeckillSetBean hold status as a String, so
     * values cannot be compared across them without converting one side.
     */
    private int status;
    private String explain;
    private String msg;
    private SeckillImageBean img;
    /**
     * remind_total is a String, so any arithmetic on it needs parsing first.
     */
    private String remind_total;
    private List<SeckillSetBean> lists;
    private List<SeckillCouponBean> coupon_list;
    /**
     * remind_lists, recommend and goods_lists share SeckillGoodsBean, so a field added to that
     * class appears in all three.
     */
    private List<SeckillGoodsBean> remind_lists;
    private List<SeckillGoodsBean> recommend;
    private List<SeckillGoodsBean> goods_lists;

    public String getNo_data_jump_url() {
        return no_data_jump_url;
    }

    public void setNo_data_jump_url(String no_data_jump_url) {
        this.no_data_jump_url = no_data_jump_url;
    }

    public List<SeckillSetBean> getLists() {
        return lists;
    }

    public void setLists(List<SeckillSetBean> lists) {
        this.lists = lists;
    }

    public int getIs_store() {
        return is_store;
    }

    public void setIs_store(int is_store) {
        this.is_store = is_store;
    }

    public String getOpen_store_url() {
        return open_store_url;
    }

    public void setOpen_store_url(String open_store_url) {
        this.open_store_url = open_store_url;
    }

    public String getAdd_seckill_url() {
        return add_seckill_url;
    }

    public void setAdd_seckill_url(String add_seckill_url) {
        this.add_seckill_url = add_seckill_url;
    }

    public List<SeckillCouponBean> getCoupon_list() {
        return coupon_list;
    }

    public void setCoupon_list(List<SeckillCouponBean> coupon_list) {
        this.coupon_list = coupon_list;
    }

    public String getCoupon_url() {
        return coupon_url;
    }

    public void setCoupon_url(String coupon_url) {
        this.coupon_url = coupon_url;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public SeckillImageBean getImg() {
        return img;
    }

    public void setImg(SeckillImageBean img) {
        this.img = img;
    }

    public List<SeckillGoodsBean> getRemind_lists() {
        return remind_lists;
    }

    public void setRemind_lists(List<SeckillGoodsBean> remind_lists) {
        this.remind_lists = remind_lists;
    }

    public String getRemind_total() {
        return remind_total;
    }

    public void setRemind_total(String remind_total) {
        this.remind_total = remind_total;
    }

    public List<SeckillGoodsBean> getRecommend() {
        return recommend;
    }

    public void setRecommend(List<SeckillGoodsBean> recommend) {
        this.recommend = recommend;
    }

    public List<SeckillGoodsBean> getGoods_lists() {
        return goods_lists;
    }

    public void setGoods_lists(List<SeckillGoodsBean> goods_lists) {
        this.goods_lists = goods_lists;
    }

}
