/*
 * Carries a user's profile fields, a set of page URLs and an is_check flag as plain values, with
 * getters and setters and no checks. It is Serializable, so it can be passed whole in an Intent
 * extra or Bundle. No serialVersionUID is declared, so the default one derived from the class
 * shape applies.
 */
package com.telvoro.carfriend.entity;

import java.io.Serializable;

public class CourseUrlBean implements Serializable {

    private String avatar;
    private String nickname;
    private String user_id;

    private String server_url;
    private String demand_url;
    private String skill_nearby_url;
    private String skill_store_url;
    /**
     * A primitive int, so it reads 0 when the source omits it, while the String fields read null.
     */
    private int is_check;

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

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public int getIs_check() {
        return is_check;
    }

    public void setIs_check(int is_check) {
        this.is_check = is_check;
    }

    public String getServer_url() {
        return server_url;
    }

    public void setServer_url(String server_url) {
        this.server_url = server_url;
    }

    public String getDemand_url() {
        return demand_url;
    }

    public void setDemand_url(String demand_url) {
        this.demand_url = demand_url;
    }

    public String getSkill_nearby_url() {
        return skill_nearby_url;
    }

    public void setSkill_nearby_url(String skill_nearby_url) {
        this.skill_nearby_url = skill_nearby_url;
    }

    public String getSkill_store_url() {
        return skill_store_url;
    }

    public void setSkill_store_url(String skill_store_url) {
        this.skill_store_url = skill_store_url;
    }

    @Override
    public String toString() {
        // Leaves out avatar and nickname, so two beans that differ only in those print the same.
        return "CourseUrlBean{" +
                "server_url='" + server_url + '\'' +
                ", demand_url='" + demand_url + '\'' +
                ", skill_nearby_url='" + skill_nearby_url + '\'' +
                ", skill_store_url='" + skill_store_url + '\'' +
                ", is_check=" + is_check +
                ", user_id='" + user_id + '\'' +
                '}';
    }
}
