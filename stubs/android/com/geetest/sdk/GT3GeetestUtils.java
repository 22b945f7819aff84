// Stand-in for Geetest's captcha (GT3GeetestUtils): no Geetest service here, the check UI reports success at once.
package com.geetest.sdk;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class GT3GeetestUtils {
    private GT3ConfigBean config;

    public GT3GeetestUtils(Context context) {
    }

    /** init(config) */
    public void init(GT3ConfigBean config) {
        this.config = config;
    }

    /** startCustomFlow: as if the user pressed the check button. */
    public void startCustomFlow() {
        config.listener.onButtonClick();
    }

    /** getGeetest: the check passes for the register reply's challenge; no Geetest server signs a validate here. */
    public void getGeetest() {
        JSONObject result = new JSONObject();
        try {
            result.put("geetest_challenge", config.api1 == null ? "" : config.api1.optString("challenge"));
            result.put("geetest_seccode", "");
            result.put("geetest_validate", "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        config.listener.onDialogResult(result.toString());
    }

    public void dismissGeetestDialog() {
    }

    public void showLoadingDialog() {
    }

    public void changeDialogLayout() {
    }
}
