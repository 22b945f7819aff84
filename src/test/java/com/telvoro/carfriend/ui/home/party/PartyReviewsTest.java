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

    /** Alice signs in; a review of hers with this writing, not yet on the server. */
    private JsonObject aliceReview(String writing) {
        JsonObject alice = signIn(member("Alice", "2"));
        JsonObject review = new JsonObject();
        review.addProperty("order_id", "77");
        review.addProperty("user_id", alice.get("uid").getAsString());
        review.addProperty("writing", writing);
        return review;
    }

    /** Puts the review on the server and opens its author's reviews page. */
    private PartyDynamicActivity reviewsPage(JsonObject review) {
        review.addProperty("create_time", String.valueOf(System.currentTimeMillis() / 1000));
        server().insert("party_review", review);
        return Robolectric.buildActivity(PartyDynamicActivity.class,
                new Intent(app(), PartyDynamicActivity.class).putExtra("memberID", review.get("user_id").getAsString())).setup().visible().get();
    }

    @Test
    public void anOwnReviewIsListedAndDeleted() {
        PartyDynamicActivity page = reviewsPage(aliceReview("玩得很开心"));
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
        JsonObject review = aliceReview("烧烤视频");
        review.addProperty("vdo_url", "/static/video/party.mp4");
        review.addProperty("vdo_img", "/static/video/party.jpg");
        PartyDynamicActivity page = reviewsPage(review);
        View cell = ((ViewGroup) row(list(page.getWindow().getDecorView()), "烧烤视频").findViewById(R.id.l_pictures)).getChildAt(0);
        waitFor(() -> cell.getVisibility() == View.VISIBLE);
        cell.performClick();
        Intent next = nextStarted();
        assertEquals(VideoPlayActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("url").endsWith("/static/video/party.mp4"));
    }
}
