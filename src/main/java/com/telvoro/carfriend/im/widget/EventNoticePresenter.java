/*
 * Supplies ChatRowEventNotice as the row view for event-notice chat messages; a tap on the bubble
 * does only what the base presenter's onBubbleClick does.
 */
package com.telvoro.carfriend.im.widget;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;

/**
 * 聊天界面活动通知消息的显示
 */
public class EventNoticePresenter extends EaseChatRowPresenter {

    @Override
    protected EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter) {
        return new ChatRowEventNotice(cxt, message, position, adapter);
    }

    /**
     * Adds no behaviour of its own, so a tap behaves exactly as in EaseChatRowPresenter.
     */
    @Override
    public void onBubbleClick(EMMessage message) {
        super.onBubbleClick(message);
    }

}
