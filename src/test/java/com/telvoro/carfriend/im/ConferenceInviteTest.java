/*
 * Bob sends Alice a text that carries conferenceId and password attributes. Alice then signs in
 * and opens her chat with Bob, where the message shows as the only row with its text. Tapping the
 * row must raise the toast "暂不支持多人会议".
 */
package com.telvoro.carfriend.im;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.telvoro.carfriend.im.ui.ChatActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** A received invitation to a multi-party call shows as its own row; tapping it says that this build has no conferences. */
public class ConferenceInviteTest extends ChatTestBase {

    @Test
    public void inviteRowTellsThatConferencesAreUnavailable() throws Exception {
        // Only Bob is signed in to the IM, so the invitation is sent by him, and Alice exists only
        // as a member.
        JsonObject alice = member("Alice", "0.00", "1"), bob = signInChat(member("Bob", "0.00", "1"));
        EMMessage invite = EMMessage.createTxtSendMessage("邀请你加入多人会议", uid(alice));
        // These two attributes are all that set the invitation apart from a plain text message.
        invite.setAttribute("conferenceId", "conf-7");
        invite.setAttribute("password", "8");
        EMClient.getInstance().chatManager().sendMessage(invite);
        waitFor(() -> invite.status() == EMMessage.Status.SUCCESS);

        // After this switch of IM user, Bob's message is a received one in Alice's chat.
        signInChat(alice);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
                new Intent(app(), ChatActivity.class).putExtra("userId", uid(bob))).setup().visible().get();
        ListView list = ChatActivityTest.messages(chat);
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("邀请你加入多人会议", ChatActivityTest.rowText(list, 0));
        tapText("邀请你加入多人会议");
        assertEquals("暂不支持多人会议", ShadowToast.getTextOfLatestToast());
    }
}
