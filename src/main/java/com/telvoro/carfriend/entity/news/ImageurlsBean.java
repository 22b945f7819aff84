/*
 * One picture entry of a news item: two read-only strings, url and img.
 */
package com.telvoro.carfriend.entity.news;

import java.io.Serializable;

public class ImageurlsBean implements Serializable {
    private String url;
    private String img;

    public String getUrl() {
        return url;
    }

    public String getImg() {
        return img;
    }
}
