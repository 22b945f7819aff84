/*
 * Both tests open ForgetPWDActivity in modify mode through open, which signs the member in,
 * requests an SMS code and types it in. The is_zhifu extra selects the pay password instead of the
 * login password.
 */
package com.telvoro.carfriend.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.EditText;

import com.telvoro.carfriend.R;
import com.telvoro.carfriend.singleton.UserManager;
import com.telvoro.carfriend.user.ui.ForgetPWDActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.StubServer;
import stubserver.UserPaths;

/** Changing the login password and setting the pay password, each with an SMS code to the member's mobile. */
public class ChangePasswordTest extends UserTestBase {

    private ForgetPWDActivity open(String mobile, boolean pay) {
        signIn(member(mobile, "secret1", true));
        Intent intent = new Intent(app(), ForgetPWDActivity.class).putExtra("is_modify", true).putExtra("is_zhifu", pay);
        ForgetPWDActivity screen = Robolectric.buildActivity(ForgetPWDActivity.class, intent).setup().get();
        tapText("获取验证码");
        // The code is read back from the server once it has been sent to this mobile.
        waitFor(() -> smsCode(mobile) != null);
        ((EditText) screen.findViewById(R.id.et_forget_code)).setText(smsCode(mobile));
        later();
        return screen;
    }

    @Test
    public void theLoginPasswordChangesWithTheSmsCode() {
        ForgetPWDActivity screen = open("13500001111", false);
        ((EditText) screen.findViewById(R.id.et_forget_pwd)).setText("newpass1");
        pause();
        tapText("确定");
        // The server stores a hash, so the check compares against UserPaths.hash of the new
        // password.
        waitFor(() -> UserPaths.hash("newpass1").equals(StubServer.str(row("13500001111"), "password")));
    }

    @Test
    public void thePayPasswordIsSetWithSixDigits() {
        ForgetPWDActivity screen = open("13500002222", true);
        ((EditText) screen.findViewById(R.id.et_forget_pwd)).setText("12345");
        pause();
        tapText("确定");
        // Five digits are refused with a toast that is checked at once, before any request;
        // pay_password stays unset.
        assertEquals("支付密码必须为6位数字", toast(screen));
        assertNull(StubServer.str(row("13500002222"), "pay_password"));

        ((EditText) screen.findViewById(R.id.et_forget_pwd)).setText("123456");
        pause();
        tapText("确定");
        // Six digits succeed: the cached user info sets is_pay_pwd to 1, and the row stores the
        // hash of 123456.
        waitFor(() -> "1".equals(UserManager.getInstance().getUserInfo().getIs_pay_pwd()));
        assertEquals(UserPaths.hash("123456"), StubServer.str(row("13500002222"), "pay_password"));
    }
}
