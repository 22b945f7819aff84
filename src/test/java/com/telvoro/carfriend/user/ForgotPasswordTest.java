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
        member(mobile, "secret1", true);
        agreed();
        LoginNewActivity login = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        tap(login.findViewById(R.id.tv_forget_pwd));
        InputPhoneActivity phone = follow();
        ((EditText) phone.findViewById(R.id.et_login_phone)).setText(mobile);
        tap(phone.findViewById(R.id.iv_check));
        tap(phone.findViewById(R.id.tv_next_step));
        waitFor(() -> smsCode(mobile) != null && shadowOf(app()).peekNextStartedActivity() != null);
        InputSmsCodeActivity sms = follow();
        ((EditText) ((ViewGroup) sms.findViewById(R.id.codeView)).getChildAt(0)).setText(smsCode(mobile));
        tap(sms.findViewById(R.id.tv_next_step));
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        return follow();
    }

    private static void submit(ForgetPwdActivity screen, String password, String again) {
        ((EditText) screen.findViewById(R.id.et_login_pwd)).setText(password);
        ((EditText) screen.findViewById(R.id.et_login_pwd_again)).setText(again);
        tap(screen.findViewById(R.id.tv_confirm));
    }

    @Test
    public void theNewPasswordReplacesTheOld() {
        ForgetPwdActivity screen = newPasswordScreen("13900001111");
        submit(screen, "newpass1", "newpass1");
        waitFor(() -> UserPaths.hash("newpass1").equals(StubServer.str(row("13900001111"), "password")));
    }

    @Test
    public void twoDifferentEntriesAreNotSent() {
        ForgetPwdActivity screen = newPasswordScreen("13900002222");
        submit(screen, "newpass1", "newpass2");
        waitFor(() -> true);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_warning).getVisibility());
        assertEquals(UserPaths.hash("secret1"), StubServer.str(row("13900002222"), "password"));
    }
}
