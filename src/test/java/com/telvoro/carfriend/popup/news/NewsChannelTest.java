/*
 * Checks the 更多频道 popup of the news list. The test makes sure the channels 汽车 and 科技 exist once on
 * the server, then opens NewsListActivity. It waits for a tab per channel and then for the popup's
 * tag per tab. Tapping 科技 must select the tab at that channel's index in the server table.
 */
package com.telvoro.carfriend.popup.news;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.ui.discover.news.NewsListActivity;
import com.telvoro.carfriend.ui.home.SocialTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

/** 随时快报 → more channels: the popup lists the channels, and a tapped one becomes the shown tab. */
public class NewsChannelTest extends SocialTestBase {

    /**
     * Gives the tag container of the channel popup's window, or null while the popup is not shown.
     */
    private static ViewGroup tags() {
        for (View w : shownWindows()) if (w.findViewById(R.id.tagContainerLayout) != null) return w.findViewById(R.id.tagContainerLayout);
        return null;
    }

    @Test
    public void aChosenChannelBecomesTheShownTab() {
        for (String name : new String[]{"汽车", "科技"}) {
            // Rows left by earlier tests are reused, so neither name appears twice.
            if (server().first("news_channel", c -> name.equals(c.get("name").getAsString())) != null) continue;
            JsonObject c = new JsonObject();
            c.addProperty("name", name);
            server().insert("news_channel", c);
        }
        // The expected tab index is the row's position in the table, as the tabs follow the
        // server's order.
        int tech = server().table("news_channel").indexOf(server().first("news_channel", c -> "科技".equals(c.get("name").getAsString())));
        signIn(member("Alice", "2"));
        NewsListActivity news = Robolectric.buildActivity(NewsListActivity.class).setup().visible().get();
        TabLayout tabs = news.findViewById(R.id.mTabLayout);
        // The tab count must equal the whole table, including any other channels already there.
        waitFor(() -> tabs.getTabCount() == server().table("news_channel").size());
        tapText("更多频道");
        waitFor(() -> tags() != null && tags().getChildCount() == tabs.getTabCount());
        tapText("科技");
        waitFor(() -> tabs.getSelectedTabPosition() == tech);
        assertEquals("科技", tabs.getTabAt(tech).getText().toString());
    }
}
