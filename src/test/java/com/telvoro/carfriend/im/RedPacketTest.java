/*
 * Five tests of one-to-one red packets between Alice (balance 100, PIN 123456) and Bob (balance
 * 0). send drives the send screen to post 8.8 to Bob. lastMessage reads a conversation's last
 * local message, or null if there is no conversation. The tests cover the payment and the message,
 * Bob's claim, Alice being unable to claim her own packet, a wrong PIN changing nothing, and
 * Alice's chat showing Bob's claim after she signs back in.
 */
package com.telvoro.carfriend.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.im.ui.ChatActivity;
import com.telvoro.carfriend.ui.chat.red_packet.PrivacyRedPacketDetailActivity;
import com.telvoro.carfriend.ui.chat.red_packet.SendPrivacyPacketActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.StubServer;

/**
 * Red packets in a one-to-one chat: sent from the balance with the pay password, claimed by the other member; the
 * sender's chat then tells who claimed it.
 */
public class RedPacketTest extends ChatTestBase {

    /** Sends 8.8 from Alice to Bob through the send screen, typing PIN 123456. */
    private void send(JsonObject bob) {
        SendPrivacyPacketActivity screen = Robolectric.buildActivity(SendPrivacyPacketActivity.class,
                SendPrivacyPacketActivity.newIntent(app(), bob.get("uid").getAsString())).setup().get();
        ((EditText) screen.findViewById(R.id.et_single_voucher)).setText("8.8");
        tapText("塞钱进红包");
        payPassword("123456");
        // A finished screen is how send knows the payment went through; after a wrong PIN the
        // screen stays open, as aWrongPinSendsNothing checks.
        waitFor(screen::isFinishing);
    }

    private static EMMessage lastMessage(String chatId) {
        EMConversation c = EMClient.getInstance().chatManager().getConversation(chatId);
        // getConversation gives null when there is no conversation with that id, and returning
        // null then lets callers assert that nothing was sent.
        return c == null ? null : c.getLastMessage();
    }

    @Test
    public void sentPacketIsPaidAndArrivesInTheChat() throws Exception {
        JsonObject alice = signInChat(member("Alice", "100.00", "123456")), bob = member("Bob", "0.00", "654321");
        send(bob);
        JsonObject packet = server().first("red_pack", p -> alice.get("uid").getAsString().equals(StubServer.str(p, "member_id")));
        // The typed 8.8 is stored with two decimals, and 100.00 - 8.80 leaves 91.20 for Alice.
        assertEquals("8.80", StubServer.str(packet, "amount"));
        assertEquals("91.20", StubServer.str(alice, "money"));
        EMMessage sent = lastMessage(bob.get("uid").getAsString());
        // The event name marks the custom body as a red packet, and its id param points at the
        // server row just read.
        assertEquals("RedPacketMsg", ((EMCustomMessageBody) sent.getBody()).event());
        assertEquals(StubServer.str(packet, "id"), ((EMCustomMessageBody) sent.getBody()).getParams().get("id"));
    }

    @Test
    public void openingThePacketPaysTheClaimer() throws Exception {
        JsonObject alice = signInChat(member("Alice", "100.00", "123456")), bob = member("Bob", "0.00", "654321");
        send(bob);
        signInChat(bob);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
                new Intent(app(), ChatActivity.class).putExtra("userId", alice.get("uid").getAsString())).setup().get();
        ListView list = ChatActivityTest.messages(chat);
        waitFor(() -> list.getAdapter().getCount() == 1);
        tapText("恭喜发财，大吉大利");
        tapText("开");
        // Bob's balance goes from 0.00 to the full 8.80.
        waitFor(() -> "8.80".equals(StubServer.str(bob, "money")));
        // The detail screen is started after the claim, so the test waits for a started activity
        // before taking its intent.
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent detail = nextStarted();
        assertNotNull(detail);
        assertEquals(PrivacyRedPacketDetailActivity.class.getName(), detail.getComponent().getClassName());
        EMMessage packet = EMClient.getInstance().chatManager().getConversation(alice.get("uid").getAsString()).getAllMessages().get(0);
        // The claim changes the packet message itself: Bob's local copy now carries state "1".
        assertEquals("1", ((EMCustomMessageBody) packet.getBody()).getParams().get("state"));
    }

    @Test
    public void aPacketForSomeoneElseCannotBeClaimed() throws Exception {
        JsonObject alice = signInChat(member("Alice", "100.00", "123456")), bob = member("Bob", "0.00", "654321");
        send(bob);
        // Alice stays signed in and opens her own chat with Bob, so the packet she taps is one she
        // sent.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
                new Intent(app(), ChatActivity.class).putExtra("userId", bob.get("uid").getAsString())).setup().get();
        ListView list = ChatActivityTest.messages(chat);
        waitFor(() -> list.getAdapter().getCount() == 1);
        tapText("恭喜发财，大吉大利");
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        // Tapping her own packet leads to the detail page, and Bob's balance staying at 0.00 shows
        // that nothing was paid.
        assertEquals(PrivacyRedPacketDetailActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("0.00", StubServer.str(bob, "money"));
    }

    @Test
    public void aWrongPinSendsNothing() throws Exception {
        JsonObject alice = signInChat(member("Alice", "100.00", "123456")), bob = member("Bob", "0.00", "654321");
        SendPrivacyPacketActivity screen = Robolectric.buildActivity(SendPrivacyPacketActivity.class,
                SendPrivacyPacketActivity.newIntent(app(), bob.get("uid").getAsString())).setup().get();
        ((EditText) screen.findViewById(R.id.et_single_voucher)).setText("8.8");
        tapText("塞钱进红包");
        payPassword("222222");
        // settle is used instead of waitFor because nothing is expected to change.
        settle();
        assertEquals("100.00", StubServer.str(alice, "money"));
        // No packet row, no message and an unchanged balance together show the wrong PIN stopped
        // the send before any part of it happened.
        assertNull(server().first("red_pack", p -> alice.get("uid").getAsString().equals(StubServer.str(p, "member_id"))));
        assertNull(lastMessage(bob.get("uid").getAsString()));
        // The send screen still being open shows the send did not complete.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void senderSeesTheClaimAfterSigningBackIn() throws Exception {
        JsonObject alice = signInChat(member("Alice", "100.00", "123456")), bob = member("Bob", "0.00", "654321");
        send(bob);
        signInChat(bob);
        ChatActivity bobs = Robolectric.buildActivity(ChatActivity.class,
                new Intent(app(), ChatActivity.class).putExtra("userId", uid(alice))).setup().get();
        waitFor(() -> ChatActivityTest.messages(bobs).getAdapter().getCount() == 1);
        tapText("恭喜发财，大吉大利");
        tapText("开");
        // Opening the packet adds a second row to Bob's chat.
        waitFor(() -> ChatActivityTest.messages(bobs).getAdapter().getCount() == 2);

        signInChat(alice);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
                new Intent(app(), ChatActivity.class).putExtra("userId", uid(bob))).setup().get();
        ListView list = ChatActivityTest.messages(chat);
        waitFor(() -> list.getAdapter().getCount() == 2);
        // Row 1 in Alice's chat names Bob as the one who claimed her packet; getView is called
        // directly to read that row's text.
        assertEquals("Bob领取了你的红包", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.tv_user_name)).getText().toString());
    }
}
