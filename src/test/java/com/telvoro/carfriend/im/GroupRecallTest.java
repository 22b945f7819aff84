/*
 * Checks that when the club owner Alice recalls Bob's message in the club chat, the server records
 * the recall with the club and with Alice. Both members join the IM group and Bob posts a text.
 * Alice, signed in again, long-presses the text and picks recall; the recall row is then looked up
 * by the message's IM id.
 */
package com.telvoro.carfriend.im;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.EaseGroupUser;
import com.telvoro.carfriend.im.ui.ChatActivity;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.Robolectric;

import stubserver.StubServer;

/** The club owner recalls a member's message in the club chat through the server. */
public class GroupRecallTest extends ChatTestBase {

    @Test
    public void ownerRecallsAMembersMessage() throws Exception {
        JsonObject alice = member("Alice", "0.00", "1"), bob = member("Bob", "0.00", "1");
        JsonObject club = club(alice, bob);
        club.addProperty("allow", 2); // free entry: the IM lets members join without the owner's approval
        String id = club.get("groupid").getAsString();
        signInChat(alice);
        EMClient.getInstance().groupManager().joinGroup(id);
        signInChat(bob);
        EMClient.getInstance().groupManager().joinGroup(id);
        EMMessage ad = EMMessage.createTxtSendMessage("低价卖车", id);
        ad.setChatType(EMMessage.ChatType.GroupChat);
        EMClient.getInstance().chatManager().sendMessage(ad);
        // Waiting for SUCCESS puts the message on the IM server before Alice signs in and loads
        // the chat.
        waitFor(() -> ad.status() == EMMessage.Status.SUCCESS);

        signInChat(alice);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, ChatActivity.newIntent(app(), id, 2)).setup().visible().get();
        ListView list = ChatActivityTest.messages(chat);
        // the members' roles are known once the chat has stored them as club users
        waitFor(() -> list.getAdapter().getCount() == 1 && LitePal.where("groupId = ?", id).findFirst(EaseGroupUser.class) != null);
        holdText("低价卖车");
        tapText("撤回");
        // Polls until a recall row with this message's id appears; the next line fetches that row
        // again to read its fields.
        waitFor(() -> server().table("recalled_msg").stream().anyMatch(r -> ad.getMsgId().equals(StubServer.str(r, "msg_id"))));
        JsonObject recalled = server().table("recalled_msg").stream().filter(r -> ad.getMsgId().equals(StubServer.str(r, "msg_id"))).findFirst().get();
        // group_id holds the club's server id, not the IM group id that was used to open the chat.
        assertEquals(club.get("id").getAsString(), StubServer.str(recalled, "group_id"));
        // member_id is Alice, the one who recalled, not Bob, who wrote the message.
        assertEquals(uid(alice), StubServer.str(recalled, "member_id"));
    }
}
