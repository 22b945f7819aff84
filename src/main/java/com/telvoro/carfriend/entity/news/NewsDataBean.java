/*
 * Read-only news channel: its channel_id and name, plus the ContentBean items listed under it,
 * each null unless filled from outside the class.
 */
package com.telvoro.carfriend.entity.news;

import java.util.List;

public class NewsDataBean {
    private String channel_id;
    private String name;
    private List<ContentBean> list;

    public String getChannel_id() {
        return channel_id;
    }

    public String getName() {
        return name;
    }

    public List<ContentBean> getList() {
        return list;
    }
}
