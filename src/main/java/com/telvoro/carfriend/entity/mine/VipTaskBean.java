/*
 * Read-only task text: no setter or constructor assigns desc, icon or title, so each stays null
 * unless it is filled from outside the class.
 */
package com.telvoro.carfriend.entity.mine;

import java.io.Serializable;

public class VipTaskBean implements Serializable {
    private String desc;
    private String icon;
    private String title;

    public String getDesc() {
        return desc;
    }

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }
}
