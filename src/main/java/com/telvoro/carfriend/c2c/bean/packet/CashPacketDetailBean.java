/*
 * Holds one cash packet from my side: times as longs, statuses as ints, my share as a string, plus
 * a com.bean.ShareInfoBean for sharing.
 */
package com.telvoro.carfriend.c2c.bean.packet;

import com.bean.ShareInfoBean;

/** One cash packet for me: status 0 before, 1 open, 2 done; receive_status 1 once I took my share. */
public class CashPacketDetailBean {
    private String id;
    private int status;
    private long start_time;
    private long server_time;
    private int receive_status;
    private String receive_price;
    private int is_couple;
    private ShareInfoBean share_info;

    public String getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    /**
     * The only setter, so status can move on in place, for example from 0 to 1, while both times
     * stay as loaded.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public long getStart_time() {
        return start_time;
    }

    public long getServer_time() {
        return server_time;
    }

    public int getReceive_status() {
        return receive_status;
    }

    public String getReceive_price() {
        return receive_price;
    }

    public int getIs_couple() {
        return is_couple;
    }

    public ShareInfoBean getShare_info() {
        return share_info;
    }
}
