package com.telvoro.carfriend.c2c.bean;

import java.io.Serializable;

/** A subsidy goods category (or the featured store): id, name, image, description; selected is "1" or "0". */
public class CatetabBean implements Serializable {
    private String cate_id;
    private String name;
    private String img;
    private String desc;
    private String selected;

    public String getCate_id() {
        return cate_id;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getDesc() {
        return desc;
    }

    public String getSelected() {
        return selected;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }
}
