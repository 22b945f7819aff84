/*
 * Holds one store card for the store lists: identity, logo, sales, distance, credit and flags, all
 * as strings, plus a nested list of goods. Only GoodsBean.setNum writes a field. Every other field
 * stays as first filled, or null or 0 when never filled.
 */
package com.telvoro.carfriend.c2c.bean;

import java.util.List;

/** One store of the store lists, with its first goods. */
public class StoreBean {
    private String store_id;
    private String store_name;
    private String store_logo;
    private String store_main_product;
    private String store_sales_volume;
    /**
     * A string, like the sales volume, so it must be parsed before any arithmetic.
     */
    private String count;
    private String distance;
    private String credit;
    /**
     * has_bond and is_enterprise_store are strings rather than booleans, so they can only be
     * compared as text.
     */
    private String has_bond;
    private String is_enterprise_store;
    /**
     * Null when absent, not an empty list, because nothing here initialises it.
     */
    private List<GoodsBean> goods;

    public String getStore_id() {
        return store_id;
    }

    public String getStore_name() {
        return store_name;
    }

    public String getStore_logo() {
        return store_logo;
    }

    public String getStore_main_product() {
        return store_main_product;
    }

    public String getStore_sales_volume() {
        return store_sales_volume;
    }

    public String getCount() {
        return count;
    }

    public String getDistance() {
        return distance;
    }

    public String getCredit() {
        return credit;
    }

    public String getHas_bond() {
        return has_bond;
    }

    public String getIs_enterprise_store() {
        return is_enterprise_store;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    /** A goods item; the sign-in video task reuses it with desc, btn, num and total. */
    public static class GoodsBean {
        private String goods_id;
        private String goods_name;
        /**
         * Prices are strings, so any arithmetic needs parsing first, and a null or non-numeric
         * value would fail to parse.
         */
        private String goods_price;
        private String goods_market_price;
        private String goods_thumb;
        private String price_unit;
        private String unit;
        private String return_coupon;
        private String return_tips;
        private String desc;
        private String btn;
        private int num;
        private int total;

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public String getGoods_market_price() {
            return goods_market_price;
        }

        public String getGoods_thumb() {
            return goods_thumb;
        }

        public String getPrice_unit() {
            return price_unit;
        }

        public String getUnit() {
            return unit;
        }

        public String getReturn_coupon() {
            return return_coupon;
        }

        public String getReturn_tips() {
            return return_tips;
        }

        public String getDesc() {
            return desc;
        }

        public String getBtn() {
            return btn;
        }

        public int getNum() {
            return num;
        }

        /**
         * The one setter in this file. num can be changed in place, for example raised from 2 to
         * 3, while total and every other field keep their loaded values.
         */
        public void setNum(int num) {
            this.num = num;
        }

        public int getTotal() {
            return total;
        }
    }
}
