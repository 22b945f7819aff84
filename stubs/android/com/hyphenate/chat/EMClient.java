// Stand-in for the Hyphenate IM SDK (in-process replacement): the IM client; login needs no server, and all users of this process share one in-memory IM server.
package com.hyphenate.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;

public class EMClient {
    private static final EMClient INSTANCE = new EMClient();
    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMGroupManager groupManager = new EMGroupManager(this);
    private final EMPushManager pushManager = new EMPushManager(this);
    private volatile String currentUser;
    private Context context;

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The context given to init, else the running application's. */
    public Context getContext() {
        if (context == null) {
            try {
                context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("EMClient.init was not called", e);
            }
        }
        return context;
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
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(username)) {
                callback.onError(101, "Invalid user name");
            } else if (currentUser != null && !currentUser.equals(username)) {
                callback.onError(200, "Another user is logged in");
            } else {
                currentUser = username;
                callback.onSuccess();
            }
        });
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        currentUser = null;
        if (callback != null) new Handler(Looper.getMainLooper()).post(callback::onSuccess);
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
