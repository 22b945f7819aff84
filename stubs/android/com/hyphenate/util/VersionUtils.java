// Stand-in for the Hyphenate IM SDK (in-process replacement): Android version check.
package com.hyphenate.util;

import android.content.Context;
import android.os.Build;

public class VersionUtils {
    /** Whether the app runs on and targets Android 10 (Q) or later. */
    public static boolean isTargetQ(Context context) {
        return Build.VERSION.SDK_INT >= 29 && context.getApplicationInfo().targetSdkVersion >= 29;
    }
}
