/*
 * Holds one page of LGCardBean entries with its paging values, two card lists, a float price and
 * several text values, all set and read through plain accessors. It implements neither
 * Serializable nor Parcelable, so unlike LGCardBean it cannot be passed through an Intent extra
 * directly.
 */
package com.telvoro.carfriend.c2c.bean;

import java.util.List;

public class LGCardIndexBean {
    public String getActive_value() {
        return active_value;
    }

    public void setActive_value(String active_value) {
        this.active_value = active_value;
    }

    public String getActive_value_title() {
        return active_value_title;
    }

    public void setActive_value_title(String active_value_title) {
        this.active_value_title = active_value_title;
    }

    public String getJump_type() {
        return jump_type;
    }

    public void setJump_type(String jump_type) {
        this.jump_type = jump_type;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    /**
     * price is a float and reads 0.0 when unset, while money is a separate String, and nothing
     * here converts between them.
     */
    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }


    public String getLucky_shop_url() {
        return lucky_shop_url;
    }

    public void setLucky_shop_url(String lucky_shop_url) {
        this.lucky_shop_url = lucky_shop_url;
    }

    private String lucky_shop_url;
    private String coupon_bag;
    private String no_use_num;
    /**
     * page, page_size and total are ints, so an unset bean reads 0 for each rather than null.
     */
    private int page;
    private int page_size;
    private int total;
    private float price;
    /**
     * lists and list are two separate fields of the same type. Each has its own accessors, and
     * either can be null while the other is filled.
     */
    private List<LGCardBean> lists;
    private List<LGCardBean> list;
    private String money;
    private String active_value;
    private String active_value_title;
    private String jump_type;

    public String getCoupon_bag() {
        return coupon_bag;
    }

    public void setCoupon_bag(String coupon_bag) {
        this.coupon_bag = coupon_bag;
    }

    public String getNo_use_num() {
        return no_use_num;
    }

    public void setNo_use_num(String no_use_num) {
        this.no_use_num = no_use_num;
    }

    public List<LGCardBean> getLists() {
        return lists;
    }

    public void setLists(List<LGCardBean> lists) {
        this.lists = lists;
    }

    public List<LGCardBean> getList() {
        return list;
    }

    public void setList(List<LGCardBean> list) {
        this.list = list;
    }


    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPage_size() {
        return page_size;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

}
