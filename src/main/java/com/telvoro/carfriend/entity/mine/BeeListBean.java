/*
 * Splits the data into one InfoBean summary and a list of ListBean rows, each a record with
 * amount, confirm bonus time and title. Every value, including counts such as direct_number and
 * wait_direct_number, is a String, so parse before comparing or adding; is_reach is also a String
 * rather than a boolean, so test it by its text.
 */
package com.telvoro.carfriend.entity.mine;

import java.io.Serializable;
import java.util.List;

/** Honey (direct-referral) awards: the summary and the award records. */
public class BeeListBean implements Serializable {
    private InfoBean info;
    private List<ListBean> lists;

    public InfoBean getInfo() {
        return info;
    }

    public List<ListBean> getLists() {
        return lists;
    }

    public static class InfoBean implements Serializable {
        private String desc;
        private String direct_number;
        private String is_reach;
        private String recommend_level;
        private String wait_direct_number;
        private String ye_profit;

        public String getDesc() {
            return desc;
        }

        public String getDirect_number() {
            return direct_number;
        }

        public String getIs_reach() {
            return is_reach;
        }

        public String getRecommend_level() {
            return recommend_level;
        }

        public String getWait_direct_number() {
            return wait_direct_number;
        }

        public String getYe_profit() {
            return ye_profit;
        }
    }

    /**
     * amount is a String; summing records means parsing each, e.g. "1.50" and "2.00" give 3.50.
     */
    public static class ListBean implements Serializable {
        private String amount;
        private String confirm_bonus_time;
        private String title;

        public String getAmount() {
            return amount;
        }

        public String getConfirm_bonus_time() {
            return confirm_bonus_time;
        }

        public String getTitle() {
            return title;
        }
    }
}
