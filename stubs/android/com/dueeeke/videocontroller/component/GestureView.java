// Stand-in for DKVideoPlayer's GestureView: the controller itself takes the taps, so this shows nothing.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.controller.IControlComponent;

public class GestureView extends FrameLayout implements IControlComponent {

    public GestureView(Context context) {
        super(context);
    }

    @Override
    public void attach(BaseVideoController controller) {
    }

    @Override
    public void onPlayStateChanged(int state) {
    }
}
