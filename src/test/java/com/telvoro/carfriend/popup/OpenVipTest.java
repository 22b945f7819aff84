/*
 * Checks that a member with agent_id "1" who taps another member in her following list is offered
 * the VIP centre. A follow row links Ivy to Jack. The test opens the list, taps Jack and waits for
 * a popup with an open button. 开通 must then start VipCentreActivity for a result with request code
 * 1000.
 */
package com.telvoro.carfriend.popup;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.google.gson.JsonObject;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.ui.home.SocialTestBase;
import com.telvoro.carfriend.ui.message.UserRelationActivity;
import com.telvoro.carfriend.ui.mine.vip.VipCentreActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** For members whose agent level is above 0, a tap on a listed member offers the VIP centre in its place. */
public class OpenVipTest extends SocialTestBase {

    @Test
    public void aTapOnAMemberOffersTheVipCentre() {
        JsonObject me = member("Ivy", "2");
        me.addProperty("agent_id", "1");
        signIn(me);
        JsonObject f = new JsonObject();
        f.addProperty("member_id", me.get("uid").getAsString());
        f.addProperty("follow_member_id", member("Jack", "1").get("uid").getAsString());
        // create_time is in seconds, so the millisecond clock is divided by 1000.
        f.addProperty("create_time", String.valueOf(System.currentTimeMillis() / 1000));
        server().insert("follow", f);

        // List mode 1 shows the members Ivy follows, which here is only Jack.
        UserRelationActivity following = Robolectric.buildActivity(UserRelationActivity.class,
                UserRelationActivity.createIntent(app(), 1)).setup().visible().get();
        row(list(following.getWindow().getDecorView()), "Jack");
        tapText("Jack");
        View screen = following.getWindow().getDecorView();
        // The popup is any window other than the screen that holds R.id.open.
        waitFor(() -> shownWindows().stream().anyMatch(w -> w != screen && w.findViewById(R.id.open) != null));
        tapText("开通");

        ShadowActivity.IntentForResult vip = shadowOf(following).getNextStartedActivityForResult();
        assertEquals(VipCentreActivity.class.getName(), vip.intent.getComponent().getClassName());
        assertEquals(1000, vip.requestCode);
    }
}
