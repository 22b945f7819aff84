/*
 * Models one friend relationship record: ids for the link, the member and the friend, integer
 * flags, display strings, car brand and model data, and two nested objects, friend_member and
 * member_hobby. Most members are plain getters and setters. The logic sits in four places.
 * getAvatar and getShowName prefer data from friend_member when it is set. isGroupManager and
 * setGroupManager give a boolean view of is_admin. equals and hashCode identify a record by
 * friend_member_id and fall back to member_id. The four boolean marks isDelete, isSelected,
 * selectedCanEdit and isGroupOwner are plain mutable state with no logic attached.
 */
package com.telvoro.carfriend.entity.friend;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Objects;

public class FriendBean implements Serializable {
    private String id;//关联表id，不等同于好友id
    private String member_id;//会员id
    private String friend_member_id;//朋友的id
    private int is_friend;//是否是好友 1 是 0 否
    /**
     * Kept as a raw int with no boolean view, so callers compare it against the values they
     * expect.
     */
    private int is_block;//是否屏蔽好友
    private int setting;//设置好友权限
    private String remark_name;//备注名称
    private String alias;//微信号
    private String general_name;//默认名称
    private String nickname;//车友昵称
    private String avatar;//头像
    /**
     * When non-null, this object overrides the flat avatar field in getAvatar and supplies the
     * name in getShowName ahead of the flat nickname.
     */
    private FriendMemberBean friend_member;//朋友信息
    /**
     * Its type is the nested MemberHobbyBean, which also implements Serializable, so this field
     * does not stop a FriendBean from being written by Java serialization.
     */
    private MemberHobbyBean member_hobby;//会员聚友喜好
    /**
     * These four flags play no part in equals or hashCode, so toggling selection or deletion never
     * changes a bean's identity or its bucket inside a HashSet or HashMap.
     */
    private boolean isDelete;//是否被删除
    private boolean isSelected;//是否被选中
    private boolean selectedCanEdit;//是否可以编辑
    private boolean isGroupOwner;//是否是群主
    /**
     * isGroupManager reads this as true only when it is exactly 1. setGroupManager writes only 0
     * or 1, but setIs_admin stores any int unchanged.
     */
    private int is_admin;//是否是群管理员 0 否 1 是
    private String brand_name;//品牌名称
    private String brand_logo;//品牌图片
    private String model_name;//车型名称
    private String model_logo;//车型图片
    private int has_self_video; //是否有真人认证视频 0 没有 1 有
    private String create_time; //创建时间
    /**
     * Stored as a long while create_time is a String, so the two timestamps cannot be compared
     * without converting one of them.
     */
    private long update_time;
    /**
     * Both sex and age are Strings, so no numeric range or fixed set of values is enforced on them
     * here.
     */
    private String sex;
    private String age;
    /**
     * Separate from member_hobby's own hobby_name and icon URL; setting one pair does not update
     * the other.
     */
    private String hobby_name;//聚友喜好名称
    private String hobby_active_image_url;//图标

    /**
     * Once friend_member is set, its avatar is returned whatever it holds, and the flat avatar
     * field is used only when friend_member is null. Example: avatar "a.png" with a friend_member
     * whose getAvatar returns null gives null, not "a.png".
     */
    public String getAvatar() {
        if (friend_member != null) {
            return friend_member.getAvatar();

        }
        return avatar;
    }

