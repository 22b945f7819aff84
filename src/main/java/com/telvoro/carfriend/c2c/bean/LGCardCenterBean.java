/*
 * Holds twenty-three values, each behind its own getter and setter with no logic between them, so
 * the bean only carries data from whoever fills it to whoever reads it. Twenty-two of the fields
 * are Strings and only is_show_pool is an int, so any arithmetic on the other values needs parsing
 * by the caller. It implements neither Serializable nor Parcelable, so it cannot be placed in an
 * Intent or Bundle as an extra without conversion.
 */
package com.telvoro.carfriend.c2c.bean;

public class LGCardCenterBean {

    /**
     * Fields start null until a setter runs, because no constructor fills them.
     */
    private String card_num;
    private String coupon_bag;
    private String rebate_sum;
    private String join_sum;
    private String award_sum;
    private String no_award_sum;
    private String lucky_value;
    private String profit_limit;
    private String comission_profit;
    private String profit_limit_pop;
    private String profit_limit_msg;
    private String lucky_value_pop;
    private String profit_total;
    private String spell_lucky_img; //首页拼团抽奖
    private String lucky_shop_url; //服务中幸运商城
    /**
     * gl and gl_url are separate fields with separate accessors, and setting one does not fill the
     * other.
     */
    private String gl;  //  幸运项目多个链接地址
    private String is_use_num;
    private String gl_url;

    /**
     * Reads is_show_pool, which is declared below this getter; Java resolves fields regardless of
     * declaration order, and the value is 0 until set.
     */
    public int getIs_show_pool() {
        return is_show_pool;
    }

    public void setIs_show_pool(int is_show_pool) {
        this.is_show_pool = is_show_pool;
    }

    /**
     * The only primitive field, so an unset bean reports 0 here instead of null.
     */
    private int is_show_pool;

    public String getProfit_total() {
        return profit_total;
    }

    public void setProfit_total(String profit_total) {
        this.profit_total = profit_total;
    }

    public String getSpell_lucky_img() {
        return spell_lucky_img;
    }

    public void setSpell_lucky_img(String spell_lucky_img) {
        this.spell_lucky_img = spell_lucky_img;
    }

    public String getGl_url() {
        return gl_url;
    }

    public void setGl_url(String gl_url) {
        this.gl_url = gl_url;
    }

    public String getLucky_shop_url() {
        return lucky_shop_url;
    }

    public void setLucky_shop_url(String lucky_shop_url) {
        this.lucky_shop_url = lucky_shop_url;
    }

    public String getGl() {
        return gl;
    }

    public void setGl(String gl) {
        this.gl = gl;
    }

    public String getIs_use_num() {
        return is_use_num;
    }

    public void setIs_use_num(String is_use_num) {
        this.is_use_num = is_use_num;
    }

    /**
     * More fields are declared after the first group of accessors. Their placement has no effect
     * on behaviour, and each has its own pair of accessors further down.
     */
    private String lucky_value_pool;
    private String lucky_value_msg;
    private String lucky_high_img;
    private String lucky_low_img;

    public String getCard_num() {
        return card_num;
    }

    public void setCard_num(String card_num) {
        this.card_num = card_num;
    }

    public String getCoupon_bag() {
        return coupon_bag;
    }

    public void setCoupon_bag(String coupon_bag) {
        this.coupon_bag = coupon_bag;
    }

    public String getRebate_sum() {
        return rebate_sum;
    }

    public void setRebate_sum(String rebate_sum) {
        this.rebate_sum = rebate_sum;
    }

    public String getJoin_sum() {
        return join_sum;
    }

    public void setJoin_sum(String join_sum) {
        this.join_sum = join_sum;
    }

    public String getAward_sum() {
        return award_sum;
    }

    public void setAward_sum(String award_sum) {
        this.award_sum = award_sum;
    }

    public String getNo_award_sum() {
        return no_award_sum;
    }

    public void setNo_award_sum(String no_award_sum) {
        this.no_award_sum = no_award_sum;
    }

    public String getLucky_value_pool() {
        return lucky_value_pool;
    }

    public void setLucky_value_pool(String lucky_value_pool) {
        this.lucky_value_pool = lucky_value_pool;
    }

    public String getLucky_value_msg() {
        return lucky_value_msg;
    }

    public void setLucky_value_msg(String lucky_value_msg) {
        this.lucky_value_msg = lucky_value_msg;
    }

    /**
     * lucky_low_img and lucky_high_img are independent strings, and nothing here picks between
     * them, so that choice is left to the reader.
     */
    public String getLucky_low_img() {
        return lucky_low_img;
    }

    public void setLucky_low_img(String lucky_low_img) {
        this.lucky_low_img = lucky_low_img;
    }

    public String getLucky_high_img() {
        return lucky_high_img;
    }

    public void setLucky_high_img(String lucky_high_img) {
        this.lucky_high_img = lucky_high_img;
    }

    /**
     * lucky_value, lucky_value_pool, lucky_value_msg and lucky_value_pop are four separate fields,
     * and setting one changes none of the others.
     */
    public String getLucky_value() {
        return lucky_value;
    }

    public void setLucky_value(String lucky_value) {
        this.lucky_value = lucky_value;
    }

    public String getProfit_limit() {
        return profit_limit;
    }

    public void setProfit_limit(String profit_limit) {
        this.profit_limit = profit_limit;
    }

    public String getComission_profit() {
        return comission_profit;
    }

    public void setComission_profit(String comission_profit) {
        this.comission_profit = comission_profit;
    }

    /**
     * profit_limit, profit_limit_pop and profit_limit_msg likewise stand apart, with no link kept
     * between them.
     */
    public String getProfit_limit_pop() {
        return profit_limit_pop;
    }

    public void setProfit_limit_pop(String profit_limit_pop) {
        this.profit_limit_pop = profit_limit_pop;
    }

    public String getProfit_limit_msg() {
        return profit_limit_msg;
    }

    public void setProfit_limit_msg(String profit_limit_msg) {
        this.profit_limit_msg = profit_limit_msg;
    }

    public String getLucky_value_pop() {
        return lucky_value_pop;
    }

    public void setLucky_value_pop(String lucky_value_pop) {
        this.lucky_value_pop = lucky_value_pop;
    }
}
