/*
 * Checks the member's own square posts and the notice inbox against rows on the server. The post
 * helper inserts a dynamic row for an author and returns it; some tests add video or image fields
 * to that row before the screen is built. Each test then reads the list inside the refresh view.
 * Deleting must remove both the server row and the adapter entry. A video post without a cover
 * opens the video player, a picture opens a preview that back closes, and a comment on my post
 * appears in the inbox.
 */
package com.telvoro.carfriend.ui.mine.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.VideoPlayActivity;
import com.telvoro.carfriend.ui.discover.circle.DynamicMessageActivity;
import com.telvoro.carfriend.user.UserTestBase;

import byc.imagewatcher.ImageWatcher;

import org.calravio.ycrefreshviewlib.YCRefreshView;
import org.calravio.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.StubServer;

/** My square posts: only mine are listed, one deleted from the list is gone on the server; the notice inbox lists comments on them. */
public class SquareDynamicTest extends UserTestBase {

    /**
     * The returned row holds the id the server gave it, which the delete and comment tests use.
     */
    private JsonObject post(JsonObject author, String content) {
        JsonObject d = new JsonObject();
        d.addProperty("member_id", author.get("uid").getAsString());
        d.addProperty("content", content);
        d.addProperty("create_time", "2026-12-01 10:00:00");
        return server().insert("dynamic", d);
    }

    @Test
    public void aDeletedPostIsGoneOnTheServer() {
        JsonObject me = signIn(member("13300009191", "secret1", true));
        JsonObject mine = post(me, "今天洗车了");
        // Another member's post on the same server, which the list must leave out.
        post(member("13300009292", "secret1", true), "别人的动态");
        SquareDynamicActivity screen = Robolectric.buildActivity(SquareDynamicActivity.class).setup().get();
        RecyclerView list = ((YCRefreshView) screen.findViewById(com.telvoro.maplib.R.id.mRecyclerView)).getRecyclerView();
        // One child means only the signed-in member's post is listed.
        waitFor(() -> list.getChildCount() == 1);
        pause();
        tapText("删除");
        confirmDialog(); // its words are blanked by the app (SquareDynamicActivity: setConfirmText(""))
        // Waits until no dynamic row holds the deleted post's id.
        waitFor(() -> server().first("dynamic", d -> StubServer.str(mine, "id").equals(StubServer.str(d, "id"))) == null);
        // The adapter must drop the post too, leaving zero items.
        waitFor(() -> ((RecyclerArrayAdapter<?>) list.getAdapter()).getCount() == 0);
    }

    @Test
    public void aVideoPostWithoutACoverPlaysOnATap() {
        JsonObject me = signIn(member("13300009595", "secret1", true));
        JsonObject video = new JsonObject();
        video.addProperty("video", "/static/video/car.mp4");
        // The video field is added after the insert but before the screen is built. The row has no
        // cover field, which is the case under test.
        post(me, "试驾视频").add("dynamic_video", video);
        tapFirstPicture();
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), next.getComponent().getClassName());
        // Only the end of the url is checked, so any prefix put before the path still passes.
        assertTrue(next.getStringExtra("url").endsWith("/static/video/car.mp4"));
    }

    @Test
    public void backClosesAnOpenPictureAndKeepsTheList() {
        JsonObject me = signIn(member("13300009696", "secret1", true));
        JsonArray images = new JsonArray();
        images.add("/static/avatar/default.png");
        post(me, "新轮毂").add("dynamic_images", images);
        SquareDynamicActivity screen = tapFirstPicture();
        ViewGroup content = screen.findViewById(android.R.id.content);
        // The preview is added as the last child of the content view.
        waitFor(() -> content.getChildAt(content.getChildCount() - 1) instanceof ImageWatcher);
        screen.onBackPressed();
        // Back must remove the preview and leave the screen open, not finish it.
        assertFalse(content.getChildAt(content.getChildCount() - 1) instanceof ImageWatcher);
        assertFalse(screen.isFinishing());
    }

    @Test
    public void theNoticeInboxListsACommentOnMyPost() {
        JsonObject me = signIn(member("13300009393", "secret1", true));
        JsonObject comment = new JsonObject();
        // The comment points at my post's server id and is written by a second member.
        comment.addProperty("dynamic_id", post(me, "今天洗车了").get("id").getAsString());
        comment.addProperty("member_id", member("13300009494", "secret1", true).get("uid").getAsString());
        comment.addProperty("content", "洗得真干净");
        comment.addProperty("create_time", "2026-12-01 11:00:00");
        server().insert("dynamic_comment", comment);
        SquareDynamicActivity screen = Robolectric.buildActivity(SquareDynamicActivity.class).setup().get();
        pause();
        tapText("消息");
        DynamicMessageActivity inbox = follow();
        RecyclerView list = ((YCRefreshView) inbox.findViewById(com.telvoro.maplib.R.id.mRecyclerView)).getRecyclerView();
        // One row: the single comment.
        waitFor(() -> list.getChildCount() == 1);
        assertNotNull(find(list.getChildAt(0), "洗得真干净"));
    }

    /** Opens my posts and taps the first post's first picture cell. */
    private SquareDynamicActivity tapFirstPicture() {
        SquareDynamicActivity screen = Robolectric.buildActivity(SquareDynamicActivity.class).setup().get();
        RecyclerView list = ((YCRefreshView) screen.findViewById(com.telvoro.maplib.R.id.mRecyclerView)).getRecyclerView();
        // Waits for the one post to be listed.
        waitFor(() -> list.getChildCount() == 1);
        // First cell of the first post's picture grid. It is tapped only once it is visible.
        View cell = ((ViewGroup) list.getChildAt(0).findViewById(R.id.mPicturesLayout)).getChildAt(0);
        waitFor(() -> cell.getVisibility() == View.VISIBLE);
        tap(cell);
        return screen;
    }
}
