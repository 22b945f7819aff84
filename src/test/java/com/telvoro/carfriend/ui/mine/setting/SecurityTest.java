/*
 * Fills in the security questions on SecurityActivity and saves them with an SMS code. The open
 * helper picks the first questions prompts in order, answers each with 答案 plus its index, asks for
 * a code, types the code the stub server gives for the mobile, and taps 保存. With all three
 * answered, the server marks the member is_safety_set and keeps hashed answers. With only two, a
 * toast refuses the save and no safe_problem is stored.
 */
package com.telvoro.carfriend.ui.mine.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.PopupWindow;


import com.google.gson.JsonObject;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.singleton.UserManager;
import com.telvoro.carfriend.ui.mine.wallet.MineTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.StubServer;
import stubserver.UserPaths;

/** Three security questions with their answers, bound with an SMS code to the member's mobile. */
public class SecurityTest extends MineTestBase {
    /**
     * The three arrays run in parallel: index q gives the answer field, the prompt to tap and the
     * question to pick.
     */
    private static final int[] ANSWERS = {R.id.result1, R.id.result2, R.id.result3};
    private static final String[] PROMPTS = {"请选择问题一", "请选择问题二", "请选择问题三"}, PICKS = {"您母亲的姓名是？", "您的出生地是？", "您小学的名字是？"};

    private SecurityActivity open(String mobile, int questions) {
        signIn(member(mobile, "secret1", true));
        SecurityActivity screen = Robolectric.buildActivity(SecurityActivity.class).setup().get();
        // questions is expected to be 0 to 3, since q indexes all three arrays and a larger count
        // would run past their end.
        for (int q = 0; q < questions; q++) {
            String prompt = PROMPTS[q], pick = PICKS[q];
            // the questions come with the screen's first reply: a list opened before it is empty, and a person
            // closes it and opens it again
            waitFor(() -> {
                PopupWindow empty = shadowOf(app()).getLatestPopupWindow();
                if (empty != null) empty.dismiss();
                pause();
                tapText(prompt);
                return shownText(pick) != null;
            });
            pause();
            tapText(pick);
            ((EditText) screen.findViewById(ANSWERS[q])).setText("答案" + q);
        }
        pause();
        tapText("获取验证码");
        // The wait ends once smsCode gives a value for this mobile, and that same code is then
        // typed into the field.
        waitFor(() -> smsCode(mobile) != null);
        ((EditText) screen.findViewById(R.id.et_verification_code)).setText(smsCode(mobile));
        pause();
        tapText("保存");
        return screen;
    }

    @Test
    public void theQuestionsAreBoundWithTheSmsCode() {
        SecurityActivity screen = open("13300005555", 3);
        waitFor(screen::isFinishing);
        JsonObject m = row("13300005555");
        assertEquals("1", StubServer.str(m, "is_safety_set"));
        // The third answer, 答案2, must be stored as UserPaths.hash of itself, not as plain text.
        assertEquals(UserPaths.hash("答案2"), StubServer.str(m.getAsJsonArray("safe_problem").get(2).getAsJsonObject(), "answer"));
        // The local user info is updated as well, not only the server row.
        assertEquals("1", UserManager.getInstance().getUserInfo().getIs_safety_set());
    }

    @Test
    public void aQuestionLeftOpenIsRefused() {
        SecurityActivity screen = open("13300006666", 2);
        waitFor(() -> "安全问题3和答案不能为空".equals(toast(screen)));
        assertFalse(screen.isFinishing());
        // The member row still has no safe_problem, so the refused save wrote nothing.
        assertNull(row("13300006666").get("safe_problem"));
    }
}
