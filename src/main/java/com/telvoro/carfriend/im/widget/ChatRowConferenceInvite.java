/*
 * Chat row for a text message. The message direction picks the received or sent layout, the
 * content view is then found in it and filled with the body text, and the send state display comes
 * from ChatRowWithStatus.
 */
package com.telvoro.carfriend.im.widget;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.telvoro.carfriend.R;

/**
 * An invitation to a multi-party call; tapping it joins the call.
 */
public class ChatRowConferenceInvite extends ChatRowWithStatus {
    private TextView contentView;

    public ChatRowConferenceInvite(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.em_row_received_conference_invite : R.layout.em_row_send_conference_invite, this);
    }

    @Override
    protected void onFindViewById() {
        contentView = findViewById(R.id.tv_chatcontent);
    }

    @Override
    protected void onSetUpView() {
        // The body must be an EMTextMessageBody, or the cast throws ClassCastException.
        // contentView is null unless onFindViewById ran first.
        contentView.setText(((EMTextMessageBody) message.getBody()).getMessage());
    }
}
