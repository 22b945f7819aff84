package com.telvoro.carfriend.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMTextMessageBody;
import com.telvoro.carfriend.entity.chat.MassAssistantBean;
import com.telvoro.carfriend.ui.friend.select.SelectFriendsActivity;
import com.telvoro.carfriend.ui.home.SocialTestBase;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import unnamed.ChatHelper;
import unnamed.ImLoginHelper;

/** The mass message assistant (消息 → 好友 → 群发助手): one text to each picked friend, kept in its history. */
public class MassAssistantTest extends SocialTestBase {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theTextGoesToEachPickedFriend() {
        if (EMClient.getInstance().isLoggedInBefore()) {
            ChatHelper.getInstance().logout(true, null);
            waitFor(() -> !EMClient.getInstance().isLoggedInBefore());
        }
        JsonObject me = signIn(member("Alice", "2")), bob = member("Bob", "1"), carl = member("Carl", "1");
        friends(me, bob);
        friends(me, carl);
        ImLoginHelper.login(me.get("uid").getAsString());
        waitFor(() -> EMClient.getInstance().isConnected());

        main();
        tapText("消息");
        pause();
        tapText("好友");
        follow();
        pause();
        tapText("群发助手");
        MassAssistantActivity screen = follow();
        pause();
        tapText("新建群发");
        Intent pick = nextStarted();
        SelectFriendsActivity picker = Robolectric.buildActivity(SelectFriendsActivity.class, pick).setup().get();
        tapText("Bob");
        tapText("Carl");
        tapText("确定(2)");
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        waitFor(() -> shownText("你将发送消息给下面2位朋友") != null);
        ((EditText) screen.findViewById(com.hyphenate.easeui.R.id.et_sendmessage)).setText("周末一起自驾");
        tapText("发送");

        for (JsonObject f : new JsonObject[]{bob, carl}) {
            String id = f.get("uid").getAsString();
            waitFor(() -> EMClient.getInstance().chatManager().getConversation(id) != null
                    && EMClient.getInstance().chatManager().getConversation(id).getAllMessages().size() == 1);
            assertEquals("周末一起自驾", ((EMTextMessageBody) EMClient.getInstance().chatManager()
                    .getConversation(id).getAllMessages().get(0).getBody()).getMessage());
        }
        MassAssistantBean saved = LitePal.order("time desc").find(MassAssistantBean.class).get(0);
        assertEquals("周末一起自驾", saved.getContent());
        assertEquals("Bob,Carl", saved.getSendNames());
    }
}
