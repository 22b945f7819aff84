// Stand-in for DKVideoPlayer's VideoView: plays a URL with Android's VideoView under a controller.
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.BaseVideoController;

public class VideoView extends FrameLayout {
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_COMPLETED = 5;

    private final android.widget.VideoView video;
    private BaseVideoController controller;
    private String url;
    private String loadedUrl;
    private int state = STATE_IDLE;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        video = new android.widget.VideoView(context);
        addView(video, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        video.setOnPreparedListener(mp -> {
            if (state == STATE_PREPARING) setState(STATE_PLAYING);
        });
        video.setOnCompletionListener(mp -> setState(STATE_COMPLETED));
        video.setOnErrorListener((mp, what, extra) -> {
            setState(STATE_ERROR);
            return true;
        });
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideoController(BaseVideoController c) {
        if (controller != null) removeView(controller);
        controller = c;
        c.setPlayer(this);
        addView(c, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        c.onPlayStateChanged(state);
    }

    /** Only the default fit (0) is asked for; Android's VideoView keeps the aspect ratio. */
    public void setScreenScaleType(int type) {
    }

    public void start() {
        if (url == null) return;
        if (!url.equals(loadedUrl) || state == STATE_ERROR) {
            loadedUrl = url;
            video.setVideoURI(Uri.parse(url));
            setState(STATE_PREPARING);
        } else {
            setState(STATE_PLAYING);
        }
        video.start();
    }

    public void pause() {
        if (state != STATE_PLAYING && state != STATE_PREPARING) return;
        video.pause();
        setState(STATE_PAUSED);
    }

    public void resume() {
        if (state == STATE_PAUSED) {
            video.start();
            setState(STATE_PLAYING);
        }
    }

    public void release() {
        video.stopPlayback();
        loadedUrl = null;
        setState(STATE_IDLE);
    }

    public void togglePlay() {
        if (state == STATE_PLAYING) pause();
        else if (state == STATE_PAUSED) resume();
        else start();
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    /** Back is only taken to leave full screen, and there is no full screen here. */
    public boolean onBackPressed() {
        return false;
    }

    public int getState() {
        return state;
    }

    public int getDuration() {
        return video.getDuration();
    }

    public int getCurrentPosition() {
        return video.getCurrentPosition();
    }

    public void seekTo(int ms) {
        video.seekTo(ms);
    }

    private void setState(int s) {
        state = s;
        if (controller != null) controller.onPlayStateChanged(s);
    }
}
