/*
 * Holds data for lucky stone and coupon screens as a mutable object that callers fill through
 * setters and read through getters. Every field starts null, or 0 for the two int fields. Most
 * getters return the stored value as it is, but two compute their result: the outer getChange_desc
 * turns escaped line breaks into real ones, and ListBean.getPay_type maps a payment code to a
 * Chinese label. Rows of ListBean are kept in four separate list fields that share that one
 * element type, and nothing checks their contents or links them to each other.
 */
package com.telvoro.carfriend.entity.mine;

import java.io.Serializable;
import java.util.List;

/**
 * No setter checks its argument, so null, empty or malformed text is stored as given and the
 * caller has to deal with it on read.
 */
public class LuckyStoneBean implements Serializable {

    /**
     * Every field in this class is a String except the two int fields, so a caller that needs a
     * number must parse the text itself and handle text that does not parse.
     */
    private String add_time;
    private String ex_stone_proportion;
    private String temporary_force_num;
    private String permanent_force_num;
    private String exchange_proportion;
    private String force_num;
    private String lucky_stone_num;
    private String change_desc;
    private String original_integral;
    private String settlement_number;
    private String about_coupon;
    private String about_original_integral;
    private String lucky_coupon_num;
    /**
     * The four ListBean lists (lists, list, my_lists, all_lists) are independent fields. Setting
     * one leaves the others untouched, and any list that was never set is still null.
     */
    private List<ListBean> lists;
    private List<ListBean> list;
    private String exchange_title;
    private String exchange_sub_title;
    /**
     * This is a primitive int, so an unset value reads as 0 rather than null, and a caller cannot
     * tell an absent value from a real 0.
     */
    private int exchange_max_num;
    private String exchange_middle;
    private String exchange_bottom;
    private String img_url;
    private String jump_url;
    private String min_num;
    private List<ListBean> my_lists;
    private List<ListBean> all_lists;

    private String tab_one;
    private String tab_two;

    private String total_lucky_coupon;
    private String frozen_lucky_coupon;
    private String img_url_two;
    private String img_url_thr;
    private String spell_lucky_img;
    /**
     * This is also a primitive int, so it reads 0 until setTurn_btn_status runs, the same as
     * exchange_max_num.
     */
    private int turn_btn_status;
    private String turn_coupon_num;
    private String exchange_sub_msg;
    private String stock_ex_min;

    public String getStock_ex_min() {
        return stock_ex_min;
    }

    public void setStock_ex_min(String stock_ex_min) {
        this.stock_ex_min = stock_ex_min;
    }

    public String getExchange_sub_msg() {
        return exchange_sub_msg;
    }

    public void setExchange_sub_msg(String exchange_sub_msg) {
        this.exchange_sub_msg = exchange_sub_msg;
    }

    /**
     * Returns 0 before any call to setTurn_btn_status, because Java zero-fills int fields.
     */
    public int getTurn_btn_status() {
        return turn_btn_status;
    }

    public void setTurn_btn_status(int turn_btn_status) {
        this.turn_btn_status = turn_btn_status;
    }

    public String getTurn_coupon_num() {
        return turn_coupon_num;
    }

    public void setTurn_coupon_num(String turn_coupon_num) {
        this.turn_coupon_num = turn_coupon_num;
    }

    public String getSpell_lucky_img() {
        return spell_lucky_img;
    }

    public void setSpell_lucky_img(String spell_lucky_img) {
        this.spell_lucky_img = spell_lucky_img;
    }

    public String getImg_url_thr() {
        return img_url_thr;
    }

    public void setImg_url_thr(String img_url_thr) {
        this.img_url_thr = img_url_thr;
    }

    public String getImg_url_two() {
        return img_url_two;
    }

    public void setImg_url_two(String img_url_two) {
        this.img_url_two = img_url_two;
    }

    public String getFrozen_lucky_coupon() {
        return frozen_lucky_coupon;
    }

    public void setFrozen_lucky_coupon(String frozen_lucky_coupon) {
        this.frozen_lucky_coupon = frozen_lucky_coupon;
    }

    public String getTotal_lucky_coupon() {
        return total_lucky_coupon;
    }

