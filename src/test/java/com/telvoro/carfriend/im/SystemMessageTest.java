/*
 * Checks that a message from the system account goes to the system inbox rather than to a normal
 * chat. The IM is logged in as the system sender, which sends Alice a text carrying table and msg
 * attributes. On Alice's message tab there is one conversation, and tapping it opens
 * IMSystemMsgActivity, which shows the msg attribute and the sender's name. Afterwards nothing is
 * left unread.
 */
package com.telvoro.carfriend.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.widget.EaseConversationList;
import com.telvoro.carfriend.MainActivity;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.im.ui.IMSystemMsgActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A message of the system account is listed on the message tab and opens in the system inbox, not as a chat. */
public class SystemMessageTest extends ChatTestBase {

    @Test
    public void systemMessageOpensInTheInbox() throws Exception {
        JsonObject alice = member("Alice", "0.00", "1");
        imLogin(EaseConstant.SYSMSG.sendoutmsg.id);
        EMMessage notice = EMMessage.createTxtSendMessage("认证通知", uid(alice));
        // The inbox shows the msg attribute, not the message text, which is why the test waits for
        // that string.
        notice.setAttribute("table", "车辆认证");
        notice.setAttribute("msg", "你的车辆认证已通过");
        EMClient.getInstance().chatManager().sendMessage(notice);
        waitFor(() -> notice.status() == EMMessage.Status.SUCCESS);
        signInChat(alice);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tapText("消息");
        EaseConversationList list = main.findViewById(R.id.list);
        waitFor(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() == 1);
        tapText("认证通知");
        IMSystemMsgActivity inbox = follow();
        waitFor(() -> shows(inbox, "你的车辆认证已通过"));
        assertTrue(shows(inbox, EaseConstant.SYSMSG.sendoutmsg.name));
        // Opening the inbox marks the message as read, so the overall unread count drops to 0.
        assertEquals(0, EMClient.getInstance().chatManager().getUnreadMessageCount());
    }
}
