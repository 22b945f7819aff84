/*
 * Shows a short message unless the static enabled flag is off or context is null. An Activity
 * context gets the warning-styled XToast; any other context gets a system Toast.
 */
package com.util;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    public static boolean enabled = true;

    public static void show(Context context, CharSequence text) {
        if (!enabled) {
            return;
        }
        if (context == null) {
            return;
        }
        if (context instanceof Activity) {
            XToastHelper.showWarning((Activity) context, text);
        } else {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }
}
