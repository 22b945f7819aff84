// Stand-in for the IM SDK's voice call screen, whose call service can't run here: a call never connects.
package com.telvoro.carfriend.im.ui;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.telvoro.carfriend.R;

/**
 * The call screen for "username" ("isComingCall" false: this side calls). The IM's call service is
 * not part of this build, so the call cannot connect: the screen says so, and hanging up leaves a
 * call record in the chat.
 */
public class VoiceCallActivity extends AppCompatActivity {
    private String username;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_call);
        username = getIntent().getStringExtra("username");
        EaseUserUtils.setUserNick(username, findViewById(R.id.tv_call_nick));
        ((TextView) findViewById(R.id.tv_call_state)).setText(R.string.em_call_unavailable);
        findViewById(R.id.btn_hangup_call).setOnClickListener(v -> finish());
    }

    protected boolean isVideoCall() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!isFinishing() || username == null) return;
        EMMessage record = EMMessage.createTxtSendMessage(getString(R.string.em_call_cancelled), username);
        record.setAttribute(isVideoCall() ? "is_video_call" : "is_voice_call", true);
        record.setStatus(EMMessage.Status.SUCCESS);
        EMClient.getInstance().chatManager().saveMessage(record);
    }
}
