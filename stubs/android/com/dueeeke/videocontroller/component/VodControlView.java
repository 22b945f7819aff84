// Stand-in for DKVideoPlayer's VodControlView: the bottom bar with play/pause, times and a seek bar.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;
import com.telvoro.carfriend.R;

import java.util.Locale;

public class VodControlView extends FrameLayout implements IControlComponent {
    private final ImageView play;
    private final TextView current;
    private final TextView total;
    private final SeekBar seek;
    private BaseVideoController controller;
    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            VideoView p = controller.getPlayer();
            seek.setMax(Math.max(p.getDuration(), 0));
            seek.setProgress(p.getCurrentPosition());
            current.setText(time(p.getCurrentPosition()));
            total.setText(time(p.getDuration()));
            if (p.getState() == VideoView.STATE_PLAYING) postDelayed(this, 1000);
        }
    };

    public VodControlView(Context context) {
        super(context);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0x66000000);
        play = new ImageView(context);
        play.setOnClickListener(v -> controller.getPlayer().togglePlay());
        current = label(context);
        seek = new SeekBar(context);
        seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar s, int value, boolean fromUser) {
                if (fromUser) controller.getPlayer().seekTo(value);
            }

            @Override
            public void onStartTrackingTouch(SeekBar s) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar s) {
            }
        });
        total = label(context);
        total.setId(R.id.total_time);
        ImageView fullscreen = new ImageView(context);
        fullscreen.setId(R.id.fullscreen);
        fullscreen.setImageResource(android.R.drawable.ic_menu_crop);
        bar.addView(play);
        bar.addView(current);
        bar.addView(seek, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(total);
        bar.addView(fullscreen);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    private static TextView label(Context context) {
        TextView t = new TextView(context);
        t.setTextColor(Color.WHITE);
        t.setText(time(0));
        return t;
    }

    private static String time(int ms) {
        int s = Math.max(ms, 0) / 1000;
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    @Override
    public void attach(BaseVideoController controller) {
        this.controller = controller;
    }

    @Override
    public void onPlayStateChanged(int state) {
        setVisibility(state == VideoView.STATE_IDLE || state == VideoView.STATE_ERROR ? GONE : VISIBLE);
        play.setImageResource(state == VideoView.STATE_PLAYING ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        removeCallbacks(progress);
        if (controller.getPlayer() != null) post(progress);
    }
}
