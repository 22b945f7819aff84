/*
 * Holds one page of posts for a topic, alongside the topic's own info, paging values, a query
 * timestamp and two integer display flags. Every accessor passes its value straight through.
 */
package com.telvoro.carfriend.entity.home;

import java.util.List;

/**
 * 话题详情实体类
 */
public class TopicDetailBean {

    private String page;
    private String per_page;
    /**
     * A string here, unlike the int total in FollowerListBean, so numeric use requires parsing
     * first.
     */
    private String total;
    /**
     * hot_show and sex_show default to 0 when never set, which cannot be told apart from an
     * explicit 0.
     */
    private int hot_show;
    private int sex_show;
    /**
     * Null until it is set, and it holds only the current page of posts, not the full total.
     */
    private List<DynamicInfoBean> list;
    private TopicBean topic_info;
    /**
     * Kept as an opaque string: nothing here parses it or turns it into a date.
     */
    private String page_query_timestamp;

    public String getPage_query_timestamp() {
        return page_query_timestamp;
    }

    public void setPage_query_timestamp(String page_query_timestamp) {
        this.page_query_timestamp = page_query_timestamp;
    }

    public TopicBean getTopic_info() {
        return topic_info;
    }

    public void setTopic_info(TopicBean topic_info) {
        this.topic_info = topic_info;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getPer_page() {
        return per_page;
    }

    public void setPer_page(String per_page) {
        this.per_page = per_page;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public int getHot_show() {
        return hot_show;
    }

    public void setHot_show(int hot_show) {
        this.hot_show = hot_show;
    }

    public int getSex_show() {
        return sex_show;
    }

    public void setSex_show(int sex_show) {
        this.sex_show = sex_show;
    }

    public List<DynamicInfoBean> getList() {
        return list;
    }

    public void setList(List<DynamicInfoBean> list) {
        this.list = list;
    }
}
