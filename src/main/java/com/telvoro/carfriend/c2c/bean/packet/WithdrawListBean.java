/*
 * Holds the wallet reply. info carries the balance and wallet_list carries the entries, each with
 * a title, a time, a type and an amount, all kept as the text received except type.
 */
package com.telvoro.carfriend.c2c.bean.packet;

import java.util.List;

/** The change wallet: balance and its ledger (type 0 in, else out). */
public class WithdrawListBean {
    /**
     * Gson leaves this null when the reply has no info object, so getInfo() must be checked before
     * getMoney(). Unlike the other packet beans, this class is not Serializable.
     */
    private InfoBean info;
    private List<WalletListBean> wallet_list;

    public InfoBean getInfo() {
        return info;
    }

    public List<WalletListBean> getWallet_list() {
        return wallet_list;
    }

    public static class InfoBean {
        private String money;

        public String getMoney() {
            return money;
        }
    }

    public static class WalletListBean {
        private String title;
        private String create_time;
        private int type;
        private String change_price;

        public String getTitle() {
            return title;
        }

        public String getCreate_time() {
            return create_time;
        }

        public int getType() {
            return type;
        }

        public String getChange_price() {
            return change_price;
        }
    }
}
