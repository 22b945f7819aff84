/*
 * Holds a list of agent rows, each with level name, avatar, dateline, a dateline_des text, id and
 * nickname, alongside one week string for the whole list. All values are Strings read through
 * getters only.
 */
package com.telvoro.carfriend.entity.mine;

import java.io.Serializable;
import java.util.List;

public class DirectAgentBean implements Serializable {
    private List<ListBean> list;
    private String week;

    public List<ListBean> getList() {
        return list;
    }

    public String getWeek() {
        return week;
    }

    public static class ListBean implements Serializable {
        private String agent_level_name;
        private String avatar;
        /**
         * dateline and dateline_des are filled independently; nothing here derives one from the
         * other.
         */
        private String dateline;
        private String dateline_des;
        private String id;
        private String nickname;

        public String getAgent_level_name() {
            return agent_level_name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getDateline() {
            return dateline;
        }

        public String getDateline_des() {
            return dateline_des;
        }

        public String getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
