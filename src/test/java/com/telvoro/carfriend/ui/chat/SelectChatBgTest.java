/*
 * A background path is stored under a key, the picker screen is opened, and tapping 默认背景 must
 * reset that key's value to an empty string. Opened with an empty chat id, the screen clears the
 * GlobalChatBg key; opened with "bob", it clears the "bob" key.
 */
package com.telvoro.carfriend.ui.chat;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.hyphenate.easeui.utils.PreferenceManager;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.im.ChatTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Chat background: "default" drops the chosen picture (the one for all chats, or on one chat's screen that chat's). */
public class SelectChatBgTest extends ChatTestBase {

    @Test
    public void defaultClearsTheChosenBackground() {
        signIn(member("Alice", "2"));
        PreferenceManager.getInstance().setChatBg("GlobalChatBg", "/sdcard/bg.jpg");
        SelectChatBgActivity screen = Robolectric.buildActivity(SelectChatBgActivity.class,
                SelectChatBgActivity.newIntent(app(), "")).setup().get();
        tapText("默认背景");
        assertEquals("", PreferenceManager.getInstance().getChatBg("GlobalChatBg"));
        // After the reset, iv_default is shown and iv_from_album is hidden, so the default option
        // is the one marked as current.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_default).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.iv_from_album).getVisibility());
    }

    @Test
    public void defaultOnAChatsScreenClearsThatChatsBackground() {
        signIn(member("Alice", "2"));
        PreferenceManager.getInstance().setChatBg("bob", "/sdcard/bg.jpg");
        Robolectric.buildActivity(SelectChatBgActivity.class, SelectChatBgActivity.newIntent(app(), "bob")).setup();
        tapText("默认背景");
        assertEquals("", PreferenceManager.getInstance().getChatBg("bob"));
    }
}
