// Stand-in for DKVideoPlayer's CompleteView: a replay button shown when the video has ended.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;

public class CompleteView extends FrameLayout implements IControlComponent {
    private BaseVideoController controller;

    public CompleteView(Context context) {
        super(context);
        ImageView replay = new ImageView(context);
        replay.setImageResource(android.R.drawable.ic_menu_rotate);
        replay.setOnClickListener(v -> controller.getPlayer().start());
        addView(replay, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    public void attach(BaseVideoController controller) {
        this.controller = controller;
    }

    @Override
    public void onPlayStateChanged(int state) {
        setVisibility(state == VideoView.STATE_COMPLETED ? VISIBLE : GONE);
    }
}
