// Stand-in for XXPermissions under its scrambled name case_ (do__8 = isGranted).
package com.hjq.permissions;

import android.content.Context;

import androidx.core.content.ContextCompat;

public class PermissionApi {
    public static boolean isGranted(Context context, String... permissions) {
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != 0) return false;
        }
        return true;
    }
}
