/*
 * Describes one bound bank card with address, bank_id, card, id, name and number, all Strings.
 */
package com.telvoro.carfriend.entity.mine;

import java.io.Serializable;

public class MyBankBean implements Serializable {
    private String address;
    /**
     * bank_id is a String here while BankListBean uses an int id, so matching the two needs a
     * conversion such as String.valueOf(id).
     */
    private String bank_id;
    private String card;
    private String id;
    private String name;
    private String number;

    public String getAddress() {
        return address;
    }

    public String getBank_id() {
        return bank_id;
    }

    public String getCard() {
        return card;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }
}
