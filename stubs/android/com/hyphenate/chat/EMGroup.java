// Stand-in for the Hyphenate IM SDK (in-process replacement): a chat group as the in-process IM server keeps it.
package com.hyphenate.chat;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class EMGroup {
    final String groupId;
    String groupName, owner, announcement = "";
    boolean memberOnly, allMemberMuted;
    final Set<String> members = new LinkedHashSet<>();
    /** Muted member → mute expiry time (ms). */
    final Map<String, Long> muted = new LinkedHashMap<>();

    EMGroup(String groupId) {
        this.groupId = groupId;
        this.groupName = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public boolean isMemberOnly() {
        return memberOnly;
    }

    public boolean isAllMemberMuted() {
        return allMemberMuted;
    }

    boolean isMuted(String member) {
        Long until = muted.get(member);
        return until != null && until > System.currentTimeMillis();
    }
}
