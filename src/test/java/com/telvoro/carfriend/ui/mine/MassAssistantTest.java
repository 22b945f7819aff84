package com.telvoro.carfriend.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMTextMessageBody;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.chat.MassAssistantBean;
import com.telvoro.carfriend.entity.friend.FriendBean;
import com.telvoro.carfriend.user.UserTestBase;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.Robolectric;

import java.util.ArrayList;

import unnamed.ChatHelper;
import unnamed.ImLoginHelper;

/** The mass message assistant: one text to each picked friend, kept in its history. */
public class MassAssistantTest extends UserTestBase {

    @Test
    public void theTextGoesToEachPickedFriend() {
        if (EMClient.getInstance().isLoggedInBefore()) {
            ChatHelper.getInstance().logout2(true, null);
            waitFor(() -> !EMClient.getInstance().isLoggedInBefore());
        }
        JsonObject me = signIn(member("13300002323", "secret1", true));
        ImLoginHelper.login2(me.get("uid").getAsString());
        waitFor(() -> EMClient.getInstance().isConnected());
        ArrayList<FriendBean> picked = new ArrayList<>();
        for (String mobile : new String[]{"13300002424", "13300002525"}) {
            FriendBean f = new FriendBean();
            f.setFriend_member_id(member(mobile, "secret1", true).get("uid").getAsString());
            f.setNickname("车友" + mobile.substring(7));
            picked.add(f);
        }

        MassAssistantActivity screen = Robolectric.buildActivity(MassAssistantActivity.class).setup().get();
        tap(screen.findViewById(R.id.tv_add_mass_message));
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("selectedFriends", picked));
        assertEquals("你将发送消息给下面2位朋友", ((TextView) screen.findViewById(R.id.tv_friends_num)).getText().toString());
        ((EditText) screen.findViewById(com.hyphenate.easeui.R.id.et_sendmessage)).setText("周末一起自驾");
        screen.findViewById(com.hyphenate.easeui.R.id.btn_send).performClick();

        for (FriendBean f : picked) {
            waitFor(() -> EMClient.getInstance().chatManager().getConversation(f.getFriend_member_id()) != null
                    && EMClient.getInstance().chatManager().getConversation(f.getFriend_member_id()).getAllMessages().size() == 1);
            assertEquals("周末一起自驾", ((EMTextMessageBody) EMClient.getInstance().chatManager()
                    .getConversation(f.getFriend_member_id()).getAllMessages().get(0).getBody()).getMessage());
        }
        MassAssistantBean saved = LitePal.order("time desc").find(MassAssistantBean.class).get(0);
        assertEquals("周末一起自驾", saved.getContent());
        assertEquals("车友2424,车友2525", saved.getSendNames());
    }
}
