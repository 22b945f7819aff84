package com.telvoro.carfriend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.telvoro.carfriend.singleton.UserManager;
import com.telvoro.carfriend.testing.AppTestBase;
import com.telvoro.carfriend.user.bean.UserInfoBean;
import com.util.SpUtils;
import com.view.NoScrollViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.UUID;

/** A member who is signed in starts the app on the main screen's four tabs. */
public class MainScreenTest extends AppTestBase {

    @Test
    public void signedInMemberGoesStraightToTheFourTabs() {
        JsonObject m = new JsonObject();
        m.addProperty("mobile", "13900000088");
        m.addProperty("nickname", "小李");
        m.addProperty("sex", "1");
        m.addProperty("token", UUID.randomUUID().toString());
        m.addProperty("create_time", String.valueOf(System.currentTimeMillis() / 1000));
        server().insert("member", m);
        m.addProperty("uid", m.get("id").getAsString());
        agreed();
        UserManager.getInstance().clearSession();
        UserManager.getInstance().setUserInfo(new Gson().fromJson(m, UserInfoBean.class));
        SpUtils.saveToken(m.get("token").getAsString());

        Robolectric.buildActivity(SplashActivity.class).setup();
        MainActivity main = follow();

        NoScrollViewPager pager = main.findViewById(R.id.viewPager);
        assertEquals(4, pager.getAdapter().getCount());
        assertTrue(main.findViewById(R.id.ll_home).isSelected());
        main.findViewById(R.id.rl_my).performClick();
        assertEquals(3, pager.getCurrentItem());
        assertTrue(main.findViewById(R.id.rl_my).isSelected());
    }
}
