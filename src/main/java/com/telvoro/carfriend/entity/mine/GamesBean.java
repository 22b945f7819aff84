/*
 * Groups a list of BonusListBean entries with explanation text, a result and the figures
 * game_money, freeze_revenue, total_revenue and used_revenue.
 */
package com.telvoro.carfriend.entity.mine;

import java.io.Serializable;
import java.util.List;

public class GamesBean implements Serializable {
    private List<BonusListBean> bonus_list;
    private String explain;
    /**
     * All figures are Strings; nothing here checks that total_revenue relates to used_revenue or
     * freeze_revenue, so any such sum must be computed by the caller after parsing.
     */
    private String freeze_revenue;
    private String game_money;
    private String result;
    private String total_revenue;
    private String used_revenue;

    public List<BonusListBean> getBonus_list() {
        return bonus_list;
    }

    public String getExplain() {
        return explain;
    }

    public String getFreeze_revenue() {
        return freeze_revenue;
    }

    public String getGame_money() {
        return game_money;
    }

    public String getResult() {
        return result;
    }

    public String getTotal_revenue() {
        return total_revenue;
    }

    public String getUsed_revenue() {
        return used_revenue;
    }

    public static class BonusListBean implements Serializable {
        /**
         * Each bonus row's datetime and price are Strings, so parse before sorting or summing.
         */
        private String datetime;
        private String price;
        private String table;

        public String getDatetime() {
            return datetime;
        }

        public String getPrice() {
            return price;
        }

        public String getTable() {
            return table;
        }
    }
}
