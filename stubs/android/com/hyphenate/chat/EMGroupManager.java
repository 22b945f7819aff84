// Stand-in for the Hyphenate IM SDK (in-process replacement): chat groups kept by the in-process IM server; a group the app server made is known from its first use.
package com.hyphenate.chat;


import com.hyphenate.EMValueCallBack;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EMGroupManager {
    private final EMClient client;
    private final Map<String, EMGroup> groups = new HashMap<>();

    EMGroupManager(EMClient client) {
        this.client = client;
    }


    synchronized EMGroup serverGroup(String groupId) {
        EMGroup g = groups.get(groupId);
        if (g == null) groups.put(groupId, g = new EMGroup(groupId));
        return g;
    }

    private String me() throws HyphenateException {
        String me = client.getCurrentUser();
        if (me == null) throw new HyphenateException(EMChatManager.USER_NOT_LOGIN, "User is not logged in");
        return me;
    }

    /** A group the logged-in user belongs to, or null. */
    public synchronized EMGroup getGroup(String groupId) {
        EMGroup g = groups.get(groupId);
        return g != null && g.members.contains(client.getCurrentUser()) ? g : null;
    }

    public EMGroup getGroupFromServer(String groupId) throws HyphenateException {
        me();
        return serverGroup(groupId);
    }

    public String fetchGroupAnnouncement(String groupId) throws HyphenateException {
        me();
        return serverGroup(groupId).announcement;
    }

    public void updateGroupAnnouncement(String groupId, String announcement) throws HyphenateException {
        me();
        serverGroup(groupId).announcement = announcement;
    }

    public EMCursorResult<String> fetchGroupMembers(String groupId, String cursor, int pageSize) throws HyphenateException {
        me();
        EMGroup g = serverGroup(groupId);
        List<String> all;
        synchronized (g) {
            all = new ArrayList<>(g.members);
        }
        int from = cursor == null || cursor.isEmpty() ? 0 : Integer.parseInt(cursor);
        int to = Math.min(all.size(), from + pageSize);
        return new EMCursorResult<>(all.subList(from, to), to < all.size() ? String.valueOf(to) : "");
    }

    public void joinGroup(String groupId) throws HyphenateException {
        String me = me();
        EMGroup g = serverGroup(groupId);
        synchronized (g) {
            if (g.memberOnly) throw new HyphenateException(EMChatManager.GROUP_NOT_JOINED, "The group needs the owner's approval");
            g.members.add(me);
        }
    }

    /** Sends an application to join a member-only group; it waits for the owner, so nothing changes until then. */
    public void applyJoinToGroup(String groupId, String reason) throws HyphenateException {
        me();
        serverGroup(groupId);
    }

    public void asyncFetchGroupMuteList(String groupId, int pageNum, int pageSize, EMValueCallBack<Map<String, Long>> callBack) {
        EMChatManager.onMain(() -> {
            EMGroup g = serverGroup(groupId);
            Map<String, Long> page = new LinkedHashMap<>();
            synchronized (g) {
                List<Map.Entry<String, Long>> all = new ArrayList<>();
                for (Map.Entry<String, Long> e : g.muted.entrySet()) if (g.isMuted(e.getKey())) all.add(e);
                for (int i = Math.max(0, pageNum - 1) * pageSize; i < all.size() && page.size() < pageSize; i++) {
                    page.put(all.get(i).getKey(), all.get(i).getValue());
                }
            }
            callBack.onSuccess(page);
        });
    }

    /** Mutes the members for duration ms. */
    public void aysncMuteGroupMembers(String groupId, List<String> members, long duration, EMValueCallBack<EMGroup> callBack) {
        change(groupId, callBack, g -> {
            for (String m : members) g.muted.put(m, System.currentTimeMillis() + duration);
        });
    }

    public void asyncUnMuteGroupMembers(String groupId, List<String> members, EMValueCallBack<EMGroup> callBack) {
        change(groupId, callBack, g -> {
            for (String m : members) g.muted.remove(m);
        });
    }

    public void muteAllMembers(String groupId, EMValueCallBack<EMGroup> callBack) {
        change(groupId, callBack, g -> g.allMemberMuted = true);
    }

    public void unmuteAllMembers(String groupId, EMValueCallBack<EMGroup> callBack) {
        change(groupId, callBack, g -> g.allMemberMuted = false);
    }

    private interface Change {
        void apply(EMGroup group);
    }

    private void change(String groupId, EMValueCallBack<EMGroup> callBack, Change change) {
        EMChatManager.onMain(() -> {
            if (client.getCurrentUser() == null) {
                callBack.onError(EMChatManager.USER_NOT_LOGIN, "User is not logged in");
                return;
            }
            EMGroup g = serverGroup(groupId);
            synchronized (g) {
                change.apply(g);
            }
            callBack.onSuccess(g);
        });
    }
}
