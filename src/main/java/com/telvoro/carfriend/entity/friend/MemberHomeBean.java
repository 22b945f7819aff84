/*
 * Collects one member's home data into a single Serializable object: a dynamic feed page, a
 * banner, authentication flags, friend info, an apply-limit notice, the member's friend settings,
 * a car list and hobby data. Each part is its own bean, four of them declared here as static
 * nested classes. The outer class only stores and returns these parts. No field is initialised, so
 * callers must handle null for any part that was never set.
 */
package com.telvoro.carfriend.entity.friend;

import com.telvoro.carfriend.entity.car.CarBean;
import com.telvoro.carfriend.entity.home.DynamicInfoBean;
import com.telvoro.carfriend.entity.mine.BannerBean;

import java.io.Serializable;
import java.util.List;

public class MemberHomeBean implements Serializable {
    /**
     * Wraps a list of DynamicInfoBean items together with a separate count; see DynamicBean below.
     */
    private DynamicBean dynamic;
    private BannerBean banner;
    private AuthBean auth;
    private FriendInfoBean info;
    private ApplyBean apply;
    /**
     * The same FriendSettingRepBean type, with its six ban flags and chat background URL.
     */
    private FriendSettingRepBean friend_setting_rep;
    /**
     * Defaults to null rather than an empty list.
     */
    private List<CarBean> car_list;
    private HobbyBean hobby;

    public FriendSettingRepBean getFriend_setting_rep() {
        return friend_setting_rep;
    }

    public void setFriend_setting_rep(FriendSettingRepBean friend_setting_rep) {
        this.friend_setting_rep = friend_setting_rep;
    }

    public DynamicBean getDynamic() {
        return dynamic;
    }

    public void setDynamic(DynamicBean dynamic) {
        this.dynamic = dynamic;
    }

    public ApplyBean getApply() {
        return apply;
    }

    public void setApply(ApplyBean apply) {
        this.apply = apply;
    }

    public FriendInfoBean getInfo() {
        return info;
    }

    public void setInfo(FriendInfoBean info) {
        this.info = info;
    }

    public AuthBean getAuth() {
        return auth;
    }

    public void setAuth(AuthBean auth) {
        this.auth = auth;
    }

    public BannerBean getBanner() {
        return banner;
    }

    public void setBanner(BannerBean banner) {
        this.banner = banner;
    }

    /**
     * Returns the stored list reference, so callers that change it change this bean's list.
     */
    public List<CarBean> getCar_list() {
        return car_list;
    }

    public void setCar_list(List<CarBean> car_list) {
        this.car_list = car_list;
    }

    public HobbyBean getHobby() {
        return hobby;
    }

    public void setHobby(HobbyBean hobby) {
        this.hobby = hobby;
    }

    @Override
    public String toString() {
        return "MemberHomeBean{" +
                "dynamic=" + dynamic +
                ", banner=" + banner +
                ", auth=" + auth +
                ", info=" + info +
                ", apply=" + apply +
                ", friend_setting_rep=" + friend_setting_rep +
                '}';
    }

    /**
     * Hobby summary with an id, a short name, a long name, an icon URL and a list of tag strings;
     * tag_arr stays null until set.
     */
    public static class HobbyBean implements Serializable {
        private String hobby_id;//聚友喜好id
        private String hobby_name;//聚友喜好
        private String hobby_active_image_url;//图标
        private String long_hobby_name;//喜好长文本
        private List<String> tag_arr;


        public String getHobby_id() {
            return hobby_id;
        }

        public void setHobby_id(String hobby_id) {
            this.hobby_id = hobby_id;
        }

        public String getHobby_name() {
            return hobby_name;
        }

        public void setHobby_name(String hobby_name) {
            this.hobby_name = hobby_name;
        }

        public String getHobby_active_image_url() {
            return hobby_active_image_url;
        }

        public void setHobby_active_image_url(String hobby_active_image_url) {
            this.hobby_active_image_url = hobby_active_image_url;
        }

        public String getLong_hobby_name() {
            return long_hobby_name;
        }

        public void setLong_hobby_name(String long_hobby_name) {
            this.long_hobby_name = long_hobby_name;
        }

        public List<String> getTag_arr() {
            return tag_arr;
        }

        public void setTag_arr(List<String> tag_arr) {
            this.tag_arr = tag_arr;
        }

        @Override
        public String toString() {
            return "HobbyBean{" +
                    "hobby_id=" + hobby_id +
                    ", hobby_name='" + hobby_name + '\'' +
                    ", hobby_active_image_url='" + hobby_active_image_url + '\'' +
                    '}';
        }
    }

    /**
     * Four int flags named skill, bio, vip and car. No method here turns them into booleans, so
     * callers compare the raw ints themselves.
     */
    public static class AuthBean implements Serializable {
        private int skill;
        private int bio;
        private int vip;
        private int car;


        public int getSkill() {
            return skill;
        }

        public void setSkill(int skill) {
            this.skill = skill;
        }

        public int getBio() {
            return bio;
        }

        public void setBio(int bio) {
            this.bio = bio;
        }

        public int getVip() {
            return vip;
        }

        public void setVip(int vip) {
            this.vip = vip;
        }

        public int getCar() {
            return car;
        }

        public void setCar(int car) {
            this.car = car;
        }

        @Override
        public String toString() {
            return "AuthBean{" +
                    "skill=" + skill +
                    ", bio=" + bio +
                    ", vip=" + vip +
                    '}';
        }
    }

    /**
     * Pairs an int limit flag with a tip string. The class does not tie the two together, so tip
     * may be set while is_limit is zero, or the reverse.
     */
    public static class ApplyBean implements Serializable {
        private int is_limit;
        private String tip;

        public int getIs_limit() {
            return is_limit;
        }

        public void setIs_limit(int is_limit) {
            this.is_limit = is_limit;
        }

        public String getTip() {
            return tip;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }

        @Override
        public String toString() {
            return "ApplyBean{" +
                    "is_limit=" + is_limit +
                    ", tip='" + tip + '\'' +
                    '}';
        }
    }

    /**
     * The list and the count are stored independently, so count need not equal data.size(); a
     * count of 20 alongside a list of 5 items is accepted as is.
     */
    public static class DynamicBean implements Serializable {
        private List<DynamicInfoBean> data;
        private int count;

        /**
         * Returns the stored list reference, not a copy, and it is null until setData is called.
         */
        public List<DynamicInfoBean> getData() {
            return data;
        }

        public void setData(List<DynamicInfoBean> data) {
            this.data = data;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        @Override
        public String toString() {
            return "DynamicBean{" +
                    "data=" + data +
                    ", count=" + count +
                    '}';
        }
    }
}
