/*
 * Nests a MemberBean and a RuleImageBean beside the fixed and original price Strings; nothing here
 * compares the two prices or computes a discount.
 */
package com.telvoro.carfriend.entity.mine;

import java.io.Serializable;

/** The VIP centre: the member's VIP state, prices and the rules picture. */
public class VipInfoBean implements Serializable {
    private String fixed_price;
    private String original_price;
    private MemberBean member;
    private RuleImageBean rule_image;

    public String getFixed_price() {
        return fixed_price;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public MemberBean getMember() {
        return member;
    }

    public RuleImageBean getRule_image() {
        return rule_image;
    }

    public static class MemberBean implements Serializable {
        private String avatar;
        private String nickname;
        private String vip_text;
        /**
         * is_vip is an int flag and vip_time_out a long; both read 0 when absent, and this code
         * fixes no unit for vip_time_out.
         */
        private int is_vip;
        private long vip_time_out;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getVip_text() {
            return vip_text;
        }

        public int getIs_vip() {
            return is_vip;
        }

        public long getVip_time_out() {
            return vip_time_out;
        }
    }

    public static class RuleImageBean implements Serializable {
        private String url;
        /**
         * width is an int that reads 0 when absent, so guard against dividing by it when scaling
         * the image.
         */
        private int width;

        public String getUrl() {
            return url;
        }

        public int getWidth() {
            return width;
        }
    }
}
