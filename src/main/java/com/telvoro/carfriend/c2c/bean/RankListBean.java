/*
 * Carries a lucky-group ranking page as plain data. It holds a prize image of the type from
 * LGroupIndexBean, a rule string, and two nested rankings for the previous period and today. Both
 * rankings list the same ListBean members. No method writes a field, so absent parts come back
 * null or 0.
 */
package com.telvoro.carfriend.c2c.bean;

import java.util.List;

/** A lucky-group ranking: prize image, rule, the previous period and today's ranking. */
public class RankListBean {
    private LGroupIndexBean.BottomImgBean rank_img;
    private String rule;
    private LastRankBean last_rank;
    private TodayRankBean today_rank;

    public LGroupIndexBean.BottomImgBean getRank_img() {
        return rank_img;
    }

    public String getRule() {
        return rule;
    }

    public LastRankBean getLast_rank() {
        return last_rank;
    }

    public TodayRankBean getToday_rank() {
        return today_rank;
    }

    /** The previous period's title and winners. */
    public static class LastRankBean {
        private String title;
        private List<ListBean> list;

        public String getTitle() {
            return title;
        }

        public List<ListBean> getList() {
            return list;
        }
    }

    /** Today's ranking: title, countdown (seconds, or a text when is_count_down is not 1), my place. */
    public static class TodayRankBean {
        private String title;
        private int is_count_down;
        /**
         * A long count of seconds. For example, 3725 splits into 1 h 2 min 5 s when shown as a
         * countdown.
         */
        private long diff_time;
        private String diff_time_msg;
        /**
         * An int, so a missing rank reads 0 and cannot be told apart from a rank of 0 sent in the
         * data.
         */
        private int my_rank;
        /**
         * Kept as a string, unlike my_rank, so it is never parsed here.
         */
        private String my_value;
        private List<ListBean> list;

        public String getTitle() {
            return title;
        }

        public int getIs_count_down() {
            return is_count_down;
        }

        public long getDiff_time() {
            return diff_time;
        }

        public String getDiff_time_msg() {
            return diff_time_msg;
        }

        public int getMy_rank() {
            return my_rank;
        }

        public String getMy_value() {
            return my_value;
        }

        public List<ListBean> getList() {
            return list;
        }
    }

    /** One ranked member. */
    public static class ListBean {
        /**
         * Shared by LastRankBean and TodayRankBean, so both periods show the same four fields per
         * member. value and prize are strings.
         */
        private String avatar;
        private String nickname;
        private String value;
        private String prize;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getValue() {
            return value;
        }

        public String getPrize() {
            return prize;
        }
    }
}
