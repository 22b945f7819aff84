// Stand-in for the Hyphenate IM SDK (in-process replacement): activity-stack check.
package com.hyphenate.util;

import android.app.Activity;
import android.content.Context;

public class EasyUtils {
    /** Whether the activity is the only one left in its task (it is the task's root). */
    public static boolean isSingleActivity(Context context) {
        return context instanceof Activity && ((Activity) context).isTaskRoot();
    }
}
