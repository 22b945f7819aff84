// Stand-in for the evromex data-report module's network check, which is not served: Android's active network.
package com.evromex.data.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.evromex.data.core.app.AppContextHolder;

public class NetworkUtil {

    public static boolean isNetworkAvailable() {
        try {
            Context context = AppContextHolder.getInstance().getContext();
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (Exception e) {
            return false;
        }
    }
}
