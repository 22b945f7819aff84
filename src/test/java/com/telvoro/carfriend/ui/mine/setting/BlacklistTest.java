package com.telvoro.carfriend.ui.mine.setting;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.user.UserTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The blacklist lists the friends that the member blocked, and not the others. */
public class BlacklistTest extends UserTestBase {

    private void friend(JsonObject me, JsonObject other, boolean black) {
        JsonObject f = new JsonObject();
        f.addProperty("member_id", me.get("uid").getAsString());
        f.addProperty("friend_member_id", other.get("uid").getAsString());
        f.addProperty("is_block", black ? "1" : "0");
        server().insert("friend", f);
    }

    @Test
    public void theBlockedFriendsAreListed() {
        JsonObject me = signIn(member("12500001111", "secret1", true));
        friend(me, member("12500002222", "secret1", true), true);
        friend(me, member("12500003333", "secret1", true), false);
        PermissionActivity screen = Robolectric.buildActivity(PermissionActivity.class, PermissionActivity.createIntent(app(), 2)).setup().get();
        TextView hint = screen.findViewById(R.id.tv_hint);
        waitFor(() -> "黑名单(1)".equals(hint.getText().toString()));
    }
}
