/*
 * Both tests open RechargeActivity through RechargeActivity.createIntent with a kind, a server
 * path, the request fields and the price, then pick a channel from its list and confirm. Outcomes
 * are checked in server() rows and member balances, and in the cashier's toast and button state.
 */
package com.telvoro.carfriend.ui.mine.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.telvoro.carfriend.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Collections;
import java.util.Map;

import stubserver.StubServer;

/**
 * The cashier: a recharge waits for a payment that the payment stand-ins never make, and the app says so; a reward paid
 * from the balance reaches the dynamic's author.
 */
public class RechargeTest extends MineTestBase {

    @Test
    public void aRechargeStaysUnpaid() {
        // The balance starts at 5.00 so the test can show that an unpaid Alipay recharge leaves it
        // untouched.
        JsonObject me = payer("13900000371", "money", "5.00");
        RechargeActivity a = Robolectric.buildActivity(RechargeActivity.class, RechargeActivity.createIntent(app(), "recharge",
                "member/v1/agent/recharge", Collections.singletonMap("price", "10"), "10")).setup().get();
        RecyclerView channels = a.findViewById(R.id.mRecyclerView);
        // The recharge offers two channels, and the list must hold both before 支付宝支付 is tapped.
        waitFor(() -> channels.getChildCount() == 2);
        pause();
        tapText("支付宝支付");
        pause();
        tapText("确认支付");
        String uid = me.get("uid").getAsString();
        // The pay_order row for this member, matched by member_id, appears once 确认支付 reaches the
        // server.
        waitFor(() -> server().first("pay_order", o -> uid.equals(StubServer.str(o, "member_id"))) != null);
        JsonObject order = server().first("pay_order", o -> uid.equals(StubServer.str(o, "member_id")));
        assertEquals("alipay", order.get("payment").getAsString());
        // Status 0 with the balance still at 5.00 means the order exists but nothing was paid.
        assertEquals("0", order.get("status").getAsString());
        assertEquals("5.00", me.get("money").getAsString());
        // When the payment ends without success, the cashier shows 交易状态:取消, re-enables
        // tv_recharge_sure and stays open.
        waitFor(() -> "交易状态:取消".equals(toast(a)));
        assertTrue(a.findViewById(R.id.tv_recharge_sure).isEnabled());
        assertFalse(a.isFinishing());
    }

    @Test
    public void aRewardPaidFromTheBalanceGoesToTheAuthor() {
        JsonObject me = payer("13900000372", "money", "5.00");
        JsonObject author = newMember("mobile", "13900000373", "money", "0.00");
        JsonObject d = new JsonObject();
        d.addProperty("member_id", author.get("uid").getAsString());
        // The reward targets a dynamic row owned by author; the row's generated id goes into the
        // request as square_dynamic_id.
        String id = server().insert("dynamic", d).get("id").getAsString();
        RechargeActivity a = Robolectric.buildActivity(RechargeActivity.class, RechargeActivity.createIntent(app(), "SquareDynamicReward",
                "square/v1/square/dynamic/reward", Map.of("square_dynamic_id", id, "amount", "1.88"), "1.88")).setup().get();
        RecyclerView channels = a.findViewById(R.id.mRecyclerView);
        // This count is taken on the adapter, not on the children, because the third item may be
        // off screen until it is scrolled to.
        waitFor(() -> channels.getAdapter().getItemCount() == 3);
        channels.scrollToPosition(2); // the balance, below the two channels
        // Scrolling alone does not bind the row, so the wait makes sure its view exists before it
        // is tapped by its text.
        waitFor(() -> channels.findViewHolderForAdapterPosition(2) != null);
        pause();
        tapText("余额支付");
        pause();
        tapText("确认支付");
        // Paying from the balance asks for the pay password that payer set.
        payPassword(PAY_PASSWORD);
        waitFor(() -> "1.88".equals(author.get("money").getAsString()));
        // The payer goes from 5.00 to 5.00 − 1.88 = 3.12, and the author goes from 0.00 to 1.88.
        assertEquals("3.12", me.get("money").getAsString());
    }
}
