/*
 * Renders shared shop or goods links with ChatRowShop. A bubble tap opens the link in the in-app
 * web view, titled from the message's own params.
 */
package com.telvoro.carfriend.im.widget;

import android.content.Context;
import android.widget.BaseAdapter;

import com.WebViewActivity;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;

import java.util.Map;

/**
 * A shared shop or goods link; tapping it opens the shared page.
 */
public class ShopRowPresenter extends EaseChatRowPresenter {
    @Override
    protected EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter) {
        return new ChatRowShop(cxt, message, position, adapter);
    }

    @Override
    public void onBubbleClick(EMMessage message) {
        Map<String, String> params = ((EMCustomMessageBody) message.getBody()).getParams();
        // Both values come straight from the custom body's "url" and "title" params; a missing key
        // passes null on to WebViewActivity.
        WebViewActivity.startWithUrl(getContext(), params.get("url"), params.get("title"));
    }
}
