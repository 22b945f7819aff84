/*
 * Pairs one article item (content, creation time and view count) with a list of recommended
 * entries that reuse ArticleListBean.DataBean, so each recommendation has the same shape as an
 * article list row.
 */
package com.telvoro.carfriend.entity.home;

import java.util.List;

public class ArticleDetailBean {
    private ItemBean item;
    private List<ArticleListBean.DataBean> recommend;

    public ItemBean getItem() {
        return item;
    }

    public List<ArticleListBean.DataBean> getRecommend() {
        return recommend;
    }

    public static class ItemBean {
        private String content;
        private String create_time;
        private int view;

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public int getView() {
            return view;
        }
    }
}
