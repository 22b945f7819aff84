package com.telvoro.carfriend.im;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.telvoro.carfriend.ui.friend.select.SelectFriendsActivity;
import com.telvoro.carfriend.ui.group.GroupTestBase;

import org.robolectric.Robolectric;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;

import unnamed.ChatHelper;
import unnamed.ImLoginHelper;

/** Chat tests: members with a balance and a pay password, signed in on the device and in the IM. */
public abstract class ChatTestBase extends GroupTestBase {

    protected JsonObject member(String nickname, String money, String payPassword) throws Exception {
        JsonObject m = member(nickname, "1");
        m.addProperty("money", money);
        StringBuilder hash = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(payPassword.getBytes(StandardCharsets.UTF_8))) hash.append(String.format("%02x", b));
        m.addProperty("pay_password", hash.toString());
        return m;
    }

    /**
     * The list row with a text that starts with this one, or null. The list is laid out first: here lists on
     * these screens get rows after the window's layout and are not laid out again.
     */
    protected static View laidOutRow(ViewGroup list, String text) {
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (startsWith(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        return null;
    }

    /** Lays the list out at the window's size, making the rows (and header views) that it holds. */
    protected static void layOut(ViewGroup list) {
        View window = list.getRootView();
        list.measure(View.MeasureSpec.makeMeasureSpec(window.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(window.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(0, 0, window.getWidth(), window.getHeight());
    }

    private static boolean startsWith(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().startsWith(text)) return true;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (startsWith(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** Holds a finger on the shown text for a second, as a person long-presses a message or a row. */
    protected static void holdText(String text) {
        waitFor(() -> shownText(text) != null);
        TextView v = shownText(text);
        Rect seen = new Rect();
        v.getGlobalVisibleRect(seen);
        long down = SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, seen.centerX(), seen.centerY(), 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, seen.centerX(), seen.centerY(), 0));
    }

    /**
     * In the share sheet that the screen shows, taps 我的好友, picks the friend with this name on the friends screen
     * that opens, and hands the choice back to the screen as Android would.
     */
    protected void shareToFriend(Activity screen, String name) {
        tapText("我的好友");
        Intent pick = nextStarted();
        SelectFriendsActivity friends = Robolectric.buildActivity(SelectFriendsActivity.class, pick).setup().visible().get();
        tapText(name);
        tapText("确定(1)");
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, shadowOf(friends).getResultIntent());
    }

    /** Signs the member in as the app does, then into the IM (the one IM user of this process). */
    protected JsonObject signInChat(JsonObject m) {
        if (EMClient.getInstance().isLoggedInBefore()) {
            ChatHelper.getInstance().logout(true, null);
            waitFor(() -> !EMClient.getInstance().isLoggedInBefore());
        }
        signIn(m);
        ImLoginHelper.login(m.get("uid").getAsString());
        waitFor(() -> EMClient.getInstance().isConnected());
        // the sign-in fetches the friends as the IM's contacts; a sign-in made while that is on its way would not fetch
        // its own, so the reply is waited for
        okhttp3.Dispatcher calls = com.zhouyou.http.EasyHttp.getOkHttpClient().dispatcher();
        waitFor(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
        return m;
    }
}
