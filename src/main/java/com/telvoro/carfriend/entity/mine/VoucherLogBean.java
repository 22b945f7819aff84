/*
 * Read-only log of coupon bag changes, with one ListBean per entry. Nothing here assigns the list,
 * so getList returns null unless it was filled from outside the class.
 */
package com.telvoro.carfriend.entity.mine;

import java.io.Serializable;
import java.util.List;

public class VoucherLogBean implements Serializable {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One log entry. Every value, counts included, is kept as a String, so a caller must parse
     * coupon_bag_num before doing arithmetic on it.
     */
    public static class ListBean implements Serializable {
        private String change_coupon_bag;
        private String change_desc;
        private String coupon_bag_num;
        private String create_time;
        private String desc;

        public String getChange_coupon_bag() {
            return change_coupon_bag;
        }

        public String getChange_desc() {
            return change_desc;
        }

        public String getCoupon_bag_num() {
            return coupon_bag_num;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getDesc() {
            return desc;
        }
    }
}
