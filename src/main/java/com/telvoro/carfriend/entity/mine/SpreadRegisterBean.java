/*
 * Holds a list of registered members, each with agent name, avatar, dateline, id, mobile, nickname
 * and a list of AuthBean entries, plus total and week strings.
 */
package com.telvoro.carfriend.entity.mine;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SpreadRegisterBean implements Serializable {
    private List<ListBean> list;
    private String total;
    private String week;

    public List<ListBean> getList() {
        return list;
    }

    public String getTotal() {
        return total;
    }

    public String getWeek() {
        return week;
    }

    public static class ListBean implements Serializable {
        private String agent_name;
        /**
         * This AuthBean is the nested class below, not com.bean.AuthBean used by MineBean, so the
         * two types are not interchangeable.
         */
        private List<AuthBean> auth;
        private String avatar;
        private String dateline;
        private String id;
        private String mobile;
        private String nickname;

        public String getAgent_name() {
            return agent_name;
        }

        public List<AuthBean> getAuth() {
            return auth;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getDateline() {
            return dateline;
        }

        public String getId() {
            return id;
        }

        public String getMobile() {
            return mobile;
        }

        public String getNickname() {
            return nickname;
        }
    }

    public static class AuthBean implements Serializable {
        @SerializedName("status")
        private String statusX;

        public String getStatusX() {
            return statusX;
        }
    }
}
