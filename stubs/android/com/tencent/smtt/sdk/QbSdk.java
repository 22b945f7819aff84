// Stand-in for X5's QbSdk: there is no X5 core to load, the web views use Android's WebView.
package com.tencent.smtt.sdk;

import android.content.Context;

import java.util.Map;

public class QbSdk {
    public interface PreInitCallback {
    }

    public static void initTbsSettings(Map<String, Object> settings) {
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
    }

    public static void disableSensitiveApi() {
    }
}
