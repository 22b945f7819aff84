package com.telvoro.carfriend.event;

import java.io.Serializable;

/** A club announcement (cement) changed; type 0 shows it. */
public class AnnouncementEvent implements Serializable {
    private String cement;
    private int type;

    public String getCement() {
        return cement;
    }

    public int getType() {
        return type;
    }
}
