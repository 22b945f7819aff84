/*
 * Renders red-packet claim notices by building a ChatRowReceiveRedPacket for each message. There
 * is no onBubbleClick override, so taps keep the base presenter's behaviour.
 */
package com.telvoro.carfriend.im.widget;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;

/**
 * Shows who claimed a red packet.
 */
public class RedPacketGetRowPresenter extends EaseChatRowPresenter {
    @Override
    protected EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter) {
        return new ChatRowReceiveRedPacket(cxt, message, position, adapter);
    }
}
