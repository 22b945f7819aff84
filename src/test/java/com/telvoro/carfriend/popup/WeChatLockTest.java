/*
 * Opens the page of Bob, who has no WeChat ID, as Alice. It taps 微信 and waits for the WeChat
 * popup, found by its confirm and close buttons. 确定 then shows a warning toast instead of copying
 * anything.
 */
package com.telvoro.carfriend.popup;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.ui.friend.FriendInfoActivity;
import com.telvoro.carfriend.ui.home.SocialTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A member's page → WeChat: the WeChat popup opens; a member without a WeChat ID gets a warning instead of a copy. */
public class WeChatLockTest extends SocialTestBase {

    /**
     * Same lookup as in WeChatIdShownTest: a shown window holding both this id and a close button.
     */
    private static View inWindows(int id) {
        for (View w : shownWindows()) if (w.findViewById(id) != null && w.findViewById(R.id.close) != null) return w.findViewById(id);
        return null;
    }

    @Test
    public void weChatPopupWarnsWhenNoIdIsSet() {
        JsonObject bob = member("Bob", "1");
        signIn(member("Alice", "2"));
        FriendInfoActivity page = Robolectric.buildActivity(FriendInfoActivity.class, new Intent(app(), FriendInfoActivity.class)
                .putExtra("uid", bob.get("uid").getAsString()).putExtra("from", "1")).setup().visible().get();
        // Waiting for Bob's nickname ensures the page has loaded his data before 微信 is tapped.
        waitFor(() -> "Bob".contentEquals(((TextView) page.findViewById(R.id.titleNickName)).getText()));
        tapText("微信");
        waitFor(() -> inWindows(R.id.tv_sure) != null);
        // The pause clears the click guard after the 微信 tap.
        pause();
        tapText("确定");
        waitFor(() -> toastShows("未填写微信号"));
    }
}
