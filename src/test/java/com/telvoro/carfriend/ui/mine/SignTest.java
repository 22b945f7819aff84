/*
 * Robolectric tests of the daily sign-in screen. open() creates a member whose idCardAuthen and
 * is_bio flags are both 1 or both 0, signs in, builds SignActivity, waits for the button to read
 * 看视频签到 and taps it. For an authenticated member a sign row is written, the button turns to 今日已签到
 * and lucky_stone_num becomes 1. The same test also checks the calendar's month switch and the
 * back button. An unauthenticated member gets a toast and no sign row.
 */
package com.telvoro.carfriend.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.peltalio.titlebar.widget.CommonTitleBar;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.user.UserTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.StubServer;

/** The daily sign-in: a real-person authenticated member signs and gets the day's lucky stones; others are sent to authenticate. */
public class SignTest extends UserTestBase {

    private SignActivity open(String mobile, boolean authenticated) {
        JsonObject me = member(mobile, "secret1", true);
        me.addProperty("idCardAuthen", authenticated ? "1" : "0");
        me.addProperty("is_bio", authenticated ? "1" : "0");
        signIn(me);
        SignActivity screen = Robolectric.buildActivity(SignActivity.class).setup().get();
        TextView button = screen.findViewById(R.id.sign_btn);
        // Waiting for the loaded label keeps the tap from landing before the screen has its state.
        waitFor(() -> "看视频签到".equals(button.getText().toString()));
        pause();
        tapText("看视频签到");
        return screen;
    }

    @Test
    public void anAuthenticatedMemberSigns() {
        SignActivity screen = open("12800001111", true);
        // row() reads the member's server row by mobile number, so the uid and the stone count
        // come from what the server holds.
        String uid = StubServer.str(row("12800001111"), "uid");
        waitFor(() -> server().first("sign", x -> uid.equals(StubServer.str(x, "member_id"))) != null);
        waitFor(() -> "今日已签到".equals(((TextView) screen.findViewById(R.id.sign_btn)).getText().toString()));
        // The first sign of the day leaves the member with one lucky stone.
        assertEquals("1", StubServer.str(row("12800001111"), "lucky_stone_num"));
        // the calendar opens on this month, which has no next; a month back, and forth again
        TextView month = screen.findViewById(R.id.month);
        String thisMonth = month.getText().toString();
        assertNull(shownText("下一月"));
        pause();
        tapText("上一月");
        assertNotEquals(thisMonth, month.getText().toString());
        pause();
        tapText("下一月");
        assertEquals(thisMonth, month.getText().toString());
        assertNull(shownText("下一月"));
        ((CommonTitleBar) screen.findViewById(R.id.titleBar)).getLeftImageButton().performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void withoutRealPersonAuthenticationNothingIsSigned() {
        SignActivity screen = open("12800002222", false);
        // The toast is the member's only feedback, and no sign row may exist for their uid.
        assertTrue(toasts(screen).contains("需要实人认证才能签到！"));
        String uid = StubServer.str(row("12800002222"), "uid");
        assertNull(server().first("sign", x -> uid.equals(StubServer.str(x, "member_id"))));
    }
}
