package com.telvoro.carfriend.c2c.bean;

import java.util.List;

/** The lucky stores page: its title-bar button and the stores. */
public class LuckyStoreBean {
    private String btn_text;
    private String btn_url;
    private List<StoreBean> list;

    public String getBtn_text() {
        return btn_text;
    }

    public String getBtn_url() {
        return btn_url;
    }

    public List<StoreBean> getList() {
        return list;
    }
}
