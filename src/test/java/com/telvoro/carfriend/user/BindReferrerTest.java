/*
 * Both tests sign a member in, look up a mobile on BindReferrerActivity with 查询 and wait for the
 * result row userLl. They then bind with 绑定导师 and the confirm dialog, and read the result from the
 * member's server() row.
 */
package com.telvoro.carfriend.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.singleton.UserManager;
import com.telvoro.carfriend.user.ui.BindReferrerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.StubServer;

/** Binding a mentor found by mobile; the server refuses the member itself. */
public class BindReferrerTest extends UserTestBase {

    /**
     * Builds the screen, types the mobile into input and taps 查询; the caller waits for the result.
     */
    private BindReferrerActivity search(String mobile) {
        BindReferrerActivity screen = Robolectric.buildActivity(BindReferrerActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.input)).setText(mobile);
        pause();
        tapText("查询");
        return screen;
    }

    @Test
    public void theMentorFoundByMobileIsBound() {
        JsonObject mentor = member("13400001111", "secret1", true);
        signIn(member("13400002222", "secret1", true));
        BindReferrerActivity screen = search("13400001111");
        waitFor(() -> screen.findViewById(R.id.userLl).getVisibility() == View.VISIBLE);
        pause();
        tapText("绑定导师");
        confirmDialog();
        waitFor(screen::isFinishing);
        // On the server, the bound member's recommend_uid becomes the mentor's uid.
        assertEquals(mentor.get("uid").getAsString(), StubServer.str(row("13400002222"), "recommend_uid"));
        // The app's cached user info also takes the mentor's nickname, so binding updates local
        // state as well.
        assertEquals(StubServer.str(mentor, "nickname"), UserManager.getInstance().getUserInfo().getRecommendNickname());
    }

    @Test
    public void theMemberCannotBeItsOwnMentor() {
        signIn(member("13400003333", "secret1", true));
        // The member searches for its own mobile, which is still found and shown.
        BindReferrerActivity screen = search("13400003333");
        waitFor(() -> screen.findViewById(R.id.userLl).getVisibility() == View.VISIBLE);
        pause();
        tapText("绑定导师");
        confirmDialog();
        waitFor(() -> toast(screen) != null);
        assertEquals("不能绑定自己为导师", toast(screen));
        // After the refusal, recommend_uid is still unset.
        assertNull(StubServer.str(row("13400003333"), "recommend_uid"));
    }
}
