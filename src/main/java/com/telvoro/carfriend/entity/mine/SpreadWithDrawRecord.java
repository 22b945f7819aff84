/*
 * Holds one record with dateline, price, reason, status and type, all Strings read through getters
 * only; status and type are therefore compared as text.
 */
package com.telvoro.carfriend.entity.mine;

import java.io.Serializable;

public class SpreadWithDrawRecord implements Serializable {
    private String dateline;
    private String price;
    private String reason;
    private String status;
    private String type;

    public String getDateline() {
        return dateline;
    }

    public String getPrice() {
        return price;
    }

    public String getReason() {
        return reason;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }
}
