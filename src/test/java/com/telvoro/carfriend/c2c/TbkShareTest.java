/*
 * Opens the share poster with a goods bean built from the stub server's tbk_goods row TB2001,
 * passed as the goods extra. It checks the price, coupon and invitation-code labels, and expects
 * the invitation code to be the member's mobile number.
 */
package com.telvoro.carfriend.c2c;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.c2c.bean.TbkGoodsBean;
import com.telvoro.carfriend.c2c.cps.TbkShareActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The CPS share poster: the goods' price, coupon and the member's invitation code. */
public class TbkShareTest extends MallTestBase {

    @Test
    public void posterShowsTheGoodsAndTheInvitationCode() {
        String mobile = signedIn().get("mobile").getAsString();
        // The bean is parsed with Gson from the stub row, so its fields are the row's values.
        TbkGoodsBean goods = new Gson().fromJson(server().first("tbk_goods", g -> "TB2001".equals(g.get("media_goods_id").getAsString())), TbkGoodsBean.class);
        Intent intent = new Intent(app(), TbkShareActivity.class).putExtra("goods", goods);
        TbkShareActivity a = Robolectric.buildActivity(TbkShareActivity.class, intent).setup().visible().get();
        waitFor(() -> "59.00".contentEquals(((TextView) a.findViewById(R.id.shop_price)).getText()));
        assertEquals("¥20", ((TextView) a.findViewById(R.id.coupon_money)).getText().toString());
        assertEquals("邀请码：" + mobile, ((TextView) a.findViewById(R.id.invitationCode)).getText().toString());
    }
}
