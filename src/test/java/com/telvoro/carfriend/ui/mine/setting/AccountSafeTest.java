package com.telvoro.carfriend.ui.mine.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import android.widget.TextView;

import com.telvoro.carfriend.R;
import com.telvoro.carfriend.ui.mine.wallet.MineTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** The account security overview: what the member has set up, the pay password as the server knows it. */
public class AccountSafeTest extends MineTestBase {

    @Test
    public void showsWhatIsSetUp() {
        payer("13300009595", "is_safety_set", "1");
        AccountSafeActivity screen = Robolectric.buildActivity(AccountSafeActivity.class).setup().get();
        assertEquals("已设置", ((TextView) screen.findViewById(R.id.tv_security)).getText().toString());
        waitFor(() -> "已设置".equals(((TextView) screen.findViewById(R.id.tv_zhifu)).getText().toString()));
    }

    @Test
    public void aPayPasswordJustSetIsChangedNextTime() {
        signIn(member("13300009596", "pw123456", true));
        AccountSafeActivity screen = Robolectric.buildActivity(AccountSafeActivity.class).setup().get();
        waitFor(() -> "未设置".equals(((TextView) screen.findViewById(R.id.tv_zhifu)).getText().toString()));
        tapText("支付密码");
        ShadowActivity.IntentForResult set = shadowOf(screen).getNextStartedActivityForResult();
        assertFalse(set.intent.getBooleanExtra("is_modify", true));
        shadowOf(screen).receiveResult(set.intent, Activity.RESULT_OK, new Intent());
        pause();
        tapText("支付密码");
        assertTrue(shadowOf(screen).getNextStartedActivityForResult().intent.getBooleanExtra("is_modify", false));
    }
}
