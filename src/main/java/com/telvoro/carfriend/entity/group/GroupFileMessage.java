/*
 * Wraps one chat message of the Hyphenate EMMessage type with a selection flag. It derives a
 * year-month label from the message's send time so that file messages can be grouped under month
 * headings. The label is recomputed on each call.
 */
package com.telvoro.carfriend.entity.group;

import com.hyphenate.chat.EMMessage;
import com.util.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class GroupFileMessage {
    private EMMessage emMessage;
    private boolean isSelected;
    /**
     * This field is never read or written: getSection builds its value from the message instead.
     */
    private String section;

    public GroupFileMessage(EMMessage emMessage) {
        this.emMessage = emMessage;
    }

    public EMMessage getEmMessage() {
        return emMessage;
    }

    public void setEmMessage(EMMessage emMessage) {
        this.emMessage = emMessage;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getSection() {
        // Requires a non-null emMessage, or this throws NullPointerException. getMsgTime is in
        // milliseconds, and the pattern gives a four-digit year, 年, a two-digit month, then 月. A
        // new SimpleDateFormat is built on every call, so no formatter is shared between threads.
        return DateUtil.formatDate(new Date(emMessage.getMsgTime()), new SimpleDateFormat("yyyy年MM月"));
    }
}
