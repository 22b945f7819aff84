/*
 * Sends one feedback from FeedbackActivity as a signed-in member. It chooses the type 产品建议, adds a
 * picture and removes it again, types the text and submits. The member's opinion_feedback row on
 * the stub server must then hold the text as desc and problem_type 3, the value this chosen type
 * is sent as.
 */
package com.telvoro.carfriend.ui.mine.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import com.google.gson.JsonObject;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.user.UserTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.StubServer;

/** A feedback of the chosen type with its text reaches the server; a picked picture can be taken off again. */
public class FeedbackTest extends UserTestBase {

    @Test
    public void theFeedbackIsSent() {
        JsonObject me = signIn(member("13300009393", "secret1", true));
        FeedbackActivity screen = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        pause();
        tapText("产品建议");
        tapText("添加图片");
        pickPicture(screen);
        pause();
        tapText("删除");
        pause();
        // After 删除 is tapped no view with that text remains, which shows the picked picture was
        // taken off.
        assertNull(shownText("删除"));
        ((EditText) screen.findViewById(R.id.et_content)).setText("希望增加夜间模式");
        pause();
        tapText("提交");
        waitFor(screen::isFinishing);
        // The row is found by a member_id equal to the signed-in member's uid, so rows of other
        // members cannot match.
        JsonObject sent = server().first("opinion_feedback", f -> StubServer.str(me, "uid").equals(StubServer.str(f, "member_id")));
        assertEquals("希望增加夜间模式", StubServer.str(sent, "desc"));
        assertEquals(3, sent.get("problem_type").getAsInt());
    }
}
