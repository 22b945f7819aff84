/*
 * Holds one product listing as a mutable bean. The implicit no-argument constructor leaves each
 * field at its default, each setter stores its value as given, and each getter returns it
 * unchanged. Nothing validates or derives a value, so prices, coupon figures, times and button
 * texts stay exactly as they were set. The class is Serializable, and toString dumps every field
 * in declaration order for logging.
 */
package com.telvoro.carfriend.c2c.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure. Adding, removing
 * or retyping a field changes that value and stops instances serialized before the change from
 * being read back.
 */
public class TbkGoodsBean implements Serializable {
    private String media_goods_id;
    /**
     * An int that reads as 0 until it is set. No check limits its range.
     */
    private int platform_type;
    private String goods_name;
    private String goods_img;
    private String shop_name;
    /**
     * desc_url, gallery and keywords are kept by reference. The setter stores the caller's list
     * and the getter returns that same object, so a change made through either side is seen by
     * both. Each one stays null until it is set.
     */
    private List<String> desc_url;
    private String shop_price_desc;
    private String platform_tag;
    private String coupon_tag;
    private String coupon_url;
    /**
     * coupon_money, coupon_discount and the two coupon times are Strings. Any sum, comparison or
     * date check on them needs the caller to parse them first, and parsing throws on an empty or
     * non-numeric value.
     */
    private String coupon_money;
    private String coupon_discount;
    private String coupon_start_time;
    private String coupon_end_time;
    private String goods_sales;
    /**
     * shop_price and rebate_money are doubles that default to 0.0, while market_price is a String.
     * Comparing or subtracting the two kinds of price needs the String side parsed first.
     */
    private double shop_price;
    private String market_price;
    private double rebate_money;
    private String rebate_money_btn;
    private String share_money_btn;//分享赚
    private String rebate_detail_btn;//返利详情
    private String share_detail_btn;//分享详情
    private String shop_img;
    private List<String> gallery;
    private List<String> keywords;
    private String name_img;
    private String shop_title;
    /**
     * Starts as an empty string for any instance built with the constructor, while the other
     * String fields start as null. Calling setUser_type(null) still stores null, so callers cannot
     * count on a non-null value.
     */
    private String user_type="";

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public String getShare_money_btn() {
        return share_money_btn;
    }

    public void setShare_money_btn(String share_money_btn) {
        this.share_money_btn = share_money_btn;
    }

    public String getRebate_detail_btn() {
        return rebate_detail_btn;
    }

    public void setRebate_detail_btn(String rebate_detail_btn) {
        this.rebate_detail_btn = rebate_detail_btn;
    }

    public String getShare_detail_btn() {
        return share_detail_btn;
    }

    public void setShare_detail_btn(String share_detail_btn) {
        this.share_detail_btn = share_detail_btn;
    }

    public String getShop_title() {
        return shop_title;
    }

    public void setShop_title(String shop_title) {
        this.shop_title = shop_title;
    }

    public String getName_img() {
        return name_img;
    }

    public void setName_img(String name_img) {
        this.name_img = name_img;
    }

    public List<String> getKeywords() {
        return keywords;
    }

    public void setKeywords(List<String> keywords) {
        this.keywords = keywords;
    }

    public String getCoupon_url() {
        return coupon_url;
    }

    public void setCoupon_url(String coupon_url) {
        this.coupon_url = coupon_url;
    }

    public String getCoupon_discount() {
        return coupon_discount;
    }

    public void setCoupon_discount(String coupon_discount) {
        this.coupon_discount = coupon_discount;
    }

    public String getCoupon_start_time() {
        return coupon_start_time;
    }

    public void setCoupon_start_time(String coupon_start_time) {
        this.coupon_start_time = coupon_start_time;
    }

    public String getCoupon_end_time() {
        return coupon_end_time;
    }

    public void setCoupon_end_time(String coupon_end_time) {
        this.coupon_end_time = coupon_end_time;
    }

    public List<String> getGallery() {
        return gallery;
    }

