/*
 * Checks the account security screen against the stub server and the UserManager cache in three
 * cases. A payer with is_safety_set 1 shows 已设置 for security at once, while the pay password label
 * reaches 已设置 only after the screen's check returns. Without a pay password the label shows 未设置,
 * and the first tap opens the setter with is_modify false; after an OK result the next tap sends
 * is_modify true. A check lost on the network leaves the cached is_pay_pwd other than 0, so a
 * later visit with the server reachable still shows 已设置.
 */
package com.telvoro.carfriend.ui.mine.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.singleton.UserManager;
import com.telvoro.carfriend.ui.mine.wallet.MineTestBase;
import com.zhouyou.http.EasyHttp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import stubserver.UserPaths;

/** The account security overview: what the member has set up, the pay password as the server knows it. */
public class AccountSafeTest extends MineTestBase {

    @Test
    public void showsWhatIsSetUp() {
        payer("13300009595", "is_safety_set", "1");
        AccountSafeActivity screen = Robolectric.buildActivity(AccountSafeActivity.class).setup().get();
        // tv_security is read right after setup with no wait, unlike tv_zhifu, which depends on
        // the server's answer.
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
        // A bare OK result with no extras is enough to make the next request a modification.
        shadowOf(screen).receiveResult(set.intent, Activity.RESULT_OK, new Intent());
        pause();
        tapText("支付密码");
        assertTrue(shadowOf(screen).getNextStartedActivityForResult().intent.getBooleanExtra("is_modify", false));
    }

    @Test
    public void aCheckLostOnTheNetworkIsAskedAgainNextTime() {
        JsonObject m = member("13300009597", "pw123456", true);
        m.addProperty("pay_password", UserPaths.hash(PAY_PASSWORD));
        signIn(m);
        EasyHttp.getInstance().setBaseUrl("http://127.0.0.1:1"); // nothing listens: the first check fails on the network
        Robolectric.buildActivity(AccountSafeActivity.class).setup();
        // Waiting until OkHttp's dispatcher has no running calls lets the failed check finish
        // before the cached flag is read.
        waitFor(() -> EasyHttp.getOkHttpClient().dispatcher().runningCallsCount() == 0);
        pause();
        // The failed check must not be taken as having no pay password, so the cached flag must
        // not have become 0.
        assertNotEquals("0", UserManager.getInstance().getUserInfo().getIs_pay_pwd());
        // EasyHttp is pointed back at the stub server before the second screen opens, so that
        // screen's check can succeed.
        EasyHttp.getInstance().setBaseUrl(server().baseUrl());
        AccountSafeActivity screen = Robolectric.buildActivity(AccountSafeActivity.class).setup().get();
        waitFor(() -> "已设置".equals(((TextView) screen.findViewById(R.id.tv_zhifu)).getText().toString()));
    }
}
