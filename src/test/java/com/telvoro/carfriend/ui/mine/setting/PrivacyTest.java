/*
 * Each test gives the signed-in member a setting object with one flag set to 1 and opens the
 * privacy screen. It waits for the matching switch to show as on, turns it off, and then waits for
 * the stub server's copy of that flag to read "0". The second test first goes through 添加我的方式 into
 * AddMineWayActivity.
 */
package com.telvoro.carfriend.ui.mine.setting;

import android.widget.Switch;

import com.google.gson.JsonObject;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.user.UserTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.StubServer;

/** The privacy switches for friend requests and for the ways to add me are kept by the server. */
public class PrivacyTest extends UserTestBase {

    @Test
    public void theFriendValidationSwitchIsSaved() {
        JsonObject me = signIn(member("13300004545", "secret1", true)), setting = new JsonObject();
        setting.addProperty("is_ban_friend_validate", 1);
        // The setting object is attached to the member row the stub server holds, so the later
        // check on setting reads what the server stores.
        me.add("setting", setting);
        PrivacyActivity screen = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        Switch validate = screen.findViewById(R.id.switch_add_friend_verify);
        // Waiting for the switch to turn on shows the flag has been loaded before it is changed; a
        // flip made earlier could be undone by that load.
        waitFor(validate::isChecked);
        validate.setChecked(false);
        waitFor(() -> "0".equals(StubServer.str(setting, "is_ban_friend_validate")));
    }

    @Test
    public void aWayToAddMeIsSwitchedOff() {
        JsonObject me = signIn(member("13300004546", "secret1", true)), setting = new JsonObject();
        setting.addProperty("is_ban_mobile_friend_apply", 1);
        me.add("setting", setting);
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        pause();
        tapText("添加我的方式");
        AddMineWayActivity ways = follow();
        Switch phone = ways.findViewById(R.id.switch_way_phone);
        waitFor(phone::isChecked);
        phone.setChecked(false);
        waitFor(() -> "0".equals(StubServer.str(setting, "is_ban_mobile_friend_apply")));
    }
}
