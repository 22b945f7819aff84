/*
 * Read-only withdrawal tip held as seven String fields with getters only. money is text rather
 * than a number, and any field stays null unless it is filled from outside the class.
 */
package com.telvoro.carfriend.entity.mine;

import java.io.Serializable;

public class WithdrawalTipBean implements Serializable {
    private String agent;
    private String alipay;
    private String bank;
    private String content;
    private String money;
    private String purse;
    private String wechat;

    public String getAgent() {
        return agent;
    }

    public String getAlipay() {
        return alipay;
    }

    public String getBank() {
        return bank;
    }

    public String getContent() {
        return content;
    }

    public String getMoney() {
        return money;
    }

    public String getPurse() {
        return purse;
    }

    public String getWechat() {
        return wechat;
    }
}
