package com.telvoro.carfriend.ui.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonObject;
import com.telvoro.carfriend.R;
import com.view.LimitCountEditTextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/** A club owner edits the club's introduction and its welcome text for new members. */
public class ClubSettingsTest extends GroupTestBase {

    private static void save(Activity screen) {
        afterTapGuard();
        ((View) screen.findViewById(R.id.text).getParent()).performClick();
    }

    @Test
    public void introductionIsSavedAndReturned() {
        JsonObject club = club(signIn(member("Alice", "2")));
        GroupIntroduceActivity screen = Robolectric.buildActivity(GroupIntroduceActivity.class,
                GroupIntroduceActivity.createIntent(app(), bean(club))).setup().get();
        ((LimitCountEditTextView) screen.findViewById(R.id.input)).setText("每周六早八点集合");
        save(screen);
        waitFor(screen::isFinishing);
        assertEquals("每周六早八点集合", StubServer.str(club, "desc"));
        assertEquals("每周六早八点集合", shadowOf(screen).getResultIntent().getStringExtra("content"));
    }

    private GroupGreetActivity saveWelcome(JsonObject club, String text) throws Exception {
        GroupGreetActivity screen = Robolectric.buildActivity(GroupGreetActivity.class,
                GroupGreetActivity.createIntent(app(), bean(club))).setup().get();
        ((LimitCountEditTextView) screen.findViewById(R.id.input)).setText(text);
        afterTapGuard();
        tapText("保存");
        tapText("保存");
        return screen;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void blankWelcomeIsSavedAsTheDefaultGreeting() throws Exception {
        JsonObject club = club(signIn(member("Bob", "1")));
        screenshot(saveWelcome(club, "  "), "club_welcome");
        waitFor(() -> "欢迎新人进群".equals(StubServer.str(club, "welcome")));
    }

    @Test
    public void onlyOwnerOrAdminMayChangeTheWelcome() throws Exception {
        JsonObject carol = member("Carol", "2"), dave = member("Dave", "1");
        JsonObject club = club(carol, dave);
        signIn(dave);
        GroupGreetActivity screen = saveWelcome(club, "新人请改备注");
        waitFor(() -> "只有群主或管理员可以修改".equals(toast(screen)));
        assertNull(StubServer.str(club, "welcome"));
    }
}
