// Stand-in for the video preload manager (PreloadManager, scrambled do_): nothing is preloaded, so the play URL is the URL.
package com.dueeeke.videocontroller;

import android.content.Context;

public class do_ {
    private static final do_ manager = new do_();

    /** getInstance(context) */
    public static do_ do__3(Context context) {
        return manager;
    }

    /** addPreloadTask(url, position) */
    public void do__4(String url, int position) {
    }

    /** getPlayUrl(url) */
    public String do__5(String url) {
        return url;
    }
}
