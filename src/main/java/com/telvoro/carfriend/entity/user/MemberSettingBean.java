/*
 * Holds one member's settings record. The outer bean only wraps a single SettingBean. That nested
 * bean carries two ids, an integer setting value, five integer friend-request ban flags, a
 * background URL, and create and update times kept as strings. Both classes are Serializable, so
 * the pair can travel as one object. Values are only stored and returned, never checked or
 * converted.
 */
package com.telvoro.carfriend.entity.user;

import java.io.Serializable;

/**
 * Until setSetting is called, getSetting returns null, so callers must handle a wrapper that has
 * no nested record.
 */
public class MemberSettingBean implements Serializable{

    private SettingBean setting;

    public SettingBean getSetting() {
        return setting;
    }

    public void setSetting(SettingBean setting) {
        this.setting = setting;
    }

    /**
     * Being static, the nested class holds no reference to a wrapper instance. It must stay
     * Serializable, because serializing a wrapper also writes this non-transient field.
     */
    public static class SettingBean implements Serializable{

        /**
         * id and member_id are separate strings. Nothing here ties member_id to the wrapper or
         * requires either to be non-null.
         */
        private String id;
        private String member_id;
        private int setting;
        /**
         * Each ban flag is an int with no range check. A flag that was never set reads as 0, the
         * same as an explicit 0.
         */
        private int is_ban_friend_validate;
        private int is_ban_mobile_friend_apply;
        private int is_ban_ping_id_friend_apply;
        private int is_ban_qrcode_friend_apply;
        private int is_ban_group_friend_apply;
        private String background_url;
        /**
         * Times stay as the strings they were set to. Nothing here parses them, so ordering or
         * comparing them needs parsing first.
         */
        private String create_time;
        private String update_time;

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

        public int getSetting() {
            return setting;
        }

        public void setSetting(int setting) {
            this.setting = setting;
        }

        public int getIs_ban_friend_validate() {
            return is_ban_friend_validate;
        }

        public void setIs_ban_friend_validate(int is_ban_friend_validate) {
            this.is_ban_friend_validate = is_ban_friend_validate;
        }

        public int getIs_ban_mobile_friend_apply() {
            return is_ban_mobile_friend_apply;
        }

        public void setIs_ban_mobile_friend_apply(int is_ban_mobile_friend_apply) {
            this.is_ban_mobile_friend_apply = is_ban_mobile_friend_apply;
        }

        public int getIs_ban_ping_id_friend_apply() {
            return is_ban_ping_id_friend_apply;
        }

        public void setIs_ban_ping_id_friend_apply(int is_ban_ping_id_friend_apply) {
            this.is_ban_ping_id_friend_apply = is_ban_ping_id_friend_apply;
        }

        public int getIs_ban_qrcode_friend_apply() {
            return is_ban_qrcode_friend_apply;
        }

        public void setIs_ban_qrcode_friend_apply(int is_ban_qrcode_friend_apply) {
            this.is_ban_qrcode_friend_apply = is_ban_qrcode_friend_apply;
        }

        public int getIs_ban_group_friend_apply() {
            return is_ban_group_friend_apply;
        }

        public void setIs_ban_group_friend_apply(int is_ban_group_friend_apply) {
            this.is_ban_group_friend_apply = is_ban_group_friend_apply;
        }

        public String getBackground_url() {
            return background_url;
        }

        public void setBackground_url(String background_url) {
            this.background_url = background_url;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        @Override
        public String toString() {
            // String fields are wrapped in single quotes and ints are printed bare. A null string
            // shows as the text null inside the quotes, for example id='null'.
            return "SettingBean{" +
                    "id='" + id + '\'' +
                    ", member_id='" + member_id + '\'' +
                    ", setting=" + setting +
                    ", is_ban_friend_validate=" + is_ban_friend_validate +
                    ", is_ban_mobile_friend_apply=" + is_ban_mobile_friend_apply +
                    ", is_ban_ping_id_friend_apply=" + is_ban_ping_id_friend_apply +
                    ", is_ban_qrcode_friend_apply=" + is_ban_qrcode_friend_apply +
                    ", is_ban_group_friend_apply=" + is_ban_group_friend_apply +
                    ", background_url='" + background_url + '\'' +
                    ", create_time='" + create_time + '\'' +
                    ", update_time='" + update_time + '\'' +
                    '}';
        }
    }
}
