/*
 * Every test walks the same screens through newPasswordScreen, from LoginNewActivity via 忘记密码？ to
 * InputPhoneActivity, InputSmsCodeActivity and ForgetPwdActivity. It then submits two entries with
 * submit and checks the password hash stored in the member's row.
 */
package com.telvoro.carfriend.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.telvoro.carfriend.R;
import com.telvoro.carfriend.user.ui.new_account.ForgetPwdActivity;
import com.telvoro.carfriend.user.ui.new_account.InputPhoneActivity;
import com.telvoro.carfriend.user.ui.new_account.InputSmsCodeActivity;
import com.telvoro.carfriend.user.ui.new_account.LoginNewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.StubServer;
import stubserver.UserPaths;

/** A forgotten login password: from the login screen, the number, its SMS code, then the new password twice. */
public class ForgotPasswordTest extends UserTestBase {

    private ForgetPwdActivity newPasswordScreen(String mobile) {
        // The member exists but is not signed in, and its old password is secret1.
        member(mobile, "secret1", true);
        agreed();
        LoginNewActivity login = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        pause();
        tapText("忘记密码？");
        InputPhoneActivity phone = follow();
        ((EditText) phone.findViewById(R.id.et_login_phone)).setText(mobile);
        pause();
        tapText("我已阅读并同意");
        pause();
        tapText("下一步");
        // Both the code for this mobile and the started code screen must exist before the test
        // follows it.
        waitFor(() -> smsCode(mobile) != null && shadowOf(app()).peekNextStartedActivity() != null);
        InputSmsCodeActivity sms = follow();
        ((EditText) ((ViewGroup) sms.findViewById(R.id.codeView)).getChildAt(0)).setText(smsCode(mobile));
        pause();
        tapText("下一步");
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        return follow();
    }

    /**
     * Fills both fields and taps 确定; callers check the result themselves.
     */
    private static void submit(ForgetPwdActivity screen, String password, String again) {
        ((EditText) screen.findViewById(R.id.et_login_pwd)).setText(password);
        ((EditText) screen.findViewById(R.id.et_login_pwd_again)).setText(again);
        pause();
        tapText("确定");
    }

    @Test
    public void theNewPasswordReplacesTheOld() {
        ForgetPwdActivity screen = newPasswordScreen("13900001111");
        submit(screen, "newpass1", "newpass1");
        // Matching entries replace the stored hash with the hash of newpass1.
        waitFor(() -> UserPaths.hash("newpass1").equals(StubServer.str(row("13900001111"), "password")));
    }

    @Test
    public void aSignInsideThePasswordIsDroppedAlone() {
        ForgetPwdActivity screen = newPasswordScreen("13900003333");
        submit(screen, "new-pass1", "new-pass1");
        // new-pass1 is stored as the hash of newpass1: the single - is removed and nothing else
        // changes.
        waitFor(() -> UserPaths.hash("newpass1").equals(StubServer.str(row("13900003333"), "password")));
    }

    @Test
    public void twoDifferentEntriesAreNotSent() {
        ForgetPwdActivity screen = newPasswordScreen("13900002222");
        submit(screen, "newpass1", "newpass2");
        waitFor(() -> true);
        // Different entries show ll_warning, and the hash stays that of secret1, so nothing was
        // saved.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_warning).getVisibility());
        assertEquals(UserPaths.hash("secret1"), StubServer.str(row("13900002222"), "password"));
    }
}
