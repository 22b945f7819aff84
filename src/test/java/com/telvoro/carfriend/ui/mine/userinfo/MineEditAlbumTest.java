/*
 * Exercises the album editor reached from the profile screen. Albums are seeded as img arrays of
 * photo paths on the payer's row. The list holds one cell per photo plus a trailing cell; the
 * first test taps that cell to pick a new photo, which must end up in the row. The other two tests
 * drag the first photo past the second with touch events. They check that a later delete and the
 * preview follow the new order, not the positions the cells had before.
 */
package com.telvoro.carfriend.ui.mine.userinfo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import byc.imagewatcher.ImageWatcher;

import com.adapter.ImageAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.ui.mine.wallet.MineTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/** The photo album (from the profile): a picked photo is uploaded and saved to the member's album. */
public class MineEditAlbumTest extends MineTestBase {

    @Test
    public void aPickedPhotoJoinsTheAlbum() {
        JsonObject me = payer("13300007201");
        JsonArray img = new JsonArray();
        img.add("/album/a.jpg");
        me.add("img", img);
        MyDetailActivity detail = Robolectric.buildActivity(MyDetailActivity.class).setup().get();
        pause();
        tapText("相册");
        MineEditAlbumActivity album = follow();
        RecyclerView list = album.findViewById(com.telvoro.maplib.R.id.mRecyclerView);
        // One seeded photo plus the trailing pick cell gives 2.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // The last child is the pick cell.
        tap(list.getChildAt(list.getChildCount() - 1));
        pickPicture(album);
        waitFor(() -> me.getAsJsonArray("img").size() == 2);
        waitFor(() -> "更新成功".equals(toast(album)));
    }

    @Test
    public void aDraggedPhotoKeepsItsPlaceWhenTheAlbumRedraws() {
        RecyclerView list = albumOfThree("13300007202").findViewById(com.telvoro.maplib.R.id.mRecyclerView);
        // After the drag the order is b, a, c.
        dragFirstPastSecond(list);
        // c.jpg is deleted, so the album draws its cells again; then the first picture (b.jpg after the drag) too
        tap(list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_delete));
        pause();
        tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_delete));
        // b, a, c minus c leaves b, a, and removing the first leaves a, so the first media path
        // must end in a.jpg.
        assertEquals("a.jpg", ((ImageAdapter) list.getAdapter()).getMedias().get(0).getPath().replaceAll(".*/", ""));
    }

    @Test
    public void aDraggedPhotoOpensItselfInThePreview() {
        MineEditAlbumActivity album = albumOfThree("13300007203");
        RecyclerView list = album.findViewById(com.telvoro.maplib.R.id.mRecyclerView);
        // Kept from before the drag: this view is a's cell, which the drag moves to position 1.
        View a = list.findViewHolderForAdapterPosition(0).itemView;
        dragFirstPastSecond(list);
        tap(a.findViewById(R.id.image));
        ViewGroup content = album.findViewById(android.R.id.content);
        // The preview is appended as the last child of the content view.
        ImageWatcher preview = (ImageWatcher) content.getChildAt(content.getChildCount() - 1);
        // The preview's position, used as an index into the adapter's media list, must land on
        // a.jpg. That is position 1 after the drag, not the 0 the view was bound at.
        assertEquals("a.jpg", ((ImageAdapter) list.getAdapter()).getMedias().get(preview.getCurrentPosition()).getPath().replaceAll(".*/", ""));
    }

    /** The album screen, opened from the profile, of a member with the photos a.jpg, b.jpg and c.jpg. */
    private MineEditAlbumActivity albumOfThree(String mobile) {
        JsonObject me = payer(mobile);
        JsonArray img = new JsonArray();
        for (String name : new String[]{"a", "b", "c"}) img.add("/album/" + name + ".jpg");
        me.add("img", img);
        Robolectric.buildActivity(MyDetailActivity.class).setup();
        pause();
        tapText("相册");
        MineEditAlbumActivity album = follow();
        RecyclerView list = album.findViewById(com.telvoro.maplib.R.id.mRecyclerView);
        // Three photos plus the pick cell.
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        return album;
    }

    /** A long press on the first photo, then the finger slides it past the second and lifts. */
    private static void dragFirstPastSecond(RecyclerView list) {
        View a = list.findViewHolderForAdapterPosition(0).itemView, b = list.findViewHolderForAdapterPosition(1).itemView;
        // The finger starts at the centre of a. dx is the gap between the two cells' left edges
        // plus 10 px, so the move ends just past b's place.
        float x = a.getX() + a.getWidth() / 2f, y = a.getY() + a.getHeight() / 2f, dx = b.getX() - a.getX() + 10;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Holding for a second on the main looper lets the long press fire before the first move,
        // and the long press is what starts the drag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (int action : new int[]{MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // Every event uses the same point and the same event time: two moves, then the lift.
            list.dispatchTouchEvent(MotionEvent.obtain(now, now + 1000, action, x + dx, y, 0));
        }
        pause();
    }
}
