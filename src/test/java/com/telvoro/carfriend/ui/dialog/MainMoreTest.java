package com.telvoro.carfriend.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.telvoro.carfriend.MainActivity;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.SplashActivity;
import com.telvoro.carfriend.singleton.UserManager;
import com.telvoro.carfriend.testing.AppTestBase;
import com.telvoro.carfriend.ui.friend.SearchFriendActivity;
import com.telvoro.carfriend.user.bean.UserInfoBean;
import com.util.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.UUID;

/** The home tab's "more" button: its menu leads to finding a friend. */
public class MainMoreTest extends AppTestBase {

    @Test
    public void moreMenuLeadsToAddingAFriend() {
        JsonObject m = new JsonObject();
        m.addProperty("mobile", "13900000166");
        m.addProperty("nickname", "小周");
        m.addProperty("sex", "2");
        m.addProperty("token", UUID.randomUUID().toString());
        server().insert("member", m);
        m.addProperty("uid", m.get("id").getAsString());
        agreed();
        UserManager.getInstance().clearSession();
        UserManager.getInstance().setUserInfo(new Gson().fromJson(m, UserInfoBean.class));
        SpUtils.saveToken(m.get("token").getAsString());
        Robolectric.buildActivity(SplashActivity.class).setup();
        MainActivity main = follow();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.findViewById(R.id.iv_add_friend).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MainMoreDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog more = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        more.findViewById(R.id.ll_add_friend).performClick();

        assertEquals(false, more.isShowing());
        assertEquals(SearchFriendActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
