package com.telvoro.carfriend.ui.discover.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;

import com.telvoro.carfriend.R;
import com.telvoro.carfriend.ui.home.SocialTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/** Who may see a new moment, chosen from the new-moment screen: "private" is chosen and returned; "some friends" with nobody chosen is refused. */
public class CirclePermissionTest extends SocialTestBase {

    private static void choose(ExpandableListView list, String option) {
        View[] row = new View[1];
        waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) if (find(list.getChildAt(i), option) != null) row[0] = list.getChildAt(i);
            return row[0] != null;
        });
        int pos = list.getPositionForView(row[0]);
        list.performItemClick(row[0], pos, list.getItemIdAtPosition(pos));
    }

    private static View done(Activity screen) {
        View done = find(screen.getWindow().getDecorView(), "完成");
        while (!done.hasOnClickListeners()) done = (View) done.getParent();
        return done;
    }

    @Test
    public void privateIsChosenAndSomeFriendsNeedsAChoice() {
        signIn(member("Alice", "2"));
        AddCircleActivity add = Robolectric.buildActivity(AddCircleActivity.class, new Intent(app(), AddCircleActivity.class)).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        add.findViewById(R.id.ll_kejian).performClick();
        ShadowActivity.IntentForResult open = shadowOf(add).getNextStartedActivityForResult();
        CirclePermissionActivity screen = Robolectric.buildActivity(CirclePermissionActivity.class, open.intent).setup().visible().get();
        ExpandableListView list = screen.findViewById(R.id.listView);

        choose(list, "部分可见");
        done(screen).performClick();
        assertTrue(toastShows("请选择一个标签"));
        assertTrue(!screen.isFinishing());

        choose(list, "私密");
        done(screen).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        shadowOf(add).receiveResult(open.intent, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        assertEquals("私密", add.tvKejianContent.getText().toString());
    }
}
