/*
 * Holds one comment on a moment: who wrote it, which moment it belongs to, its text, and the
 * member it answers. The writer appears twice, once as member_nickname and member_avatar and once
 * as nickname and avatar. The second pair has no setters, so it is filled only when a
 * reflection-based parser builds the object. Setters exist for the id, the writer, the parent
 * member and the content, so a comment can also be put together locally.
 */
package com.telvoro.carfriend.entity.circle;

public class CircleCommentBean {
    private String id;
    /**
     * moments_id ties the comment to its moment. It has no setter, so a comment built locally
     * keeps it null.
     */
    private String moments_id;
    private String member_id;
    private String member_nickname;
    private String member_avatar;
    private String nickname;
    private String avatar;
    private String hf_member_id;
    private String hf_nickname;
    private String parent_member_id;
    private String parent_member_nickname;
    private String parent_member_avatar;
    /**
     * Plain text of the comment. getContent returns null if neither the parser nor setContent
     * filled it.
     */
    private String content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMoments_id() {
        return moments_id;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getMember_nickname() {
        return member_nickname;
    }

    public void setMember_nickname(String member_nickname) {
        this.member_nickname = member_nickname;
    }

    public String getMember_avatar() {
        return member_avatar;
    }

    public void setMember_avatar(String member_avatar) {
        this.member_avatar = member_avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getHf_member_id() {
        return hf_member_id;
    }

    public String getHf_nickname() {
        return hf_nickname;
    }

    public String getParent_member_id() {
        return parent_member_id;
    }

    public void setParent_member_id(String parent_member_id) {
        this.parent_member_id = parent_member_id;
    }

    public String getParent_member_nickname() {
        return parent_member_nickname;
    }

    public void setParent_member_nickname(String parent_member_nickname) {
        this.parent_member_nickname = parent_member_nickname;
    }

    public void setParent_member_avatar(String parent_member_avatar) {
        this.parent_member_avatar = parent_member_avatar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
