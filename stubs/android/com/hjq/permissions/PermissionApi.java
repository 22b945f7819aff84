// Stand-in for XXPermissions.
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
