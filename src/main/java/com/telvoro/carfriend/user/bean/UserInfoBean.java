/*
 * Holds the logged-in member's profile as one LitePal row and refreshes it from a login reply.
 * setUserInfo copies every instance field by reflection, then overwrites the hobby columns from
 * the reply's nested hobby and stores the hobby tags as JSON text. clear writes a blank instance
 * back. The rest is accessors. Apart from age_min, age_max and with_num, every field is a String,
 * flags and amounts included, so callers convert values themselves.
 */
package com.telvoro.carfriend.user.bean;

import com.google.gson.Gson;

import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * The logged-in member, kept by LitePal as row id 1 (UserManager, SplashActivity). Field names are the
 * server's member keys, so UserMemberBean (the member of login replies) fills them through Gson.
 */
public class UserInfoBean extends LitePalSupport {
    /**
     * LitePal maps each non-static field to a column of the same name. Renaming or retyping a
     * field here changes the stored table.
     */
    private String uid;
    /**
     * Filled from the member by the copy loop in setUserInfo, like every other field.
     */
    private String token;
    private String mobile;
    private String nickname;
    private String avatar;
    private String sex;
    private String age;
    private String create_time;
    private String signature;
    private String province;
    private String city;
    private String district;
    private String wechat;
    private String wx_nickname;
    private String openid;
    private String unionid;
    private String qq;
    private String alipay;
    private String alipay_name;
    private String bank_id;
    private String bank_number;
    /**
     * Kept as text, so callers must parse it before doing arithmetic.
     */
    private String money;
    private String level_id;
    private String levelTitle;
    private String agent_id;
    private String ping_id;
    private String recommend_uid;
    private String recommendNickname;
    private String is_new_user;
    private String gold_new_user;
    /**
     * Yes/no values such as this one and the next three are stored as text, not as booleans.
     */
    private String is_safety_set;
    private String is_pay_pwd;
    private String is_bio;
    private String phoneAuthen;
    private String idCardAuthen;
    private String carAuthen;
    private String profession;
    private String constellation;
    private String height;
    private String company;
    private String interest;
    private String felling;
    /**
     * When written by setUserInfo, this holds the Gson JSON of the member's hobby tag list, not a
     * list object.
     */
    private String hobbyTagArr;
    /**
     * This and the next four fields are taken from the member's nested hobby whenever one is
     * present.
     */
    private String hobby_id;
    private String hobby_name;
    private String long_hobby_name;
    private String hobby_active_image_url;
    private String behavior_type;
    private String is_special;
    private String is_relation;
    private String moments_background;
    /**
     * Primitive fields, so an unset value reads as 0 rather than null. setUserInfo replaces both
     * with the hobby's range when a hobby is present.
     */
    private int age_min;
    private int age_max;
    /**
     * Only changed by setUserInfo's copy or by setWith_num.
     */
    private int with_num;

    /** Takes over every field of the member that the server sent, and its hobby and hobby tags. */
    public void setUserInfo(UserMemberBean member) {
        // Only IllegalAccessException is caught. Any other reflection failure reaches the caller
        // unwrapped.
        try {
            // getDeclaredFields lists only the fields declared in this class, not
            // LitePalSupport's. The base class's own state, such as its row id, is therefore left
            // alone.
            for (Field f : UserInfoBean.class.getDeclaredFields()) {
                // Static fields belong to the class, not the member, so any added constant is
                // skipped.
                if (Modifier.isStatic(f.getModifiers())) continue;
                // All fields are private, so each needs access opened before get and set.
                f.setAccessible(true);
                // Field.get requires member to be an instance of this class or a subclass, or it
                // throws an uncaught IllegalArgumentException. A null in the member overwrites the
                // stored value, so missing keys blank existing data.
                f.set(this, f.get(member));
            }
        } catch (IllegalAccessException e) {
            // The checked exception is turned into an unchecked one, so setUserInfo keeps no
            // throws clause.
            throw new IllegalStateException(e);
        }
        // Runs after the full copy so the hobby's values win over same-named member fields.
        // Without a hobby, those fields keep what the loop copied.
        UserMemberBean.LoginHobbyBean hobby = member.getHobby();
        if (hobby != null) {
            hobby_id = hobby.getHobby_id();
            hobby_name = hobby.getHobby_name();
            long_hobby_name = hobby.getLong_hobby_name();
            hobby_active_image_url = hobby.getHobby_active_image_url();
            behavior_type = hobby.getBehavior_type();
            age_min = hobby.getAge_min();
            age_max = hobby.getAge_max();
        }
        // If the tag array is null, hobbyTagArr keeps the value the loop copied instead of being
        // cleared.
        if (member.getHobby_tag_arr() != null) hobbyTagArr = new Gson().toJson(member.getHobby_tag_arr());
    }

