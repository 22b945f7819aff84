/*
 * Checks where the shop and order menus lead. Each test seeds a payer, builds one menu screen,
 * taps an entry and reads the activity started next. A payer with level_id 1 opens the goods shop;
 * one created without it gets a toast and the VIP centre instead. The last test only checks that
 * every order entry has a click listener.
 */
package com.telvoro.carfriend.ui.mine.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telvoro.carfriend.R;
import com.telvoro.carfriend.c2c.ShoppingActivity;
import com.telvoro.carfriend.c2c.cps.TbkOrderActivity;
import com.telvoro.carfriend.ui.mine.vip.VipCentreActivity;
import com.telvoro.carfriend.ui.mine.wallet.MineTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The "my shop" and "my orders" menus open the web shop; the goods shop is for members (level_id > 0) only. */
public class MineShopTest extends MineTestBase {

    @Test
    public void aMemberOpensTheGoodsShop() {
        // level_id 1 is above 0, so the payer counts as a member.
        payer("13300007101", "level_id", "1");
        MineShopActivity menu = Robolectric.buildActivity(MineShopActivity.class).setup().get();
        pause();
        tapText("商品店铺");
        assertEquals(ShoppingActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aNonMemberIsSentToTheVipCentre() {
        // No level_id given, so this payer is not a member.
        payer("13300007102");
        MineShopActivity menu = Robolectric.buildActivity(MineShopActivity.class).setup().get();
        pause();
        tapText("商品店铺");
        assertEquals("请先开通会员", toast(menu));
        assertEquals(VipCentreActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void theOrdersMenuOpensTheShopOrdersAndTheRebateOrders() {
        payer("13300007103");
        MineSkillActivity menu = Robolectric.buildActivity(MineSkillActivity.class).setup().get();
        pause();
        tapText("商品订单");
        assertEquals(ShoppingActivity.class.getName(), nextStarted().getComponent().getClassName());
        pause();
        tapText("返利订单");
        assertEquals(TbkOrderActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void theOrdersMenuWiresEveryEntryItsClickHandlerNames() {
        payer("13300007104");
        MineSkillActivity menu = Robolectric.buildActivity(MineSkillActivity.class).setup().get();
        // The five order entries of the menu screen, each of which must have a click listener.
        for (int id : new int[]{R.id.chwl_goodsoeder, R.id.chwl_skilloeder, R.id.chwl_hotlineoeder, R.id.chwl_rebateoeder, R.id.chwl_waipingoeder}) {
            // The resource entry name is the failure message, so a failing run names the entry
            // that has no listener.
            assertTrue(menu.getResources().getResourceEntryName(id), menu.findViewById(id).hasOnClickListeners());
        }
    }
}
