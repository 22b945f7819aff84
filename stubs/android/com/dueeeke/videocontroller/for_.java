// Stand-in for the video cache proxy (ProxyVideoCacheManager, scrambled for_): no local cache, the player streams the URL itself.
package com.dueeeke.videocontroller;

import android.content.Context;

public class for_ {
    private static final for_ proxy = new for_();

    /** getProxy(context) */
    public static for_ do__3(Context context) {
        return proxy;
    }

    /** getProxyUrl(url) */
    public String do__3(String url) {
        return url;
    }
}
