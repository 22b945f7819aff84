/*
 * Holds one record with dateline, datetime, number, stock, surplus_stock, title and type, all
 * Strings with getters only.
 */
package com.telvoro.carfriend.entity.mine;

import java.io.Serializable;

public class IntegralListBean implements Serializable {
    private String dateline;
    private String datetime;
    /**
     * number, stock and surplus_stock are text, so compare them only after parsing; "10" sorts
     * before "9" as a String.
     */
    private String number;
    private String stock;
    private String surplus_stock;
    private String title;
    private String type;

    public String getDateline() {
        return dateline;
    }

    public String getDatetime() {
        return datetime;
    }

    public String getNumber() {
        return number;
    }

    public String getStock() {
        return stock;
    }

    public String getSurplus_stock() {
        return surplus_stock;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }
}
