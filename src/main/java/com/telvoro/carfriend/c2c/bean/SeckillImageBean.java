package com.telvoro.carfriend.c2c.bean;

/** A flash-sale banner image: its address (img or url), size and where a tap goes. */
public class SeckillImageBean {
    private String img;
    private String url;
    private String img_w;
    private String img_h;
    private String jump_url;

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }

    public String getImg_w() {
        return img_w;
    }

    public String getImg_h() {
        return img_h;
    }

    public String getJump_url() {
        return jump_url;
    }
}
