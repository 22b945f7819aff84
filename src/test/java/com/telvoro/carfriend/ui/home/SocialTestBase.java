package com.telvoro.carfriend.ui.home;

import com.AppInitializer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.telvoro.carfriend.common.RentApp;
import com.telvoro.carfriend.singleton.UserManager;
import com.telvoro.carfriend.testing.AppTestBase;
import com.telvoro.carfriend.user.bean.UserInfoBean;
import com.util.SpUtils;

import org.junit.Before;

import java.lang.reflect.Field;
import java.util.UUID;

import unnamed.ClickGuard;

/** Members of the social tests: rows of the stub server's member table, one of them signed in on the device. */
public abstract class SocialTestBase extends AppTestBase {

    /**
     * The app drops a tap that comes within 500 ms of the last one (ClickGuard). Each test's clock starts
     * again from the same instant, so the guard's memory of the previous test's last tap is cleared.
     */
    @Before
    public void forgetLastTap() throws ReflectiveOperationException {
        Field passed = ClickGuard.class.getDeclaredField("passedBefore");
        passed.setAccessible(true);
        passed.setBoolean(null, false);
    }

    /** A member the server knows, with a login token. */
    protected JsonObject member(String nickname, String sex) {
        JsonObject m = new JsonObject();
        m.addProperty("mobile", "139" + (10000000 + server().table("member").size()));
        m.addProperty("nickname", nickname);
        m.addProperty("avatar", "/static/avatar/default.png");
        m.addProperty("sex", sex);
        m.addProperty("age", "28");
        m.addProperty("agent_id", "0");
        m.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        server().insert("member", m);
        m.addProperty("uid", m.get("id").getAsString());
        return m;
    }

    /**
     * Signs the member in on the device as the app keeps a session (the user row and the token), after the
     * privacy terms were accepted as on the launcher, which starts the app's HTTP client and SDKs.
     */
    protected JsonObject signIn(JsonObject m) {
        SpUtils.putValue(app(), "privacy", true);
        AppInitializer.init(RentApp.getInstance());
        RentApp.initSdk();
        UserManager.getInstance().clearSession();
        UserManager.getInstance().setUserInfo(new Gson().fromJson(m, UserInfoBean.class));
        SpUtils.saveToken(m.get("token").getAsString());
        return m;
    }

    /** Whether a toast window (XToast's toast_hint) with this text is shown now. */
    protected static boolean toastShows(String text) {
        for (android.view.View window : shownWindows()) {
            android.view.View message = window.findViewById(android.R.id.message);
            if (message instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) message).getText())) {
                return true;
            }
        }
        return false;
    }

    /** Gives a request that leaves nothing to wait for (a refused one) time to come back, then runs the UI. */
    protected static void settle() {
        waitFor(() -> true);
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        waitFor(() -> true);
    }
}
