/*
 * Covers the CPS goods screens with a signed-in member. On a goods item's details page, buying and
 * then 去授权 must start WebViewActivity on an authorisation url. The search screen starts an input
 * activity during setup. The test returns a search word with tab 0 as that activity's result, then
 * waits for the first fragment's list to hold only the matching goods.
 */
package com.telvoro.carfriend.c2c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.WebViewActivity;
import com.telvoro.carfriend.c2c.cps.TbkCommodityActivity;
import com.telvoro.carfriend.c2c.cps.TbkCommodityDetailsActivity;
import com.telvoro.carfriend.c2c.cps.TbkScreenActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** CPS shopping: Taobao goods ask for the member's authorisation before buying; a search lists one platform's goods. */
public class CpsTest extends MallTestBase {

    @Test
    public void taobaoGoodsAskForAuthorisationBeforeBuying() {
        signedIn();
        TbkCommodityActivity a = Robolectric.buildActivity(TbkCommodityActivity.class).setup().visible().get();
        tapText("淘宝汽车香薰");
        TbkCommodityDetailsActivity details = follow();
        later();
        tapText("立即购买");
        later();
        tapText("去授权");
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent auth = nextStarted();
        assertEquals(WebViewActivity.class.getName(), auth.getComponent().getClassName());
        // Only part of the url is checked: the authorize_page path with type=1.
        assertTrue(auth.getStringExtra("url").contains("authorize_page?type=1"));
    }

    @Test
    public void searchListsTheShownPlatformsGoods() {
        signedIn();
        TbkScreenActivity a = Robolectric.buildActivity(TbkScreenActivity.class).setup().visible().get();
        // The input screen's intent is taken so that receiveResult can answer that exact request.
        Intent input = nextStarted();
        shadowOf(a).receiveResult(input, Activity.RESULT_OK, new Intent().putExtra("search", "香薰").putExtra("tab", 0));
        View page = a.getSupportFragmentManager().getFragments().get(0).getView();
        // The list must show the matching item and not the other goods, so the wait ends only once
        // the results are filtered.
        waitFor(() -> text(rows(page, 1)).contains("淘宝汽车香薰") && !text(rows(page, 1)).contains("淘宝方向盘套"));
    }
}
