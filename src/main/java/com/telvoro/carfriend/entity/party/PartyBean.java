/*
 * Read-only party record holding its place, times, counts, group ids, share data and member list.
 * Every field except UsersBean.type has a getter only, so values stay as they were filled from
 * outside the class. Coordinates and counts are strings that callers must parse. Because the class
 * is Serializable, Java serialization of it requires ShareInfoBean and UsersBean to be
 * Serializable as well.
 */
package com.telvoro.carfriend.entity.party;

import com.bean.ShareInfoBean;

import java.io.Serializable;
import java.util.List;

public class PartyBean implements Serializable {
    private String address;
    private String avatar;
    private String banner;
    private String category_name;
    private String content;
    private String credit;
    private String end_time;
    private String evaluate;
    /**
     * Three separate group identifiers are kept: group_id, groupid and hx_group_id. None falls
     * back to another, so one can be null while another is set.
     */
    private String group_id;
    private String groupid;
    private String head;
    private String hx_group_id;
    private String id;
    /**
     * Picture references as a list of strings; the list is null, not empty, when never filled.
     */
    private List<String> image;
    /**
     * Latitude and longitude are strings, so parse them before using them as coordinates, and
     * expect null when they were never filled.
     */
    private String latitude;
    private String longitude;
    /**
     * men, num, number and woman are all text, and none is checked against another here.
     */
    private String men;
    private String num;
    private String number;
    private String order_id;
    /**
     * Share data of the com.bean ShareInfoBean type, returned as held.
     */
    private ShareInfoBean share_info;
    private String start_time;
    private String table;
    private String type;
    private String user_defined;
    private String user_id;
    private List<UsersBean> users;
    private String woman;

    public String getAddress() {
        return address;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBanner() {
        return banner;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getContent() {
        return content;
    }

    public String getCredit() {
        return credit;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getEvaluate() {
        return evaluate;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getGroupid() {
        return groupid;
    }

    public String getHead() {
        return head;
    }

    public String getHx_group_id() {
        return hx_group_id;
    }

    public String getId() {
        return id;
    }

    public List<String> getImage() {
        return image;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getMen() {
        return men;
    }

    public String getNum() {
        return num;
    }

    public String getNumber() {
        return number;
    }

    public String getOrder_id() {
        return order_id;
    }

    public ShareInfoBean getShare_info() {
        return share_info;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getTable() {
        return table;
    }

    public String getType() {
        return type;
    }

    public String getUser_defined() {
        return user_defined;
    }

    public String getUser_id() {
        return user_id;
    }

    public List<UsersBean> getUsers() {
        return users;
    }

    public String getWoman() {
        return woman;
    }

    /**
     * One member in users. type is its only field with a setter, so a caller can change it after
     * the list is built while the other fields stay as filled.
     */
    public static class UsersBean implements Serializable {
        private String age;
        private String avatar;
        private String id;
        private String mobile;
        private String nickname;
        private String sex;
        private String type;

        public String getAge() {
            return age;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getId() {
            return id;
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

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

}
