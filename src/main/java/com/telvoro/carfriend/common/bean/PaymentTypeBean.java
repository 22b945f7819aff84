/*
 * Describes one payment option row. The constructor fixes the icon, title and code, while balance
 * and selection are set afterwards and start as null and false.
 */
package com.telvoro.carfriend.common.bean;

import java.io.Serializable;

/** A payment channel on the pay screen: icon, title, channel code (wechat/alipay/money), balance and selection. */
public class PaymentTypeBean implements Serializable {
    private int image;
    private String title;
    private String type;
    private String balance;
    private boolean select;

    public PaymentTypeBean(int image, String title, String type) {
        this.image = image;
        this.title = title;
        this.type = type;
    }

    public int getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public boolean isSelect() {
        return select;
    }

    /**
     * Nothing here clears the other rows, so keeping a single channel selected is up to the
     * caller.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }
}
