/*
 * Both tests reach LoginNewActivity by tapping 登录 on the launcher after agreed(), then tap a link
 * or button there without ticking 我已阅读并同意.
 */
package com.telvoro.carfriend.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;

import com.WebViewActivity;
import com.telvoro.carfriend.LauncherActivity;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.user.ui.new_account.LoginNewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The login screen: its agreements, which WeChat login waits for. */
public class AgreementTest extends UserTestBase {

    private LoginNewActivity login() {
        agreed();
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        pause();
        tapText("登录");
        return follow();
    }

    @Test
    public void theRegisterAgreementOpensInTheBrowser() {
        LoginNewActivity screen = login();
        pause();
        tapText("《注册协议》");
        WebViewActivity page = follow();
        // The WebView is the first child of the webView container, not the container itself.
        WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.webView)).getChildAt(0);
        // Only the path and query are checked, not the host.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/article/article.html?id=85"));
    }

    @Test
    public void weChatLoginWaitsForTheAgreements() {
        LoginNewActivity screen = login();
        pause();
        tapText("微信");
        waitFor(() -> toast(screen) != null);
        // With the agreement box unticked, 微信 only shows this toast and starts no activity.
        assertEquals("请阅读并同意注册协议和隐私协议", toast(screen));
        assertNull(shadowOf(app()).peekNextStartedActivity());
    }
}
