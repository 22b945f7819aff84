package com.telvoro.carfriend.user;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import com.google.gson.JsonObject;
import com.telvoro.carfriend.testing.AppTestBase;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.StubServer;
import stubserver.UserPaths;
import unnamed.ClickGuard;

/** Members of the user tests, the SMS codes that the stub server logs, and the app's toasts. */
public abstract class UserTestBase extends AppTestBase {
    private static final List<String> LOG = new ArrayList<>();

    static {
        StubServer.LOG.addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                synchronized (LOG) {
                    LOG.add(record.getMessage());
                }
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
    }

    /**
     * Each test starts its own clock, while the click guards keep their state in statics: ButterKnife's
     * (re-enabled by the main looper after a click) and the app's ClickGuard (the time of the last tap).
     * A test that ended right after a tap would block the first taps of the next one.
     */
    @Before
    public void enableClicks() throws ReflectiveOperationException {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        Field passed = ClickGuard.class.getDeclaredField("passedBefore");
        passed.setAccessible(true);
        passed.setBoolean(null, false);
    }

    /** The last SMS code that the server sent to this number, read from its log; null before any. */
    protected static String smsCode(String mobile) {
        Pattern p = Pattern.compile("SMS code for " + mobile + " \\(\\w*\\): (\\d{6})");
        String code = null;
        synchronized (LOG) {
            for (String line : LOG) {
                Matcher m = p.matcher(line);
                if (m.find()) code = m.group(1);
            }
        }
        return code;
    }

    /** A registered member with this password; with a completed profile when perfect. */
    protected JsonObject member(String mobile, String password, boolean perfect) {
        JsonObject m = new JsonObject();
        m.addProperty("mobile", mobile);
        m.addProperty("password", UserPaths.hash(password));
        m.addProperty("nickname", "车友" + mobile.substring(7));
        m.addProperty("avatar", "/static/avatar/default.png");
        m.addProperty("sex", "1");
        m.addProperty("level_id", "0");
        m.addProperty("agent_id", "0");
        m.addProperty("money", "0.00");
        m.addProperty("create_time", String.valueOf(System.currentTimeMillis() / 1000));
        if (perfect) {
            JsonObject hobby = new JsonObject();
            hobby.addProperty("hobby_id", "1");
            hobby.addProperty("is_perfect", 1);
            m.add("hobby", hobby);
        }
        return insertMember(m);
    }

    /** Signs the member in on the device as a login leaves it: a new token and the user row. */
    @Override
    protected JsonObject signIn(JsonObject m) {
        m.addProperty("token", newToken());
        return super.signIn(m);
    }

    /** A second later on the app's clock, so that the click guard (a tap within 500 ms of the last is dropped) lets the next tap pass. */
    protected static void later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Taps the view a second after the last tap, as the click guard lets it pass. */
    protected static void tap(View view) {
        later();
        view.performClick();
    }

    /** Answers the picture picker that the activity opened last with a new picture file. */
    protected static void pickPicture(Activity activity) {
        File picture = new File(activity.getCacheDir(), "picture" + System.nanoTime() + ".jpg");
        try {
            Files.write(picture.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        ((ComponentActivity) activity).getActivityResultRegistry().dispatchResult(pick.requestCode, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
    }

    /**
     * Presses the confirm button of the dialog that the app shows last (ConfirmDialog, EditDialog): taps its words, or,
     * where the app blanks them (setConfirmText("")), the button itself.
     */
    protected static void confirmDialog() {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        pause();
        TextView sure = ShadowDialog.getLatestDialog().findViewById(com.telvoro.carfriend.R.id.tv_sure);
        if (sure.length() > 0) tapText(sure.getText().toString());
        else sure.performClick();
    }

    /** The member row of the server with this mobile. */
    protected static JsonObject row(String mobile) {
        return server().first("member", m -> mobile.equals(StubServer.str(m, "mobile")));
    }

    /** The texts of the toasts that the activity shows (XToast's android:id/message), oldest first. */
    protected static List<String> toasts(Activity activity) {
        List<String> texts = new ArrayList<>();
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews()) {
            TextView message = v.findViewById(android.R.id.message);
            if (message != null) texts.add(message.getText().toString());
        }
        return texts;
    }

    /** The text of the toast that the activity shows last, or null. */
    protected static String toast(Activity activity) {
        List<String> texts = toasts(activity);
        return texts.isEmpty() ? null : texts.get(texts.size() - 1);
    }
}
