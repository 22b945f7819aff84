/*
 * Opens PromoCodeActivity with and without a signed-in member. When signed in, it greets with the
 * nickname, shows the invite code, which here equals the member's mobile, and puts a drawable in
 * the QR image view; the title bar's left button finishes it. With no member, it finishes at once
 * and shows a toast asking to sign in again.
 */
package com.telvoro.carfriend.ui.mine.spread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.peltalio.titlebar.widget.CommonTitleBar;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.ui.mine.wallet.MineTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The member's invitation: code, greeting and a QR code of the sign-up link. */
public class PromoCodeTest extends MineTestBase {

    @Test
    public void showsTheInvitationAndItsQrCode() {
        JsonObject me = payer("13900000397");
        PromoCodeActivity a = Robolectric.buildActivity(PromoCodeActivity.class).setup().get();
        TextView greeting = a.findViewById(R.id.tv_user_name);
        waitFor(() -> greeting.getText().toString().equals("Hi，我是" + me.get("nickname").getAsString()));
        assertEquals("我的邀请码:13900000397", ((TextView) a.findViewById(R.id.tv_invite_code)).getText().toString());
        // Only the presence of a drawable is checked, not what the QR code holds.
        assertNotNull(((ImageView) a.findViewById(R.id.iv_share_code)).getDrawable());
        ((CommonTitleBar) a.findViewById(R.id.titleBar)).getLeftImageButton().performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void closesWithoutASignedInMember() {
        // agreed is called without any sign-in, so the screen starts with no member.
        agreed();
        PromoCodeActivity a = Robolectric.buildActivity(PromoCodeActivity.class).setup().get();
        assertTrue(a.isFinishing());
        assertEquals("发生错误，请重新登录再试", toast(a));
    }
}
