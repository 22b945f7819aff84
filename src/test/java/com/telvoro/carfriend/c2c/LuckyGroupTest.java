/*
 * Exercises the lucky-group join flow on Robolectric against the stub server. The private group()
 * helper walks from the lucky-group home into a group's details and taps the join button, and each
 * test continues from whatever that tap shows. The first test runs group() twice, first without
 * cards and then with cards in the wallet. The other two tests cover a cancelled customer-service
 * result on a detail screen opened by link, and the shop image on the home screen.
 */
package com.telvoro.carfriend.c2c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.c2c.lucky_group.BuyCardActivity;
import com.telvoro.carfriend.c2c.lucky_group.GroupDetailsActivity;
import com.telvoro.carfriend.c2c.lucky_group.LuckyGroupActivity;
import com.telvoro.carfriend.c2c.lucky_group.TuxedoSucceedActivity;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/** A lucky group is joined from the lucky-group home with the cards it needs; short of cards the member is sent to buy them. */
public class LuckyGroupTest extends MallTestBase {

    /**
     * Each call builds a new LuckyGroupActivity, so a second call starts again from the home
     * screen. later() before every tap moves the clock past the click guard so the tap is not
     * dropped, and settled(a) waits for the details' load dialog to close so the join tap hits a
     * loaded group.
     */
    private GroupDetailsActivity group() {
        Robolectric.buildActivity(LuckyGroupActivity.class).setup().visible();
        later();
        tapText("幸运团·10元券");
        GroupDetailsActivity a = follow();
        settled(a);
        later();
        tapText("立即参团");
        return a;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void groupIsJoinedWithTheCardsItNeeds() {
        JsonObject m = signedIn();
        group();
        tapText("去购买");
        Intent buy = nextStarted();
        assertEquals(BuyCardActivity.class.getName(), buy.getComponent().getClassName());

        // The wallet goes from 3 cards to the 1 asserted below, so one join here costs 2 cards.
        wallet(m).addProperty("cards", "3");
        GroupDetailsActivity a = group();
        tapText("确认");
        // The join is answered asynchronously, so the test polls until the button reads 已参团 before
        // checking the wallet and the started screen.
        waitFor(() -> "已参团".contentEquals(((TextView) a.findViewById(R.id.btn)).getText()));
        assertEquals("1", wallet(m).get("cards").getAsString());
        assertEquals(TuxedoSucceedActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void customerServiceReturnsToAGroupLinkThatDidNotLoad() {
        signedIn();
        // The detail screen is opened straight from a deep link with id=0 in its query, not from
        // the group list.
        Intent link = new Intent(app(), GroupDetailsActivity.class).setData(Uri.parse("carfriend://lucky_group?id=0"));
        GroupDetailsActivity a = Robolectric.buildActivity(GroupDetailsActivity.class, link).setup().visible().get();
        settled(a);
        later();
        a.findViewById(R.id.kefu).performClick();
        Intent customer = nextStarted();
        // a crash in the result's handler reaches RxJava's error handler (on a device: the app stops)
        java.util.List<Throwable> crashes = new java.util.ArrayList<>();
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            shadowOf(a).receiveResult(customer, Activity.RESULT_CANCELED, null);
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // Resetting in finally means the collecting handler cannot outlive this test, even
            // when delivering the result throws.
            RxJavaPlugins.setErrorHandler(null);
        }
        // Passing crashes.toString() as the message prints any captured throwable when the list is
        // not empty.
        assertTrue(crashes.toString(), crashes.isEmpty());
        assertFalse(a.isFinishing());
    }

    @Test
    public void theLuckyShopImageOpensTheShop() {
        signedIn();
        Robolectric.buildActivity(LuckyGroupActivity.class).setup().visible();
        // Waiting for the coupon group's text makes sure the home has loaded its data before the
        // shop image is tapped.
        waitFor(() -> shownText("幸运团·10元券") != null);
        later();
        tapText("幸运商城");
        assertEquals(ShoppingActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
