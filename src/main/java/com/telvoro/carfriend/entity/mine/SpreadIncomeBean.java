/*
 * Carries day, spread and total profit figures with a list of ListBean rows, each giving dateline,
 * price, title and sub_title.
 */
package com.telvoro.carfriend.entity.mine;

import java.io.Serializable;
import java.util.List;

public class SpreadIncomeBean implements Serializable {
    /**
     * The profit figures are Strings set independently of the list; nothing here sums the rows
     * into them.
     */
    private String day_profit;
    private List<ListBean> list;
    private String spread_profit;
    private String total_profit;

    public String getDay_profit() {
        return day_profit;
    }

    public List<ListBean> getList() {
        return list;
    }

    public String getSpread_profit() {
        return spread_profit;
    }

    public String getTotal_profit() {
        return total_profit;
    }

    public static class ListBean implements Serializable {
        private String dateline;
        /**
         * price is a String; parse it before adding rows.
         */
        private String price;
        private String sub_title;
        private String title;

        public String getDateline() {
            return dateline;
        }

        public String getPrice() {
            return price;
        }

        public String getSub_title() {
            return sub_title;
        }

        public String getTitle() {
            return title;
        }
    }
}
