/*
 * Renders call records with ChatRowVoiceCall. Tapping one starts an outgoing call to the other
 * party, as a video or voice call according to the message's "is_video_call" flag.
 */
package com.telvoro.carfriend.im.widget;

import android.content.Context;
import android.content.Intent;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;
import com.telvoro.carfriend.im.ui.VideoCallActivity;
import com.telvoro.carfriend.im.ui.VoiceCallActivity;

/**
 * The record of a call; tapping it calls the other side again the same way.
 */
public class VoiceCallRowPresenter extends EaseChatRowPresenter {
    @Override
    protected EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter) {
        return new ChatRowVoiceCall(cxt, message, position, adapter);
    }

    @Override
    public void onBubbleClick(EMMessage message) {
        // For a sent record the peer is the recipient, and for a received one it is the sender, so
        // the call goes to the other side.
        String peer = message.direct() == EMMessage.Direct.SEND ? message.getTo() : message.getFrom();
        // A message without the attribute counts as a voice call, since the default is false.
        Class<?> screen = message.getBooleanAttribute("is_video_call", false) ? VideoCallActivity.class : VoiceCallActivity.class;
        getContext().startActivity(new Intent(getContext(), screen).putExtra("username", peer).putExtra("isComingCall", false));
    }
}
