/*
 * Models one page of a follower or following list as a tree of objects. The outer object holds
 * paging values and a list of ListBean rows. Each row nests an optional hobby object and two
 * profile objects of the same FollowMemberInfoBean type. Every class only stores what its setters
 * or a deserializer put in, and nothing is computed or validated. Every nested type implements
 * Serializable, so the whole tree can be serialized at once. Any field type added later must also
 * be Serializable, or serialization fails with NotSerializableException.
 */
package com.telvoro.carfriend.entity.home;

import java.io.Serializable;
import java.util.List;

/**
 * 粉丝/关注列表实体类
 */
public class FollowerListBean implements Serializable {

    /**
     * page and per_page are strings while total is an int, so comparing the current position
     * against total requires parsing page first.
     */
    private String page;
    private String per_page;
    /**
     * Defaults to 0 when never set, which reads the same as an empty result.
     */
    private int total;
    /**
     * Stays null until it is set, so callers must check for null as well as for an empty list.
     */
    private List<ListBean> list;

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getPer_page() {
        return per_page;
    }

    public void setPer_page(String per_page) {
        this.per_page = per_page;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * The list is printed through each ListBean's own toString. A null list prints as "null".
     */
    @Override
    public String toString() {
        return "FollowerListBean{" +
                "page='" + page + '\'' +
                ", per_page='" + per_page + '\'' +
                ", total=" + total +
                ", list=" + list +
                '}';
    }

    /**
     * One row of the list. It holds the server's integer follow state in is_follow and a separate
     * client-side boolean in isFollow. The two are independent fields, and no accessor keeps them
     * in step.
     */
    public static class ListBean implements Serializable {

        private String id;
        private String member_id;
        private String follow_member_id;
        private String fans_num;
        /**
         * An int that defaults to 0 when absent, so an unset value cannot be told apart from an
         * explicit 0.
         */
        private int is_follow;
        private String nickname;
        private String avatar;
        private int mutual_concern_count;
        /**
         * Null when the row carries no hobby data, so callers must check it before reading hobby
         * fields.
         */
        private MemberHobbyBean member_hobby;
        /**
         * follow_member_info and fans_member_info share one type, so the same accessors serve
         * whichever side of the relation was filled. Either one may be null.
         */
        private FollowMemberInfoBean follow_member_info;
        private FollowMemberInfoBean fans_member_info;
        private String brand_name;
        private String brand_logo;
        private String model_name;
        private String model_logo;
        private int has_self_video;
        /**
         * A long, so unlike the string ids it defaults to 0 rather than null when missing.
         */
        private long create_time;
        private boolean isFollow;//自定义用于关注取消关注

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

        public String getFollow_member_id() {
            return follow_member_id;
        }

        public void setFollow_member_id(String follow_member_id) {
            this.follow_member_id = follow_member_id;
        }

        public String getFans_num() {
            return fans_num;
        }

        public void setFans_num(String fans_num) {
            this.fans_num = fans_num;
        }

        public int getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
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

        public int getMutual_concern_count() {
            return mutual_concern_count;
        }

        public void setMutual_concern_count(int mutual_concern_count) {
            this.mutual_concern_count = mutual_concern_count;
        }

        public MemberHobbyBean getMember_hobby() {
            return member_hobby;
        }

        public void setMember_hobby(MemberHobbyBean member_hobby) {
            this.member_hobby = member_hobby;
        }

        public FollowMemberInfoBean getFollow_member_info() {
            return follow_member_info;
        }

        public void setFollow_member_info(FollowMemberInfoBean follow_member_info) {
            this.follow_member_info = follow_member_info;
        }

        public FollowMemberInfoBean getFans_member_info() {
            return fans_member_info;
        }

        public void setFans_member_info(FollowMemberInfoBean fans_member_info) {
            this.fans_member_info = fans_member_info;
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

        public int getHas_self_video() {
            return has_self_video;
        }

        public void setHas_self_video(int has_self_video) {
            this.has_self_video = has_self_video;
        }

        /**
         * Reads and writes only the client-side flag. getIs_follow and setIs_follow are
         * unaffected.
         */
        public boolean isFollow() {
            return isFollow;
        }

        public void setFollow(boolean follow) {
            isFollow = follow;
        }

        public long getCreate_time() {
            return create_time;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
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

        /**
         * Leaves out brand_name, brand_logo, model_name, model_logo, has_self_video and
         * create_time, so log output of a row shows no car or timing data.
         */
        @Override
        public String toString() {
            return "ListBean{" +
                    "id='" + id + '\'' +
                    ", member_id='" + member_id + '\'' +
                    ", follow_member_id='" + follow_member_id + '\'' +
                    ", fans_num='" + fans_num + '\'' +
                    ", is_follow=" + is_follow +
                    ", nickname='" + nickname + '\'' +
                    ", avatar='" + avatar + '\'' +
                    ", mutual_concern_count=" + mutual_concern_count +
                    ", member_hobby=" + member_hobby +
                    ", follow_member_info=" + follow_member_info +
                    ", fans_member_info=" + fans_member_info +
                    ", isFollow=" + isFollow +
                    '}';
        }

        /**
         * Three display strings for a member's hobby. Each stays null until it is set.
         */
        public static class MemberHobbyBean implements Serializable {

            private String hobby_name;
            private String behavior_type_text;
            private String hobby_active_image_url;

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
        }

        /**
         * Profile fields for the other member in a relation. sex and age are ints that default to
         * 0 when unset.
         */
        public static class FollowMemberInfoBean implements Serializable {

            private String nickname;
            private String avatar;
            private int sex;
            private int age;

            /**
             * The accessors carry an X suffix while the fields are named nickname and avatar. Code
             * that maps by field name sees nickname and avatar, but code that maps by bean
             * property sees nicknameX and avatarX.
             */
            public String getNicknameX() {
                return nickname;
            }

            public void setNicknameX(String nickname) {
                this.nickname = nickname;
            }

            public String getAvatarX() {
                return avatar;
            }

            public void setAvatarX(String avatar) {
                this.avatar = avatar;
            }

            public int getSex() {
                return sex;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            public int getAge() {
                return age;
            }

            public void setAge(int age) {
                this.age = age;
            }

            /**
             * Prints the values under their field names, not under the X-suffixed property names.
             */
            @Override
            public String toString() {
                return "FollowMemberInfoBean{" +
                        "nickname='" + nickname + '\'' +
                        ", avatar='" + avatar + '\'' +
                        ", sex=" + sex +
                        ", age=" + age +
                        '}';
            }
        }
    }
}
