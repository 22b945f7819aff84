/*
 * Puts a paid archive by Bob, and Alice's purchase of it, on the stub server. The test opens the
 * buy-and-sell screen from the export menu and checks the bought archive's row and what tapping it
 * starts. The row's label must be the price followed by 豆购买, and the tap must start the record
 * screen with type 3.
 */
package com.telvoro.carfriend.ui.group;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.ui.group.archive.ArchiveBuySellActivity;
import com.telvoro.carfriend.ui.group.archive.RecordActivity;
import com.telvoro.carfriend.ui.mine.MineDeriveActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A member's paid courses page (from the export menu) lists an archive bought with its price and opens it to read. */
public class ArchiveBuySellTest extends GroupTestBase {

    @Test
    public void boughtArchiveIsListedAndOpens() {
        JsonObject bob = member("Bob", "1"), alice = signIn(member("Alice", "2"));
        JsonObject archive = new JsonObject();
        archive.addProperty("member_id", uid(bob));
        archive.addProperty("title", "自驾攻略");
        archive.addProperty("pay", 1);
        archive.addProperty("price", "5");
        archive.add("archive", new JsonArray());
        server().insert("archive", archive);
        JsonObject buy = new JsonObject();
        // The archive has an id only after insert, so the purchase is built after the archive is
        // stored.
        buy.addProperty("archive_id", archive.get("id").getAsString());
        buy.addProperty("member_id", uid(alice));
        buy.addProperty("seller_id", uid(bob));
        buy.addProperty("price", "5");
        server().insert("archive_buy", buy);

        MineDeriveActivity menu = Robolectric.buildActivity(MineDeriveActivity.class).setup().get();
        pause();
        tapText("买卖档案");
        Intent open = nextStarted();
        ArchiveBuySellActivity screen = Robolectric.buildActivity(ArchiveBuySellActivity.class, open).setup().visible().get();
        // The list is looked for in the first fragment the screen holds.
        View row = row(list(screen.getSupportFragmentManager().getFragments().get(0).getView()), "自驾攻略");
        // A price of "5" must read "5豆购买".
        assertEquals("5豆购买", ((TextView) row.findViewById(R.id.categoryName)).getText().toString());
        pause();
        tapText("自驾攻略");
        Intent read = nextStarted();
        assertEquals(RecordActivity.class.getName(), read.getComponent().getClassName());
        assertEquals(3, read.getIntExtra("type", 0));
    }
}
