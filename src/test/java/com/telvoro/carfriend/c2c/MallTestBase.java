package com.telvoro.carfriend.c2c;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.base.BaseActivity;
import com.google.gson.JsonObject;
import com.telvoro.carfriend.testing.AppTestBase;

import org.robolectric.Robolectric;

import java.time.Duration;

import stubserver.MallPaths;

/** A member signed in on the device, the member's mall wallet on the stub server, and list/dialog helpers. */
public abstract class MallTestBase extends AppTestBase {

    /** A member the server knows, signed in on the device as the app keeps a session. */
    protected JsonObject signedIn() {
        return signIn(member());
    }

    /** A member the server knows, with a login token. */
    protected JsonObject member() {
        int n = server().table("member").size();
        return newMember("mobile", "137" + (10000000 + n), "nickname", "车友" + n, "avatar", "/static/avatar/default.png", "money", "0.00");
    }

    protected JsonObject wallet(JsonObject m) {
        return MallPaths.wallet(server(), m);
    }

    /** The first list under root (not a banner's pager) that shows at least n rows, after a layout pass. */
    protected static RecyclerView rows(View root, int n) {
        waitFor(() -> find(root, n) != null);
        return find(root, n);
    }

    private static RecyclerView find(View v, int n) {
        if (v instanceof RecyclerView && !(v.getParent() instanceof ViewPager2) && ((RecyclerView) v).getAdapter() != null && ((RecyclerView) v).getAdapter().getItemCount() >= n) {
            v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            v.layout(0, 0, 1080, 4000);
            return (RecyclerView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = find(((ViewGroup) v).getChildAt(i), n);
                if (r != null) return r;
            }
        }
        return null;
    }

    /** Waits until the screen's loading dialog is gone (its request has been answered). */
    protected static void settled(BaseActivity a) {
        waitFor(() -> a.loadDialog == null);
    }

    private static long lastTap;

    /**
     * Lets the click guard's interval pass before the next guarded tap: the clock is moved a second past the
     * last tap, also one made by an earlier test (each test starts the clock again, the guard keeps its time).
     */
    protected static void later() {
        long now = SystemClock.elapsedRealtime();
        lastTap = Math.max(now, lastTap) + 1000;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(lastTap - now));
    }

    /** The texts shown under v, one after another. */
    protected static String text(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder out = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.append(text(((ViewGroup) v).getChildAt(i)));
        return out.toString();
    }

    /** The H5 mall as the app opens it for member m, on its order page. */
    protected ShoppingActivity shop(JsonObject m) {
        Intent i = new Intent(app(), ShoppingActivity.class).putExtra("uid", m.get("uid").getAsString())
                .putExtra("URL", server().baseUrl() + "/c2c/index/forward/#/OrderPage");
        return Robolectric.buildActivity(ShoppingActivity.class, i).setup().get();
    }

    /** Waits until the screen shows this text (laid out on a tall window), and taps the row or button that holds it. */
    protected static void clickText(android.app.Activity a, String text) {
        View root = a.getWindow().getDecorView();
        waitFor(() -> withText(root, text) != null);
        View v = withText(root, text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the screen, laid out on a tall window, shows this text now. */
    protected static boolean shows(android.app.Activity a, String text) {
        return withText(a.getWindow().getDecorView(), text) != null;
    }

    private static View withText(View root, String text) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        return search(root, text);
    }

    private static View search(View v, String text) {
        if (v instanceof TextView && v.isShown() && (" " + ((TextView) v).getText()).endsWith(" " + text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = search(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
