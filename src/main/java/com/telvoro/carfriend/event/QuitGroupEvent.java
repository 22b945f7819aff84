/*
 * Wraps one group id string in a public field set by the constructor.
 */
package com.telvoro.carfriend.event;

public class QuitGroupEvent {

    public String groupId;

    public QuitGroupEvent(String groupId) {

        this.groupId = groupId;
    }
}
