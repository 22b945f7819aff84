/*
 * Holds two ratio values: a String stone_ratio and a coupon_ratio object that pairs a stone_num
 * with a money value, both Strings.
 */
package com.telvoro.carfriend.entity.mine;

public class RatioBean {

    /**
     * Starts as "5" rather than null, so getStone_ratio returns "5" until a setter replaces it.
     * Passing null to the setter does store null, while coupon_ratio starts null.
     */
    private String stone_ratio = "5";
    private CouponRatioBean coupon_ratio;

    public String getStone_ratio() {
        return stone_ratio;
    }

    public void setStone_ratio(String stone_ratio) {
        this.stone_ratio = stone_ratio;
    }

    public CouponRatioBean getCoupon_ratio() {
        return coupon_ratio;
    }

    public void setCoupon_ratio(CouponRatioBean coupon_ratio) {
        this.coupon_ratio = coupon_ratio;
    }

    public static class CouponRatioBean {

        private String stone_num;
        private String money;

        public String getStone_num() {
            return stone_num;
        }

        public void setStone_num(String stone_num) {
            this.stone_num = stone_num;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }

}
