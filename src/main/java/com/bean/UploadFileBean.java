/*
 * Pairs a file path with a site_path string, each only stored and returned through plain getters
 * and setters.
 */
package com.bean;

public class UploadFileBean {

    private String path;

    private String site_path;

    public String getSite_path() {
        return site_path;
    }

    public void setSite_path(String site_path) {
        this.site_path = site_path;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
