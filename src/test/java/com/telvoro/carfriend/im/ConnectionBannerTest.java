/*
 * Signs Alice in on the device but not in the IM, opens the message tab, and reads the connection
 * banner. With a network present, the banner must say that the chat server cannot be reached.
 * After the active network is removed and the screen is paused and resumed, the banner must say
 * that the network is unavailable.
 */
package com.telvoro.carfriend.im;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.telvoro.carfriend.MainActivity;
import com.telvoro.carfriend.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import unnamed.ChatHelper;

/** The message tab tells a member who is not connected to the chat server why: no network, or the server unreachable. */
public class ConnectionBannerTest extends ChatTestBase {

    @Test
    public void bannerNamesTheCauseWhileTheChatIsNotConnected() throws Exception {
        // Any IM session left by an earlier test is logged out, so that nothing is connected when
        // the tab opens.
        if (EMClient.getInstance().isLoggedInBefore()) {
            ChatHelper.getInstance().logout(true, null);
            waitFor(() -> !EMClient.getInstance().isLoggedInBefore());
        }
        // Plain signIn leaves out the ImLoginHelper login that signInChat adds, so the IM is never
        // connected here.
        signIn(member("Alice", "0.00", "1"));
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup().visible();
        tapText("消息");
        TextView error = main.get().findViewById(R.id.tv_connect_errormsg);
        waitFor(() -> error.isShown());
        assertEquals("连接不到聊天服务器", error.getText().toString());

        // Null active network info stands for a device with no network.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // The screen goes through pause and resume before the banner text is read again.
        main.pause().resume();
        assertEquals("当前网络不可用，请检查网络设置", error.getText().toString());
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.fl_error_item).getVisibility());
    }
}
