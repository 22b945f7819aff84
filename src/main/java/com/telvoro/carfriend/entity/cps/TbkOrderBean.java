/*
 * Describes one order for display: identifiers, the goods bought, status codes with their titles,
 * descriptions and tips, and income figures. Every field is a String, so goods_amount, income and
 * real_income need parsing before any arithmetic, and create_time before any date use. No method
 * relates one field to another; each getter returns what its matching setter stored.
 */
package com.telvoro.carfriend.entity.cps;

public class TbkOrderBean {

    /**
     * One of three id-like fields (order_sn, order_num, media_order_id), each stored on its own
     * with no cross-check.
     */
    private String order_sn;
    private String goods_name;
    /**
     * Amount kept as text; parse it before summing it across orders.
     */
    private String goods_amount;
    private String goods_img;
    private String goods_attr;
    /**
     * order_status and media_order_status are separate strings, and nothing maps one onto the
     * other.
     */
    private String order_status;
    private String status_desc;
    private String return_msg;
    /**
     * income and real_income are held apart; the class never computes either from the other or
     * from goods_amount.
     */
    private String income;
    /**
     * Label text shown with income; it is not built from the income value.
     */
    private String income_label;
    /**
     * status_tips, status_title and status_desc sit side by side, and the caller decides which of
     * them to show.
     */
    private String status_tips;
    private String status_title;
    private String desc;
    /**
     * A String with no fixed format in this class, so ordering orders by it relies on the text
     * sorting like the times it holds.
     */
    private String create_time;
    /**
     * A separate display string; it is not derived from order_sn.
     */
    private String order_sn_desc;
    private String order_num;
    private String media_order_status;
    private String real_income;
    private String media_order_id;
    //原始id
    public String getMedia_order_id() {
        return media_order_id;
    }

    public void setMedia_order_id(String media_order_id) {
        this.media_order_id = media_order_id;
    }

    public String getMedia_order_status() {
        return media_order_status;
    }

    public void setMedia_order_status(String media_order_status) {
        this.media_order_status = media_order_status;
    }

    public String getReal_income() {
        return real_income;
    }

    public void setReal_income(String real_income) {
        this.real_income = real_income;
    }

    public String getOrder_num() {
        return order_num;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    public String getStatus_title() {
        return status_title;
    }

    public void setStatus_title(String status_title) {
        this.status_title = status_title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getIncome_label() {
        return income_label;
    }

    public void setIncome_label(String income_label) {
        this.income_label = income_label;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getGoods_amount() {
        return goods_amount;
    }

    public void setGoods_amount(String goods_amount) {
        this.goods_amount = goods_amount;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_img() {
        return goods_img;
    }

    public void setGoods_img(String goods_img) {
        this.goods_img = goods_img;
    }

    public String getGoods_attr() {
        return goods_attr;
    }

    public void setGoods_attr(String goods_attr) {
        this.goods_attr = goods_attr;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getStatus_desc() {
        return status_desc;
    }

    public void setStatus_desc(String status_desc) {
        this.status_desc = status_desc;
    }

    public String getReturn_msg() {
        return return_msg;
    }

    public void setReturn_msg(String return_msg) {
        this.return_msg = return_msg;
    }

    public String getStatus_tips() {
        return status_tips;
    }

    public void setStatus_tips(String status_tips) {
        this.status_tips = status_tips;
    }

    public String getOrder_sn_desc() {
        return order_sn_desc;
    }

    public void setOrder_sn_desc(String order_sn_desc) {
        this.order_sn_desc = order_sn_desc;
    }
}
