/*
 * Renders shared member cards with ChatRowPersonalCard. A bubble tap reads the card owner's id
 * from the custom body's "id" param and hands it to ChatUiHelper.openFriendInfo.
 */
package com.telvoro.carfriend.im.widget;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;

import unnamed.ChatUiHelper;

/**
 * A shared member card; tapping it opens that member's page.
 */
public class PersonalCardRowPresenter extends EaseChatRowPresenter {
    @Override
    protected EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter) {
        return new ChatRowPersonalCard(cxt, message, position, adapter);
    }

    @Override
    public void onBubbleClick(EMMessage message) {
        // The cast needs a custom message body; any other body type throws ClassCastException.
        ChatUiHelper.openFriendInfo(getContext(), ((EMCustomMessageBody) message.getBody()).getParams().get("id"));
    }
}
