/*
 * Writes info-level log lines tagged with the host app's package name, which is looked up once
 * from the application context and then reused.
 */
package com.evromex.data.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.evromex.data.core.app.AppContextHolder;

public class LogUtil {
    private static boolean enabled = true;
    private static String cachedPackageName = "";

    public static void i(String message) {
        if (enabled) {
            // Concatenating with "" turns a null message into the text "null" instead of passing
            // null to Log.
            Log.i(getPackageNameSafe(), "" + message);
        }
    }

    private static String getPackageNameSafe() {
        // The name is cached only once it is non-empty; with no context the tag is "" and the
        // lookup is tried again on the next call.
        if (TextUtils.isEmpty(cachedPackageName)) {
            Context context = AppContextHolder.getInstance().getContext();
            if (null != context) {
                try {
                    cachedPackageName = context.getPackageName();
                } catch (Exception ex) {
                    // 忽略
                }
            }
        }
        return cachedPackageName;
    }
}
