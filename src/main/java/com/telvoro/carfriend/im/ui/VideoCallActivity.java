// Stand-in for the IM SDK's video call screen, whose call service can't run here: a call never connects.
package com.telvoro.carfriend.im.ui;

/**
 * The video call screen; like the voice call, it cannot connect in this build.
 */
public class VideoCallActivity extends VoiceCallActivity {
    @Override
    protected boolean isVideoCall() {
        return true;
    }
}
