// Stand-in for the Hyphenate IM SDK (in-process replacement): command (not stored) message body.
package com.hyphenate.chat;

import java.util.Map;

public class EMCmdMessageBody extends EMMessageBody {
    private final String action;

    /** params travel as the message's attributes here. */
    public EMCmdMessageBody(String action, Map<String, String> params) {
        this.action = action;
    }

    public String action() {
        return action;
    }
}
