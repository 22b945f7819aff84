/*
 * A routed service for the "/app/service" path that passes login notification data to the scan
 * result handler. It also lets other code refresh the conversation list through a static fragment
 * reference.
 */
package com.telvoro.carfriend.singleton;

import android.content.Context;

import com.AppService;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.telvoro.carfriend.im.ui.ConversationListFragment;

import unnamed.ScanResultHandler;

@Route(path = "/app/service", name = "app")
public class AppServiceImpl implements AppService {
    public static ConversationListFragment conversationFragment;

    @Override
    public void init(Context context) {
    }

    public static void refreshConversations() {
        // Does nothing until some code has assigned conversationFragment.
        if (conversationFragment != null) {
            conversationFragment.refresh();
        }
    }

    @Override
    public void notifyLogin(String data) {
        ScanResultHandler.handleScanContent(data);
    }
}
