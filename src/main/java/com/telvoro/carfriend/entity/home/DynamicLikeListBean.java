/*
 * Holds a list of DynamicLikeBean rows, each naming one member by id, head picture, nickname and
 * car model together with a create time. Every field is a String read through getters only, so
 * absent values come back as null.
 */
package com.telvoro.carfriend.entity.home;

import java.util.List;

public class DynamicLikeListBean {
    private List<DynamicLikeBean> list;

    public List<DynamicLikeBean> getList() {
        return list;
    }

    public static class DynamicLikeBean {
        private String member_id;
        private String head_pic;
        private String nickname;
        private String model_name;
        private String create_time;

        public String getMember_id() {
            return member_id;
        }

        public String getHead_pic() {
            return head_pic;
        }

        public String getNickname() {
            return nickname;
        }

        public String getModel_name() {
            return model_name;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
