/*
 * Describes a topic by id, title, subtitle and background image, plus add and custom flags.
 */
package com.telvoro.carfriend.entity.home;

import java.io.Serializable;

public class TopicBean implements Serializable {
    private String id;
    private String topic_title;
    private String topic_subtitle;
    private String background_img;
    private boolean add;
    private boolean custom;

    public String getId() {
        return id;
    }

    /**
     * Setters for id, title, add and custom let code build a topic itself, e.g. new TopicBean()
     * with setTopic_title and setCustom(true); its subtitle and background image then stay null.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getTopic_title() {
        return topic_title;
    }

    public void setTopic_title(String topic_title) {
        this.topic_title = topic_title;
    }

    public String getTopic_subtitle() {
        return topic_subtitle;
    }

    public String getBackground_img() {
        return background_img;
    }

    public boolean isAdd() {
        return add;
    }

    public void setAdd(boolean add) {
        this.add = add;
    }

    public boolean isCustom() {
        return custom;
    }

    public void setCustom(boolean custom) {
        this.custom = custom;
    }
}
