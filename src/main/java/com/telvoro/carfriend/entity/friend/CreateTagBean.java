/*
 * Wraps a single MemberTagBean, read through getFriend_tag.
 */
package com.telvoro.carfriend.entity.friend;

public class CreateTagBean {
    private MemberTagBean friend_tag;

    public MemberTagBean getFriend_tag() {
        return friend_tag;
    }
}
