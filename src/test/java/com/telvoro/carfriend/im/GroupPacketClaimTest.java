package com.telvoro.carfriend.im;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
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

    private PopupWindow popup() {
        waitFor(() -> shadowOf(app()).getLatestPopupWindow() != null && shadowOf(app()).getLatestPopupWindow().isShowing());
        return shadowOf(app()).getLatestPopupWindow();
    }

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
        View input = clubChat(club).findViewById(R.id.input_menu);
        waitFor(() -> unnamed.ChatHelper.getInstance().getGroup2(club.get("groupid").getAsString()) != null);
        find(input, "+").performClick();
        find(input, "红包").performClick();
        SendGroupPacketActivity send = follow();
        ((EditText) send.findViewById(R.id.et_red_packet_num)).setText("1");
        ((EditText) send.findViewById(R.id.et_total_voucher)).setText("6");
        send.findViewById(R.id.tv_send_red_packet).performClick();
        payPassword("123456");
        waitFor(send::isFinishing);

        signInChat(bob);
        ChatActivity chat = clubChat(club);
        ListView list = ChatActivityTest.messages(chat);
        waitFor(() -> list.getAdapter().getCount() == 1);
        list.getAdapter().getView(0, null, list).findViewById(R.id.bubble).performClick();
        popup().getContentView().findViewById(R.id.iv_open_red_packet).performClick();
        waitFor(() -> "6.00".equals(StubServer.str(bob, "money")));
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted()) != null && GroupRedPacketDetailActivity.class.getName().equals(next[0].getComponent().getClassName()));
        GroupRedPacketDetailActivity detail = Robolectric.buildActivity(GroupRedPacketDetailActivity.class, next[0]).setup().visible().get();
        waitFor(() -> "6.00".contentEquals(((TextView) detail.findViewById(R.id.tv_receive_amount)).getText()));
    }
}
