package com.telvoro.carfriend.ui.home.party;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.VideoPlayActivity;
import com.telvoro.carfriend.ui.home.SocialTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * A member's party reviews page lists the reviews and comes to rest; the member deletes an own review after confirming,
 * and a review's video plays from its cell.
 * Drawn natively, the list's end footer is laid out and bound, as on a device.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PartyReviewsTest extends SocialTestBase {

    @Test
    public void anOwnReviewIsListedAndDeleted() {
        JsonObject alice = signIn(member("Alice", "2"));
        JsonObject review = new JsonObject();
        review.addProperty("order_id", "77");
        review.addProperty("user_id", alice.get("uid").getAsString());
        review.addProperty("writing", "玩得很开心");
        review.addProperty("create_time", String.valueOf(System.currentTimeMillis() / 1000));
        server().insert("party_review", review);
        PartyDynamicActivity page = Robolectric.buildActivity(PartyDynamicActivity.class,
                new Intent(app(), PartyDynamicActivity.class).putExtra("memberID", alice.get("uid").getAsString())).setup().visible().get();
        row(list(page.getWindow().getDecorView()), "玩得很开心");
        pause();
        tapText("删除");
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        tapText("确定");
        waitFor(() -> server().table("party_review").isEmpty());
        assertTrue(server().table("party_review").isEmpty());
    }

    @Test
    public void aReviewsVideoPlaysItsOwnAddress() {
        JsonObject alice = signIn(member("Alice", "2"));
        JsonObject review = new JsonObject();
        review.addProperty("order_id", "77");
        review.addProperty("user_id", alice.get("uid").getAsString());
        review.addProperty("writing", "烧烤视频");
        review.addProperty("vdo_url", "/static/video/party.mp4");
        review.addProperty("vdo_img", "/static/video/party.jpg");
        review.addProperty("create_time", String.valueOf(System.currentTimeMillis() / 1000));
        server().insert("party_review", review);
        PartyDynamicActivity page = Robolectric.buildActivity(PartyDynamicActivity.class,
                new Intent(app(), PartyDynamicActivity.class).putExtra("memberID", alice.get("uid").getAsString())).setup().visible().get();
        View cell = ((ViewGroup) row(list(page.getWindow().getDecorView()), "烧烤视频").findViewById(R.id.l_pictures)).getChildAt(0);
        waitFor(() -> cell.getVisibility() == View.VISIBLE);
        cell.performClick();
        Intent next = nextStarted();
        assertEquals(VideoPlayActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("url").endsWith("/static/video/party.mp4"));
    }
}
