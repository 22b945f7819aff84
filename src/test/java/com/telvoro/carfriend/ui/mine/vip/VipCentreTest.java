/*
 * Opens the VIP centre for a payer with no VIP level and checks the three texts a non-member sees,
 * including the yearly price. It then checks that the title bar's back button finishes the screen.
 */
package com.telvoro.carfriend.ui.mine.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.peltalio.titlebar.widget.CommonTitleBar;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.ui.mine.wallet.MineTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/** The VIP centre: the member's VIP state and the price of a year. */
public class VipCentreTest extends MineTestBase {

    @Test
    public void showsAMemberWithoutVipThePrice() {
        payer("13900000381");
        VipCentreActivity a = Robolectric.buildActivity(VipCentreActivity.class).setup().get();
        TextView price = a.findViewById(R.id.tv_price);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // autoRefresh starts after its animation
        // Waits on the suffix so the price has been filled in before the exact text is compared.
        waitFor(() -> price.getText().toString().endsWith("/年"));
        assertEquals("¥298/年", price.getText().toString());
        assertEquals("成为会员，尊享尊贵特权", ((TextView) a.findViewById(R.id.tv_vip_deadline)).getText().toString());
        assertEquals("点亮特权", ((TextView) a.findViewById(R.id.tv_buy_vip)).getText().toString());
        ((CommonTitleBar) a.findViewById(R.id.titleBar)).getLeftImageButton().performClick();
        assertTrue(a.isFinishing());
    }
}
