/*
 * Two tests of the club red packet send screen. The first opens the club chat from the my-clubs
 * list and sends 6 split between two from Alice's balance of 50. It then checks the debit, the
 * server's packet row and the custom group message that carries the packet id. The second checks
 * that a packet count too long for an int keeps the send button disabled.
 */
package com.telvoro.carfriend.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.im.ui.ChatActivity;
import com.telvoro.carfriend.ui.chat.red_packet.SendGroupPacketActivity;
import com.telvoro.carfriend.ui.group.MyGroupActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/** A club's chat opened from my clubs: a random red packet for two is paid from the balance and posted in the chat. */
public class GroupRedPacketTest extends ChatTestBase {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void packetFromTheClubChatIsPaidAndPosted() throws Exception {
        JsonObject alice = member("Alice", "50.00", "123456"), bob = member("Bob", "0.00", "1");
        JsonObject club = club(alice, bob);
        signInChat(alice);
        Robolectric.buildActivity(MyGroupActivity.class).setup().visible().get();
        tapText("周末自驾(2人)");
        ChatActivity chat = follow();
        String groupId = club.get("groupid").getAsString();
        waitFor(() -> unnamed.ChatHelper.getInstance().findGroup(groupId) != null);

        tapText("+");
        tapText("红包");
        SendGroupPacketActivity send = follow();
        ((EditText) send.findViewById(R.id.et_red_packet_num)).setText("2");
        ((EditText) send.findViewById(R.id.et_total_voucher)).setText("6");
        screenshot(send, "club_packet");
        tapText("塞钱进红包");
        payPassword("123456");
        waitFor(send::isFinishing);

        // The 6 typed is the total, not a per-share amount, so 50.00 - 6 = 44.00.
        assertEquals("44.00", StubServer.str(alice, "money"));
        // to_group_id links the packet row to the club's server id, and the message's id param
        // ties the posted IM message to this same row.
        JsonObject packet = server().first("red_pack", p -> uid(alice).equals(StubServer.str(p, "member_id")));
        assertEquals(StubServer.str(club, "id"), StubServer.str(packet, "to_group_id"));
        EMMessage posted = EMClient.getInstance().chatManager().getConversation(groupId).getLastMessage();
        // The message must go out as a group chat message, not a one-to-one one, to reach the
        // club.
        assertEquals(EMMessage.ChatType.GroupChat, posted.getChatType());
        assertEquals(StubServer.str(packet, "id"), ((EMCustomMessageBody) posted.getBody()).getParams().get("id"));
    }

    @Test
    public void aCountTooLongForAnIntLeavesSendingOff() throws Exception {
        JsonObject alice = member("Alice", "50.00", "123456"), bob = member("Bob", "0.00", "1");
        JsonObject club = club(alice, bob);
        signInChat(alice);
        SendGroupPacketActivity send = Robolectric.buildActivity(SendGroupPacketActivity.class,
                SendGroupPacketActivity.newIntent(app(), club.get("groupid").getAsString())).setup().visible().get();
        ((EditText) send.findViewById(R.id.et_red_packet_num)).setText("99999999999");
        ((EditText) send.findViewById(R.id.et_total_voucher)).setText("6");
        assertFalse(send.findViewById(R.id.tv_send_red_packet).isEnabled());
    }
}
