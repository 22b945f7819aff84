package com.telvoro.carfriend.ui.mine.wallet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telvoro.carfriend.user.UserTestBase;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stubserver.UserPaths;

/** Members of the wallet, VIP and promotion tests (signed in, with a pay password) and the app's popups. */
public abstract class MineTestBase extends UserTestBase {
    protected static final String PAY_PASSWORD = "123456";

    /** A signed-in member with a pay password and these extra fields (name, value, ...). */
    protected JsonObject payer(String mobile, String... fields) {
        JsonObject m = member(mobile, "pw123456", true);
        m.addProperty("pay_password", UserPaths.hash(PAY_PASSWORD));
        m.addProperty("is_pay_pwd", "1");
        for (int i = 0; i < fields.length; i += 2) m.addProperty(fields[i], fields[i + 1]);
        return signIn(m);
    }

    /** A member that inviter brought in; an agent when agent. */
    protected JsonObject invitee(JsonObject inviter, String mobile, boolean agent) {
        JsonObject m = member(mobile, "pw123456", true);
        m.addProperty("recommend_uid", inviter.get("uid").getAsString());
        m.addProperty("agent_id", agent ? "1" : "0");
        return m;
    }

    /** The content of the popup that shows last. */
    protected static View popup() {
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (w == null || !w.isShowing()) throw new AssertionError("no popup shows");
        return w.getContentView();
    }

    /** Taps a view once the app's double-tap guard (ClickGuard) lets taps through again. */
    protected static void tap(View v) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        v.performClick();
    }

    /** Whether the activity shows a text view with this text. */
    protected static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    private static boolean shows(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }
}
