// Stand-in for Geetest's settings (GT3ConfigBean): only the listener and the register reply matter here.
package com.geetest.sdk;

import org.json.JSONObject;

public class GT3ConfigBean {
    GT3Listener listener;
    JSONObject api1;

    public void setPattern(int pattern) {
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
    }

    public void setUnCanceledOnTouchKeyCodeBack(boolean cancel) {
    }

    public void setLang(String lang) {
    }

    public void setTimeout(int ms) {
    }

    public void setWebviewTimeout(int ms) {
    }

    public void setListener(GT3Listener listener) {
        this.listener = listener;
    }

    /** setApi1Json: the server's register reply */
    public void setApi1Json(JSONObject json) {
        api1 = json;
    }
}
