// Stand-in for Geetest's captcha (GT3GeetestUtils, scrambled int_): no Geetest service here, the check UI reports success at once.
package com.geetest.sdk;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class int_ {
    private if_ config;

    public int_(Context context) {
    }

    /** init(config) */
    public void do__3(if_ config) {
        this.config = config;
    }

    /** startCustomFlow: as if the user pressed the check button. */
    public void if__3() {
        config.listener.do__6();
    }

    /** getGeetest: the check passes for the register reply's challenge; no Geetest server signs a validate here. */
    public void do__4() {
        JSONObject result = new JSONObject();
        try {
            result.put("geetest_challenge", config.api1 == null ? "" : config.api1.optString("challenge"));
            result.put("geetest_seccode", "");
            result.put("geetest_validate", "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        config.listener.new__2(result.toString());
    }

    /** dismissGeetestDialog */
    public void new__2() {
    }

    /** showLoadingDialog */
    public void for__3() {
    }

    /** changeDialogLayout */
    public void int__2() {
    }
}
