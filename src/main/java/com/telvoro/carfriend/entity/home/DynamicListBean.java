/*
 * Carries one page of DynamicInfoBean posts along with a page_query_timestamp string returned
 * beside that page.
 */
package com.telvoro.carfriend.entity.home;

import java.util.List;

public class DynamicListBean {
    private List<DynamicInfoBean> list;
    private String page_query_timestamp;

    public List<DynamicInfoBean> getList() {
        return list;
    }

    public String getPage_query_timestamp() {
        return page_query_timestamp;
    }
}
