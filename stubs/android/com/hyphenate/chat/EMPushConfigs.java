// Stand-in for the Hyphenate IM SDK (in-process replacement): a user's offline-push (do-not-disturb) settings.
package com.hyphenate.chat;

public class EMPushConfigs {
    boolean noDisturbOn;
    int noDisturbStartHour = -1, noDisturbEndHour = -1;

    public boolean isNoDisturbOn() {
        return noDisturbOn;
    }

    public int getNoDisturbStartHour() {
        return noDisturbStartHour;
    }

    public int getNoDisturbEndHour() {
        return noDisturbEndHour;
    }
}
