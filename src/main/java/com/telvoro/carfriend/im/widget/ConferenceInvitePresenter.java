/*
 * Renders conference-invite chat messages with ChatRowConferenceInvite; after the base
 * bubble-click handling, a tap reads the conferenceId, password and msg_extension attributes from
 * the message and passes them to ChatHelper.openConference.
 */
package com.telvoro.carfriend.im.widget;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;

import unnamed.ChatHelper;

/**
 * 参加会议邀请
 */
public class ConferenceInvitePresenter extends EaseChatRowPresenter {

    @Override
    protected EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter) {
        return new ChatRowConferenceInvite(cxt, message, position, adapter);
    }

    @Override
    public void onBubbleClick(EMMessage message) {
        super.onBubbleClick(message);
        // Each attribute falls back to an empty string when the message lacks it, so
        // openConference gets non-null values in every case.
        String conferenceId = message.getStringAttribute("conferenceId", "");
        String password = message.getStringAttribute("password", "");
        String extension = message.getStringAttribute("msg_extension", "");
        ChatHelper.getInstance().openConference(conferenceId, password, extension);
    }

}
