/*
 * Holds a list of notices about moments, read through getData. Each ListBean names the moment
 * through dynamic_id and dynamic_type, and the member who acted through action_avatar,
 * action_nickname and action_type. It also holds text in content and content_del, an image, a
 * creation time string, an is_delete code, a parent_id and be_nickname. All members have getters
 * only, so values come from the parser, and the int codes read 0 when they are missing.
 */
package com.telvoro.carfriend.entity.circle;

import java.util.List;

public class DynamicNoticeBean {
    private List<ListBean> data;

    public List<ListBean> getData() {
        return data;
    }

    public static class ListBean {
        private String dynamic_id;
        private int dynamic_type;
        private String content;
        private String content_del;
        private String image;
        private String action_avatar;
        private String action_nickname;
        private int action_type;
        /**
         * create_time is a string here, unlike the long times in CircleListBean.ListBean, so the
         * caller must show it or parse it as text.
         */
        private String create_time;
        private int is_delete;
        private String parent_id;
        private String be_nickname;

        public String getDynamic_id() {
            return dynamic_id;
        }

        public int getDynamic_type() {
            return dynamic_type;
        }

        public String getContent() {
            return content;
        }

        public String getContent_del() {
            return content_del;
        }

        public String getImage() {
            return image;
        }

        public String getAction_avatar() {
            return action_avatar;
        }

        public String getAction_nickname() {
            return action_nickname;
        }

        public int getAction_type() {
            return action_type;
        }

        public String getCreate_time() {
            return create_time;
        }

        public int getIs_delete() {
            return is_delete;
        }

        public String getParent_id() {
            return parent_id;
        }

        public String getBe_nickname() {
            return be_nickname;
        }
    }
}
