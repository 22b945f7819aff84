// Stand-in for DKVideoPlayer's IjkPlayerFactory: there is no ijkplayer here, playback uses Android's MediaPlayer.
package com.dueeeke.videoplayer.ijk;

public class IjkPlayerFactory {
    public static IjkPlayerFactory create() {
        return new IjkPlayerFactory();
    }
}
