/*
 * Counts reward video views per day in the ADCb setting and checks the daily cap of 16. A value
 * with an earlier date restarts the count at 1 for today. Fifteen views still allow another, and
 * the sixteenth reaches the cap.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.telvoro.carfriend.testing.AppTestBase;
import com.util.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Reward videos: each device may watch 16 a day, counted under the setting ADCb as date + "W" + count. */
public class AdManagerTest extends AppTestBase {
    /**
     * Today's date in the same pattern the stored value begins with.
     */
    private final String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());

    @Test
    public void viewsCountPerDayUpToTheDailyCap() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A count from an earlier day that is one below the cap.
        SpUtils.putValue(activity, "ADCb", "2020-01-01W15");

        // A view on a new day replaces the stale count with today's date and 1.
        AdManager.getInstance().recordView(activity);
        assertEquals(today + "W1", SpUtils.getValue(activity, "ADCb", ""));

        // Fourteen more views bring the count to 15, and another is still allowed.
        for (int i = 1; i < 15; i++) AdManager.getInstance().recordView(activity);
        assertTrue(AdManager.getInstance().canShowRewardVod(activity));
        AdManager.getInstance().recordView(activity);
        assertEquals(today + "W16", SpUtils.getValue(activity, "ADCb", ""));
        // At 16 no further reward video may be shown that day.
        assertFalse(AdManager.getInstance().canShowRewardVod(activity));
    }
}
