/*
 * Checks the signed-in member's own news comments screen. A news row and a comment on it by that
 * member are put straight onto the stub server. The test taps 我的评论 on the news screen, then
 * expects the started screen to show the comment beside its news title and to open that news when
 * the comment is tapped.
 */
package com.telvoro.carfriend.ui.discover.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.telvoro.carfriend.ui.home.SocialTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

/** 随时快报 → 我的评论: my comments with the news they are on; a comment opens its news. */
public class MyNewsCommentTest extends SocialTestBase {

    @Test
    public void myCommentsAreListedWithTheirNews() {
        JsonObject alice = signIn(member("Alice", "2"));
        JsonObject n = new JsonObject();
        n.addProperty("title", "油价调整");
        n.addProperty("source", "车友报");
        // insert gives the row an "id". That id links the comment below to this news item and must
        // come back as the detail screen's newsId extra.
        String newsId = server().insert("news", n).get("id").getAsString();
        JsonObject c = new JsonObject();
        c.addProperty("news_id", newsId);
        c.addProperty("member_id", alice.get("uid").getAsString());
        c.addProperty("comment", "又涨了");
        server().insert("news_comment", c);

        NewsListActivity news = Robolectric.buildActivity(NewsListActivity.class).setup().visible().get();
        tapText("我的评论");
        // The started screen is built from the intent the tap produced, so it reads the extras the
        // news screen set.
        NewMyCommentActivity mine = Robolectric.buildActivity(NewMyCommentActivity.class, nextStarted()).setup().visible().get();
        View row = row(list(mine.getWindow().getDecorView()), "又涨了");
        assertNotNull(find(row, "油价调整"));
        pause();
        tapText("又涨了");
        Intent detail = nextStarted();
        assertEquals(NewsDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(newsId, detail.getStringExtra("newsId"));
    }
}
