// Stand-in for DKVideoPlayer's StandardVideoController: the controller with the usual components.
package com.dueeeke.videocontroller;

import android.content.Context;

import com.dueeeke.videocontroller.component.CompleteView;
import com.dueeeke.videocontroller.component.ErrorView;
import com.dueeeke.videocontroller.component.GestureView;
import com.dueeeke.videocontroller.component.PrepareView;
import com.dueeeke.videocontroller.component.VodControlView;
import com.dueeeke.videoplayer.controller.BaseVideoController;

public class StandardVideoController extends BaseVideoController {

    public StandardVideoController(Context context) {
        super(context);
    }

    /** addDefaultControlComponent(title, isLive): cover with start, end and error views, the bar unless live, gestures. */
    public void addDefaultControlComponent(String title, boolean isLive) {
        PrepareView prepare = new PrepareView(getContext());
        prepare.setClickStart();
        addControlComponent(new CompleteView(getContext()), new ErrorView(getContext()), prepare);
        if (!isLive) addControlComponent(new VodControlView(getContext()));
        addControlComponent(new GestureView(getContext()));
    }

    /** Gestures work in the normal (not full screen) view anyway: there is no full screen here. */
    public void setEnableInNormal(boolean enable) {
    }
}
