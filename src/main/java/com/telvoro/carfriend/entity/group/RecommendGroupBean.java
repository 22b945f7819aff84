/*
 * Wraps a single list of GroupInfoBean items, exposed read-only through getList.
 */
package com.telvoro.carfriend.entity.group;

import java.util.List;

public class RecommendGroupBean {
    private List<GroupInfoBean> list;

    public List<GroupInfoBean> getList() {
        return list;
    }
}
