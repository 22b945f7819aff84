// Stand-in for DKVideoPlayer's PrepareView: the cover image and start button shown before playback.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;
import com.telvoro.carfriend.R;

public class PrepareView extends FrameLayout implements IControlComponent {
    private final ImageView thumb;
    private BaseVideoController controller;

    public PrepareView(Context context) {
        super(context);
        thumb = new ImageView(context);
        thumb.setId(R.id.thumb);
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ImageView start = new ImageView(context);
        start.setImageResource(android.R.drawable.ic_media_play);
        start.setOnClickListener(v -> controller.getPlayer().start());
        addView(start, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public ImageView getmThumb() {
        return thumb;
    }

    /** setClickStart: a tap anywhere on the cover starts playback. */
    public void setClickStart() {
        setOnClickListener(v -> controller.getPlayer().start());
    }

    @Override
    public void attach(BaseVideoController controller) {
        this.controller = controller;
    }

    @Override
    public void onPlayStateChanged(int state) {
        setVisibility(state == VideoView.STATE_IDLE ? VISIBLE : GONE);
    }
}
