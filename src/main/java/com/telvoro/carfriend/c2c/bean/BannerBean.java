package com.telvoro.carfriend.c2c.bean;

/** An image slot of the subsidy home (banners, ads, the "my orders" float with its count). */
public class BannerBean {
    private String url;
    private String img_w;
    private String img_h;
    private String jump_url;
    private String num;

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

    public String getNum() {
        return num;
    }
}
