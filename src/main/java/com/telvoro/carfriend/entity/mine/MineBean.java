/*
 * Exposes a member profile through getters only: no setter or constructor writes any field, so
 * each value stays as filled, null or 0 when absent. Scalar details sit directly on the bean,
 * while CountBean, RecommendBean and HobbyRepBean nest related groups and LevelBean and the
 * AuthBean list come from com.bean. The bean and its nested classes are Serializable, so the whole
 * object can be written out as one serialized value.
 */
package com.telvoro.carfriend.entity.mine;

import com.bean.AuthBean;
import com.bean.LevelBean;

import java.io.Serializable;
import java.util.List;

/** The member's own profile as the server gives it (member_about): details, counts, level, referrer, hobby and checks. */
public class MineBean implements Serializable {
    private String id;
    /**
     * avatar, mobile, wx_nickname, openid and wechat are returned as given; nothing here formats
     * or checks them.
     */
    private String avatar;
    private String mobile;
    private String nickname;
    /**
     * sex, age and height are Strings here, unlike the int sex in DynamicInfoBean, so compare them
     * by text or parse first; null means the value was absent.
     */
    private String sex;
    private String age;
    private String wx_nickname;
    private String openid;
    private String wechat;
    private String profession;
    private String constellation;
    private String height;
    private String company;
    private String interest;
    private String signature;
    private String province;
    private String city;
    private String district;
    /**
     * with_num is the only int at this level, so it reads 0 when absent, while every other scalar
     * reads null.
     */
    private int with_num;
    /**
     * money is a String; convert it, for example with new BigDecimal("12.50"), before arithmetic.
     */
    private String money;
    private String level_id;
    private String ping_id;
    /**
     * is_new_user, is_safety_set and gold_new_user are Strings, not booleans, so test them by
     * comparing text.
     */
    private String is_new_user;
    private String is_safety_set;
    private String recommend_uid;
    private String gold_new_user;
    private String bg_img;
    private String banner_self_video;
    private CountBean count;
    private RecommendBean recommend;
    /**
     * Java serialization of MineBean succeeds only if LevelBean and each AuthBean in auth are
     * Serializable too.
     */
    private LevelBean level;
    private HobbyRepBean hobbyRep;
    private List<AuthBean> auth;

    public String getId() {
        return id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSex() {
        return sex;
    }

    public String getAge() {
        return age;
    }

    public String getWx_nickname() {
        return wx_nickname;
    }

    public String getOpenid() {
        return openid;
    }

    public String getWechat() {
        return wechat;
    }

    public String getProfession() {
        return profession;
    }

    public String getConstellation() {
        return constellation;
    }

    public String getHeight() {
        return height;
    }

    public String getCompany() {
        return company;
    }

    public String getInterest() {
        return interest;
    }

    public String getSignature() {
        return signature;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public int getWith_num() {
        return with_num;
    }

    public String getMoney() {
        return money;
    }

    public String getLevel_id() {
        return level_id;
    }

    public String getPing_id() {
        return ping_id;
    }

    public String getIs_new_user() {
        return is_new_user;
    }

    public String getIs_safety_set() {
        return is_safety_set;
    }

    public String getRecommend_uid() {
        return recommend_uid;
    }

    public String getGold_new_user() {
        return gold_new_user;
    }

    public String getBg_img() {
        return bg_img;
    }

    public String getBanner_self_video() {
        return banner_self_video;
    }

    public CountBean getCount() {
        return count;
    }

    public RecommendBean getRecommend() {
        return recommend;
    }

    public LevelBean getLevel() {
        return level;
    }

    public HobbyRepBean getHobbyRep() {
        return hobbyRep;
    }

    public List<AuthBean> getAuth() {
        return auth;
    }

    public static class CountBean implements Serializable {
        /**
         * All four counts are Strings, so "12" + "3" concatenates to "123" unless parsed first.
         */
        private String friend;
        private String fans;
        private String follow;
        private String view;

        public String getFriend() {
            return friend;
        }

        public String getFans() {
            return fans;
        }

        public String getFollow() {
            return follow;
        }

        public String getView() {
            return view;
        }
    }

    public static class RecommendBean implements Serializable {
        private String nickname;

        public String getNickname() {
            return nickname;
        }
    }

    /**
     * HobbyRepBean keeps hobby_name and long_hobby_name as separate Strings; neither is derived
     * from the other here.
     */
    public static class HobbyRepBean implements Serializable {
        private String hobby_id;
        private String hobby_name;
        private String hobby_active_image_url;
        private String long_hobby_name;
        private String felling;

        public String getHobby_id() {
            return hobby_id;
        }

        public String getHobby_name() {
            return hobby_name;
        }

        public String getHobby_active_image_url() {
            return hobby_active_image_url;
        }

        public String getLong_hobby_name() {
            return long_hobby_name;
        }

        public String getFelling() {
            return felling;
        }
    }

    public static class SkillInfoBean implements Serializable {
    }

    public static class StoreInfoBean implements Serializable {
    }
}
