package com.telvoro.carfriend.c2c.bean;

import java.util.List;

/** The VIP goods list page: title, header images and the goods. */
public class VipGLBean {
    private String title;
    private List<String> img_list;
    private List<VipGoodsBean> lists;

    public String getTitle() {
        return title;
    }

    public List<String> getImg_list() {
        return img_list;
    }

    public List<VipGoodsBean> getLists() {
        return lists;
    }
}
