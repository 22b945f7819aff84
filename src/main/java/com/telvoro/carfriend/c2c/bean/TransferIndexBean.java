/*
 * Holds the settings for a conversion screen: limits and ratios as text, a status code, an
 * announcement, a list of TypeBean options and a list of QuestionBean entries. The outer class and
 * TypeBean are both Serializable. toString prints every field, and the type list is expanded
 * through TypeBean.toString.
 */
package com.telvoro.carfriend.c2c.bean;

import java.io.Serializable;
import java.util.List;

public class TransferIndexBean implements Serializable {
    /**
     * An int that reads 0 until it is set. No value is checked or mapped here.
     */
    private int status;
    /**
     * min_num, coupon_num and charge_ratio are Strings. A caller comparing an amount against them
     * must parse them first, and an empty or non-numeric value makes Double.parseDouble throw.
     */
    private String min_num;// 最低转换额度
    private String coupon_num;// 兑换一张优惠券所需额度
    private String charge_ratio;// 平台抽佣
    private String attention;// 公告
    /**
     * Java serialization of this object writes both lists, so every element in them, TypeBean and
     * QuestionBean alike, has to be Serializable for writeObject to succeed.
     */
    private List<TypeBean> type;
    private List<QuestionBean> question_list;
    private String type_is_show;

    public String getType_is_show() {
        return type_is_show;
    }

    public void setType_is_show(String type_is_show) {
        this.type_is_show = type_is_show;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMin_num() {
        return min_num;
    }

    public void setMin_num(String min_num) {
        this.min_num = min_num;
    }

    public String getCoupon_num() {
        return coupon_num;
    }

    public void setCoupon_num(String coupon_num) {
        this.coupon_num = coupon_num;
    }

    public String getCharge_ratio() {
        return charge_ratio;
    }

    public void setCharge_ratio(String charge_ratio) {
        this.charge_ratio = charge_ratio;
    }

    public String getAttention() {
        return attention;
    }

    public void setAttention(String attention) {
        this.attention = attention;
    }

    public List<TypeBean> getType() {
        return type;
    }

    public void setType(List<TypeBean> type) {
        this.type = type;
    }

    public List<QuestionBean> getQuestion_list() {
        return question_list;
    }

    public void setQuestion_list(List<QuestionBean> question_list) {
        this.question_list = question_list;
    }

    @Override
    public String toString() {
        // Prints the type list as its elements' own text, for example type=[TypeBean{name='a',
        // exchange_ratio=0.5}], and prints a null list as type=null.
        return "TransferIndexBean{" +
                "status=" + status +
                ", min_num='" + min_num + '\'' +
                ", coupon_num='" + coupon_num + '\'' +
                ", charge_ratio='" + charge_ratio + '\'' +
                ", attention='" + attention + '\'' +
                ", type=" + type +
                ", question_list=" + question_list +
                ", type_is_show='" + type_is_show + '\'' +
                '}';
    }

    /**
     * Static, so it can be created without an outer TransferIndexBean instance. exchange_ratio is
     * a float, so 0.1f is held as the nearest float value and toString prints it as 0.1.
     */
    public static class TypeBean implements Serializable {
        private String name;
        private float exchange_ratio;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public float getExchange_ratio() {
            return exchange_ratio;
        }

        public void setExchange_ratio(float exchange_ratio) {
            this.exchange_ratio = exchange_ratio;
        }

        @Override
        public String toString() {
            return "TypeBean{" +
                    "name='" + name + '\'' +
                    ", exchange_ratio=" + exchange_ratio +
                    '}';
        }
    }

}
