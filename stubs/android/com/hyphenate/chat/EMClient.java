// Stand-in for the Hyphenate IM SDK (in-process replacement): the IM client; login needs no server, and all users of this process share one in-memory IM server.
package com.hyphenate.chat;

import android.content.Context;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;

public class EMClient {
    private static final EMClient INSTANCE = new EMClient();
    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMGroupManager groupManager = new EMGroupManager(this);
    private final EMPushManager pushManager = new EMPushManager(this);
    private volatile String currentUser;

    public static EMClient getInstance() {
        return INSTANCE;
    }

    /** The running application (asked each time: a test host starts a new one for each test). */
    public Context getContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMPushManager pushManager() {
        return pushManager;
    }

    /** Logs in as username; there are no IM accounts or passwords to check here. */
    public void login(String username, String password, EMCallBack callback) {
        EMChatManager.onMain(() -> {
            if (TextUtils.isEmpty(username)) {
                callback.onError(101, "Invalid user name");
            } else if (currentUser != null && !currentUser.equals(username)) {
                callback.onError(200, "Another user is logged in");
            } else {
                currentUser = username;
                callback.onSuccess();
                chatManager.deliverKept(username);
                groupManager.deliverKept(username);
            }
        });
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        currentUser = null;
        if (callback != null) EMChatManager.onMain(callback::onSuccess);
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public boolean isConnected() {
        return currentUser != null;
    }
}
