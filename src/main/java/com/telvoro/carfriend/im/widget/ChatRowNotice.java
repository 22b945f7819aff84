/*
 * Chat row with one layout for both directions and a single text view; unlike the
 * ChatRowWithStatus rows, it shows no send progress or failure.
 */
package com.telvoro.carfriend.im.widget;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.telvoro.carfriend.R;

/**
 * A centred one-line notice in the chat: a recalled message (its placeholder text) or "chat
 * history cleared" (attribute message_clearAllMessages).
 */
public class ChatRowNotice extends EaseChatRow {
    private TextView noticeView;

    public ChatRowNotice(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(R.layout.em_row_notice, this);
    }

    @Override
    protected void onFindViewById() {
        noticeView = findViewById(R.id.tv_chatcontent);
    }

    @Override
    protected void onSetUpView() {
        // A true message_clearAllMessages attribute takes priority over the body. When the
        // attribute is missing, the default false sends the row to the body text, which must then
        // be an EMTextMessageBody.
        if (message.getBooleanAttribute("message_clearAllMessages", false)) noticeView.setText(R.string.em_history_cleared);
        else noticeView.setText(((EMTextMessageBody) message.getBody()).getMessage());
    }

    /**
     * Left empty, so a status change does not alter the notice.
     */
    @Override
    protected void onViewUpdate(EMMessage msg) {
    }
}
