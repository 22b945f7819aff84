package com.telvoro.carfriend.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.telvoro.carfriend.LauncherActivity;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.user.bean.UserInfoBean;
import com.telvoro.carfriend.user.ui.new_account.InputPhoneActivity;
import com.telvoro.carfriend.user.ui.new_account.InputSmsCodeActivity;
import com.telvoro.carfriend.user.ui.new_account.PerfectInfoActivity;
import com.telvoro.carfriend.user.ui.new_account.RegisterActivity;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.Robolectric;

import java.util.List;

import stubserver.StubServer;

/** Registration: phone number, the SMS code the server sent, a password, then the five profile pages. */
public class RegisterTest extends UserTestBase {

    private InputSmsCodeActivity requestCode(String mobile) {
        agreed();
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        tap(launcher.findViewById(R.id.register));
        InputPhoneActivity phone = follow();
        ((EditText) phone.findViewById(R.id.et_login_phone)).setText(mobile);
        tap(phone.findViewById(R.id.iv_check));
        tap(phone.findViewById(R.id.tv_next_step));
        waitFor(() -> smsCode(mobile) != null && shadowOf(app()).peekNextStartedActivity() != null);
        return follow();
    }

    private static void enter(InputSmsCodeActivity screen, String code) {
        ((EditText) ((ViewGroup) screen.findViewById(R.id.codeView)).getChildAt(0)).setText(code);
        tap(screen.findViewById(R.id.tv_next_step));
    }

    private static View page(PerfectInfoActivity screen, int index, int id) {
        List<Fragment> pages = screen.getSupportFragmentManager().getFragments();
        return pages.get(index).requireView().findViewById(id);
    }

    @Test
    public void newNumberRegistersWithTheSmsCodeAndCompletesItsProfile() {
        String mobile = "13812345678";
        InputSmsCodeActivity sms = requestCode(mobile);
        enter(sms, smsCode(mobile));
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        RegisterActivity register = follow();
        ((EditText) register.findViewById(R.id.et_login_pwd)).setText("secret1");
        tap(register.findViewById(R.id.tv_confirm));
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        PerfectInfoActivity perfect = follow();

        tap(page(perfect, 0, R.id.tv_confirm));
        tap(page(perfect, 1, R.id.iv_women));
        tap(page(perfect, 1, R.id.tv_confirm));
        tap(page(perfect, 2, R.id.tv_confirm));
        GridView hobbies = (GridView) page(perfect, 3, R.id.gv_want_do);
        waitFor(() -> hobbies.getAdapter().getCount() > 0);
        hobbies.performItemClick(hobbies.getAdapter().getView(1, null, hobbies), 1, 1);
        tap(page(perfect, 3, R.id.tv_confirm));
        RecyclerView tags = (RecyclerView) page(perfect, 4, R.id.rcv_recommend_tag);
        waitFor(() -> tags.getChildCount() > 0);
        tap(tags.getChildAt(0));
        tap(page(perfect, 4, R.id.tv_confirm));

        waitFor(() -> {
            Intent next = shadowOf(app()).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals("com.telvoro.carfriend.MainActivity");
        });
        JsonObject m = server().first("member", x -> mobile.equals(StubServer.str(x, "mobile")));
        assertEquals(1, m.getAsJsonObject("hobby").get("is_perfect").getAsInt());
        assertEquals("2", StubServer.str(m, "sex"));
        assertEquals("车友5678", StubServer.str(m, "nickname"));
        assertEquals(1, m.getAsJsonArray("hobby_tag_arr").size());
        UserInfoBean row = LitePal.find(UserInfoBean.class, 1L);
        assertEquals(StubServer.str(m, "token"), row.getToken());
        assertEquals(m.getAsJsonObject("hobby").get("hobby_id").getAsString(), row.getHobby_id());
    }

    @Test
    public void aWrongSmsCodeIsRefused() {
        String mobile = "13812340000";
        InputSmsCodeActivity sms = requestCode(mobile);
        String wrong = smsCode(mobile).equals("000000") ? "111111" : "000000";
        enter(sms, wrong);
        waitFor(() -> "验证码错误".equals(toast(sms)));
        assertNull(shadowOf(app()).peekNextStartedActivity());
    }

    @Test
    public void aRegisteredNumberIsSentToLogin() {
        member("13812341111", "secret1", true);
        agreed();
        InputPhoneActivity phone = Robolectric.buildActivity(InputPhoneActivity.class, InputPhoneActivity.createIntent(app(), 1)).setup().get();
        ((EditText) phone.findViewById(R.id.et_login_phone)).setText("13812341111");
        tap(phone.findViewById(R.id.iv_check));
        tap(phone.findViewById(R.id.tv_next_step));
        waitFor(() -> toast(phone) != null);
        assertEquals("该手机号已注册，请直接登录！", toast(phone));
        assertNull(smsCode("13812341111"));
    }
}
