/*
 * Holds one like on a moment: the liking member's id, nickname and avatar, the moment's id, a
 * second avatar field, and a cancelPraise flag.
 */
package com.telvoro.carfriend.entity.circle;

public class CirclePraiseBean {
    private String member_id;
    private String member_nickname;
    private String member_avatar;
    private String moments_id;
    private String avatar;
    /**
     * cancelPraise has no setter, so it stays false unless the parser sets it.
     */
    private boolean cancelPraise;

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public void setMember_nickname(String member_nickname) {
        this.member_nickname = member_nickname;
    }

    public void setMember_avatar(String member_avatar) {
        this.member_avatar = member_avatar;
    }

    public String getMoments_id() {
        return moments_id;
    }

    public String getAvatar() {
        return avatar;
    }

    public boolean isCancelPraise() {
        return cancelPraise;
    }

    public String getMember_nickname() {
        return member_nickname;
    }
}
