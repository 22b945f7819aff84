/*
 * Holds one page of receipt rows for a red envelope, together with the envelope's overall count
 * and how many of those were received.
 */
package com.telvoro.carfriend.entity.home;

import java.util.List;

/**
 * 红包领取详情列表
 */
public class ReceiveListBean {

    private String page;
    private String per_page;
    private int red_envelope_number;
    /**
     * Stored independently of red_envelope_number, and nothing checks that it stays at or below
     * that number. The list covers only one page, so its size need not match either count.
     */
    private int received_num;
    private List<ReceiveDetailBean> list;

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getPer_page() {
        return per_page;
    }

    public void setPer_page(String per_page) {
        this.per_page = per_page;
    }

    public int getRed_envelope_number() {
        return red_envelope_number;
    }

    public void setRed_envelope_number(int red_envelope_number) {
        this.red_envelope_number = red_envelope_number;
    }

    public int getReceived_num() {
        return received_num;
    }

    public void setReceived_num(int received_num) {
        this.received_num = received_num;
    }

    public List<ReceiveDetailBean> getList() {
        return list;
    }

    public void setList(List<ReceiveDetailBean> list) {
        this.list = list;
    }
}
