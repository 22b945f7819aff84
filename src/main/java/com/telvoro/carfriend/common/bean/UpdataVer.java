/*
 * Holds an app update check result, filled from JSON by field name. Every flag is kept as a String
 * rather than a boolean, so callers compare text values.
 */
package com.telvoro.carfriend.common.bean;

public class UpdataVer {

    private String has_up;///是否有更新
    private String tip_up;///是否弹窗
    private String force_up;///是否强制弹窗
    private String new_ver;/// 版本号
    private String up_info;//   更新内容
    /**
     * Plain getters and setters follow, with no checks; any field absent from the input stays
     * null.
     */
    private String url;

    public String getHas_up() {
        return has_up;
    }

    public void setHas_up(String has_up) {
        this.has_up = has_up;
    }

    public String getTip_up() {
        return tip_up;
    }

    public void setTip_up(String tip_up) {
        this.tip_up = tip_up;
    }

    public String getForce_up() {
        return force_up;
    }

    public void setForce_up(String force_up) {
        this.force_up = force_up;
    }

    public String getNew_ver() {
        return new_ver;
    }

    public void setNew_ver(String new_ver) {
        this.new_ver = new_ver;
    }

    public String getUp_info() {
        return up_info;
    }

    public void setUp_info(String up_info) {
        this.up_info = up_info;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
