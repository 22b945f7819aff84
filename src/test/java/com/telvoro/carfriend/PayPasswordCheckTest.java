package com.telvoro.carfriend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
        waitFor(() -> balanceRow(channels) != null);
        balanceRow(channels).performClick();
        tap(a.findViewById(R.id.tv_recharge_sure));

        confirmDialog();
        ShadowActivity.IntentForResult set = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(ForgetPWDActivity.class.getName(), set.intent.getComponent().getClassName());
        assertEquals(999, set.requestCode);
        assertFalse(set.intent.getBooleanExtra("is_modify", true));
        assertEquals("0", UserManager.getInstance().getUserInfo().getIs_pay_pwd());
    }

    /** The balance row, with the list laid out tall enough for all its rows. */
    private static View balanceRow(RecyclerView channels) {
        channels.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        channels.layout(0, 0, 1080, 2000);
        for (int i = 0; i < channels.getChildCount(); i++) {
            if (shows(channels.getChildAt(i), "余额支付")) return channels.getChildAt(i);
        }
        return null;
    }

    private static boolean shows(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }
}
