/*
 * Checks the nickname editor on the profile. The rename helper signs in the member, taps their
 * current nickname on the profile screen, waits for the edit dialog, types the new name and
 * confirms. An accepted name must reach the server row and the user held by UserManager. A blank
 * one is refused with a toast and leaves the row as it was.
 */
package com.telvoro.carfriend.ui.mine.userinfo;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.google.gson.JsonObject;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.singleton.UserManager;
import com.telvoro.carfriend.user.UserTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** A new nickname typed on the profile screen is kept by the server and on the device; an empty one is refused. */
public class MyDetailTest extends UserTestBase {

    private MyDetailActivity rename(JsonObject me, String name) {
        signIn(me);
        MyDetailActivity screen = Robolectric.buildActivity(MyDetailActivity.class).setup().get();
        later();
        // The nickname label is found by the text it shows, so that text must equal the row's
        // current nickname.
        tapText(me.get("nickname").getAsString());
        // The dialog can appear after the tap returns, so the test waits for one that is showing
        // before touching its edit box.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.editText)).setText(name);
        confirmDialog();
        return screen;
    }

    @Test
    public void theNewNicknameIsSaved() {
        JsonObject me = member("13300007878", "secret1", true);
        rename(me, "山路飞驰");
        waitFor(() -> "山路飞驰".equals(StubServer.str(me, "nickname")));
        waitFor(() -> "山路飞驰".equals(UserManager.getInstance().getUserInfo().getNickname()));
    }

    @Test
    public void anEmptyNicknameIsRefused() {
        JsonObject me = member("13300007979", "secret1", true);
        // A single space counts as an empty nickname.
        MyDetailActivity screen = rename(me, " ");
        waitFor(() -> "请输入昵称".equals(toast(screen)));
        // The row keeps the nickname the member was created with.
        assertEquals("车友7979", StubServer.str(me, "nickname"));
    }
}
