/*
 * Groups an income string with its tips, an explanation text, two StatusBean lists and a list of
 * TbkOrderBean orders into one object. Every field is set from outside and returned as stored. The
 * three lists are handed out by reference, so a caller's changes show up in this bean.
 */
package com.telvoro.carfriend.entity.cps;

import com.telvoro.carfriend.c2c.bean.StatusBean;

import java.util.List;

public class TbkOdIndexBean {

    private String income;
    /**
     * status and filter share the StatusBean type but are separate lists; nothing copies entries
     * from one to the other.
     */
    private List<StatusBean> status;
    private List<StatusBean> filter;
    /**
     * Left null until setLists is called, so callers iterating it must check for null first.
     */
    private List<TbkOrderBean>lists;
    private String explain;
    private String income_tips;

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
