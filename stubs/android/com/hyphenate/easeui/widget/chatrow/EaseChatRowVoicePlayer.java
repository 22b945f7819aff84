// Stand-in for the Hyphenate EaseUI kit: plays one voice clip at a time, handed on to MediaPlayer.
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.media.MediaPlayer;

import java.io.IOException;

public class EaseChatRowVoicePlayer {
    private static EaseChatRowVoicePlayer instance;
    private MediaPlayer player;
    private String playingId;

    public static synchronized EaseChatRowVoicePlayer getInstance(Context context) {
        if (instance == null) instance = new EaseChatRowVoicePlayer();
        return instance;
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public String getCurrentPlayingId() {
        return playingId;
    }

    public void play(String path, String id, MediaPlayer.OnCompletionListener listener) {
        stop();
        player = new MediaPlayer();
        playingId = id;
        try {
            player.setDataSource(path);
            player.setOnCompletionListener(mp -> {
                stop();
                if (listener != null) listener.onCompletion(mp);
            });
            player.prepare();
            player.start();
        } catch (IOException e) {
            stop();
        }
    }

    public void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
