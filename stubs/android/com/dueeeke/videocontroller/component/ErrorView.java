// Stand-in for DKVideoPlayer's ErrorView: a retry button shown when the video cannot be played.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;

public class ErrorView extends FrameLayout implements IControlComponent {
    private BaseVideoController controller;

    public ErrorView(Context context) {
        super(context);
        ImageView retry = new ImageView(context);
        retry.setImageResource(android.R.drawable.ic_dialog_alert);
        retry.setOnClickListener(v -> controller.getPlayer().start());
        addView(retry, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    public void attach(BaseVideoController controller) {
        this.controller = controller;
    }

    @Override
    public void onPlayStateChanged(int state) {
        setVisibility(state == VideoView.STATE_ERROR ? VISIBLE : GONE);
    }
}
