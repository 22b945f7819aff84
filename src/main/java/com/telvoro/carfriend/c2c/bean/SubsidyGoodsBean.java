/*
 * Holds one subsidy goods item as plain data: identity, name, prices and coupon as strings, the
 * owning store, and an int g_type. No method writes a field.
 */
package com.telvoro.carfriend.c2c.bean;

/** A subsidy goods item; g_type 1 plain, 2 and 3 carry a badge. */
public class SubsidyGoodsBean {
    private String goods_id;
    private String goods_name;
    private String goods_price;
    private String goods_thumb;
    private String price_unit;
    private String return_coupon;
    private String sales;
    private String store_id;
    private String store_name;
    /**
     * An int, so an absent value reads 0, which falls outside the 1, 2 and 3 named in the class
     * comment.
     */
    private int g_type;

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getGoods_thumb() {
        return goods_thumb;
    }

    public String getPrice_unit() {
        return price_unit;
    }

    public String getReturn_coupon() {
        return return_coupon;
    }

    public String getSales() {
        return sales;
    }

    public String getStore_id() {
        return store_id;
    }

    public String getStore_name() {
        return store_name;
    }

    public int getG_type() {
        return g_type;
    }
}
