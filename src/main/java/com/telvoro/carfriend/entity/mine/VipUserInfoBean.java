/*
 * Holds one member's display data as twelve String fields, with plain accessors and a toString.
 * Nothing is parsed or checked, so null, empty or non-numeric text is stored and returned as
 * given, and every field is null on a new instance. It is Serializable with no declared
 * serialVersionUID, so the identifier Java derives changes whenever the fields change.
 */
package com.telvoro.carfriend.entity.mine;

import java.io.Serializable;

public class VipUserInfoBean implements Serializable {

    private String avatar;
    private String nickname;
    private String user_equity;
    private String bg_img;
    private String coupon_num;
    /**
     * The label and number fields come in three slots named one, two and thr. The class keeps no
     * link between a label and a number, so a caller pairing label_two with number_two does that
     * itself.
     */
    private String label_one;
    private String label_two;
    private String label_thr;
    private String number_one;
    private String number_two;
    private String number_thr;
    private String equity_desc;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUser_equity() {
        return user_equity;
    }

    public void setUser_equity(String user_equity) {
        this.user_equity = user_equity;
    }

    public String getBg_img() {
        return bg_img;
    }

    public void setBg_img(String bg_img) {
        this.bg_img = bg_img;
    }

    public String getCoupon_num() {
        return coupon_num;
    }

    public void setCoupon_num(String coupon_num) {
        this.coupon_num = coupon_num;
    }

    public String getLabel_one() {
        return label_one;
    }

    public void setLabel_one(String label_one) {
        this.label_one = label_one;
    }

    public String getLabel_two() {
        return label_two;
    }

    public void setLabel_two(String label_two) {
        this.label_two = label_two;
    }

    public String getLabel_thr() {
        return label_thr;
    }

    public void setLabel_thr(String label_thr) {
        this.label_thr = label_thr;
    }

    public String getNumber_one() {
        return number_one;
    }

    public void setNumber_one(String number_one) {
        this.number_one = number_one;
    }

    public String getNumber_two() {
        return number_two;
    }

    public void setNumber_two(String number_two) {
        this.number_two = number_two;
    }

    public String getNumber_thr() {
        return number_thr;
    }

    public void setNumber_thr(String number_thr) {
        this.number_thr = number_thr;
    }

    public String getEquity_desc() {
        return equity_desc;
    }

    public void setEquity_desc(String equity_desc) {
        this.equity_desc = equity_desc;
    }


    /**
     * Quotes every field in declaration order, so an unset one prints with the word null inside
     * the quotes, e.g. avatar='null', and an empty one prints as avatar=''.
     */
    @Override
    public String toString() {
        return "VipUserInfoBean{" +
            "avatar='" + avatar + '\'' +
            ", nickname='" + nickname + '\'' +
            ", user_equity='" + user_equity + '\'' +
            ", bg_img='" + bg_img + '\'' +
            ", coupon_num='" + coupon_num + '\'' +
            ", label_one='" + label_one + '\'' +
            ", label_two='" + label_two + '\'' +
            ", label_thr='" + label_thr + '\'' +
            ", number_one='" + number_one + '\'' +
            ", number_two='" + number_two + '\'' +
            ", number_thr='" + number_thr + '\'' +
            ", equity_desc='" + equity_desc + '\'' +
            '}';
    }
}
