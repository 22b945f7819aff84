package com.telvoro.carfriend.c2c.bean.packet;

/** A cash packet: status 0 not yet open, 1 open, 2 all taken; start_time in seconds. */
public class CashPacketBean {
    private String id;
    private String title;
    private int status;
    private long start_time;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getStatus() {
        return status;
    }

    public long getStart_time() {
        return start_time;
    }
}
