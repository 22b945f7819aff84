package com.telvoro.carfriend.im.widget;

import android.content.Context;
import android.content.Intent;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;

import java.util.Map;

/**
 * An invitation into a club; tapping it opens the join screen with the invite's key (the extras of
 * InviteJoinGroupActivity.createIntent; the screen is named by class, as ChatUiHelper names screens).
 */
public class InviteJoinGroupRowPresenter extends EaseChatRowPresenter {
    @Override
    protected EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter) {
        return new ChatRowInviteJoinGroup(cxt, message, position, adapter);
    }

    @Override
    public void onBubbleClick(EMMessage message) {
        Map<String, String> params = ((EMCustomMessageBody) message.getBody()).getParams();
        getContext().startActivity(new Intent().setClassName(getContext(), "com.telvoro.carfriend.ui.group.InviteJoinGroupActivity")
                .putExtra("key", params.get("key")).putExtra("serverGroupId", params.get("group_id"))
                .putExtra("fromName", EaseUserUtils.getSenderName(message)).putExtra("admin", "1".equals(params.get("admin"))));
    }
}
