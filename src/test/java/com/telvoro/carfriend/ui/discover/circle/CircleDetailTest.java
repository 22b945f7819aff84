/*
 * Each test creates a moment on the stub server and opens its detail page once the author's name
 * is filled in. A non-author's comment must show in the page's list and be stored in
 * moment_comment. A moment posted at two in the morning must read 18小时前 at half past eight in the
 * evening. The author's delete must finish the page with RESULT_OK and the id, and remove the
 * record.
 */
package com.telvoro.carfriend.ui.discover.circle;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonObject;
import com.telvoro.carfriend.ui.home.SocialTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.TimeZone;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** A moment's page: a comment is stored and listed; the author's delete hands the id back to the list. */
public class CircleDetailTest extends SocialTestBase {

    private CircleDetailActivity open(String id) {
        CircleDetailActivity page = Robolectric.buildActivity(CircleDetailActivity.class,
                CircleDetailActivity.createIntent(app(), id)).setup().visible().get();
        // The author's name is filled in once the detail has loaded from the server, so every test
        // starts after that.
        waitFor(() -> page.tvUserName.getText().length() > 0);
        return page;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aCommentIsStoredAndListed() {
        String id = moment(member("Bob", "1"), "今天自驾");
        signIn(member("Alice", "2"));
        CircleDetailActivity page = open(id);
        // Alice is not the author, so the delete control stays hidden.
        assertEquals(View.GONE, page.tvDelete.getVisibility());
        page.etComment.setText("带上我");
        tapText("发送");
        waitFor(() -> page.rcvComment.getAdapter() != null && page.rcvComment.getAdapter().getItemCount() == 1);
        assertEquals(1, server().all("moment_comment", c -> id.equals(StubServer.str(c, "moments_id"))).size());
        assertEquals(View.VISIBLE, page.llComment.getVisibility());
    }

    @Test
    public void aMomentFromEarlyThisMorningShowsItsHoursInTheEvening() {
        TimeZone zone = TimeZone.getDefault();
        try {
            // the phone is in a zone where it is now half past eight in the evening
            ZonedDateTime utc = ZonedDateTime.now(ZoneOffset.UTC);
            int minutes = utc.getHour() * 60 + utc.getMinute();
            // The offset makes local time 20:30 now, folded into the range from minus twelve hours
            // up to just under plus twelve. At 10:00 UTC, minutes is 600 and
            // floorMod(1230-600+720, 1440) is 1350. Subtracting 720 gives 630 minutes, an offset
            // of +10:30, so local time is 20:30. At 23:00 UTC the same steps give -150 minutes, an
            // offset of -2:30.
            ZoneOffset evening = ZoneOffset.ofTotalSeconds((Math.floorMod(20 * 60 + 30 - minutes + 720, 1440) - 720) * 60);
            TimeZone.setDefault(TimeZone.getTimeZone(evening));
            String id = moment(member("Bob", "1"), "早起洗车");
            // Two o'clock on today's local date is 18.5 hours before 20:30, and the page must show
            // this as 18小时前.
            long twoAm = LocalDate.now(evening).atTime(2, 0).toEpochSecond(evening);
            server().first("moment", m -> id.equals(StubServer.str(m, "id"))).addProperty("create_time", twoAm);
            signIn(member("Alice", "2"));
            CircleDetailActivity page = open(id);
            assertEquals("18小时前", page.tvCreateTime.getText().toString());
        } finally {
            // The default time zone is process-wide, so it is restored in finally whatever the
            // outcome, keeping later tests on the original zone.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theAuthorsDeleteReturnsTheId() {
        JsonObject alice = signIn(member("Alice", "2"));
        String id = moment(alice, "删掉");
        CircleDetailActivity page = open(id);
        tapText("删除");
        waitFor(page::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals(id, shadowOf(page).getResultIntent().getStringExtra("id"));
        assertEquals(null, server().first("moment", m -> id.equals(StubServer.str(m, "id"))));
    }
}
