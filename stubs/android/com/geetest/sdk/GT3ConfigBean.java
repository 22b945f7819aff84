// Stand-in for Geetest's settings (GT3ConfigBean): only the listener and the register reply matter here.
package com.geetest.sdk;

import org.json.JSONObject;

public class GT3ConfigBean {
    GT3Listener listener;
    JSONObject api1;

    /** setPattern */
    public void setPattern(int pattern) {
    }

    /** setCanceledOnTouchOutside */
    public void setCanceledOnTouchOutside(boolean cancel) {
    }

    /** setUnCanceledOnTouchKeyCodeBack */
    public void setUnCanceledOnTouchKeyCodeBack(boolean cancel) {
    }

    /** setLang */
    public void setLang(String lang) {
    }

    /** setTimeout */
    public void setTimeout(int ms) {
    }

    /** setWebviewTimeout */
    public void setWebviewTimeout(int ms) {
    }

    /** setListener */
    public void setListener(GT3Listener listener) {
        this.listener = listener;
    }

    /** setApi1Json: the server's register reply */
    public void setApi1Json(JSONObject json) {
        api1 = json;
    }
}
