package com.telvoro.carfriend.entity.red_packet;

import java.io.Serializable;

/** The reply to claiming a red packet. */
public class OpenPacketBean implements Serializable {
    private String amount;

    public String getAmount() {
        return amount;
    }
}
