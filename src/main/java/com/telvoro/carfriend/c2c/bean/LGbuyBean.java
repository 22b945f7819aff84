package com.telvoro.carfriend.c2c.bean;

import java.util.List;

/** Lucky-card purchase page: card price, coupon ratio, cards held, notice and the pay types on offer. */
public class LGbuyBean {
    private double card_price;
    private double lucky_coupon_ratio;
    private String lucky_card_num;
    private String explain;
    private List<PayTypeBean> pay_type;

    public double getCard_price() {
        return card_price;
    }

    public double getLucky_coupon_ratio() {
        return lucky_coupon_ratio;
    }

    public String getLucky_card_num() {
        return lucky_card_num;
    }

    public String getExplain() {
        return explain;
    }

    public List<PayTypeBean> getPay_type() {
        return pay_type;
    }

    /** A pay type: id 1 cash, 2 lucky coupons, 3 subsidy; open 1 when offered. */
    public static class PayTypeBean {
        private int id;
        private int open;

        public int getId() {
            return id;
        }

        public int getOpen() {
            return open;
        }
    }
}
