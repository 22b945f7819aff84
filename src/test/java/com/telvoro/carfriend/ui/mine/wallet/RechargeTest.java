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

import stubserver.StubServer;

/** Recharging the wallet: the order waits for a payment that the payment stand-ins never make, and the app says so. */
public class RechargeTest extends MineTestBase {

    @Test
    public void aRechargeStaysUnpaid() {
        JsonObject me = payer("13900000371", "money", "5.00");
        RechargeActivity a = Robolectric.buildActivity(RechargeActivity.class, RechargeActivity.createIntent(app(), "recharge",
                "member/v1/agent/recharge", Collections.singletonMap("price", "10"), "10")).setup().get();
        RecyclerView channels = a.findViewById(R.id.mRecyclerView);
        waitFor(() -> channels.getChildCount() == 2);
        channels.getChildAt(1).performClick();
        tap(a.findViewById(R.id.tv_recharge_sure));
        String uid = me.get("uid").getAsString();
        waitFor(() -> server().first("pay_order", o -> uid.equals(StubServer.str(o, "member_id"))) != null);
        JsonObject order = server().first("pay_order", o -> uid.equals(StubServer.str(o, "member_id")));
        assertEquals("alipay", order.get("payment").getAsString());
        assertEquals("0", order.get("status").getAsString());
        assertEquals("5.00", me.get("money").getAsString());
        waitFor(() -> "交易状态:取消".equals(toast(a)));
        assertTrue(a.findViewById(R.id.tv_recharge_sure).isEnabled());
        assertFalse(a.isFinishing());
    }
}
