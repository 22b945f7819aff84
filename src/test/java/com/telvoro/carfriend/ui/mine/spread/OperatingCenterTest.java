package com.telvoro.carfriend.ui.mine.spread;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.telvoro.carfriend.R;
import com.telvoro.carfriend.ui.mine.wallet.MineTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The operating centre of an agent: its holdings from the server, and the way to its promo code. */
public class OperatingCenterTest extends MineTestBase {

    @Test
    public void showsTheAgentsHoldings() {
        payer("13300008989", "agent_id", "1", "stone_num", "7", "nickname", "车队长");
        OperatingCenterActivity centre = Robolectric.buildActivity(OperatingCenterActivity.class).setup().get();
        waitFor(() -> "车队长".equals(((TextView) centre.findViewById(R.id.nick_name)).getText().toString()));
        waitFor(() -> "7".equals(((TextView) centre.findViewById(R.id.ysNum)).getText().toString()));
        tap(centre.findViewById(R.id.iv_promo_code));
        assertEquals(PromoCodeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
