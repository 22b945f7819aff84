/*
 * Wraps one string member id in a public field set by the constructor.
 */
package com.telvoro.carfriend.event;

public class DeleteFriendEvent {

    public String member_id;

    public DeleteFriendEvent(String member_id) {

        this.member_id = member_id;
    }
}
