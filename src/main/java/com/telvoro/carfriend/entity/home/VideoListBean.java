/*
 * Holds a list of DataBean video rows with id, title, description, cover, view count and type.
 */
package com.telvoro.carfriend.entity.home;

import java.util.List;

public class VideoListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String title;
        private String desc;
        private String cover;
        private int view;
        private int type;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getCover() {
            return cover;
        }

        public int getView() {
            return view;
        }

        /**
         * setView is the only setter, so the view count is the one value code can update on a row
         * already held, such as writing back view + 1 so that 41 becomes 42.
         */
        public void setView(int view) {
            this.view = view;
        }

        public int getType() {
            return type;
        }
    }
}
