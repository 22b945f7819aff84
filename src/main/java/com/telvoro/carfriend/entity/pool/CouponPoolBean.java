/*
 * Holds a coupon-pool payload: a lucky-coupon count, a list of coupon entries, an access flag, a
 * message and a pool coupon value. Plain getters and setters with no checks; object fields start
 * null and is_access starts at 0.
 */
package com.telvoro.carfriend.entity.pool;

import java.util.List;

public class CouponPoolBean {
    /**
     * A String, so any numeric use needs parsing by the caller.
     */
    private String lucky_coupon_num;
    private List<CouponListBean>  list;
    /**
     * An int rather than a boolean, so any meaning of its values is decided by whoever reads it.
     */
    private int  is_access;
    private String msg;
    /**
     * Kept as text, like the other counts in this class.
     */
    private String  pool_coupon;

    public String getLucky_coupon_num() {
        return lucky_coupon_num;
    }

    public void setLucky_coupon_num(String lucky_coupon_num) {
        this.lucky_coupon_num = lucky_coupon_num;
    }

    public List<CouponListBean> getList() {
        return list;
    }

    public void setList(List<CouponListBean> list) {
        this.list = list;
    }

    public int getIs_access() {
        return is_access;
    }

    public void setIs_access(int is_access) {
        this.is_access = is_access;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getPool_coupon() {
        return pool_coupon;
    }

    public void setPool_coupon(String pool_coupon) {
        this.pool_coupon = pool_coupon;
    }
}
