// Stand-in for DKVideoPlayer's global player settings (the stand-in player has none to change).
package com.dueeeke.videoplayer.player;

import com.dueeeke.videoplayer.ijk.IjkPlayerFactory;

public class VideoViewConfig {
    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        public Builder setLogEnabled(boolean enabled) {
            return this;
        }

        public Builder setPlayerFactory(IjkPlayerFactory factory) {
            return this;
        }

        public VideoViewConfig build() {
            return new VideoViewConfig();
        }
    }
}