    /** Logout: writes an empty member over the stored row, which keeps its id 1 for the next login. */
    public void clear() {
        new UserInfoBean().saveOrUpdate("");
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    /**
     * No setter exists, so the value only changes through setUserInfo or a load from LitePal.
     */
    public String getCreate_time() {
        return create_time;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getWx_nickname() {
        return wx_nickname;
    }

    public void setWx_nickname(String wx_nickname) {
        this.wx_nickname = wx_nickname;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getAlipay() {
        return alipay;
    }

    public void setAlipay(String alipay) {
        this.alipay = alipay;
    }

    public String getAlipay_name() {
        return alipay_name;
    }

    public void setAlipay_name(String alipay_name) {
        this.alipay_name = alipay_name;
    }

    public void setBank_id(String bank_id) {
        this.bank_id = bank_id;
    }

    public String getBank_number() {
        return bank_number;
    }

    public void setBank_number(String bank_number) {
        this.bank_number = bank_number;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getLevel_id() {
        return level_id;
    }

    public void setLevel_id(String level_id) {
        this.level_id = level_id;
    }

    public void setLevelTitle(String levelTitle) {
        this.levelTitle = levelTitle;
    }

    /**
     * Read-only here. The value arrives only through setUserInfo's field copy.
     */
    public String getAgent_id() {
        return agent_id;
    }

    public String getPing_id() {
        return ping_id;
    }

    public void setPing_id(String ping_id) {
        this.ping_id = ping_id;
    }

    public String getRecommend_uid() {
        return recommend_uid;
    }

    public void setRecommend_uid(String recommend_uid) {
        this.recommend_uid = recommend_uid;
    }

    public String getRecommendNickname() {
        return recommendNickname;
    }

    public void setRecommendNickname(String recommendNickname) {
        this.recommendNickname = recommendNickname;
    }

    public void setIs_new_user(String is_new_user) {
        this.is_new_user = is_new_user;
    }

    public void setGold_new_user(String gold_new_user) {
        this.gold_new_user = gold_new_user;
    }

    public String getIs_safety_set() {
        return is_safety_set;
    }

    public void setIs_safety_set(String is_safety_set) {
        this.is_safety_set = is_safety_set;
    }

    public String getIs_pay_pwd() {
        return is_pay_pwd;
    }

    public void setIs_pay_pwd(String is_pay_pwd) {
        this.is_pay_pwd = is_pay_pwd;
    }

    public String getIs_bio() {
        return is_bio;
    }

    public void setIs_bio(String is_bio) {
        this.is_bio = is_bio;
    }

    public void setPhoneAuthen(String phoneAuthen) {
        this.phoneAuthen = phoneAuthen;
    }

    public String getIdCardAuthen() {
        return idCardAuthen;
    }

    public void setIdCardAuthen(String idCardAuthen) {
        this.idCardAuthen = idCardAuthen;
    }

    public String getCarAuthen() {
        return carAuthen;
    }

    public void setCarAuthen(String carAuthen) {
        this.carAuthen = carAuthen;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    public String getFelling() {
        return felling;
    }

    public void setFelling(String felling) {
        this.felling = felling;
    }

    /**
     * Returns the stored JSON text, or null. Parsing it into tags is up to the caller.
     */
    public String getHobbyTagArr() {
        return hobbyTagArr;
    }

    public void setHobbyTagArr(String hobbyTagArr) {
        this.hobbyTagArr = hobbyTagArr;
    }

    public String getHobby_id() {
        return hobby_id;
    }

    public void setHobby_id(String hobby_id) {
        this.hobby_id = hobby_id;
    }

    public void setHobby_name(String hobby_name) {
        this.hobby_name = hobby_name;
    }

    public String getLong_hobby_name() {
        return long_hobby_name;
    }

    public void setLong_hobby_name(String long_hobby_name) {
        this.long_hobby_name = long_hobby_name;
    }

    public String getHobby_active_image_url() {
        return hobby_active_image_url;
    }

    public void setHobby_active_image_url(String hobby_active_image_url) {
        this.hobby_active_image_url = hobby_active_image_url;
    }

    /**
     * No setter exists. setUserInfo fills it from the hobby, or from the member when there is no
     * hobby.
     */
    public String getBehavior_type() {
        return behavior_type;
    }

    public String getIs_special() {
        return is_special;
    }

    public void setIs_special(String is_special) {
        this.is_special = is_special;
    }

    public String getIs_relation() {
        return is_relation;
    }

    public void setIs_relation(String is_relation) {
        this.is_relation = is_relation;
    }

    public String getMoments_background() {
        return moments_background;
    }

    public void setMoments_background(String moments_background) {
        this.moments_background = moments_background;
    }

    /**
     * Reads 0 when no value was ever set.
     */
    public int getAge_min() {
        return age_min;
    }

    public int getAge_max() {
        return age_max;
    }

    /**
     * Like the age range, this is a primitive int, so an unset count reads as 0.
     */
    public int getWith_num() {
        return with_num;
    }

    public void setWith_num(int with_num) {
        this.with_num = with_num;
    }
}
