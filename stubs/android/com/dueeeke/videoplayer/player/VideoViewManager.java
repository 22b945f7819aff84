// Stand-in for DKVideoPlayer's VideoViewManager: holds the global settings.
package com.dueeeke.videoplayer.player;

public class VideoViewManager {
    private static VideoViewConfig config;

    public static void setConfig(VideoViewConfig c) {
        config = c;
    }
}
