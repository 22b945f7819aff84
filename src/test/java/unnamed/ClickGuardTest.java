/*
 * Checks that a second tap on the promo screen's share button within 500 ms of a tap that went
 * through is dropped. Each share opens a window with a WeChat target, so the number of such
 * windows counts the taps that went through. The clock is advanced by hand, and the main looper is
 * run so that the share sheet can appear.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.AppInitializer;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.testing.AppTestBase;
import com.telvoro.carfriend.ui.mine.spread.PromoCodeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;

/** A second tap within half a second of one that went through is dropped; a later one goes through. */
public class ClickGuardTest extends AppTestBase {

    /**
     * Counts the windows of the activity that hold a share-to-WeChat view, one for each sheet
     * opened.
     */
    private static int shareSheets(PromoCodeActivity screen) {
        int n = 0;
        for (View window : ((ShadowWindowManagerImpl) Shadow.extract(screen.getWindowManager())).getViews()) {
            if (window.findViewById(R.id.share_to_wechat) != null) n++;
        }
        return n;
    }

    @Test
    public void aQuickSecondTapIsDropped() {
        AppInitializer.init(app());
        // A signed-in user, so the screen opens without being sent to login.
        setUser("{\"uid\":\"9\",\"token\":\"tap-token\",\"mobile\":\"13800009999\"}");
        PromoCodeActivity screen = Robolectric.buildActivity(PromoCodeActivity.class).setup().get();
        View share = screen.findViewById(R.id.id_share_now_tv);

        share.performClick();
        ShadowSystemClock.advanceBy(Duration.ofMillis(300));
        // This tap is 300 ms after the first, so it is dropped and one sheet remains.
        share.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shareSheets(screen));

        ShadowSystemClock.advanceBy(Duration.ofMillis(300));
        // Now 600 ms after the first tap that went through, this tap passes, although it is only
        // 300 ms after the dropped one.
        share.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, shareSheets(screen));
    }
}
