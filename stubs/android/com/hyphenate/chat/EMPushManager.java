// Stand-in for the Hyphenate IM SDK (in-process replacement): offline-push settings kept per user by the in-process IM server (no push is sent).
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EMPushManager {
    private final EMClient client;
    private final Map<String, EMPushConfigs> configs = new HashMap<>();
    private final Map<String, Set<String>> silencedGroups = new HashMap<>();

    EMPushManager(EMClient client) {
        this.client = client;
    }

    private synchronized EMPushConfigs mine() throws HyphenateException {
        String me = client.getCurrentUser();
        if (me == null) throw new HyphenateException(EMChatManager.USER_NOT_LOGIN, "User is not logged in");
        EMPushConfigs c = configs.get(me);
        if (c == null) configs.put(me, c = new EMPushConfigs());
        return c;
    }

    public synchronized void enableOfflinePush() throws HyphenateException {
        EMPushConfigs c = mine();
        c.noDisturbOn = false;
        c.noDisturbStartHour = c.noDisturbEndHour = -1;
    }

    /** Do not disturb from startHour to endHour. */
    public synchronized void disableOfflinePush(int startHour, int endHour) throws HyphenateException {
        EMPushConfigs c = mine();
        c.noDisturbOn = true;
        c.noDisturbStartHour = startHour;
        c.noDisturbEndHour = endHour;
    }

    public synchronized EMPushConfigs getPushConfigsFromServer() throws HyphenateException {
        EMPushConfigs c = mine(), copy = new EMPushConfigs();
        copy.noDisturbOn = c.noDisturbOn;
        copy.noDisturbStartHour = c.noDisturbStartHour;
        copy.noDisturbEndHour = c.noDisturbEndHour;
        return copy;
    }

    /** Turns push off (noPush) or back on for these groups. */
    public synchronized void updatePushServiceForGroup(List<String> groupIds, boolean noPush) throws HyphenateException {
        mine();
        Set<String> s = silencedGroups.get(client.getCurrentUser());
        if (s == null) silencedGroups.put(client.getCurrentUser(), s = new HashSet<>());
        if (noPush) s.addAll(groupIds);
        else s.removeAll(groupIds);
    }
}
