/*
 * Tests the favourites screen, CollectActivity, with rows saved through CollectDao. For an archive
 * favourite, the archive is first inserted on the stub server, its id is copied into title_id, and
 * the whole JSON is saved as the favourite. Tapping that row then either opens the password popup
 * that leads to RecordActivity, or shows nothing when the archive was removed from the server. A
 * text favourite is long-pressed to reach a menu whose copy item fills the clipboard. list and
 * menu find their views by walking the view tree and the shown windows.
 */
package com.telvoro.carfriend.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.CollectDao;
import com.telvoro.carfriend.testing.AppTestBase;
import com.telvoro.carfriend.ui.group.archive.RecordActivity;
import com.telvoro.carfriend.ui.group.collect.CollectActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/** My favourites: a saved group archive opens through its password popup; a saved text is copied. */
public class CollectArchiveTest extends AppTestBase {

    /**
     * Depth-first search that returns the first RecyclerView at or below v; it returns null for a
     * leaf view or a ViewGroup with no list inside.
     */
    private static RecyclerView list(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Returns the list in a shown window that has exactly one row and an icon view in that row,
     * which the test treats as the long-press menu; returns null while no such window is showing.
     */
    private static RecyclerView menu() {
        for (View w : shownWindows()) {
            View l = w.findViewById(R.id.mRecyclerView);
            if (l instanceof RecyclerView && ((RecyclerView) l).getChildCount() == 1 && ((RecyclerView) l).getChildAt(0).findViewById(R.id.icon) != null) return (RecyclerView) l;
        }
        return null;
    }

    /** Signs in, saves one of my archives as a favourite (gone: removed from the server since) and taps it in the list. */
    private void tapFavourite(boolean gone) {
        JsonObject m = signIn(newMember("mobile", "13900000123", "nickname", "收藏家"));
        JsonObject a = new JsonObject();
        a.addProperty("member_id", m.get("uid").getAsString());
        a.addProperty("title", "车队章程");
        a.addProperty("public", "1");
        a.addProperty("password", "8848");
        a.add("archive", new JsonArray());
        server().insert("archive", a);
        // title_id copies the id that insert put into a, so the JSON saved as the favourite below
        // carries the archive's server id.
        a.addProperty("title_id", a.get("id").getAsString());
        // The favourite is saved before the optional removal. In the gone case the row therefore
        // still appears in the list while the server no longer has the archive.
        new CollectDao("8", a.toString(), "2").save();
        if (gone) server().table("archive").remove(a);

        CollectActivity favourites = Robolectric.buildActivity(CollectActivity.class).setup().visible().get();
        RecyclerView rows = list(favourites.getWindow().getDecorView());
        waitFor(() -> rows.getChildCount() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tapText("车队章程");
    }

    @Test
    public void savedArchiveOpensThroughItsPasswordPopup() {
        tapFavourite(false);
        waitFor(() -> shadowOf(app()).getLatestPopupWindow() != null && shadowOf(app()).getLatestPopupWindow().isShowing());
        View popup = shadowOf(app()).getLatestPopupWindow().getContentView();
        ((EditText) popup.findViewById(R.id.pwd_input)).setText("8848");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tapText("打开");
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent record = nextStarted();
        assertEquals(RecordActivity.class.getName(), record.getComponent().getClassName());
        // RecordActivity must be started with type 4; the default of 0 makes a missing extra fail.
        assertEquals(4, record.getIntExtra("type", 0));
    }

    @Test
    public void aRemovedArchiveOpensNothing() throws InterruptedException {
        tapFavourite(true);
        // A real one-second sleep gives work off the main thread time to finish before queued
        // main-looper tasks run. After that, neither a popup nor a started activity may exist.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app()).getLatestPopupWindow());
        assertNull(nextStarted());
    }

    /** A saved text: a long press offers 复制文字, which puts the text on the clipboard. */
    @Test
    public void longPressCopiesTheSavedText() {
        signIn(newMember("mobile", "13900000124", "nickname", "收藏家"));
        new CollectDao("0", "周六八点东门集合", "1").save();

        CollectActivity favourites = Robolectric.buildActivity(CollectActivity.class).setup().visible().get();
        RecyclerView rows = list(favourites.getWindow().getDecorView());
        waitFor(() -> rows.getChildCount() > 0);
        // The long press goes to the row's text view, not to the row itself.
        rows.getChildAt(0).findViewById(R.id.text).performLongClick();
        waitFor(() -> menu() != null);
        tapText("复制文字");
        ClipboardManager clip = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("周六八点东门集合", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
