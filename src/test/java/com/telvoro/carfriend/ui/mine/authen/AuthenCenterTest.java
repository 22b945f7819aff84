package com.telvoro.carfriend.ui.mine.authen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.user.UserTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The authentication centre: my cars open only after the real-person authentication. */
public class AuthenCenterTest extends UserTestBase {

    private AuthenCenterActivity open(String mobile, String idCard) {
        JsonObject me = member(mobile, "secret1", true);
        if (idCard != null) me.addProperty("idCardAuthen", idCard);
        signIn(me);
        AuthenCenterActivity screen = Robolectric.buildActivity(AuthenCenterActivity.class).setup().get();
        tap(screen.findViewById(R.id.ll_car));
        return screen;
    }

    @Test
    public void anAuthenticatedMemberReachesItsCars() {
        AuthenCenterActivity screen = open("13300009898", "1");
        assertEquals(AuthCarListActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("未认证", ((TextView) screen.findViewById(R.id.tv_car)).getText().toString());
    }

    @Test
    public void carsWaitForTheRealPersonAuthentication() {
        AuthenCenterActivity screen = open("13300001919", null);
        waitFor(() -> "请先完成实人认证，完成实人认证后才能进行爱车认证".equals(toast(screen)));
        assertNull(nextStarted());
    }
}
