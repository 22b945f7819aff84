/*
 * Ticks four of the five condition boxes and checks that 下一步 starts nothing, then ticks the fifth
 * and follows to the second screen. There it ticks the box, applies and confirms the dialog. The
 * request must then reach the stub server's opinion_feedback table for this member with
 * problem_type 4.
 */
package com.telvoro.carfriend.ui.mine.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;

import com.google.gson.JsonObject;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.user.UserTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.StubServer;

/** Closing the account: all five conditions, then the request that the server files as feedback type 4. */
public class CloseAccountTest extends UserTestBase {

    @Test
    public void theRequestReachesTheServerOnceEveryConditionIsTicked() {
        JsonObject me = signIn(member("13100001111", "secret1", true));
        CloseAccountActivity first = Robolectric.buildActivity(CloseAccountActivity.class).setup().get();
        int[] boxes = {R.id.checkbox1, R.id.checkbox2, R.id.checkbox3, R.id.checkbox4, R.id.checkbox5};
        for (int i = 0; i < 4; i++) ((CheckBox) first.findViewById(boxes[i])).setChecked(true);
        tapText("下一步");
        // peek reads the next started activity without removing anything from the queue.
        assertNull(shadowOf(app()).peekNextStartedActivity());

        ((CheckBox) first.findViewById(R.id.checkbox5)).setChecked(true);
        pause();
        tapText("下一步");
        CloseAccount2Activity second = follow();
        ((CheckBox) second.findViewById(R.id.checkbox)).setChecked(true);
        pause();
        tapText("申请注销");
        confirmDialog();
        String uid = me.get("uid").getAsString();
        // The test waits until the feedback row appears for this uid, then reads it again to check
        // its problem_type.
        waitFor(() -> server().first("opinion_feedback", f -> uid.equals(StubServer.str(f, "member_id"))) != null);
        assertEquals("4", StubServer.str(server().first("opinion_feedback", f -> uid.equals(StubServer.str(f, "member_id"))), "problem_type"));
    }
}
