/*
 * Plugs the shared face-page row into EaseUI: onCreateChatRow builds a ChatRowHomePager for each
 * such message, and bubble taps keep the base presenter's behaviour.
 */
package com.telvoro.carfriend.im.widget;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;

/**
 * Shows a shared face-page picture.
 */
public class HomePagerRowPresenter extends EaseChatRowPresenter {
    @Override
    protected EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter) {
        return new ChatRowHomePager(cxt, message, position, adapter);
    }
}
