/*
 * Drives the app's sign-up screens the way a user would and checks what ends up on the stub server
 * and in the local LitePal table. requestCode and enter carry a number as far as the SMS code
 * screen and type a code into it, and signUp chains them with the password page. Each screen is
 * reached through follow() only after waitFor has seen the next activity queued, so each step must
 * wait before the next one begins. The tests then check the server's member row, the toasts, and
 * whether a further screen was started.
 */
package com.telvoro.carfriend.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.telvoro.carfriend.LauncherActivity;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.user.bean.UserInfoBean;
import com.telvoro.carfriend.user.ui.new_account.InputPhoneActivity;
import com.telvoro.carfriend.user.ui.new_account.InputSmsCodeActivity;
import com.telvoro.carfriend.user.ui.new_account.RegisterActivity;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.Robolectric;

import stubserver.StubServer;

/** Registration: phone number, the SMS code the server sent, a password, then the five profile pages. */
public class RegisterTest extends UserTestBase {

    /**
     * Starts from the launcher and stops on the SMS code screen, after the server has logged a
     * code for this number.
     */
    private InputSmsCodeActivity requestCode(String mobile) {
        agreed();
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        pause();
        tapText("注册");
        InputPhoneActivity phone = follow();
        ((EditText) phone.findViewById(R.id.et_login_phone)).setText(mobile);
        pause();
        tapText("我已阅读并同意");
        pause();
        tapText("下一步");
        // Waits for both the logged code and the queued activity. follow() would find nothing if
        // the request were still in flight, and the callers read smsCode right after this returns.
        waitFor(() -> smsCode(mobile) != null && shadowOf(app()).peekNextStartedActivity() != null);
        return follow();
    }

    private static void enter(InputSmsCodeActivity screen, String code) {
        ((EditText) ((ViewGroup) screen.findViewById(R.id.codeView)).getChildAt(0)).setText(code);
        pause();
        tapText("下一步");
    }

    /** A new number's SMS code and password, up to the profile pages. */
    private void signUp(String mobile) {
        // Types the code the server actually logged, so registration continues to the password
        // page.
        enter(requestCode(mobile), smsCode(mobile));
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        RegisterActivity register = follow();
        ((EditText) register.findViewById(R.id.et_login_pwd)).setText("secret1");
        pause();
        tapText("注册");
        // Waits for the screen after the password page, where the profile pages begin.
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        follow();
    }

    @Test
    public void newNumberRegistersWithTheSmsCodeAndCompletesItsProfile() {
        String mobile = "13812345678";
        signUp(mobile);

        // Walks the profile pages in order. It taps 女, the 改装 tag and the 自驾游 tag, with 下一步
        // between pages and 完成 on the last.
        for (String word : new String[]{"下一步", "女", "下一步", "下一步", "改装", "下一步", "自驾游", "完成"}) {
            pause();
            tapText(word);
        }

        waitFor(() -> {
            Intent next = shadowOf(app()).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals("com.telvoro.carfriend.MainActivity");
        });
        // Finds the server row by mobile, because the stub server chose the new member's id.
        JsonObject m = server().first("member", x -> mobile.equals(StubServer.str(x, "mobile")));
        assertEquals(1, m.getAsJsonObject("hobby").get("is_perfect").getAsInt());
        // The tap on 女 is stored as sex "2".
        assertEquals("2", StubServer.str(m, "sex"));
        // The default nickname ends in the number's last four digits, 5678 from 13812345678.
        assertEquals("车友5678", StubServer.str(m, "nickname"));
        // Only one tag is expected in the array, although two tags were tapped on the profile
        // pages.
        assertEquals(1, m.getAsJsonArray("hobby_tag_arr").size());
        // The member is the first user row saved on the device, so its id is 1.
        UserInfoBean row = LitePal.find(UserInfoBean.class, 1L);
        assertEquals(StubServer.str(m, "token"), row.getToken());
        assertEquals(m.getAsJsonObject("hobby").get("hobby_id").getAsString(), row.getHobby_id());
    }

    @Test
    public void aWrongSmsCodeIsRefused() {
        String mobile = "13812340000";
        InputSmsCodeActivity sms = requestCode(mobile);
        // Chooses a six-digit code that cannot equal the one sent: 111111 if the real code is
        // 000000, otherwise 000000.
        String wrong = smsCode(mobile).equals("000000") ? "111111" : "000000";
        enter(sms, wrong);
        waitFor(() -> "验证码错误".equals(toast(sms)));
        // A refused code must leave the SMS screen without starting another activity.
        assertNull(shadowOf(app()).peekNextStartedActivity());
    }

    @Test
    public void aRegisteredNumberIsSentToLogin() {
        member("13812341111", "secret1", true);
        agreed();
        // Opens the phone screen directly rather than through the launcher, since the member
        // already exists.
        InputPhoneActivity phone = Robolectric.buildActivity(InputPhoneActivity.class, InputPhoneActivity.createIntent(app(), 1)).setup().get();
        ((EditText) phone.findViewById(R.id.et_login_phone)).setText("13812341111");
        pause();
        tapText("我已阅读并同意");
        pause();
        tapText("下一步");
        waitFor(() -> toast(phone) != null);
        assertEquals("该手机号已注册，请直接登录！", toast(phone));
        // The server refuses before sending anything, so no code was ever logged for this number.
        assertNull(smsCode("13812341111"));
    }

    @Test
    public void aCustomTagAloneCompletesTheProfile() {
        String mobile = "13812342222";
        signUp(mobile);
        for (String word : new String[]{"下一步", "女", "下一步", "下一步", "改装", "下一步", "自定义"}) {
            pause();
            tapText(word);
        }
        ((EditText) shownText("确定").getRootView().findViewById(R.id.editText)).setText("越野");
        pause();
        tapText("确定");
        pause();
        tapText("完成");
        // Waits until the custom tag 越野 appears in the member's tag array.
        waitFor(() -> {
            JsonObject m = server().first("member", x -> mobile.equals(StubServer.str(x, "mobile")));
            return m.has("hobby_tag_arr") && m.get("hobby_tag_arr").toString().contains("越野");
        });
    }
}
