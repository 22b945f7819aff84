/*
 * Holds one page of member cards: each ListBean pairs a member_id with a nested MemberBean profile
 * and adds car brand and model, a distance text, a hobby name and tags. The page also carries a
 * page_query_timestamp string. Nothing has a setter, so all values stay as filled.
 */
package com.telvoro.carfriend.entity.home;

import java.util.List;

public class MakeFriendListBean {
    private List<ListBean> list;
    private String page_query_timestamp;

    public List<ListBean> getList() {
        return list;
    }

    public String getPage_query_timestamp() {
        return page_query_timestamp;
    }

    public static class ListBean {
        private String member_id;
        private MemberBean member;
        private int has_self_video;
        private String model_name;
        private String brand_name;
        private String brand_logo;
        private String distance_text;
        private String hobby_name;
        /**
         * tag_arr may be null when absent, so check it before iterating.
         */
        private List<String> tag_arr;

        public String getMember_id() {
            return member_id;
        }

        public MemberBean getMember() {
            return member;
        }

        public int getHas_self_video() {
            return has_self_video;
        }

        public String getModel_name() {
            return model_name;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public String getBrand_logo() {
            return brand_logo;
        }

        public String getDistance_text() {
            return distance_text;
        }

        public String getHobby_name() {
            return hobby_name;
        }

        public List<String> getTag_arr() {
            return tag_arr;
        }
    }

    public static class MemberBean {
        private String avatar;
        private String nickname;
        private int is_vip;
        private int sex;
        /**
         * Unlike DynamicInfoBean, age here is an int, so a missing age reads as 0.
         */
        private int age;
        /**
         * The boolean field is_on_line gets the getter isIs_on_line, following the JavaBeans
         * is-prefix for booleans.
         */
        private boolean is_on_line;
        private long online_time;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public int getIs_vip() {
            return is_vip;
        }

        public int getSex() {
            return sex;
        }

        public int getAge() {
            return age;
        }

        public boolean isIs_on_line() {
            return is_on_line;
        }

        public long getOnline_time() {
            return online_time;
        }
    }
}
