/*
 * Describes one lucky-stamps round and my standing in it as plain data. Counts are ints, texts and
 * amounts are strings, and it adds a share-info subtype and the list of participants. Apart from
 * setIs_received, no method writes a field, so unset ints read 0 and unset objects and strings
 * read null.
 */
package com.telvoro.carfriend.c2c.bean;

import java.util.List;

/** One lucky-stamps round: type 1 vouchers / 2 lucky value, places, my join and claim state, results. */
public class LuckyStampsDetailBean {
    private String id;
    /**
     * The class comment gives 1 or 2, but nothing here checks the range, so other values pass
     * through unchanged.
     */
    private int type;
    private String type_title;
    private int number;
    private int remind_number;
    private String part_in;
    private String can_get_max;
    private int status;
    private int has_join;
    private int is_received;
    private String join_btn;
    private String attention;
    private String end_title;
    private ShareInfoBean share_info;
    private List<JoinResultBean> join_result;

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getType_title() {
        return type_title;
    }

    public int getNumber() {
        return number;
    }

    public int getRemind_number() {
        return remind_number;
    }

    public String getPart_in() {
        return part_in;
    }

    public String getCan_get_max() {
        return can_get_max;
    }

    public int getStatus() {
        return status;
    }

    public int getHas_join() {
        return has_join;
    }

    public int getIs_received() {
        return is_received;
    }

    /**
     * The only setter in this class. is_received can be changed in place while every other field
     * keeps its loaded value.
     */
    public void setIs_received(int is_received) {
        this.is_received = is_received;
    }

    public String getJoin_btn() {
        return join_btn;
    }

    public String getAttention() {
        return attention;
    }

    public String getEnd_title() {
        return end_title;
    }

    public ShareInfoBean getShare_info() {
        return share_info;
    }

    public List<JoinResultBean> getJoin_result() {
        return join_result;
    }

    /**
     * Adds no members to com.bean.ShareInfoBean. It is a distinct nested type, so a plain
     * com.bean.ShareInfoBean instance cannot be assigned where this nested class is expected.
     */
    public static class ShareInfoBean extends com.bean.ShareInfoBean {
    }

    /** A participant of the round: status 0 waiting, 1 drawn; award and whether it was the best. */
    public static class JoinResultBean {
        private String avatar;
        private String mobile;
        private String create_time;
        private int status;
        private String award;
        /**
         * An int flag. 0, which is also the default when absent, reads as not the best award.
         */
        private int is_max;

        public String getAvatar() {
            return avatar;
        }

        public String getMobile() {
            return mobile;
        }

        public String getCreate_time() {
            return create_time;
        }

        public int getStatus() {
            return status;
        }

        public String getAward() {
            return award;
        }

        public int getIs_max() {
            return is_max;
        }
    }
}
