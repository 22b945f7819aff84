/*
 * Shared base for the chat rows here that show send state. Its constructor is package-private, so
 * only classes in this package can extend it.
 */
package com.telvoro.carfriend.im.widget;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

/**
 * A row whose layout has the progress and failed-status views: shows the message's send state.
 */
abstract class ChatRowWithStatus extends EaseChatRow {
    ChatRowWithStatus(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onViewUpdate(EMMessage msg) {
        boolean sending = msg.status() == EMMessage.Status.INPROGRESS || msg.status() == EMMessage.Status.CREATE;
        // Progress shows only for outgoing messages in CREATE or INPROGRESS; an incoming message
        // in INPROGRESS keeps it hidden.
        progressBar.setVisibility(sending && msg.direct() == EMMessage.Direct.SEND ? View.VISIBLE : View.GONE);
        // The failed marker depends on FAIL alone, with no direction check.
        statusView.setVisibility(msg.status() == EMMessage.Status.FAIL ? View.VISIBLE : View.GONE);
    }
}
