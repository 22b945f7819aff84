/*
 * Carries the text and links used to share one product: titles, messages, image and download
 * links, price descriptions and a code field. Every field is a String that starts as null, setters
 * overwrite without checks, and getters return the stored value. Callers that show or build share
 * content must therefore handle nulls themselves. The class is not Serializable and has no
 * toString.
 */
package com.telvoro.carfriend.c2c.bean;

public class TbkShareBean {
    private String name_img;
    /**
     * shop_price_desc and market_price_desc sit beside the raw prices, and nothing fills one from
     * the other. Setting a price leaves its description unchanged.
     */
    private String shop_price_desc;
    private String market_price_desc;
    private String coupon_money;
    private String download_desc;
    /**
     * shop_price is a String here but a double in TbkGoodsBean, so copying between the two needs
     * an explicit conversion. For example, 12.5 becomes "12.5" through String.valueOf and goes
     * back through Double.parseDouble, which throws on an empty or non-numeric string.
     */
    private String shop_price;
    private String market_price;
    private String share_title;
    private String share_desc;
    private String share_img;
    /**
     * share_url and download_url are plain strings. They are not parsed or checked as links here.
     */
    private String share_url;
    /**
     * rebate and rebate_top_msg are independent: setting one leaves the other as it was.
     */
    private String rebate;
    private String avatar;
    private String rebate_top_msg;
    private String share_invite;
    /**
     * The three share_msg fields are separate slots, not a list. A caller that wants them in order
     * reads one, two and three itself, and any of them may be null.
     */
    private String share_msg_one;
    private String share_msg_two;
    private String share_msg_three;
    private String download_url;
    /**
     * Stored and returned exactly as given. No format or length is checked.
     */
    private String tb_code;

    public String getDownload_desc() {
        return download_desc;
    }

    public void setDownload_desc(String download_desc) {
        this.download_desc = download_desc;
    }

    public String getCoupon_money() {
        return coupon_money;
    }

    public void setCoupon_money(String coupon_money) {
        this.coupon_money = coupon_money;
    }

    public String getMarket_price_desc() {
        return market_price_desc;
    }

    public void setMarket_price_desc(String market_price_desc) {
        this.market_price_desc = market_price_desc;
    }

    public String getShop_price_desc() {
        return shop_price_desc;
    }

    public void setShop_price_desc(String shop_price_desc) {
        this.shop_price_desc = shop_price_desc;
    }

    public String getMarket_price() {
        return market_price;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public String getShop_price() {
        return shop_price;
    }

    public void setShop_price(String shop_price) {
        this.shop_price = shop_price;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_desc() {
        return share_desc;
    }

    public void setShare_desc(String share_desc) {
        this.share_desc = share_desc;
    }

    public String getShare_img() {
        return share_img;
    }

    public void setShare_img(String share_img) {
        this.share_img = share_img;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getRebate() {
        return rebate;
    }

    public void setRebate(String rebate) {
        this.rebate = rebate;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getRebate_top_msg() {
        return rebate_top_msg;
    }

    public void setRebate_top_msg(String rebate_top_msg) {
        this.rebate_top_msg = rebate_top_msg;
    }

    public String getShare_invite() {
        return share_invite;
    }

    public void setShare_invite(String share_invite) {
        this.share_invite = share_invite;
    }

    public String getShare_msg_one() {
        return share_msg_one;
    }

    public void setShare_msg_one(String share_msg_one) {
        this.share_msg_one = share_msg_one;
    }

    public String getShare_msg_two() {
        return share_msg_two;
    }

    public void setShare_msg_two(String share_msg_two) {
        this.share_msg_two = share_msg_two;
    }

    public String getShare_msg_three() {
        return share_msg_three;
    }

    public void setShare_msg_three(String share_msg_three) {
        this.share_msg_three = share_msg_three;
    }

    public String getDownload_url() {
        return download_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public String getTb_code() {
        return tb_code;
    }

    public void setTb_code(String tb_code) {
        this.tb_code = tb_code;
    }

    public String getName_img() {
        return name_img;
    }

    public void setName_img(String name_img) {
        this.name_img = name_img;
    }

}
