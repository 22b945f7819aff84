// Stand-in for the Hyphenate IM SDK (in-process replacement): custom message body (event name + string params).
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.Map;

public class EMCustomMessageBody extends EMMessageBody {
    private final String event;
    private Map<String, String> params = new HashMap<>();

    public EMCustomMessageBody(String event) {
        this.event = event;
    }

    public String event() {
        return event;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params == null ? new HashMap<>() : params;
    }

    @Override
    EMMessageBody copy() {
        EMCustomMessageBody c = (EMCustomMessageBody) super.copy();
        c.params = new HashMap<>(params);
        return c;
    }
}
