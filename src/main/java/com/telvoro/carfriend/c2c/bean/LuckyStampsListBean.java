package com.telvoro.carfriend.c2c.bean;

import java.util.List;

/** The lucky-stamps rounds of one type, with the rule link. */
public class LuckyStampsListBean {
    private String rule;
    private List<DataBean> data;

    public String getRule() {
        return rule;
    }

    public List<DataBean> getData() {
        return data;
    }

    /** A round: type 1 vouchers, 2 lucky value; what it takes to join. */
    public static class DataBean {
        private String id;
        private int type;
        private String name;
        private String desc;
        private String part_in;

        public String getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }

        public String getPart_in() {
            return part_in;
        }
    }
}
