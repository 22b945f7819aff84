/*
 * Saves a search term as a LitePal row with a millisecond timestamp and a String type tag. The
 * first two constructors stamp the current time, and the single-argument one sets type to "1". The
 * third takes the time from its caller and leaves type null.
 */
package com.telvoro.carfriend.entity.cps;

import org.litepal.crud.LitePalSupport;

public class SearchHistoryBean extends LitePalSupport {
    private String content;
    private long sysTime;
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Equivalent to calling the two-argument constructor with type "1".
     */
    public SearchHistoryBean(String content) {
        this.content = content;
        this.sysTime = System.currentTimeMillis();
        this.type = "1";
    }

    public SearchHistoryBean(String content,String type) {
        this.content = content;
        this.sysTime = System.currentTimeMillis();
        this.type = type;
    }

    /**
     * type stays null here, so a lookup that matches on a type value will not find rows built this
     * way.
     */
    public SearchHistoryBean(String content, long sysTime) {
        this.content = content;
        this.sysTime = sysTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getSysTime() {
        return sysTime;
    }

    public void setSysTime(long sysTime) {
        this.sysTime = sysTime;
    }
}
