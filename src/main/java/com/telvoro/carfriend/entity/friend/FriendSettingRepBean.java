/*
 * Holds one member's chat and friend-request settings: an int setting value, a chat background
 * image URL, six int ban flags, and creation and update times. The ban flags cover stranger chat,
 * friend validation, and applying to add a friend by phone number, by car-friend number, by QR
 * code or from a group. It has only getters, setters and a toString. MemberHomeBean carries it as
 * friend_setting_rep.
 */
package com.telvoro.carfriend.entity.friend;

import java.io.Serializable;

public class FriendSettingRepBean implements Serializable {
    private String id;
    private String member_id;//	用户ID
    /**
     * An int whose values are not interpreted in this class; FriendBean has a field of the same
     * name and type.
     */
    private int setting;//设置聊天对象的权限
    private String background_url;//聊天背景图片

    /**
     * Each ban flag is a separate int with no range check, so every setter accepts any value,
     * including ones other than 0 and 1.
     */
    private int is_ban_stranger_chat;//禁止陌生人给我发消息或发起通话
    private int is_ban_friend_validate;//禁止发起好友验证
    private int is_ban_mobile_friend_apply;//禁止手机号添加申请
    private int is_ban_ping_id_friend_apply;//禁止车友号添加申请
    private int is_ban_qrcode_friend_apply;//禁止二维码添加申请
    private int is_ban_group_friend_apply;//禁止群聊里添加申请
    /**
     * Both timestamps are Strings here, whereas FriendBean keeps update_time as a long, so values
     * cannot be copied between the two classes without conversion.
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

    public String getBackground_url() {
        return background_url;
    }

    public void setBackground_url(String background_url) {
        this.background_url = background_url;
    }

    public int getIs_ban_stranger_chat() {
        return is_ban_stranger_chat;
    }

    public void setIs_ban_stranger_chat(int is_ban_stranger_chat) {
        this.is_ban_stranger_chat = is_ban_stranger_chat;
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

    /**
     * Lists every field, quoting each String value except id.
     */
    @Override
    public String toString() {
        return "FriendSettingRepBean{" +
                "id=" + id +
                ", member_id='" + member_id + '\'' +
                ", setting=" + setting +
                ", background_url='" + background_url + '\'' +
                ", is_ban_stranger_chat=" + is_ban_stranger_chat +
                ", is_ban_friend_validate=" + is_ban_friend_validate +
                ", is_ban_mobile_friend_apply=" + is_ban_mobile_friend_apply +
                ", is_ban_ping_id_friend_apply=" + is_ban_ping_id_friend_apply +
                ", is_ban_qrcode_friend_apply=" + is_ban_qrcode_friend_apply +
                ", is_ban_group_friend_apply=" + is_ban_group_friend_apply +
                ", create_time='" + create_time + '\'' +
                ", update_time='" + update_time + '\'' +
                '}';
    }
}
