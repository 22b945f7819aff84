// Stand-in for DKVideoPlayer's control component: a view on the controller that follows the play state.
package com.dueeeke.videoplayer.controller;

public interface IControlComponent {
    void attach(BaseVideoController controller);

    void onPlayStateChanged(int state);
}
