package com.telvoro.carfriend.c2c.bean;

import java.io.Serializable;

/** A lucky-card order (refund line) or a header tab of the card ledger (key, value, total). */
public class LGCardOrderBean implements Serializable {
    private String key;
    private String value;
    private int total;
    private String no_use_sum;
    private String money;
    private String payment_name;
    private String nickname;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public int getTotal() {
        return total;
    }

    public String getNo_use_sum() {
        return no_use_sum;
    }

    public String getMoney() {
        return money;
    }

    public String getPayment_name() {
        return payment_name;
    }

    public String getNickname() {
        return nickname;
    }
}
