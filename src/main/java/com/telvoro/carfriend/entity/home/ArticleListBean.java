/*
 * Holds a list of DataBean rows, each giving an article's id, title, preview text, name, cover,
 * view count and type; no field has a setter, so values arrive only by reflection or
 * deserialization.
 */
package com.telvoro.carfriend.entity.home;

import java.util.List;

public class ArticleListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String title;
        private String pre_content;
        private String name;
        private String cover;
        /**
         * view and type are ints, so a missing value reads as 0 rather than null.
         */
        private int view;
        private int type;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getPre_content() {
            return pre_content;
        }

        public String getName() {
            return name;
        }

        public String getCover() {
            return cover;
        }

        public int getView() {
            return view;
        }

        public int getType() {
            return type;
        }
    }
}
