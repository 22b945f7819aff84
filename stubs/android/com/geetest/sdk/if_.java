// Stand-in for Geetest's settings (GT3ConfigBean, scrambled if_): only the listener and the register reply matter here.
package com.geetest.sdk;

import org.json.JSONObject;

public class if_ {
    new_ listener;
    JSONObject api1;

    /** setPattern */
    public void for__4(int pattern) {
    }

    /** setCanceledOnTouchOutside */
    public void if__5(boolean cancel) {
    }

    /** setUnCanceledOnTouchKeyCodeBack */
    public void do__5(boolean cancel) {
    }

    /** setLang */
    public void do__6(String lang) {
    }

    /** setTimeout */
    public void do__4(int ms) {
    }

    /** setWebviewTimeout */
    public void if__4(int ms) {
    }

    /** setListener */
    public void do__7(new_ listener) {
        this.listener = listener;
    }

    /** setApi1Json: the server's register reply */
    public void do__8(JSONObject json) {
        api1 = json;
    }
}
