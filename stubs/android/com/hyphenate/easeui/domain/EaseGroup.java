// Stand-in for the Hyphenate EaseUI kit (this app's fork): a cached chat group, stored with LitePal.
package com.hyphenate.easeui.domain;

import org.litepal.crud.LitePalSupport;

public class EaseGroup extends LitePalSupport {
    private String groupId, serverGroupId, avatar, groupName, member_id;
    private boolean party;

    public EaseGroup(String groupId) {
        this.groupId = groupId;
    }

    public EaseGroup(String serverGroupId, String groupId, String avatar, String groupName, String member_id) {
        this.serverGroupId = serverGroupId;
        this.groupId = groupId;
        this.avatar = avatar;
        this.groupName = groupName;
        this.member_id = member_id;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getServerGroupId() {
        return serverGroupId;
    }

    public void setServerGroupId(String serverGroupId) {
        this.serverGroupId = serverGroupId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public boolean isParty() {
        return party;
    }

    public void setParty(boolean party) {
        this.party = party;
    }
}
