/*
 * Mutable event pairing a member id with a new remark name; both start null and are set only
 * through the setters.
 */
package com.telvoro.carfriend.event;

import java.io.Serializable;

public class UpdateFriendInfoEvent implements Serializable {
    private String memberId;
    private String remarkName;

    public String getMemberId() {
        return memberId;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }
}
