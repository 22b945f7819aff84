package com.telvoro.carfriend.c2c.bean;

/** A CPS order status tab or filter: its label and the type sent to the server. */
public class StatusBean {
    private String name;
    private int type;

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
