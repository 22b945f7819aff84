package com.telvoro.carfriend.c2c.bean;

/** My receiving address for lucky-coupon transfers, with its notice. */
public class PayAddressBean {
    private String address;
    private String attention;

    public String getAddress() {
        return address;
    }

    public String getAttention() {
        return attention;
    }
}
