/*
 * Holds a member profile. It extends UserInfoBean with a hobby record, friend settings and a list
 * of hobby tags, and nests LoginHobbyBean for the hobby record. Every member is a plain field with
 * a getter and setter that store and return the value or reference as given, with no validation or
 * copying.
 */
package com.telvoro.carfriend.user.bean;

import com.telvoro.carfriend.entity.friend.FriendSettingRepBean;

import java.util.List;

public class UserMemberBean extends UserInfoBean {


  private LoginHobbyBean hobby;
  /**
   * The accessors below are named friend_setting but read and write this friend_setting_rep field.
   * Mapping by field name and mapping by accessor name therefore see different names.
   */
  private FriendSettingRepBean friend_setting_rep;
  /**
   * The list is stored as passed, so callers share the same instance with this bean.
   */
  private List<String> hobby_tag_arr;

  public LoginHobbyBean getHobby() {
    return hobby;
  }

  public void setHobby(LoginHobbyBean hobby) {
    this.hobby = hobby;
  }

  public FriendSettingRepBean getFriend_setting() {
    return friend_setting_rep;
  }

  public void setFriend_setting(FriendSettingRepBean friend_setting_rep) {
    this.friend_setting_rep = friend_setting_rep;
  }

  public List<String> getHobby_tag_arr() {
    return hobby_tag_arr;
  }

  public void setHobby_tag_arr(List<String> hobby_tag_arr) {
    this.hobby_tag_arr = hobby_tag_arr;
  }

  /**
   * Hobby record nested in the member. Field names keep their snake_case spelling, and any mapping
   * by field name uses them verbatim.
   */
  public static class LoginHobbyBean {

    /**
     * The ids, including member_id and hobby_id, are Strings, so comparisons need equals rather
     * than ==.
     */
    private String id;
    private String member_id;
    private String hobby_id;
    private String behavior_type;
    /**
     * Numeric fields are ints and read 0 when never set, while String fields read null.
     */
    private int age_min;
    private int age_max;
    /**
     * Times are kept as raw strings; nothing here parses them.
     */
    private String create_time;
    private String update_time;
    private String hobby_name;
    private String behavior_type_text;
    private String hobby_allure;
    private String hobby_image_url;
    private String hobby_active_image_url;
    /**
     * Held as an int rather than a boolean; this class gives its values no meaning.
     */
    private int is_perfect;
    private String long_hobby_name;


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

    public String getBehavior_type() {
      return behavior_type;
    }

    public void setBehavior_type(String behavior_type) {
      this.behavior_type = behavior_type;
    }

    public int getAge_min() {
      return age_min;
    }

    public void setAge_min(int age_min) {
      this.age_min = age_min;
    }

    public int getAge_max() {
      return age_max;
    }

    public void setAge_max(int age_max) {
      this.age_max = age_max;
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

    public String getHobby_allure() {
      return hobby_allure;
    }

    public void setHobby_allure(String hobby_allure) {
      this.hobby_allure = hobby_allure;
    }

    public String getHobby_image_url() {
      return hobby_image_url;
    }

    public void setHobby_image_url(String hobby_image_url) {
      this.hobby_image_url = hobby_image_url;
    }

    public String getHobby_active_image_url() {
      return hobby_active_image_url;
    }

    public void setHobby_active_image_url(String hobby_active_image_url) {
      this.hobby_active_image_url = hobby_active_image_url;
    }

    public int getIs_perfect() {
      return is_perfect;
    }

    public void setIs_perfect(int is_perfect) {
      this.is_perfect = is_perfect;
    }

    public String getLong_hobby_name() {
      return long_hobby_name;
    }

    public void setLong_hobby_name(String long_hobby_name) {
      this.long_hobby_name = long_hobby_name;
    }
  }

}
