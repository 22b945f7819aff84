package com.telvoro.carfriend.ui.discover.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.telvoro.carfriend.ui.home.SocialTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/** Who may see a new moment, chosen from the new-moment screen: "private" is chosen and returned; "some friends" with nobody chosen is refused. */
public class CirclePermissionTest extends SocialTestBase {

    @Test
    public void privateIsChosenAndSomeFriendsNeedsAChoice() {
        signIn(member("Alice", "2"));
        AddCircleActivity add = Robolectric.buildActivity(AddCircleActivity.class, new Intent(app(), AddCircleActivity.class)).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        tapText("谁可以看");
        ShadowActivity.IntentForResult open = shadowOf(add).getNextStartedActivityForResult();
        CirclePermissionActivity screen = Robolectric.buildActivity(CirclePermissionActivity.class, open.intent).setup().visible().get();

        tapText("部分可见");
        // the list under it opens with its first row once the member's tags have come
        waitFor(() -> shownText("从通讯录选择") != null);
        tapText("完成");
        assertTrue(toastShows("请选择一个标签"));
        assertTrue(!screen.isFinishing());

        tapText("私密");
        tapText("完成");
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        shadowOf(add).receiveResult(open.intent, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        assertEquals("私密", add.tvKejianContent.getText().toString());
    }
}
