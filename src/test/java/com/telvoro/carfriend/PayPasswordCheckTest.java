/*
 * Drives the recharge screen for a member whose account has no pay password and checks where a
 * balance payment leads. RechargeActivity is built for the group-card purchase path with a price
 * of 10. The test waits for its three payment rows, picks the balance row and confirms. It then
 * accepts the dialog and inspects the activity the screen started for a result.
 */
package com.telvoro.carfriend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import com.telvoro.carfriend.singleton.UserManager;
import com.telvoro.carfriend.ui.mine.wallet.MineTestBase;
import com.telvoro.carfriend.ui.mine.wallet.RechargeActivity;
import com.telvoro.carfriend.user.ui.ForgetPWDActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;

/** Paying from the balance without a pay password: the server says none is set, and the member is sent to set one. */
public class PayPasswordCheckTest extends MineTestBase {

    @Test
    public void aMemberWithoutPayPasswordIsSentToSetOne() {
        signIn(member("13900005151", "pw123456", true));
        RechargeActivity a = Robolectric.buildActivity(RechargeActivity.class, RechargeActivity.createIntent(app(), "groupCard",
                "lucky/v1/luckyCard/payGroupCard", Collections.singletonMap("price", "10"), "10")).setup().get();
        RecyclerView channels = a.findViewById(R.id.mRecyclerView);
        // Waits until the list holds all three rows, because the scroll to position 2 below needs
        // that row to exist.
        waitFor(() -> channels.getAdapter().getItemCount() == 3);
        channels.scrollToPosition(2); // the balance, below the two channels
        pause();
        tapText("余额支付");
        pause();
        tapText("确认支付");

        confirmDialog();
        // The setting screen must be started for a result with request code 999 and is_modify
        // false. The default passed there is true, so a missing extra fails the check. The local
        // user record must still read 0 for is_pay_pwd.
        ShadowActivity.IntentForResult set = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(ForgetPWDActivity.class.getName(), set.intent.getComponent().getClassName());
        assertEquals(999, set.requestCode);
        assertFalse(set.intent.getBooleanExtra("is_modify", true));
        assertEquals("0", UserManager.getInstance().getUserInfo().getIs_pay_pwd());
    }
}
