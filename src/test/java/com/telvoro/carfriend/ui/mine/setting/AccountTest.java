/*
 * Covers two linked accounts for a signed-in member. For QQ the test builds the shared input
 * screen from the very intent the account screen started, types and saves, then hands the input
 * screen's result back. The number must then appear on the stub server row, in tv_four_account_qq
 * and in the cached user info. For WeChat a member seeded with openid and wx_nickname sees the
 * bound label and confirms the unbind dialog; the label, the server openid and the cached openid
 * are then all cleared.
 */
package com.telvoro.carfriend.ui.mine.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.singleton.UserManager;
import com.telvoro.carfriend.ui.mine.CommonInputActivity;
import com.telvoro.carfriend.user.UserTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.StubServer;

/** Linked accounts: the QQ number typed on the input screen is kept by the server and the device; WeChat unbinding. */
public class AccountTest extends UserTestBase {

    @Test
    public void theQqNumberIsSaved() {
        signIn(member("13200001111", "secret1", true));
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        pause();
        tapText("QQ");
        Intent request = nextStarted();
        CommonInputActivity input = Robolectric.buildActivity(CommonInputActivity.class, request).setup().get();
        ((EditText) input.findViewById(R.id.et_input)).setText("123456789");
        pause();
        tapText("保存");
        // The input screen's own result code and intent go back to the account screen, so the
        // value it saves is the one the input screen returned.
        shadowOf(account).receiveResult(request, shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
        waitFor(() -> "123456789".equals(StubServer.str(row("13200001111"), "qq")));
        assertEquals(Activity.RESULT_OK, shadowOf(input).getResultCode());
        assertEquals("123456789", ((TextView) account.findViewById(R.id.tv_four_account_qq)).getText().toString());
        waitFor(() -> "123456789".equals(UserManager.getInstance().getUserInfo().getQq()));
    }

    @Test
    public void weChatIsUnboundAfterConfirming() {
        JsonObject me = member("13200002222", "secret1", true);
        me.addProperty("openid", "wx-openid-2222");
        me.addProperty("wx_nickname", "微信车友");
        signIn(me);
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        TextView wechat = account.findViewById(R.id.tv_four_account_wechat);
        // The bound label shows the seeded nickname in brackets, followed by the unbind hint.
        waitFor(() -> "已绑定(微信车友) (点击解绑)".equals(wechat.getText().toString()));
        pause();
        tapText("微信");
        confirmDialog();
        waitFor(() -> "未绑定".equals(wechat.getText().toString()));
        assertNull(StubServer.str(row("13200002222"), "openid"));
        // After unbinding, the server field is gone (null) while the cached openid is the empty
        // string.
        assertEquals("", UserManager.getInstance().getUserInfo().getOpenid());
    }
}
