package com.telvoro.carfriend.entity;

import org.litepal.crud.LitePalSupport;

import java.io.Serializable;

/** A finished download: the URL it came from and the local file it was saved to. */
public class DownloadDao extends LitePalSupport implements Serializable {
    private String url;
    private String path;

    public DownloadDao() {
    }

    public DownloadDao(String url, String path) {
        this.url = url;
        this.path = path;
    }

    public String getPath() {
        return path;
    }

}
