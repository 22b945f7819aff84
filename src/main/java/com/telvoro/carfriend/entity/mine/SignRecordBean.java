/*
 * Holds a sign-in record view as plain mutable objects. The outer object has several String fields
 * plus one user object with balance-like fields, a list of record rows, a list of Integer values,
 * a list of signed users and a video item. Every getter returns the stored value or reference
 * unchanged, and every setter replaces it without checks, so nothing here is computed or
 * validated. Reference fields start null and video_status starts at 0 until a setter runs.
 */
package com.telvoro.carfriend.entity.mine;

import com.telvoro.carfriend.c2c.bean.StoreBean;

import java.io.Serializable;
import java.util.List;

/**
 * The outer class does not implement Serializable. Among the three nested types, only UserBean
 * implements it, so UserBean can be serialized on its own while RecordBean and SignUserBean
 * cannot.
 */
public class SignRecordBean {

    /**
     * is_sign is a String here and in RecordBean, so compare it with equals rather than ==,
     * because == tests identity and can be false for equal text.
     */
    private String is_sign;
    private String series;
    private String force;
    private String title;
    private String sign_num;
    private UserBean user;
    private List<RecordBean> record;
    /**
     * Elements are boxed Integers, and unboxing a null element into an int throws
     * NullPointerException, so check each element before doing arithmetic with it.
     */
    private List<Integer> stone_list;
    private List<SignUserBean> sign_user;
    /**
     * This is a primitive int, so an unset status reads 0 and cannot be told apart from an
     * explicit 0.
     */
    private int video_status;
    /**
     * Reuses the nested GoodsBean type of StoreBean from the c2c bean package rather than a type
     * of its own, so any change to that class changes what this field carries.
     */
    private StoreBean.GoodsBean video;

    public StoreBean.GoodsBean getVideo() {
        return video;
    }

    public void setVideo(StoreBean.GoodsBean video) {
        this.video = video;
    }

    public int getVideo_status() {
        return video_status;
    }

    public void setVideo_status(int video_status) {
        this.video_status = video_status;
    }

    public List<SignUserBean> getSign_user() {
        return sign_user;
    }

    public void setSign_user(List<SignUserBean> sign_user) {
        this.sign_user = sign_user;
    }

    public String getIs_sign() {
        return is_sign;
    }

    public void setIs_sign(String is_sign) {
        this.is_sign = is_sign;
    }

    public String getSeries() {
        return series;
    }

    public void setSeries(String series) {
        this.series = series;
    }

    public String getForce() {
        return force;
    }

    public void setForce(String force) {
        this.force = force;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSign_num() {
        return sign_num;
    }

    public void setSign_num(String sign_num) {
        this.sign_num = sign_num;
    }

    /**
     * Returns the stored list, not a copy, so changes made through the result also change this
     * bean.
     */
    public List<RecordBean> getRecord() {
        return record;
    }

    public void setRecord(List<RecordBean> record) {
        this.record = record;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public List<Integer> getStone_list() {
        return stone_list;
    }

    public void setStone_list(List<Integer> stone_list) {
        this.stone_list = stone_list;
    }

    /**
     * One entry of the record list. All four of its fields are Strings, including is_sign and
     * is_stamp, so callers must parse or compare them as text.
     */
    public static class RecordBean {

        private String add_time;
        private String is_sign;
        private String force;
        private String is_stamp;

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getIs_sign() {
            return is_sign;
        }

        public void setIs_sign(String is_sign) {
            this.is_sign = is_sign;
        }

        public String getForce() {
            return force;
        }

        public void setForce(String force) {
            this.force = force;
        }

        public String getIs_stamp() {
            return is_stamp;
        }

        public void setIs_stamp(String is_stamp) {
            this.is_stamp = is_stamp;
        }
    }

    /**
     * Shares several field names with LuckyStoneBean, such as lucky_stone_num and
     * frozen_lucky_coupon, but the two types are unrelated and nothing copies values between them.
     */
    public static class UserBean implements Serializable {

        private String force_num;
        private String coupon_num;
        private String lucky_stone_num;
        private String lucky_coupon_num;
        private String frozen_lucky_coupon;
        private String original_integral;

        public String getForce_num() {
            return force_num;
        }

        public void setForce_num(String force_num) {
            this.force_num = force_num;
        }

        public String getCoupon_num() {
            return coupon_num;
        }

        public void setCoupon_num(String coupon_num) {
            this.coupon_num = coupon_num;
        }

        public String getLucky_stone_num() {
            return lucky_stone_num;
        }

        public void setLucky_stone_num(String lucky_stone_num) {
            this.lucky_stone_num = lucky_stone_num;
        }

        public String getLucky_coupon_num() {
            return lucky_coupon_num;
        }

        public void setLucky_coupon_num(String lucky_coupon_num) {
            this.lucky_coupon_num = lucky_coupon_num;
        }

        public String getFrozen_lucky_coupon() {
            return frozen_lucky_coupon;
        }

        public void setFrozen_lucky_coupon(String frozen_lucky_coupon) {
            this.frozen_lucky_coupon = frozen_lucky_coupon;
        }

        public String getOriginal_integral() {
            return original_integral;
        }

        public void setOriginal_integral(String original_integral) {
            this.original_integral = original_integral;
        }
    }

    /**
     * Each entry holds three Strings with no checks. member_id is text, not a number, so compare
     * ids with equals.
     */
    public static class SignUserBean {

        private String member_id;
        private String mobile;
        private String avatar;

        public String getMember_id() {
            return member_id;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
