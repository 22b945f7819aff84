/*
 * Renders shared-party messages with ChatRowParty. On a bubble tap it opens the party info screen,
 * passing the party's id from the custom message body's params.
 */
package com.telvoro.carfriend.im.widget;

import android.content.Context;
import android.content.Intent;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;

/**
 * A shared party; tapping it opens the party's page (named by class, as ChatUiHelper names screens).
 */
public class PartyRowPresenter extends EaseChatRowPresenter {
    @Override
    protected EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter) {
        return new ChatRowParty(cxt, message, position, adapter);
    }

    @Override
    public void onBubbleClick(EMMessage message) {
        // Nothing checks this class name at compile time, so it must match PartyInfoActivity's
        // package and name. partyId is null when the params carry no "id".
        getContext().startActivity(new Intent().setClassName(getContext(), "com.telvoro.carfriend.ui.home.party.PartyInfoActivity")
                .putExtra("partyId", ((EMCustomMessageBody) message.getBody()).getParams().get("id")));
    }
}
