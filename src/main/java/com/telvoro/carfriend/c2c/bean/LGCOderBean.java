/*
 * Carries one page of LGCardOrderBean entries, a separate header list and three summary values,
 * and can be written with Java serialization. Callers fill it through setters and read it back
 * through getters, and toString renders the whole state for logging.
 */
package com.telvoro.carfriend.c2c.bean;

import java.io.Serializable;
import java.util.List;

public class LGCOderBean implements Serializable {
    /**
     * page, page_size and total are plain ints, so an unset bean reads 0 for each rather than
     * null.
     */
    private int page;
    private int page_size;
    private int total;
    private List<LGCardOrderBean> list;

    /**
     * Kept apart from list: setting one leaves the other untouched, and either is null if never
     * set.
     */
    private List<LGCardOrderBean> header;
    private int cur_payment; //当前补充卡牌数
    private String lucky_card_num; //卡牌总数量
    /**
     * Held as a float, so an amount such as 9.9 is stored as the nearest binary fraction rather
     * than exactly.
     */
    private float card_price;   //补充卡牌所需金额


    public String getLucky_card_num() {
        return lucky_card_num;
    }

    public void setLucky_card_num(String lucky_card_num) {
        this.lucky_card_num = lucky_card_num;
    }

    public float getCard_price() {
        return card_price;
    }

    public void setCard_price(float card_price) {
        this.card_price = card_price;
    }

    public int getCur_payment() {
        return cur_payment;
    }

    public void setCur_payment(int cur_payment) {
        this.cur_payment = cur_payment;
    }

    public List<LGCardOrderBean> getHeader() {
        return header;
    }

    public void setHeader(List<LGCardOrderBean> header) {
        this.header = header;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPage_size() {
        return page_size;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<LGCardOrderBean> getList() {
        return list;
    }

    public void setList(List<LGCardOrderBean> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "LGCOderBean{" +
                "page=" + page +
                ", page_size=" + page_size +
                ", total=" + total +
                ", list=" + list +
                ", header=" + header +
                ", cur_payment=" + cur_payment +
                ", lucky_card_num='" + lucky_card_num + '\'' +
                ", card_price=" + card_price +
                '}';
    }
}
