/*
 * Holds five text values as a Java-serializable bean, filled and read only through its getters and
 * setters, and LGroupBean keeps one of these in its join_info field.
 */
package com.telvoro.carfriend.c2c.bean;

import java.io.Serializable;

/**
 * Implements Serializable because LGroupBean, itself Serializable, holds an instance, and writing
 * a group whose join_info is set would fail with NotSerializableException if this type lacked the
 * interface.
 */
public class LGAutoJoinBean implements Serializable {

    private String auto_explain;
    private String auto_btn;
    private String surplus_card_num;
    private String auto_status;
    private String auto_desc;

    public String getAuto_explain() {
        return auto_explain;
    }

    public void setAuto_explain(String auto_explain) {
        this.auto_explain = auto_explain;
    }

    public String getAuto_btn() {
        return auto_btn;
    }

    public void setAuto_btn(String auto_btn) {
        this.auto_btn = auto_btn;
    }

    public String getSurplus_card_num() {
        return surplus_card_num;
    }

    public void setSurplus_card_num(String surplus_card_num) {
        this.surplus_card_num = surplus_card_num;
    }

    public String getAuto_status() {
        return auto_status;
    }

    public void setAuto_status(String auto_status) {
        this.auto_status = auto_status;
    }

    public String getAuto_desc() {
        return auto_desc;
    }

    public void setAuto_desc(String auto_desc) {
        this.auto_desc = auto_desc;
    }
}
