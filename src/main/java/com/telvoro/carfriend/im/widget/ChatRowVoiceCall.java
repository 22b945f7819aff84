/*
 * Chat row for a call record stored as a text message: the direction picks the layout, and the
 * text is shown behind a bracketed call kind.
 */
package com.telvoro.carfriend.im.widget;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.telvoro.carfriend.R;

/**
 * The record of a voice or video call (attribute is_voice_call / is_video_call).
 */
public class ChatRowVoiceCall extends ChatRowWithStatus {
    private TextView contentView;

    public ChatRowVoiceCall(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.em_row_received_voice_call : R.layout.em_row_send_voice_call, this);
    }

    @Override
    protected void onFindViewById() {
        contentView = findViewById(R.id.tv_chatcontent);
    }

    @Override
    protected void onSetUpView() {
        // Only is_video_call is read: when it is true the label is attach_video_call, otherwise
        // attach_voice_call, so a record with neither attribute shows as a voice call. For a body
        // text T, the row reads "[" + label + "] " + T.
        String kind = context.getString(message.getBooleanAttribute("is_video_call", false) ? R.string.attach_video_call : R.string.attach_voice_call);
        contentView.setText("[" + kind + "] " + ((EMTextMessageBody) message.getBody()).getMessage());
    }
}