    /**
     * While friend_member is non-null, the value stored here is not returned by getAvatar, because
     * that getter reads the nested object first.
     */
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Returns the first usable name in a fixed order: remark_name, then alias, then
     * friend_member's nickname, then the flat nickname, and otherwise the empty string.
     * general_name is never consulted.
     */
    public String getShowName() {
        // TextUtils.isEmpty treats null and "" alike but not whitespace, so a remark of " " counts
        // as set and is returned.
        if (!TextUtils.isEmpty(remark_name)) {
            return remark_name;
        }
        if (!TextUtils.isEmpty(alias)) {
            return alias;
        }
        // A non-null friend_member ends the search here even if its nickname is empty, so the flat
        // nickname below is reached only when friend_member is null. Example: remark_name "",
        // alias null, and a friend_member with nickname "" give "", even when nickname is "Tom".
        if (friend_member != null) {
            return friend_member.getNickname();
        }
        if (!TextUtils.isEmpty(nickname)) {
            return nickname;
        }
        return "";
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getFriend_member_id() {
        return friend_member_id;
    }

    public void setFriend_member_id(String friend_member_id) {
        this.friend_member_id = friend_member_id;
    }

    public int getIs_friend() {
        return is_friend;
    }

    public void setIs_friend(int is_friend) {
        this.is_friend = is_friend;
    }

    public int getIs_block() {
        return is_block;
    }

    public void setIs_block(int is_block) {
        this.is_block = is_block;
    }

    public int getSetting() {
        return setting;
    }

    public void setSetting(int setting) {
        this.setting = setting;
    }

    public String getRemark_name() {
        return remark_name;
    }

    public void setRemark_name(String remark_name) {
        this.remark_name = remark_name;
    }

    public String getGeneral_name() {
        return general_name;
    }

    public void setGeneral_name(String general_name) {
        this.general_name = general_name;
    }


    public FriendMemberBean getFriend_member() {
        return friend_member;
    }

    public void setFriend_member(FriendMemberBean friend_member) {
        this.friend_member = friend_member;
    }

    /**
     * Builds a readable dump by string concatenation; null Strings print as null inside the
     * quotes, and the nested beans print through their own toString.
     */
    @Override
    public String toString() {
        return "FriendBean{" +
                "id='" + id + '\'' +
                ", member_id='" + member_id + '\'' +
                ", friend_member_id='" + friend_member_id + '\'' +
                ", is_friend=" + is_friend +
                ", is_block=" + is_block +
                ", setting=" + setting +
                ", remark_name='" + remark_name + '\'' +
                ", alias='" + alias + '\'' +
                ", general_name='" + general_name + '\'' +
                ", nickname='" + nickname + '\'' +
                ", avatar='" + avatar + '\'' +
                ", friend_member=" + friend_member +
                ", member_hobby=" + member_hobby +
                ", isDelete=" + isDelete +
                ", isSelected=" + isSelected +
                ", selectedCanEdit=" + selectedCanEdit +
                ", isGroupOwner=" + isGroupOwner +
                ", is_admin=" + is_admin +
                ", brand_name='" + brand_name + '\'' +
                ", brand_logo='" + brand_logo + '\'' +
                ", has_self_video=" + has_self_video +
                ", create_time='" + create_time + '\'' +
                ", sex='" + sex + '\'' +
                ", age='" + age + '\'' +
                ", hobby_name='" + hobby_name + '\'' +
                ", hobby_active_image_url='" + hobby_active_image_url + '\'' +
                '}';
    }

    public boolean isDelete() {
        return isDelete;
    }

    /**
     * The boolean setters drop the "is" prefix (setDelete, setSelected, setGroupOwner). JavaBeans
     * introspection therefore sees properties named delete, selected and groupOwner.
     */
    public void setDelete(boolean delete) {
        isDelete = delete;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isSelectedCanEdit() {
        return selectedCanEdit;
    }

    public void setSelectedCanEdit(boolean selectedCanEdit) {
        this.selectedCanEdit = selectedCanEdit;
    }

    public boolean isGroupOwner() {
        return isGroupOwner;
    }

    public void setGroupOwner(boolean groupOwner) {
        isGroupOwner = groupOwner;
    }

    public int getIs_admin() {
        return is_admin;
    }

    /**
     * Despite the parameter name, this writes is_admin, the same field setGroupManager writes, and
     * it performs no range check.
     */
    public void setIs_admin(int is_manager) {
        this.is_admin = is_manager;
    }

    /**
     * True only for exactly 1; 0, negative and any other value read as false. Example:
     * setIs_admin(2) followed by isGroupManager() gives false.
     */
    public boolean isGroupManager() {
        return is_admin == 1;
    }

    /**
     * Normalises the boolean to 1 or 0, so setGroupManager(true) followed by getIs_admin() gives
     * 1.
     */
    public void setGroupManager(boolean manager) {
        if (manager) {
            is_admin = 1;
        } else {
            is_admin = 0;
        }
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getBrand_logo() {
        return brand_logo;
    }

    public void setBrand_logo(String brand_logo) {
        this.brand_logo = brand_logo;
    }

    public String getModel_name() {
        return model_name;
    }

    public void setModel_name(String model_name) {
        this.model_name = model_name;
    }

    public String getModel_logo() {
        return model_logo;
    }

    public void setModel_logo(String model_logo) {
        this.model_logo = model_logo;
    }

    public int getHas_self_video() {
        return has_self_video;
    }

    public void setHas_self_video(int has_self_video) {
        this.has_self_video = has_self_video;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public MemberHobbyBean getMember_hobby() {
        return member_hobby;
    }

    public void setMember_hobby(MemberHobbyBean member_hobby) {
        this.member_hobby = member_hobby;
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

    public long getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }

    /**
     * The key is chosen from both objects. If either friend_member_id is non-empty, only the
     * friend_member_ids are compared; otherwise member_id is compared null-safely. Example: two beans with
     * friend_member_id "7" but different remark names are equal, so a HashSet keeps just one of
     * them.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof rejects null and also accepts subclasses of FriendBean.
        if (!(o instanceof FriendBean)) return false;
        FriendBean that = (FriendBean) o;
        // An empty string counts like null here, so two beans whose friend_member_id is "" or null
        // fall back to member_id.
        if (!TextUtils.isEmpty(this.friend_member_id) || !TextUtils.isEmpty(that.friend_member_id)) {
            // Reached when at least one side has a non-empty friend_member_id, so a non-empty id
            // never matches a null or "" one. Example: this "7", that null gives false even when
            // both member_ids are equal.
            return Objects.equals(friend_member_id, that.friend_member_id);

        } else {
            // Reached only when both friend_member_ids are null or empty; two such beans whose
            // member_id is null on both sides count as equal.
            return Objects.equals(member_id, that.member_id);
        }
    }

    /**
     * Chooses its key with the same emptiness test as equals, so equal beans always hash alike.
     * Equal non-empty friend_member_ids hash the same, and when both ids are empty both beans hash
     * member_id. Objects.hash wraps the value in an array, so a null member_id hashes to 31.
     */
    @Override
    public int hashCode() {
        if (!TextUtils.isEmpty(this.friend_member_id)) {
            return Objects.hash(friend_member_id);
        } else {
            return Objects.hash(member_id);
        }
    }

    /**
     * Nested hobby record for a member: ids, a hobby name, an icon URL, and the int fields
     * behavior_type, felling, age_min and age_max. No check here keeps age_min at or below
     * age_max.
     */
    public static class MemberHobbyBean implements Serializable {
        private String id;
        private String member_id;
        private String hobby_id;
        private int behavior_type;
        private int age_min;
        private int felling;
        private int age_max;
        private String hobby_name;
        private String behavior_type_text;
        private String hobby_active_image_url;//图标

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMember_id() {
            return member_id;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }

        public String getHobby_id() {
            return hobby_id;
        }

        public void setHobby_id(String hobby_id) {
            this.hobby_id = hobby_id;
        }

        public int getBehavior_type() {
            return behavior_type;
        }

        public void setBehavior_type(int behavior_type) {
            this.behavior_type = behavior_type;
        }

        public int getAge_min() {
            return age_min;
        }

        public void setAge_min(int age_min) {
            this.age_min = age_min;
        }

        public int getFelling() {
            return felling;
        }

        public void setFelling(int felling) {
            this.felling = felling;
        }

        public int getAge_max() {
            return age_max;
        }

        public void setAge_max(int age_max) {
            this.age_max = age_max;
        }

        public String getHobby_name() {
            return hobby_name;
        }

        public void setHobby_name(String hobby_name) {
            this.hobby_name = hobby_name;
        }

        public String getBehavior_type_text() {
            return behavior_type_text;
        }

        public void setBehavior_type_text(String behavior_type_text) {
            this.behavior_type_text = behavior_type_text;
        }

        public String getHobby_active_image_url() {
            return hobby_active_image_url;
        }

        public void setHobby_active_image_url(String hobby_active_image_url) {
            this.hobby_active_image_url = hobby_active_image_url;
        }

        @Override
        public String toString() {
            return "MemberHobbyBean{" +
                    "id='" + id + '\'' +
                    ", member_id='" + member_id + '\'' +
                    ", hobby_id='" + hobby_id + '\'' +
                    ", behavior_type=" + behavior_type +
                    ", age_min=" + age_min +
                    ", felling=" + felling +
                    ", age_max=" + age_max +
                    ", hobby_name='" + hobby_name + '\'' +
                    ", behavior_type_text='" + behavior_type_text + '\'' +
                    '}';
        }
    }


}