    public void setGallery(List<String> gallery) {
        this.gallery = gallery;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public List<String> getDesc_url() {
        return desc_url;
    }

    public void setDesc_url(List<String> desc_url) {
        this.desc_url = desc_url;
    }

    public String getShop_img() {
        return shop_img;
    }

    public void setShop_img(String shop_img) {
        this.shop_img = shop_img;
    }

    public String getMedia_goods_id() {
        return media_goods_id;
    }

    public void setMedia_goods_id(String media_goods_id) {
        this.media_goods_id = media_goods_id;
    }

    public int getPlatform_type() {
        return platform_type;
    }

    public void setPlatform_type(int platform_type) {
        this.platform_type = platform_type;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_img() {
        return goods_img;
    }

    public void setGoods_img(String goods_img) {
        this.goods_img = goods_img;
    }

    public String getShop_price_desc() {
        return shop_price_desc;
    }

    public void setShop_price_desc(String shop_price_desc) {
        this.shop_price_desc = shop_price_desc;
    }

    public String getPlatform_tag() {
        return platform_tag;
    }

    public void setPlatform_tag(String platform_tag) {
        this.platform_tag = platform_tag;
    }

    public String getCoupon_tag() {
        return coupon_tag;
    }

    public void setCoupon_tag(String coupon_tag) {
        this.coupon_tag = coupon_tag;
    }

    public String getCoupon_money() {
        return coupon_money;
    }

    public void setCoupon_money(String coupon_money) {
        this.coupon_money = coupon_money;
    }

    public String getGoods_sales() {
        return goods_sales;
    }

    public void setGoods_sales(String goods_sales) {
        this.goods_sales = goods_sales;
    }

    /**
     * Returns the raw double and leaves formatting for display to the caller. toString prints it
     * in Java's default form, so 12.5 shows as 12.5 and an unset price shows as 0.0.
     */
    public double getShop_price() {
        return shop_price;
    }

    public void setShop_price(double shop_price) {
        this.shop_price = shop_price;
    }

    public String getMarket_price() {
        return market_price;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    /**
     * Like shop_price, this double reads 0.0 when unset, so a zero here cannot tell "never set"
     * apart from an actual zero.
     */
    public double getRebate_money() {
        return rebate_money;
    }

    public void setRebate_money(double rebate_money) {
        this.rebate_money = rebate_money;
    }

    public String getRebate_money_btn() {
        return rebate_money_btn;
    }

    public void setRebate_money_btn(String rebate_money_btn) {
        this.rebate_money_btn = rebate_money_btn;
    }

    @Override
    public String toString() {
        // Builds the text by plain concatenation. A null String field appears as the word null
        // inside the quotes, for example goods_name='null'. Lists print through their own
        // toString, such as gallery=[a.jpg, b.jpg], or as gallery=null when unset.
        return "TbkGoodsBean{" +
                "media_goods_id='" + media_goods_id + '\'' +
                ", platform_type=" + platform_type +
                ", goods_name='" + goods_name + '\'' +
                ", goods_img='" + goods_img + '\'' +
                ", shop_name='" + shop_name + '\'' +
                ", desc_url=" + desc_url +
                ", shop_price_desc='" + shop_price_desc + '\'' +
                ", platform_tag='" + platform_tag + '\'' +
                ", coupon_tag='" + coupon_tag + '\'' +
                ", coupon_url='" + coupon_url + '\'' +
                ", coupon_money='" + coupon_money + '\'' +
                ", coupon_discount='" + coupon_discount + '\'' +
                ", coupon_start_time='" + coupon_start_time + '\'' +
                ", coupon_end_time='" + coupon_end_time + '\'' +
                ", goods_sales='" + goods_sales + '\'' +
                ", shop_price=" + shop_price +
                ", market_price='" + market_price + '\'' +
                ", rebate_money=" + rebate_money +
                ", rebate_money_btn='" + rebate_money_btn + '\'' +
                ", share_money_btn='" + share_money_btn + '\'' +
                ", rebate_detail_btn='" + rebate_detail_btn + '\'' +
                ", share_detail_btn='" + share_detail_btn + '\'' +
                ", shop_img='" + shop_img + '\'' +
                ", gallery=" + gallery +
                ", keywords=" + keywords +
                ", name_img='" + name_img + '\'' +
                ", shop_title='" + shop_title + '\'' +
                ", user_type='" + user_type + '\'' +
                '}';
    }
}
