// Stand-in for the video preload manager (PreloadManager): nothing is preloaded, so the play URL is the URL.
package com.dueeeke.videocontroller;

import android.content.Context;

public class PreloadManager {
    private static final PreloadManager manager = new PreloadManager();

    /** getInstance(context) */
    public static PreloadManager getInstance(Context context) {
        return manager;
    }

    /** addPreloadTask(url, position) */
    public void addPreloadTask(String url, int position) {
    }

    /** getPlayUrl(url) */
    public String getPlayUrl(String url) {
        return url;
    }
}
