/*
 * Task entry with an int type, display text, and a num/total progress pair.
 */
package com.telvoro.carfriend.entity.pool;

public class LuckyTaskBean {
    private int type;
    private String title;
    private String desc;
    private String icon;
    private int num;
    private int total;

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getIcon() {
        return icon;
    }

    public int getNum() {
        return num;
    }

    /**
     * num is the only field with a setter, so progress can be updated locally while total stays
     * fixed.
     */
    public void setNum(int num) {
        this.num = num;
    }

    public int getTotal() {
        return total;
    }
}
