/*
 * Read-only task page: a background image string plus its LuckyTaskBean list, null until filled.
 */
package com.telvoro.carfriend.entity.pool;

import java.util.List;

public class LuckyTask {
    private String bg_img;
    private List<LuckyTaskBean> list;

    public String getBg_img() {
        return bg_img;
    }

    public List<LuckyTaskBean> getList() {
        return list;
    }
}
