// Stand-in for the Hyphenate IM SDK (in-process replacement): command (not stored) message body.
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.Map;

public class EMCmdMessageBody extends EMMessageBody {
    private final String action;
    private final Map<String, String> params;

    public EMCmdMessageBody(String action, Map<String, String> params) {
        this.action = action;
        this.params = params == null ? new HashMap<>() : new HashMap<>(params);
    }

    public String action() {
        return action;
    }

    public Map<String, String> getParams() {
        return params;
    }
}
