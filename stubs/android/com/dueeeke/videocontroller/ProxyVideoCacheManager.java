// Stand-in for the video cache proxy (ProxyVideoCacheManager): no local cache, the player streams the URL itself.
package com.dueeeke.videocontroller;

import android.content.Context;

public class ProxyVideoCacheManager {
    private static final ProxyVideoCacheManager proxy = new ProxyVideoCacheManager();

    /** getProxy(context) */
    public static ProxyVideoCacheManager getProxy(Context context) {
        return proxy;
    }

    /** getProxyUrl(url) */
    public String getProxyUrl(String url) {
        return url;
    }
}
