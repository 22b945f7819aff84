/*
 * Holds one asset-change record as plain fields with getters and setters. Three int codes (type,
 * assets_type, inc_or_dec) each sit beside a String field ending in _text. No method turns a code
 * into its text, so whoever fills the bean sets both sides, and a reader gets back exactly what
 * was stored.
 */
package com.telvoro.carfriend.entity.chat;

public class AssetMessageBean {
    private int id;
    private int member_id;
    private int type;
    private int assets_type;
    /**
     * Only stored as given; nothing in the class checks the value or connects it to
     * inc_or_dec_text.
     */
    private int inc_or_dec;
    private String type_text;
    private String assets_type_text;
    private String inc_or_dec_text;
    /**
     * Has its own getNum and setNum, separate from getNum_text, which reads and writes the price
     * field.
     */
    private String num;
    /**
     * Backed by the accessor pair getOrder_num and setOrder_num, so renaming the field or the
     * accessors must keep both in step.
     */
    private String number;
    /**
     * Reached through getTitle and setTitle; no accessor is named after msg itself.
     */
    private String msg;
    /**
     * Reached through getNum_text and setNum_text, so a value stored there never shows up in
     * getNum.
     */
    private String price;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMember_id() {
        return member_id;
    }

    public void setMember_id(int member_id) {
        this.member_id = member_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getAssets_type() {
        return assets_type;
    }

    public void setAssets_type(int assets_type) {
        this.assets_type = assets_type;
    }

    public int getInc_or_dec() {
        return inc_or_dec;
    }

    public void setInc_or_dec(int inc_or_dec) {
        this.inc_or_dec = inc_or_dec;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getOrder_num() {
        return number;
    }

    public void setOrder_num(String order_num) {
        this.number = order_num;
    }

    public String getTitle() {
        return msg;
    }

    public void setTitle(String title) {
        this.msg = title;
    }

    public String getType_text() {
        return type_text;
    }

    public void setType_text(String type_text) {
        this.type_text = type_text;
    }

    public String getAssets_type_text() {
        return assets_type_text;
    }

    public void setAssets_type_text(String assets_type_text) {
        this.assets_type_text = assets_type_text;
    }

    public String getInc_or_dec_text() {
        return inc_or_dec_text;
    }

    public void setInc_or_dec_text(String inc_or_dec_text) {
        this.inc_or_dec_text = inc_or_dec_text;
    }

    public String getNum_text() {
        return price;
    }

    public void setNum_text(String num_text) {
        this.price = num_text;
    }
}
