package com.telvoro.carfriend.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.AppInitializer;
import com.Urls;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.telvoro.carfriend.common.RentApp;
import com.telvoro.carfriend.singleton.UserManager;
import com.telvoro.carfriend.user.bean.UserInfoBean;
import com.util.SpUtils;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Shared base of the app's tests: one stub server per test sandbox on 127.0.0.1, and the app pointed at it
 * through its own BASEURL setting before any screen starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    private static StubServer server;

    protected static synchronized StubServer server() {
        if (server == null) {
            try {
                server = StubServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    protected Application app() {
        return RuntimeEnvironment.getApplication();
    }

    @Before
    public void pointAppAtServer() {
        SpUtils.putValue(app(), "BASEURL", server().baseUrl());
        Urls.baseUrl = server().baseUrl();
    }

    /** The app as it starts once the privacy terms were agreed earlier: RentApp.onCreate's work then. */
    protected void agreed() {
        SpUtils.putValue(app(), "privacy", true);
        AppInitializer.init(app());
        RentApp.initSdk();
    }

    /** Puts the member row m on the server; its id there is also its uid. */
    protected JsonObject insertMember(JsonObject m) {
        server().insert("member", m);
        m.addProperty("uid", m.get("id").getAsString());
        return m;
    }

    /** A member row on the server with these fields (name, value, name, value ...) and a new login token. */
    protected JsonObject newMember(String... fields) {
        JsonObject m = new JsonObject();
        for (int i = 0; i < fields.length; i += 2) m.addProperty(fields[i], fields[i + 1]);
        m.addProperty("token", newToken());
        return insertMember(m);
    }

    /** A new login token, as the server gives one at a login. */
    protected static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** Puts the user of this JSON (the app's UserInfoBean) in the app's session in place of any earlier one. */
    protected static void setUser(String json) {
        UserManager.getInstance().clearSession();
        UserManager.getInstance().setUserInfo(new Gson().fromJson(json, UserInfoBean.class));
    }

    /**
     * Signs the member in on the device as the app keeps a session (the user row and the login token), after the
     * privacy terms were accepted as on the launcher, which starts the app's HTTP client and SDKs.
     */
    protected JsonObject signIn(JsonObject m) {
        agreed();
        setUser(m.toString());
        SpUtils.saveToken(m.get("token").getAsString());
        return m;
    }

    /** Runs the main looper until the condition holds (server replies arrive on other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not reached in 10 s");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The intent of the next screen that the app started, or null. */
    protected Intent nextStarted() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app()).getNextStartedActivity();
    }

    /** Starts the next screen that the app started, as Android would, and returns it. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T follow() {
        Intent next = nextStarted();
        if (next == null) throw new AssertionError("no screen was started");
        try {
            Class<T> cls = (Class<T>) Class.forName(next.getComponent().getClassName());
            return Robolectric.buildActivity(cls, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Puts the friend in the member's friend list on the server (one way). */
    protected static void befriend(String memberId, String friendId) {
        JsonObject f = new JsonObject();
        f.addProperty("member_id", memberId);
        f.addProperty("friend_member_id", friendId);
        server().insert("friend", f);
    }

    /** The text view under v that shows exactly this text, or null. */
    protected static TextView find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The root views of all windows shown now, in their order (Android's WindowManagerGlobal). */
    protected static java.util.List<View> shownWindows() {
        return new java.util.ArrayList<>(windowManagerGlobal("mViews"));
    }

    /** The list field NAME of Android's WindowManagerGlobal: its windows' root views or their layout params. */
    @SuppressWarnings("unchecked")
    private static <T> java.util.List<T> windowManagerGlobal(String name) {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            java.lang.reflect.Field list = global.getDeclaredField(name);
            list.setAccessible(true);
            return (java.util.List<T>) list.get(instance);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Writes a PNG of the activity's window to target/screens/NAME.png and returns the file. */
    protected static File screenshot(Activity activity, String name) throws IOException {
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        root.draw(canvas);
        // the activity's dialogs (its token) and popups (its window's token) are windows of their own: draw them
        // over the screen where they stand; other activities' windows are not this screen
        java.util.List<View> windows = shownWindows();
        java.util.List<WindowManager.LayoutParams> params = windowManagerGlobal("mParams");
        Object token = ((WindowManager.LayoutParams) root.getLayoutParams()).token;
        for (int i = 0; i < windows.size(); i++) {
            View window = windows.get(i);
            Object owner = params.get(i).token;
            if (window == root || !window.isShown() || owner != token && owner != root.getWindowToken()) continue;
            int[] at = new int[2];
            window.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            window.draw(canvas);
            canvas.restore();
        }
        File out = new File("target/screens/" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream o = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        return out;
    }

    /**
     * Taps a text as a person would, in the top window that shows it: the text view showing exactly this text (not
     * hidden, laid out with a size) is scrolled into sight (waiting up to two seconds for the screen to settle), and a
     * touch goes down and up at the middle of what is seen of it, to whatever view there takes it; then the window runs
     * half a second of frames (so that a page change or a scroll moves on as it draws).
     */
    protected static void tapText(String text) {
        waitFor(() -> shownText(text) != null);
        TextView v = shownText(text);
        android.graphics.Rect seen = new android.graphics.Rect();
        // a screen that is still settling (a list's refresh header closing) moves the text again: as a person waits for
        // it, frames run for up to two seconds, asking each time that it be scrolled into sight
        for (int frame = 0; frame < 120; frame++) {
            v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight()), true);
            shadowOf(Looper.getMainLooper()).idle();
            if (v.getGlobalVisibleRect(seen)) break;
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
        }
        if (!v.getGlobalVisibleRect(seen)) throw new AssertionError("\"" + text + "\" is not on screen");
        long now = android.os.SystemClock.uptimeMillis();
        for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            v.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, action, seen.centerX(), seen.centerY(), 0));
        }
        View window = v.getRootView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 30; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            window.draw(canvas);
        }
    }

    /**
     * A person's pause before the next tap: the app drops a tap that comes within 500 ms of the last one (ClickGuard),
     * and a tap's click runs only after a layout that is pending draws.
     */
    protected static void pause() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
    }

    /** Enters a pay password on the pay popup's keypad (once its keys show), tapping one digit after another. */
    protected static void payPassword(String password) {
        waitFor(() -> shownText("ABC") != null);
        for (char c : password.toCharArray()) tapText(String.valueOf(c));
    }

    /**
     * The text view showing exactly this text (or hint), not hidden, laid out with a size and not on a page pushed
     * aside, in the top window that has one, or null. A person sees only the windows from the top down to the first
     * screen or modal dialog (a loading dialog) that is not closing: what lies under it is not seen.
     */
    protected static TextView shownText(String text) {
        java.util.List<View> windows = shownWindows();
        java.util.List<WindowManager.LayoutParams> params = windowManagerGlobal("mParams");
        java.util.Set<Object> closed = new java.util.HashSet<>();
        for (int i = 0; i < windows.size(); i++) {
            Object owner = windowOwner(windows.get(i));
            if (owner instanceof Activity && ((Activity) owner).isFinishing()) {
                closed.add(params.get(i).token);
                closed.add(windows.get(i).getWindowToken());
            }
        }
        // a dialog or popup stands over the screen that it belongs to, also when it was shown before that screen's
        // window was added (a loading dialog shown as the screen is created)
        int[] over = new int[windows.size()];
        for (int i = 0; i < windows.size(); i++) {
            over[i] = i;
            if (params.get(i).type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION) continue;
            Object token = params.get(i).token;
            for (int b = i + 1; b < windows.size(); b++) {
                if (params.get(b).type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION
                        && (token == params.get(b).token || token == windows.get(b).getWindowToken())) over[i] = b;
            }
        }
        Integer[] order = new Integer[windows.size()];
        for (int i = 0; i < order.length; i++) order[i] = i;
        java.util.Arrays.sort(order, java.util.Comparator.<Integer>comparingInt(i -> over[i]).thenComparingInt(i -> over[i] == i ? 0 : 1)
                .thenComparingInt(i -> i));
        for (int k = windows.size() - 1; k >= 0; k--) {
            int i = order[k];
            WindowManager.LayoutParams p = params.get(i);
            if (closed.contains(p.token) || closed.contains(windows.get(i).getWindowToken())) continue;
            TextView v = shownText(windows.get(i), text);
            if (v != null) return v;
            int passThrough = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
            if (p.type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION
                    || p.type <= WindowManager.LayoutParams.LAST_APPLICATION_WINDOW && (p.flags & passThrough) == 0) return null;
        }
        return null;
    }

    /** What a window belongs to: the activity or dialog of its decor view (the window's callback), or null. */
    private static Object windowOwner(View root) {
        try {
            java.lang.reflect.Field window = root.getClass().getDeclaredField("mWindow");
            window.setAccessible(true);
            Object owner = ((android.view.Window) window.get(root)).getCallback();
            // an AppCompat screen's window callback wraps the activity
            while (owner instanceof androidx.appcompat.view.WindowCallbackWrapper) owner = ((androidx.appcompat.view.WindowCallbackWrapper) owner).getWrapped();
            return owner;
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    private static TextView shownText(View v, String text) {
        if (!v.isShown()) return null;
        // what a person reads on a text view: its text, or its hint while the text is empty
        if (v instanceof TextView && v.getWidth() > 0 && v.getHeight() > 0 && text.equals(String.valueOf(((TextView) v).length() > 0
                ? ((TextView) v).getText() : ((TextView) v).getHint()))) return (TextView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View c = ((ViewGroup) v).getChildAt(i);
            // a child placed wholly outside its parent's scrolled area (a pager's other pages) is not seen
            if (c.getRight() <= v.getScrollX() || c.getLeft() >= v.getScrollX() + v.getWidth()) continue;
            TextView found = shownText(c, text);
            if (found != null) return found;
        }
        return null;
    }
}
