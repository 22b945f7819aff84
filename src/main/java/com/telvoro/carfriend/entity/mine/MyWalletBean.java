/*
 * Pairs a money balance with a list of ListBean rows, each giving dateline, price, title and type.
 */
package com.telvoro.carfriend.entity.mine;

import java.io.Serializable;
import java.util.List;

public class MyWalletBean implements Serializable {
    private List<ListBean> list;
    /**
     * money and every price are Strings, so totals need parsing; the balance is not computed from
     * the rows here.
     */
    private String money;

    public List<ListBean> getList() {
        return list;
    }

    public String getMoney() {
        return money;
    }

    public static class ListBean implements Serializable {
        private String dateline;
        private String price;
        private String title;
        private String type;

        public String getDateline() {
            return dateline;
        }

        public String getPrice() {
            return price;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }
    }
}
