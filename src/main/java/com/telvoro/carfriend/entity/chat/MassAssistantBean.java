/*
 * Stores one mass-send record as a LitePal row. Extending LitePalSupport gives it LitePal's save,
 * update and delete methods, and its private fields become columns. Recipients are kept twice, as
 * a JSON string of ids and as a names string, and nothing here keeps the two in agreement.
 */
package com.telvoro.carfriend.entity.chat;

import org.litepal.crud.LitePalSupport;

public class MassAssistantBean extends LitePalSupport {
    /**
     * A bare long with no unit conversion; whatever value the caller sets is the one persisted.
     */
    private long time;
    private String sendIdListJson;
    private String sendNames;
    private String content;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getSendIdListJson() {
        return sendIdListJson;
    }

    public void setSendIdListJson(String sendIdListJson) {
        this.sendIdListJson = sendIdListJson;
    }

    public String getSendNames() {
        return sendNames;
    }

    public void setSendNames(String sendNames) {
        this.sendNames = sendNames;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
