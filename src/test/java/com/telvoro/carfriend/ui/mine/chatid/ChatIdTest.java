/*
 * save() signs in a member, types a chat ID into et_chat_id and taps 完成, returning the screen. A
 * valid ID such as car2024 must show in both the stub server's ping_id and the UserManager user
 * info once the screen finishes. 1carx starts with a digit, so it gets the letter-first toast and
 * ping_id stays unset.
 */
package com.telvoro.carfriend.ui.mine.chatid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import com.telvoro.carfriend.R;
import com.telvoro.carfriend.singleton.UserManager;
import com.telvoro.carfriend.user.UserTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.StubServer;

/** Setting the chat ID (车友号): a letter first, at least one digit and three letters. */
public class ChatIdTest extends UserTestBase {

    private ChatIDSettingActivity save(String mobile, String chatId) {
        signIn(member(mobile, "secret1", true));
        ChatIDSettingActivity screen = Robolectric.buildActivity(ChatIDSettingActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_chat_id)).setText(chatId);
        tapText("完成");
        return screen;
    }

    @Test
    public void aValidChatIdIsSaved() {
        ChatIDSettingActivity screen = save("13300001111", "car2024");
        waitFor(screen::isFinishing);
        assertEquals("car2024", StubServer.str(row("13300001111"), "ping_id"));
        assertEquals("car2024", UserManager.getInstance().getUserInfo().getPing_id());
    }

    @Test
    public void anIdStartingWithADigitIsRefused() {
        ChatIDSettingActivity screen = save("13300002222", "1carx");
        assertEquals("车友号必须是字母开头！", toast(screen));
        assertNull(StubServer.str(row("13300002222"), "ping_id"));
    }
}
