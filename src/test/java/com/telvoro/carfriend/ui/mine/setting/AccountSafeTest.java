package com.telvoro.carfriend.ui.mine.setting;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.telvoro.carfriend.R;
import com.telvoro.carfriend.ui.mine.wallet.MineTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The account security overview: what the member has set up, the pay password as the server knows it. */
public class AccountSafeTest extends MineTestBase {

    @Test
    public void showsWhatIsSetUp() {
        payer("13300009595", "is_safety_set", "1");
        AccountSafeActivity screen = Robolectric.buildActivity(AccountSafeActivity.class).setup().get();
        assertEquals("已设置", ((TextView) screen.findViewById(R.id.tv_security)).getText().toString());
        waitFor(() -> "已设置".equals(((TextView) screen.findViewById(R.id.tv_zhifu)).getText().toString()));
    }
}
