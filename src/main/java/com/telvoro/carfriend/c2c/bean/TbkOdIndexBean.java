/*
 * Groups one page of order data: summary text fields, a list of TbkOrderBean rows and two lists of
 * StatusBean. It is a mutable bean with no logic. It is not Serializable and has no toString, so
 * printing it gives the default Object form.
 */
package com.telvoro.carfriend.c2c.bean;

import java.util.List;

public class TbkOdIndexBean {
    private String income_tips;
    private String income;
    private String explain;
    private List<TbkOrderBean> lists;
    /**
     * status and filter share an element type but are separate lists, each null until it is set. A
     * null list and an empty list are kept as given, so callers must check for both.
     */
    private List<StatusBean> status;
    private List<StatusBean> filter;

    public String getIncome_tips() {
        return income_tips;
    }

    public void setIncome_tips(String income_tips) {
        this.income_tips = income_tips;
    }

    public List<TbkOrderBean> getLists() {
        return lists;
    }

    public void setLists(List<TbkOrderBean> lists) {
        this.lists = lists;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public List<StatusBean> getStatus() {
        return status;
    }

    public void setStatus(List<StatusBean> status) {
        this.status = status;
    }

    public List<StatusBean> getFilter() {
        return filter;
    }

    public void setFilter(List<StatusBean> filter) {
        this.filter = filter;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

}
