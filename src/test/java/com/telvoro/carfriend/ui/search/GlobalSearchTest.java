/*
 * Signs Alice in with two friends, then reaches GlobalSearchActivity from the 消息 tab's 搜索 and
 * types into et_search. It checks the friend rows in ll_friend_list, the intent a row starts and
 * the empty view.
 */
package com.telvoro.carfriend.ui.search;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.gson.JsonObject;
import com.telvoro.carfriend.MainActivity;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.ui.home.SocialTestBase;

import org.junit.Test;

/** The messages tab's search finds friends by name; a found friend opens their page; no match shows the empty view. */
public class GlobalSearchTest extends SocialTestBase {

    @Test
    public void aFriendIsFoundByName() {
        JsonObject alice = signIn(member("Alice", "2"));
        JsonObject bob = member("Bob自驾", "1");
        friends(alice, bob);
        friends(alice, member("Carl", "1"));
        MainActivity main = main();
        tapText("消息");
        pause();
        tapText("搜索");
        GlobalSearchActivity search = follow();
        EditText input = search.findViewById(R.id.et_search);
        LinearLayout found = search.findViewById(R.id.ll_friend_list);

        // The text is set again on every check, so the search reruns until exactly one friend
        // matches; 自驾 matches Bob自驾 but not Carl.
        waitFor(() -> {
            input.setText("自驾");
            return found.getChildCount() == 1;
        });
        assertEquals(View.VISIBLE, search.findViewById(R.id.sv_search_result).getVisibility());
        pause();
        tapText("Bob自驾");
        Intent next = nextStarted();
        // The friend's page receives the friend's uid as the uid extra.
        assertEquals(bob.get("uid").getAsString(), next.getStringExtra("uid"));

        // No friend is named Dora, so the list must be empty at once, without a wait, and
        // ll_no_data must be shown.
        input.setText("Dora");
        assertEquals(0, found.getChildCount());
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_no_data).getVisibility());
    }
}
