/*
 * Robolectric tests of the ad SDK's stores. The click test saves a click record for a position,
 * checks that the position then can't be shown, waits for the callback executor to drain, and
 * reads sp_click back through DbManager's callback query to check the stored date. The machine id
 * test grants READ_PHONE_STATE and gives the shadowed TelephonyManager a fixed IMEI. It then
 * compares the id with HashUtils' hash of that IMEI, with the shared preferences entry and with a
 * second call.
 */
package cn.zalretro.adsuyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.telephony.TelephonyManager;

import com.telvoro.carfriend.testing.AppTestBase;
import com.util.HashUtils;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;

import cn.zalretro.adsuyi.ad.data.ADSuyiPosId;
import cn.zalretro.adsuyi.database.ClickLimitManager;
import cn.zalretro.adsuyi.database.DbManager;
import cn.zalretro.adsuyi.device.MachineIdManager;
import cn.zalretro.adsuyi.http.HttpManager;
import cn.zalretro.adsuyi.internal.database.callback.QueryCallback;
import cn.zalretro.adsuyi.internal.util.TimeUtil;

/** The ad SDK's own stores: the daily click limit kept in SQLite (sp_click) and the machine id kept in its key-value store. */
public class AdSdkStoreTest extends AppTestBase {

    @Test
    public void aClickedPositionIsNotShownAgainTheSameDayAndItsDateIsStored() {
        ClickLimitManager limits = ClickLimitManager.getInstance();
        limits.setFrequencyLimit(100);
        ADSuyiPosId pos = new ADSuyiPosId("pos-click-1", false, true);
        assertTrue(limits.canShow(pos));

        limits.saveRecord("pos-click-1");
        assertFalse(limits.canShow(pos));

        ThreadPoolExecutor db = HttpManager.getInstance().getCallbackExecutor();
        // The test waits until the executor's completed count reaches its task count, meaning
        // nothing is queued or running, before it reads the table.
        waitFor(() -> db.getCompletedTaskCount() == db.getTaskCount());
        Map<String, String> rows = new HashMap<>();
        AtomicBoolean done = new AtomicBoolean();
        DbManager.getInstance().query("sp_click", null, null, null, new QueryCallback() {
            @Override
            public void onRow(Cursor cursor) {
                rows.put(cursor.getString(cursor.getColumnIndex("pos_id")), cursor.getString(cursor.getColumnIndex("fre_date")));
            }

            @Override
            public void onComplete() {
                done.set(true);
            }
        });
        // Rows arrive through onRow and the end through onComplete, so the flag is polled before
        // anything is asserted.
        waitFor(done::get);
        // The stored fre_date must be today's date in the string form TimeUtil.getDate() produces.
        assertEquals(TimeUtil.getDate(), rows.get("pos-click-1"));
    }

    @Test
    public void theMachineIdIsTheMd5OfTheImeiAndIsStored() {
        Application app = app();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setImei("861234567890123");

        String id = MachineIdManager.getInstance().getMachineId(app);

        // The id must be the hash of the exact IMEI string set above, not of any other device
        // value.
        assertEquals(HashUtils.hashString("861234567890123"), id);
        assertEquals(id, app.getSharedPreferences("machine", Context.MODE_PRIVATE).getString("ADSUYI_MACHINE_ID", null));
        // A second call must return the same id as the first call.
        assertEquals(id, MachineIdManager.getInstance().getMachineId(app));
    }
}
