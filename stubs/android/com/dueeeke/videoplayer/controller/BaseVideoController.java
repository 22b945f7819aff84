// Stand-in for DKVideoPlayer's controller: the layer over the video that holds the control components.
package com.dueeeke.videoplayer.controller;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.player.VideoView;

public class BaseVideoController extends FrameLayout {
    public interface OnLongPressListener {
        void onLongPress(MotionEvent e);
    }

    private VideoView player;
    private OnLongPressListener longPressListener;
    private final GestureDetector gestures;

    public BaseVideoController(Context context) {
        super(context);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                player.togglePlay();
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (longPressListener != null) longPressListener.onLongPress(e);
            }
        });
    }

    public void setOnLongPressListener(OnLongPressListener listener) {
        longPressListener = listener;
    }

    public void addControlComponent(IControlComponent... components) {
        for (IControlComponent c : components) {
            c.attach(this);
            addView((View) c, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            c.onPlayStateChanged(player == null ? VideoView.STATE_IDLE : player.getState());
        }
    }

    /** There is no lock button here, so the controls are never locked. */
    public boolean isLocked() {
        return false;
    }

    public void setPlayer(VideoView player) {
        this.player = player;
    }

    public VideoView getPlayer() {
        return player;
    }

    public void onPlayStateChanged(int state) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof IControlComponent) ((IControlComponent) getChildAt(i)).onPlayStateChanged(state);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event);
    }
}
