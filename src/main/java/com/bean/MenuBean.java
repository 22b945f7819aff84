package com.bean;

import java.io.Serializable;

/** One entry of a menu or picker: icon, title, the caller's own id and an optional text colour (0 = default). */
public class MenuBean implements Serializable {
    private int resId;
    private String title;
    private int id;
    private int color;

    public MenuBean(int resId, String title) {
        this.resId = resId;
        this.title = title;
    }

    public MenuBean(int resId, String title, int id) {
        this(resId, title);
        this.id = id;
    }

    public MenuBean(int resId, String title, int id, int color) {
        this(resId, title, id);
        this.color = color;
    }

    public int getResId() {
        return resId;
    }

    public String getTitle() {
        return title;
    }

    public int getId() {
        return id;
    }

    public int getColor() {
        return color;
    }
}
