/*
 * Describes one flash-sale item as found in the goods, remind and recommend lists of SeckillBean.
 * Prices, counts and sales figures are kept as Strings, while percent, remind_self and diff_time
 * are ints and the start and end times are longs; nothing here converts between them. Every
 * accessor is a plain read or write of its field.
 */
package com.telvoro.carfriend.c2c.bean;

public class SeckillGoodsBean {

    private String goods_id;
    /**
     * Prices are Strings, so comparing goods_market_price with price needs numeric parsing; as
     * text, "100" sorts before "99".
     */
    private String goods_market_price;
    private String promote_img;
    private String short_goods_name;
    private String price;
    private String description;
    private String seckill_sales;
    private String seckill_number;
    private String is_on_recommend;
    /**
     * percent holds whole numbers only, for example 37 rather than 37.5.
     */
    private int percent;
    private String goods_thumb;
    private String id;
    private String remind_count;
    private int remind_self;
    /**
     * This status, diff_time and start_point trio has the same names and types as in
     * SeckillSetBean, so a value copied between the two needs no conversion.
     */
    private String status;
    /**
     * diff_time is an int, which tops out at 2147483647, while start_time and end_time are longs,
     * so the longs can hold values that diff_time cannot.
     */
    private int diff_time;
    private String start_point;
    private String remind_count_msg;
    private String return_coupon;
    /**
     * A long reads 0 when never set, so a remaining time computed as end_time minus a current time
     * comes out negative for an item whose end_time was never filled.
     */
    private long end_time;
    /**
     * viewType is the only camelCase field among snake_case ones; anything that fills or reads
     * fields by name must use that exact spelling.
     */
    private int viewType;
    private long start_time;

    public String getReturn_coupon() {
        return return_coupon;
    }

    public void setReturn_coupon(String return_coupon) {
        this.return_coupon = return_coupon;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public String getRemind_count_msg() {
        return remind_count_msg;
    }

    public void setRemind_count_msg(String remind_count_msg) {
        this.remind_count_msg = remind_count_msg;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_market_price() {
        return goods_market_price;
    }

    public void setGoods_market_price(String goods_market_price) {
        this.goods_market_price = goods_market_price;
    }

    public String getPromote_img() {
        return promote_img;
    }

    public void setPromote_img(String promote_img) {
        this.promote_img = promote_img;
    }

    public String getShort_goods_name() {
        return short_goods_name;
    }

    public void setShort_goods_name(String short_goods_name) {
        this.short_goods_name = short_goods_name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSeckill_sales() {
        return seckill_sales;
    }

    public void setSeckill_sales(String seckill_sales) {
        this.seckill_sales = seckill_sales;
    }

    public String getSeckill_number() {
        return seckill_number;
    }

    public void setSeckill_number(String seckill_number) {
        this.seckill_number = seckill_number;
    }

    public String getIs_on_recommend() {
        return is_on_recommend;
    }

    public void setIs_on_recommend(String is_on_recommend) {
        this.is_on_recommend = is_on_recommend;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public String getGoods_thumb() {
        return goods_thumb;
    }

    public void setGoods_thumb(String goods_thumb) {
        this.goods_thumb = goods_thumb;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRemind_count() {
        return remind_count;
    }

    public void setRemind_count(String remind_count) {
        this.remind_count = remind_count;
    }

    public int getRemind_self() {
        return remind_self;
    }

    public void setRemind_self(int remind_self) {
        this.remind_self = remind_self;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getDiff_time() {
        return diff_time;
    }

    public void setDiff_time(int diff_time) {
        this.diff_time = diff_time;
    }

    public String getStart_point() {
        return start_point;
    }

    public void setStart_point(String start_point) {
        this.start_point = start_point;
    }
}
