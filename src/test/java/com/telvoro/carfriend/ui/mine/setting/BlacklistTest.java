/*
 * Seeds two friend rows for the signed-in member, one with is_block 1 and one with 0, opens the
 * privacy screen and follows 黑名单 to the list. The header must count exactly one blocked friend.
 * Tapping that friend's name must start a screen whose uid extra is the blocked member's.
 */
package com.telvoro.carfriend.ui.mine.setting;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.user.UserTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The blacklist (隐私 → 黑名单) lists the friends that the member blocked, and not the others; a listed friend opens its page. */
public class BlacklistTest extends UserTestBase {

    /**
     * Each call writes one friend row from me to other, with is_block stored as the string 1 or 0.
     */
    private void friend(JsonObject me, JsonObject other, boolean black) {
        JsonObject f = new JsonObject();
        f.addProperty("member_id", me.get("uid").getAsString());
        f.addProperty("friend_member_id", other.get("uid").getAsString());
        f.addProperty("is_block", black ? "1" : "0");
        server().insert("friend", f);
    }

    @Test
    public void theBlockedFriendsAreListed() {
        JsonObject me = signIn(member("12500001111", "secret1", true)), blocked = member("12500002222", "secret1", true);
        friend(me, blocked, true);
        friend(me, member("12500003333", "secret1", true), false);
        Robolectric.buildActivity(PrivacyActivity.class).setup();
        tapText("黑名单");
        PermissionActivity screen = follow();
        TextView hint = screen.findViewById(R.id.tv_hint);
        waitFor(() -> "黑名单(1)".equals(hint.getText().toString()));
        tapText("车友2222");
        assertEquals(blocked.get("uid").getAsString(), nextStarted().getStringExtra("uid"));
    }
}
