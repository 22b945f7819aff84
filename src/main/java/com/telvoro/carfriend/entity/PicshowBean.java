/*
 * Holds one picture address parsed from a reply, and it can only be read.
 */
package com.telvoro.carfriend.entity;

import java.io.Serializable;

public class PicshowBean implements Serializable {
    private String pic;

    public String getPic() {
        return pic;
    }
}
