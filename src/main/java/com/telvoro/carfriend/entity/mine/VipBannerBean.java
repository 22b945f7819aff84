/*
 * Holds a single url String exposed through a getter only.
 */
package com.telvoro.carfriend.entity.mine;

public class VipBannerBean {
    private String url;

    public String getUrl() {
        return url;
    }
}
