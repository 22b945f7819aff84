/*
 * Holds one system message: a name, title, content, cover and dateline, all Strings with getters
 * only, so absent values are null.
 */
package com.telvoro.carfriend.entity.message;

public class SysMsgBean {
    private String name;
    private String title;
    private String content;
    private String cover;
    private String dateline;

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCover() {
        return cover;
    }

    public String getDateline() {
        return dateline;
    }
}
