// Stand-in for the Hyphenate IM SDK (in-process replacement): chat groups kept by the in-process IM server; a group the app server made is known from its first use, with the owner, name, join mode and members that the app server gives it.
package com.hyphenate.chat;


import com.hyphenate.EMGroupChangeListener;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import java.util.function.Function;

public class EMGroupManager {
    /** A club's group as the app's server sets it up on the IM server: its owner, its name, whether joining needs the owner's approval, and its members. */
    public static final class ServerSettings {
        final String owner, name;
        final boolean approval;
        final List<String> members;

        public ServerSettings(String owner, String name, boolean approval, List<String> members) {
            this.owner = owner;
            this.name = name;
            this.approval = approval;
            this.members = members;
        }
    }

    /**
     * Where the IM server reads the settings that the app's server gives a group (in the real service through the
     * IM's REST API), null for a group that the app's server does not hold. The app's server stand-in (stubs/server)
     * puts its lookup here; without one, groups keep the defaults.
     */
    public static volatile Function<String, ServerSettings> appServer;

    private final EMClient client;
    private final Map<String, EMGroup> groups = new HashMap<>();
    private final List<EMGroupChangeListener> listeners = new CopyOnWriteArrayList<>();
    /** Group events for users who were not signed in, handed on at their next sign-in: user → events. */
    private final Map<String, List<Consumer<EMGroupChangeListener>>> kept = new HashMap<>();

    EMGroupManager(EMClient client) {
        this.client = client;
    }


    synchronized EMGroup serverGroup(String groupId) {
        EMGroup g = groups.get(groupId);
        if (g == null) groups.put(groupId, g = new EMGroup(groupId));
        ServerSettings set = appServer == null ? null : appServer.apply(groupId);
        if (set != null) {
            g.owner = set.owner;
            g.groupName = set.name;
            g.memberOnly = set.approval;
            synchronized (g) {
                g.members.clear();
                g.members.addAll(set.members);
            }
        }
        return g;
    }

    public void addGroupChangeListener(EMGroupChangeListener listener) {
        listeners.add(listener);
    }

    /** Hands the event to the user's listeners now when the user is signed in, else at the next sign-in. */
    private void tell(String user, Consumer<EMGroupChangeListener> event) {
        if (user.equals(client.getCurrentUser())) {
            EMChatManager.onMain(() -> {
                for (EMGroupChangeListener l : listeners) event.accept(l);
            });
        } else synchronized (this) {
            kept.computeIfAbsent(user, k -> new ArrayList<>()).add(event);
        }
    }

    /** At the user's sign-in: the group events kept for them. */
    void deliverKept(String user) {
        List<Consumer<EMGroupChangeListener>> events;
        synchronized (this) {
            events = kept.remove(user);
        }
        if (events == null) return;
        for (Consumer<EMGroupChangeListener> event : events) {
            for (EMGroupChangeListener l : listeners) event.accept(l);
        }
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

    /** Sends an application to join a member-only group to its owner; membership waits for the owner. */
    public void applyJoinToGroup(String groupId, String reason) throws HyphenateException {
        String me = me();
        EMGroup g = serverGroup(groupId);
        String name = g.groupName;
        if (g.owner != null) tell(g.owner, l -> l.onRequestToJoinReceived(groupId, name, me, reason));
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
