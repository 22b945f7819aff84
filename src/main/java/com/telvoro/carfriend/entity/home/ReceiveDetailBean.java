/*
 * Holds one amount as a String; parse it before doing arithmetic.
 */
package com.telvoro.carfriend.entity.home;

import java.io.Serializable;

public class ReceiveDetailBean implements Serializable {
    private String amount;

    public String getAmount() {
        return amount;
    }
}