    public void setTotal_lucky_coupon(String total_lucky_coupon) {
        this.total_lucky_coupon = total_lucky_coupon;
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

    public String getMin_num() {
        return min_num;
    }

    public void setMin_num(String min_num) {
        this.min_num = min_num;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or clearing the result changes this
     * bean. The other list getters here behave the same way.
     */
    public List<ListBean> getMy_lists() {
        return my_lists;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * through getMy_lists.
     */
    public void setMy_lists(List<ListBean> my_lists) {
        this.my_lists = my_lists;
    }

    public List<ListBean> getAll_lists() {
        return all_lists;
    }

    public void setAll_lists(List<ListBean> all_lists) {
        this.all_lists = all_lists;
    }

    public String getExchange_title() {
        return exchange_title;
    }

    public void setExchange_title(String exchange_title) {
        this.exchange_title = exchange_title;
    }

    public String getExchange_sub_title() {
        return exchange_sub_title;
    }

    public void setExchange_sub_title(String exchange_sub_title) {
        this.exchange_sub_title = exchange_sub_title;
    }

    public int getExchange_max_num() {
        return exchange_max_num;
    }

    public void setExchange_max_num(int exchange_max_num) {
        this.exchange_max_num = exchange_max_num;
    }

    public String getExchange_middle() {
        return exchange_middle;
    }

    public void setExchange_middle(String exchange_middle) {
        this.exchange_middle = exchange_middle;
    }

    public String getExchange_bottom() {
        return exchange_bottom;
    }

    public void setExchange_bottom(String exchange_bottom) {
        this.exchange_bottom = exchange_bottom;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getJump_url() {
        return jump_url;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    public String getLucky_coupon_num() {
        return lucky_coupon_num;
    }

    public void setLucky_coupon_num(String lucky_coupon_num) {
        this.lucky_coupon_num = lucky_coupon_num;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    /**
     * getLists and getList read two different fields whose names differ by one letter, and the two
     * never share data.
     */
    public List<ListBean> getLists() {
        return lists;
    }

    public void setLists(List<ListBean> lists) {
        this.lists = lists;
    }

    public String getEx_stone_proportion() {
        return ex_stone_proportion;
    }

    public void setEx_stone_proportion(String ex_stone_proportion) {
        this.ex_stone_proportion = ex_stone_proportion;
    }

    public String getTemporary_force_num() {
        return temporary_force_num;
    }

    public void setTemporary_force_num(String temporary_force_num) {
        this.temporary_force_num = temporary_force_num;
    }

    public String getPermanent_force_num() {
        return permanent_force_num;
    }

    public void setPermanent_force_num(String permanent_force_num) {
        this.permanent_force_num = permanent_force_num;
    }

    public String getExchange_proportion() {
        return exchange_proportion;
    }

    public void setExchange_proportion(String exchange_proportion) {
        this.exchange_proportion = exchange_proportion;
    }

    public String getForce_num() {
        return force_num;
    }

    public void setForce_num(String force_num) {
        this.force_num = force_num;
    }

    public String getLucky_stone_num() {
        return lucky_stone_num;
    }

    public void setLucky_stone_num(String lucky_stone_num) {
        this.lucky_stone_num = lucky_stone_num;
    }

    /**
     * This is the only getter in the outer class that changes its value. ListBean.getChange_desc
     * returns its own field raw, so the same escaped text stored in a row keeps its backslash-n
     * pairs.
     */
    public String getChange_desc() {
        // Each literal two-character backslash-n sequence becomes a real line break. For example,
        // a stored "a\\nb" (a, backslash, n, b) reads back as "a", newline, "b". The stored value
        // stays raw, so repeated calls give the same result. Passing the result back through the
        // setter stores the converted text. A null change_desc reads as null.
        return change_desc == null ? null : change_desc.replace("\\n", "\n");
    }

    public void setChange_desc(String change_desc) {
        this.change_desc = change_desc;
    }

    public String getAbout_original_integral() {
        return about_original_integral;
    }

    public void setAbout_original_integral(String about_original_integral) {
        this.about_original_integral = about_original_integral;
    }

    public String getAbout_coupon() {
        return about_coupon;
    }

    public void setAbout_coupon(String about_coupon) {
        this.about_coupon = about_coupon;
    }

    public String getSettlement_number() {
        return settlement_number;
    }

    public void setSettlement_number(String settlement_number) {
        this.settlement_number = settlement_number;
    }

    public String getOriginal_integral() {
        return original_integral;
    }

    public void setOriginal_integral(String original_integral) {
        this.original_integral = original_integral;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * A single row type used by all four list fields. It implements Serializable itself because,
     * when the outer bean is serialized along with its lists, every row those lists hold must be
     * serializable as well.
     */
    public static class ListBean implements Serializable {

        /**
         * All row fields are Strings and start null. getPay_type computes its result from pay_type
         * alone, and no other row field is derived from another.
         */
        private String datetime;
        private String order_num;
        private String type;
        private String expire_time;
        private String attribute_type;
        /**
         * Holds the raw payment code. For a known code, getPay_type returns the matching label
         * instead of this value.
         */
        private String pay_type;
        /**
         * pay_text is stored and returned as given and is separate from the label getPay_type
         * builds, so setting one never changes the other.
         */
        private String pay_text;
        private String surplus_force;
        private String force;
        private String coupon_num;
        private String change_desc;
        private String lucky_stone_num;
        private String add_time;
        private String lucky_coupon_num;
        private String change_money;
        private String month_desc;
        private String month_money;
        private String time;
        private String surplus_lucky_stone_num;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getMonth_money() {
            return month_money;
        }

        public void setMonth_money(String month_money) {
            this.month_money = month_money;
        }

        public String getMonth_desc() {
            return month_desc;
        }

        public void setMonth_desc(String month_desc) {
            this.month_desc = month_desc;
        }

        public String getChange_money() {
            return change_money;
        }

        public void setChange_money(String change_money) {
            this.change_money = change_money;
        }

        public String getLucky_coupon_num() {
            return lucky_coupon_num;
        }

        public void setLucky_coupon_num(String lucky_coupon_num) {
            this.lucky_coupon_num = lucky_coupon_num;
        }

        public String getPay_text() {
            return pay_text;
        }

        public void setPay_text(String pay_text) {
            this.pay_text = pay_text;
        }

        /**
         * Maps the payment type code to its display text; unknown codes are returned unchanged.
         */
        public String getPay_type() {
            // Every branch below assigns result, so it is always set before the return.
            String result;
            // Switching on a String calls hashCode on it, so a null pay_type is switched on as
            // an empty string and reads back as null through the default branch.
            switch (pay_type == null ? "" : pay_type) {
                // Cases match by String.equals, so they are exact and case-sensitive. For example,
                // "wechat" gets its label, but "WeChat", or "wechat" with a leading space, falls
                // to the default.
                case "exchange":
                    result = "幸运石合成";
                    // Each break is needed, because without it control would fall into the next
                    // case and overwrite result with that case's label.
                    break;
                case "money":
                    result = "余额支付";
                    break;
                case "wechat":
                    result = "微信支付";
                    break;
                case "alipay":
                    result = "支付宝支付";
                    break;
                case "spread":
                    result = "推广余额支付";
                    break;
                case "lucky":
                    result = "兑换文版通";
                    break;
                case "give":
                    result = "系统赠送";
                    break;
                // Unknown codes come back as stored. Because the getter and setter are not
                // symmetric, calling setPay_type(getPay_type()) on a row holding "alipay" stores
                // the Chinese label. A later getPay_type then returns that label through this
                // branch, since no case matches it.
                default:
                    result = pay_type;
                    break;
            }
            return result;
        }

        /**
         * Stores the raw code. The mapping to a label happens only when getPay_type is called, and
         * it is redone on each call.
         */
        public void setPay_type(String pay_type) {
            this.pay_type = pay_type;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getOrder_num() {
            return order_num;
        }

        public void setOrder_num(String order_num) {
            this.order_num = order_num;
        }

        public String getDatetime() {
            return datetime;
        }

        public void setDatetime(String datetime) {
            this.datetime = datetime;
        }

        public String getCoupon_num() {
            return coupon_num;
        }

        public void setCoupon_num(String coupon_num) {
            this.coupon_num = coupon_num;
        }


        public String getForce() {
            return force;
        }

        public void setForce(String force) {
            this.force = force;
        }

        public String getAttribute_type() {
            return attribute_type;
        }

        public void setAttribute_type(String attribute_type) {
            this.attribute_type = attribute_type;
        }

        public String getExpire_time() {
            return expire_time;
        }

        public void setExpire_time(String expire_time) {
            this.expire_time = expire_time;
        }

        public String getSurplus_force() {
            return surplus_force;
        }

        public void setSurplus_force(String surplus_force) {
            this.surplus_force = surplus_force;
        }

        /**
         * Unlike the outer getChange_desc, this returns the stored text with no escape conversion,
         * so a literal backslash-n stays as two characters.
         */
        public String getChange_desc() {
            return change_desc;
        }

        public void setChange_desc(String change_desc) {
            this.change_desc = change_desc;
        }

        public String getLucky_stone_num() {
            return lucky_stone_num;
        }

        public void setLucky_stone_num(String lucky_stone_num) {
            this.lucky_stone_num = lucky_stone_num;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getSurplus_lucky_stone_num() {
            return surplus_lucky_stone_num;
        }

        public void setSurplus_lucky_stone_num(String surplus_lucky_stone_num) {
            this.surplus_lucky_stone_num = surplus_lucky_stone_num;
        }
    }

}
