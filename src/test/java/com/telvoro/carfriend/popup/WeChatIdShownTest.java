/*
 * Follows a WeChat ID from the owner's profile to a visitor's view. Alice fills in her ID in a
 * dialog on MyDetailActivity, and the test waits until her server row has it. Bob then signs in
 * and opens Alice's page. Tapping 微信 shows her ID in a popup, and 确定 copies it with a toast.
 */
package com.telvoro.carfriend.popup;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.ui.friend.FriendInfoActivity;
import com.telvoro.carfriend.ui.home.SocialTestBase;
import com.telvoro.carfriend.ui.mine.userinfo.MyDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubserver.StubServer;

/** A WeChat ID that a member fills in on her profile screen is shown in the WeChat popup of her home page, and copied from there. */
public class WeChatIdShownTest extends SocialTestBase {

    /**
     * Finds the view with this id in a shown window that also has a close button, which marks the
     * WeChat popup; otherwise null.
     */
    private static View inWindows(int id) {
        for (View w : shownWindows()) if (w.findViewById(id) != null && w.findViewById(R.id.close) != null) return w.findViewById(id);
        return null;
    }

    @Test
    public void theIdSetOnTheProfileIsShownToAVisitor() {
        JsonObject alice = signIn(member("Alice", "2"));
        MyDetailActivity profile = Robolectric.buildActivity(MyDetailActivity.class).setup().get();
        // One second of main-looper time lets the profile load before its empty WeChat field,
        // shown as 未填写, is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tapText("未填写");
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.editText)).setText("alice_car88");
        // The pause lets the typed text settle and clears the 500 ms click guard before 确定.
        pause();
        tapText("确定");
        waitFor(() -> "alice_car88".equals(StubServer.str(alice, "wechat")));

        // Signing Bob in replaces Alice's session, so her page is seen as a visitor sees it.
        signIn(member("Bob", "1"));
        FriendInfoActivity page = Robolectric.buildActivity(FriendInfoActivity.class, new Intent(app(), FriendInfoActivity.class)
                .putExtra("uid", alice.get("uid").getAsString()).putExtra("from", "1")).setup().visible().get();
        waitFor(() -> "Alice".contentEquals(((TextView) page.findViewById(R.id.titleNickName)).getText()));
        pause();
        tapText("微信");
        // The ID must be shown in the popup, not just the popup opened.
        waitFor(() -> inWindows(R.id.tv_content) != null && "alice_car88".contentEquals(((TextView) inWindows(R.id.tv_content)).getText()));
        pause();
        tapText("确定");
        waitFor(() -> toastShows("已复制微信号：alice_car88"));
    }
}
