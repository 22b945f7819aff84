/*
 * Describes one flash-sale time slot, as held in SeckillBean.lists: an id, a status, a display
 * name for the status, a start point and a time difference, each a plain property. status and
 * status_name are separate fields set independently, so nothing in this class keeps them
 * consistent.
 */
package com.telvoro.carfriend.c2c.bean;

public class SeckillSetBean {
    private String s_id;
    private String status;
    /**
     * diff_time is an int and reads 0 when never set, which cannot be told apart from a real zero.
     */
    private int diff_time;
    private String start_point;
    private String status_name;

    public String getS_id() {
        return s_id;
    }

    public void setS_id(String s_id) {
        this.s_id = s_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getDiff_time() {
        return diff_time;
    }

    public void setDiff_time(int diff_time) {
        this.diff_time = diff_time;
    }

    public String getStart_point() {
        return start_point;
    }

    public void setStart_point(String start_point) {
        this.start_point = start_point;
    }

    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }


}
