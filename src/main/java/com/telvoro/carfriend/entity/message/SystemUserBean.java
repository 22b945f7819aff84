/*
 * Names a system user with a display name, an int icon and a targetId string.
 */
package com.telvoro.carfriend.entity.message;

public class SystemUserBean {
    private String name;
    private int icon;
    private String targetId;

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }

    public String getTargetId() {
        return targetId;
    }
}
