// Stand-in for iPaynow's HTTPS sender: there is no payment server here, so no reply comes back (null).
package com.ipaynow.plugin.utils;

public class HttpsUtils {
    public static String sendRequest(String url, String data) {
        return null;
    }
}
