/*
 * Runs the cash packet pages against the stub server's wallet and packet tables. hub builds
 * CashPacketIndexActivity and waits on settled before returning; each test then taps onward from
 * it. The newcomer packet pays 1.88, and a second claim screen must leave the change balance at
 * 1.88. A nearby packet is opened, and the amount recorded in packet_receive must match both the
 * screen and the wallet. The packet list must start the detail page with the picked packet's id.
 */
package com.telvoro.carfriend.c2c;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.c2c.lucky_group.packet.CashPacketDetailActivity;
import com.telvoro.carfriend.c2c.lucky_group.packet.CashPacketIndexActivity;
import com.telvoro.carfriend.c2c.lucky_group.packet.CashPacketListActivity;
import com.telvoro.carfriend.c2c.lucky_group.packet.CashPacketReceiveDetailActivity;
import com.telvoro.carfriend.c2c.lucky_group.packet.MyChangeActivity;
import com.telvoro.carfriend.c2c.lucky_group.packet.ReceiveCouplePacketActivity;
import com.telvoro.carfriend.ui.mine.wallet.WithdrawalsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/** Cash packets: the newcomer packet is claimed once into the change wallet; an open packet is opened from the hub or its list. */
public class CashPacketTest extends MallTestBase {

    private CashPacketIndexActivity hub() {
        CashPacketIndexActivity a = Robolectric.buildActivity(CashPacketIndexActivity.class).setup().visible().get();
        settled(a);
        return a;
    }

    /**
     * Reads a TextView's text by id; the cast fails if the id belongs to another kind of view.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void newcomerPacketIsClaimedOnceIntoTheChangeWallet() {
        JsonObject m = signedIn();
        hub();
        later();
        tapText("立即领取");
        ReceiveCouplePacketActivity claim = follow();
        waitFor(() -> "1.88".equals(text(claim, R.id.tv_red_packet_price)));

        // A second claim screen is built directly. The balance must stay at 1.88 rather than 1.88
        // + 1.88 = 3.76, so the packet pays out once.
        ReceiveCouplePacketActivity again = Robolectric.buildActivity(ReceiveCouplePacketActivity.class).setup().get();
        settled(again);
        assertEquals("1.88", wallet(m).get("change_money").getAsString());

        // back to the packets' page
        again.onBackPressed();
        // Both claim screens are closed, newest first, before the hub is tapped again.
        claim.onBackPressed();
        later();
        tapText("我的零钱");
        MyChangeActivity change = follow();
        waitFor(() -> "1.88".equals(text(change, R.id.tv_money)));
        // The list that rows returns for the change page must hold one item, the single claim.
        assertEquals(1, rows(change.getWindow().getDecorView(), 1).getAdapter().getItemCount());
        tapText("提现");
        Intent withdraw = nextStarted();
        assertEquals(WithdrawalsActivity.class.getName(), withdraw.getComponent().getClassName());
        // spreadSource must be 8; the default of 0 makes a missing extra fail.
        assertEquals(8, withdraw.getIntExtra("spreadSource", 0));
    }

    @Test
    public void openPacketIsOpenedFromTheHub() {
        JsonObject m = signedIn();
        CashPacketIndexActivity a = hub();
        later();
        tapText("附近红包");
        CashPacketDetailActivity detail = follow();
        waitFor(() -> "去开抢".equals(text(detail, R.id.tv_go_open)));

        later();
        tapText("去开抢");
        later();
        tapText("开");
        // peek only checks that a start is queued, leaving the intent for follow() to take.
        waitFor(() -> org.robolectric.Shadows.shadowOf(app()).peekNextStartedActivity() != null);
        CashPacketReceiveDetailActivity taken = follow();
        // The amount is not fixed in advance, so it is read from this member's packet_receive row;
        // the screen must show it with 元 appended.
        String price = server().first("packet_receive", x -> m.get("uid").getAsString().equals(x.get("uid").getAsString())).get("price").getAsString();
        assertEquals(price + "元", text(taken, R.id.tv_receive_price));
        assertEquals(price, wallet(m).get("change_money").getAsString());
    }

    @Test
    public void packetListOpensThePickedPacket() {
        signedIn();
        CashPacketIndexActivity a = hub();
        later();
        tapText("红包列表");
        CashPacketListActivity list = follow();
        waitFor(() -> shows(list, "整点现金红包") && shows(list, "晚间现金红包"));
        later();
        tapText("晚间现金红包");
        Intent detail = nextStarted();
        assertEquals(CashPacketDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The expected id is looked up from the cash_packet row titled 晚间现金红包 rather than
        // hard-coded.
        assertEquals(server().first("cash_packet", p -> "晚间现金红包".equals(p.get("title").getAsString())).get("id").getAsString(),
                detail.getStringExtra("packetId"));
    }
}
