package com.telvoro.carfriend.im;

import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.telvoro.carfriend.ui.group.GroupTestBase;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import unnamed.ChatHelper;
import unnamed.ImLoginHelper;

/** Chat tests: members with a balance and a pay password, signed in on the device and in the IM. */
public abstract class ChatTestBase extends GroupTestBase {

    protected JsonObject member(String nickname, String money, String payPassword) throws Exception {
        JsonObject m = member(nickname, "1");
        m.addProperty("money", money);
        StringBuilder hash = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(payPassword.getBytes(StandardCharsets.UTF_8))) hash.append(String.format("%02x", b));
        m.addProperty("pay_password", hash.toString());
        return m;
    }

    /** Signs the member in as the app does, then into the IM (the one IM user of this process). */
    protected JsonObject signInChat(JsonObject m) {
        if (EMClient.getInstance().isLoggedInBefore()) {
            ChatHelper.getInstance().logout2(true, null);
            waitFor(() -> !EMClient.getInstance().isLoggedInBefore());
        }
        signIn(m);
        ImLoginHelper.login2(m.get("uid").getAsString());
        waitFor(() -> EMClient.getInstance().isConnected());
        return m;
    }
}
