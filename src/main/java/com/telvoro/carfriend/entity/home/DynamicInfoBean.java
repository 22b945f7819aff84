/*
 * Describes one post in a feed: the author's profile and car, place and time, text with images or
 * video, attached topics, a hobby, and counters for likes, comments, forwards and rewards. Most
 * fields are read-only; the like flag and the like, comment and forward counts have setters, so
 * they are the values code can change on a held instance. DynamicVideoBean is a nested holder for
 * a video string and its icon.
 */
package com.telvoro.carfriend.entity.home;

import com.telvoro.carfriend.entity.friend.FriendBean;
import java.io.Serializable;
import java.util.List;

public class DynamicInfoBean implements Serializable {
    private String id;
    private String dynamic_id;
    private String member_id;
    private String avatar;
    private String nickname;
    /**
     * sex is an int while age is a String, so age must be parsed before any numeric use; a missing
     * sex reads as 0.
     */
    private int sex;
    private String age;
    private String agent_id;
    private int has_self_video;
    private String brand_name;
    private String model_name;
    private String model_logo;
    private String address;
    /**
     * Coordinates are kept as Strings and may be null; parse them before computing a distance.
     */
    private String latitude;
    private String longitude;
    private String create_time;
    private int type;
    private int dynamic_type;
    /**
     * Two parallel sets exist, content, images and video against dynamic_content, dynamic_images
     * and dynamic_video; each has its own getter, so callers choose which set to read.
     */
    private String content;
    private String dynamic_content;
    private List<String> images;
    private List<String> dynamic_images;
    /**
     * video, dynamic_video and label are typed Object, so any value placed there must itself be
     * Serializable, or Java serialization of this bean throws NotSerializableException.
     */
    private Object video;
    private Object dynamic_video;
    private Object label;
    private List<TopicBean> topic;
    /**
     * The flag and counter fields from is_like through is_friend are ints, so a missing value
     * reads as 0.
     */
    private int is_like;
    private int like_num;
    private int comment_num;
    private int forwarding_num;
    private int reward_num;
    private int is_friend;
    private FriendBean.MemberHobbyBean member_hobby;
    private String hobby_id;
    private String hobby_name;
    private String hobby_active_image_url;

    public String getId() {
        return id;
    }

    public String getDynamic_id() {
        return dynamic_id;
    }

    public String getMember_id() {
        return member_id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
    }

    public String getAge() {
        return age;
    }

    public String getAgent_id() {
        return agent_id;
    }

    public int getHas_self_video() {
        return has_self_video;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public String getModel_name() {
        return model_name;
    }

    public String getModel_logo() {
        return model_logo;
    }

    public String getAddress() {
        return address;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getType() {
        return type;
    }

    public int getDynamic_type() {
        return dynamic_type;
    }

    public String getContent() {
        return content;
    }

    public String getDynamic_content() {
        return dynamic_content;
    }

    public List<String> getImages() {
        return images;
    }

    public List<String> getDynamic_images() {
        return dynamic_images;
    }

    public Object getVideo() {
        return video;
    }

    public Object getDynamic_video() {
        return dynamic_video;
    }

    public Object getLabel() {
        return label;
    }

    public List<TopicBean> getTopic() {
        return topic;
    }

    public int getIs_like() {
        return is_like;
    }

    /**
     * Setting is_like does not change like_num; the caller adjusts the count separately through
     * setLike_num.
     */
    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public int getLike_num() {
        return like_num;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    public int getComment_num() {
        return comment_num;
    }

    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
    }

    public int getForwarding_num() {
        return forwarding_num;
    }

    public void setForwarding_num(int forwarding_num) {
        this.forwarding_num = forwarding_num;
    }

    public int getReward_num() {
        return reward_num;
    }

    public int getIs_friend() {
        return is_friend;
    }

    public FriendBean.MemberHobbyBean getMember_hobby() {
        return member_hobby;
    }

    public void setHobby_id(String hobby_id) {
        this.hobby_id = hobby_id;
    }

    public void setHobby_name(String hobby_name) {
        this.hobby_name = hobby_name;
    }

    public void setHobby_active_image_url(String hobby_active_image_url) {
        this.hobby_active_image_url = hobby_active_image_url;
    }

    public static class DynamicVideoBean implements Serializable {
        private String video;
        private String video_icon;

        public String getVideo() {
            return video;
        }

        public String getVideo_icon() {
            return video_icon;
        }
    }
}
