// Stand-in for the Hyphenate EaseUI kit (this app's fork): a member of a cached group with the name shown in that group, stored with LitePal.
package com.hyphenate.easeui.domain;

import org.litepal.crud.LitePalSupport;

public class EaseGroupUser extends LitePalSupport {
    private String groupId, userId, nickname, alias;

    public EaseGroupUser(String groupId, String userId, String nickname, String alias) {
        this.groupId = groupId;
        this.userId = userId;
        this.nickname = nickname;
        this.alias = alias;
    }

    /** The group alias, else the nickname. */
    public String getShowName() {
        return alias != null && !alias.isEmpty() ? alias : nickname;
    }
}
