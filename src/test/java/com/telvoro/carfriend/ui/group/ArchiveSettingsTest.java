/*
 * Seeds one export record on the stub server as an archive row plus an archive_title row linked to
 * it, then opens that record's settings screen with a bean built from both rows. The test types a
 * new title, chooses paid viewing with a price, and taps 完成. It then checks the screen's result
 * code and the fields stored on the archive row, which are read back from the same JsonObject that
 * was inserted.
 */
package com.telvoro.carfriend.ui.group;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.group.ArchhiveListBean;
import com.telvoro.carfriend.ui.group.archive.DerivedSetingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/** The owner of an export record renames it and puts a price on it in its settings. */
public class ArchiveSettingsTest extends GroupTestBase {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void recordIsRenamedAndPriced() throws Exception {
        JsonObject alice = signIn(member("Alice", "2"));
        JsonObject a = new JsonObject();
        a.addProperty("member_id", uid(alice));
        a.addProperty("title", "聊天记录");
        a.add("archive", new JsonArray());
        // insert gives the row its id; the title row below reads it to fill archive_id.
        server().insert("archive", a);
        JsonObject t = new JsonObject();
        t.addProperty("member_id", uid(alice));
        t.addProperty("archive_id", a.get("id").getAsString());
        t.addProperty("category_id", 0);
        server().insert("archive_title", t);
        // The bean mixes both rows: the archive's own fields, but the title row's id, with
        // archive_id naming the archive.
        JsonObject row = a.deepCopy();
        row.addProperty("id", t.get("id").getAsString());
        row.addProperty("archive_id", a.get("id").getAsString());
        row.addProperty("category_id", 0);
        ArchhiveListBean bean = new Gson().fromJson(row, ArchhiveListBean.class);

        DerivedSetingActivity screen = Robolectric.buildActivity(DerivedSetingActivity.class,
                DerivedSetingActivity.createBeanIntent(app(), bean, null)).setup().visible().get();
        ((EditText) screen.findViewById(R.id.title)).setText("川藏线攻略");
        // 付费查看 is tapped before the price goes into pay_input.
        tapText("付费查看");
        ((EditText) screen.findViewById(R.id.pay_input)).setText("8");
        screenshot(screen, "archive_settings");
        // pause() lets the clock pass the tap guard before 完成 is tapped.
        pause();
        tapText("完成");
        // The screen finishes once the save is answered, and it must report RESULT_OK.
        waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("川藏线攻略", StubServer.str(a, "title"));
        // The typed price 8 comes back formatted with two decimals as 8.00, and pay is 1.
        assertEquals("1", StubServer.str(a, "pay"));
        assertEquals("8.00", StubServer.str(a, "price"));
    }
}
