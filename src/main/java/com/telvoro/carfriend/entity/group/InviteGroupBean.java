/*
 * Holds two string values, key and end, readable through getters only.
 */
package com.telvoro.carfriend.entity.group;

public class InviteGroupBean {
    private String key;
    private String end;

    public String getKey() {
        return key;
    }

    public String getEnd() {
        return end;
    }
}
