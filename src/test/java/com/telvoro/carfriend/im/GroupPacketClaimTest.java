/*
 * Checks that Bob can claim a club red packet sent by Alice and then sees his share on the detail
 * page. Bob joins the IM group himself, which the club's free-entry setting allows. Alice then
 * sends one packet of 6 from her balance of 50 with her pay password. Bob signs back in, opens the
 * packet in the club chat and claims it.
 */
package com.telvoro.carfriend.im;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.im.ui.ChatActivity;
import com.telvoro.carfriend.ui.chat.red_packet.GroupRedPacketDetailActivity;
import com.telvoro.carfriend.ui.chat.red_packet.SendGroupPacketActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.StubServer;

/** A club member claims a club red packet in the club chat; its detail page shows the member's share. */
public class GroupPacketClaimTest extends ChatTestBase {

    private ChatActivity clubChat(JsonObject club) {
        return Robolectric.buildActivity(ChatActivity.class,
                ChatActivity.newIntent(app(), club.get("groupid").getAsString(), 2)).setup().visible().get();
    }

    @Test
    public void claimedShareShowsOnTheDetailPage() throws Exception {
        JsonObject alice = member("Alice", "50.00", "123456"), bob = member("Bob", "0.00", "1");
        JsonObject club = club(alice, bob);
        club.addProperty("allow", 2); // free entry: the IM lets members join without the owner's approval
        signInChat(bob);
        EMClient.getInstance().groupManager().joinGroup(club.get("groupid").getAsString());
        signInChat(alice);
        clubChat(club);
        // The + menu is used only once the chat helper holds the group locally.
        waitFor(() -> unnamed.ChatHelper.getInstance().findGroup(club.get("groupid").getAsString()) != null);
        tapText("+");
        tapText("红包");
        SendGroupPacketActivity send = follow();
        ((EditText) send.findViewById(R.id.et_red_packet_num)).setText("1");
        ((EditText) send.findViewById(R.id.et_total_voucher)).setText("6");
        // With one share and a total of 6, the single claimer receives all 6, so Bob's 0.00 must
        // read 6.00 afterwards.
        tapText("塞钱进红包");
        payPassword("123456");
        waitFor(send::isFinishing);

        signInChat(bob);
        ChatActivity chat = clubChat(club);
        ListView list = ChatActivityTest.messages(chat);
        // The packet is the only message in Bob's view, so a count of 1 means it has arrived.
        waitFor(() -> list.getAdapter().getCount() == 1);
        tapText("恭喜发财，大吉大利");
        tapText("开");
        waitFor(() -> "6.00".equals(StubServer.str(bob, "money")));
        Intent[] next = new Intent[1];
        // Robolectric does not launch started activities, so the claim's intent is captured and
        // the detail screen is built from it by hand. A one-element array holds the intent because
        // a lambda cannot assign a local variable.
        waitFor(() -> (next[0] = nextStarted()) != null && GroupRedPacketDetailActivity.class.getName().equals(next[0].getComponent().getClassName()));
        GroupRedPacketDetailActivity detail = Robolectric.buildActivity(GroupRedPacketDetailActivity.class, next[0]).setup().visible().get();
        // The detail page must show the same 6.00 that reached Bob's balance.
        waitFor(() -> "6.00".contentEquals(((TextView) detail.findViewById(R.id.tv_receive_amount)).getText()));
    }
}
