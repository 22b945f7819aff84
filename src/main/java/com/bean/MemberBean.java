/*
 * Read-only profile data: no constructor or setter assigns the fields, so they hold values only
 * when filled by something that writes private fields, such as Java deserialization or a JSON
 * mapper, and otherwise each getter returns null. Names with underscores, such as level_id, keep
 * that spelling in their getters.
 */
package com.bean;

import java.io.Serializable;
import java.util.List;

/** Another member's profile as shown before a transfer. */
public class MemberBean implements Serializable {
    private String age;
    private String avatar;
    private String level_id;
    private String mobile;
    private String nickname;
    private String sex;
    private String signature;
    /**
     * RecommendBean is Serializable too, which Java serialization of this field requires.
     */
    private RecommendBean recommend;
    private List<AuthBean> auth;

    public String getAge() {
        return age;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getLevel_id() {
        return level_id;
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

    public String getSignature() {
        return signature;
    }

    public RecommendBean getRecommend() {
        return recommend;
    }

    public List<AuthBean> getAuth() {
        return auth;
    }

    public static class RecommendBean implements Serializable {
        private String nickname;

        public String getNickname() {
            return nickname;
        }
    }
}
