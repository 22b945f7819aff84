package com.telvoro.carfriend.entity;

import org.litepal.crud.LitePalSupport;

import java.io.Serializable;

public class DownloadDao extends LitePalSupport implements Serializable {
    private String path;

    public String getPath() {
        return path;
    }

}
