/*
 * Drives the news list and detail screens against the stub server. news() stores an item, and a
 * channel if the server has none yet. openFromTheList opens the list, finds the item in the
 * channel page and follows the tap to its detail screen. The tests then like, comment on, share,
 * or send an empty comment from that screen, or check that a later page of the list loads, and
 * read the results back from server rows.
 */
package com.telvoro.carfriend.ui.discover.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.ui.home.SocialTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import stubserver.StubServer;

/** 随时快报: a channel's news are listed; a news item is liked, commented on and shared from its page. */
public class NewsTest extends SocialTestBase {

    /**
     * Every item goes into the first channel found, so all items made in one test share a channel,
     * which is created only on the first call.
     */
    private JsonObject news(String title) {
        JsonObject c = server().first("news_channel", x -> true);
        if (c == null) {
            c = new JsonObject();
            c.addProperty("name", "汽车");
            server().insert("news_channel", c);
        }
        JsonObject n = new JsonObject();
        n.addProperty("channel_id", c.get("id").getAsString());
        n.addProperty("title", title);
        n.addProperty("source", "车友报");
        n.addProperty("pubDate", "2024-05-01");
        n.addProperty("html", "<p>新车上市</p>");
        return server().insert("news", n);
    }

    /**
     * The item is opened by tapping it in the list, so the detail screen gets whatever extras the
     * list passes.
     */
    private NewsDetailsActivity openFromTheList(String title) {
        NewsListActivity news = Robolectric.buildActivity(NewsListActivity.class).setup().visible().get();
        waitFor(() -> page(news.getSupportFragmentManager(), NewsListFragment.class) != null);
        NewsListFragment channel = page(news.getSupportFragmentManager(), NewsListFragment.class);
        // The channel page is marked as seen by hand, as a pager would do on showing it, before
        // its rows are looked for.
        channel.setUserVisibleHint(true);
        row(list(channel.getView()), title);
        tapText(title);
        NewsDetailsActivity page = follow();
        // The screen is returned only once its like count has text, so callers can tap the like
        // label by its text straight away.
        waitFor(() -> ((TextView) page.findViewById(R.id.zan_num)).getText().length() > 0);
        return page;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aNewsItemIsLikedAndCommentedOn() {
        String id = news("新车上市").get("id").getAsString();
        signIn(member("Alice", "2"));
        NewsDetailsActivity page = openFromTheList("新车上市");
        assertNotNull(find(page.getWindow().getDecorView(), "新车上市"));

        // With no likes the label reads "0人觉得很赞"; one tap must turn it into "1人觉得很赞".
        tapText("0人觉得很赞");
        waitFor(() -> "1人觉得很赞".contentEquals(((TextView) page.findViewById(R.id.zan_num)).getText()));

        ((TextView) page.findViewById(R.id.comment_edit)).setText("不错");
        pause();
        tapText("发送");
        // The test waits first for the comment row on the server and then for the input box to be
        // emptied, so the assert reads the stored text after the send has finished.
        waitFor(() -> server().first("news_comment", c -> id.equals(StubServer.str(c, "news_id"))) != null);
        waitFor(() -> ((TextView) page.findViewById(R.id.comment_edit)).getText().length() == 0);
        assertEquals("不错", StubServer.str(server().first("news_comment", c -> id.equals(StubServer.str(c, "news_id"))), "comment"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void sharingOpensTheShareSheetAndCountsTheShare() {
        JsonObject n = news("自驾路线");
        signIn(member("Alice", "2"));
        NewsDetailsActivity page = openFromTheList("自驾路线");
        tapText("分享");
        // share_num is read from the object news() returned, so the count shows up only if the
        // stub server updates that same object.
        waitFor(() -> "1".equals(StubServer.str(n, "share_num")));
        assertTrue(shadowOf(app()).getLatestPopupWindow().isShowing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anEmptyCommentIsNotSent() {
        String id = news("油价调整").get("id").getAsString();
        signIn(member("Alice", "2"));
        NewsDetailsActivity page = openFromTheList("油价调整");
        pause();
        tapText("发送");
        settle();
        // The comment field was never filled in, so sending must leave no comment row for this
        // news item once the UI has settled.
        assertEquals(null, server().first("news_comment", c -> id.equals(StubServer.str(c, "news_id"))));
    }

    @Test
    public void aNextPageThatComesSoonAfterTheFirstIsShown() {
        news("最早的快讯");
        // Together with the first item this makes 25 items. 快讯25 is looked for first. 最早的快讯 is
        // looked for only after a second of idle main-looper time, so the first item inserted must
        // arrive with a later page loaded within that second.
        for (int i = 2; i <= 25; i++) news("快讯" + i);
        signIn(member("Alice", "2"));
        NewsListActivity news = Robolectric.buildActivity(NewsListActivity.class).setup().visible().get();
        waitFor(() -> page(news.getSupportFragmentManager(), NewsListFragment.class) != null);
        NewsListFragment channel = page(news.getSupportFragmentManager(), NewsListFragment.class);
        channel.setUserVisibleHint(true);
        row(list(channel.getView()), "快讯25");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull(row(list(channel.getView()), "最早的快讯"));
    }
}
