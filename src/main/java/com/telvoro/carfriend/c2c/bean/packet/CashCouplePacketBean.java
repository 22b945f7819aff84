package com.telvoro.carfriend.c2c.bean.packet;

/** The newcomer packet: status 1 when it can be claimed. */
public class CashCouplePacketBean {
    private int status;

    public int getStatus() {
        return status;
    }
}
