/*
 * Carries a list of image strings, a background image and a self video, all read through getters
 * only.
 */
package com.telvoro.carfriend.entity.mine;

import java.io.Serializable;
import java.util.List;

public class BannerBean implements Serializable {
    private List<String> img;
    private String bg_img;
    private String self_video;

    public List<String> getImg() {
        return img;
    }

    public String getBg_img() {
        return bg_img;
    }

    public String getSelf_video() {
        return self_video;
    }
}
