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
