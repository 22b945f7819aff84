// Stand-in for the ADSuyi ad SDK's network reader, which is not served: Android's active network type.
package cn.zalretro.adsuyi.internal.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    /** "WIFI", "MOBILE", ... or "UNKNOWN". */
    public static String getNetworkType(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            return info == null ? "UNKNOWN" : info.getTypeName();
        } catch (Exception e) {
            return "UNKNOWN";
        }
    }
}
