/*
 * Each test calls agreed(), opens the search input screen with a "type" extra, and checks how a
 * keyword leaves the screen. A hot word served by the stub server and tapped from the list is
 * returned under "search" and saved to the LitePal history with the screen's type. Tapping search
 * with an empty box keeps a type "1" screen open. The keyboard's search action returns the typed
 * text.
 */
package com.telvoro.carfriend.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.bean.SearchHistoryBean;
import com.google.gson.JsonObject;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.testing.AppTestBase;

import org.calravio.ycrefreshviewlib.YCRefreshView;
import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.Robolectric;

public class SearchInputTest extends AppTestBase {

    private SearchInputActivity open(String type) {
        agreed();
        Intent intent = new Intent(app(), SearchInputActivity.class).putExtra("type", type);
        return Robolectric.buildActivity(SearchInputActivity.class, intent).setup().get();
    }

    @Test
    public void hotWordFromServerIsReturnedAndKeptInHistory() {
        JsonObject word = new JsonObject();
        word.addProperty("word", "行车记录仪");
        server().insert("hot_word", word);

        SearchInputActivity screen = open("2");
        RecyclerView list = ((YCRefreshView) screen.findViewById(R.id.mRecyclerView)).getRecyclerView();
        // The list is filled from the server after setup. The tap therefore waits until the one
        // inserted hot word is the adapter's only item.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        tapText("行车记录仪");

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("行车记录仪", shadowOf(screen).getResultIntent().getStringExtra("search"));
        SearchHistoryBean saved = LitePal.where("content = ?", "行车记录仪").find(SearchHistoryBean.class).get(0);
        // The saved history row carries type "2", the same value the screen was opened with.
        assertEquals("2", saved.getType());
    }

    @Test
    public void emptyKeywordIsRefusedOutsideType3() {
        SearchInputActivity screen = open("1");
        tapText("搜索");
        assertFalse(screen.isFinishing());
    }

    @Test
    public void keyboardSearchActionReturnsTheTypedKeyword() {
        SearchInputActivity screen = open("1");
        EditText input = screen.findViewById(R.id.input);
        input.setText("雨刷");
        // Sending IME_ACTION_SEARCH to the field simulates the keyboard's search key without
        // tapping any on-screen button.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        assertTrue(screen.isFinishing());
        assertEquals("雨刷", shadowOf(screen).getResultIntent().getStringExtra("search"));
    }
}
