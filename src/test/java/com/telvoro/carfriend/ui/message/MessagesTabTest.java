/*
 * Robolectric tests of the 消息 tab on the main screen. One test inserts a system message on the
 * server and follows it from the announcement list to its detail screen, checking the extras that
 * carry it. The other opens the notice assistant and one of its categories. messagesTab() signs a
 * member in, opens the tab and waits until the announcement entry is inflated before any tap.
 */
package com.telvoro.carfriend.ui.message;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.hyphenate.easeui.EaseConstant;
import com.telvoro.carfriend.MainActivity;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.ui.home.SocialTestBase;

import org.junit.Test;

/** The 消息 tab: official announcements are listed and read; the notice assistant opens its two categories. */
public class MessagesTabTest extends SocialTestBase {

    private MainActivity messagesTab() {
        signIn(member("Alice", "2"));
        MainActivity main = main();
        tapText("消息");
        waitFor(() -> main.findViewById(R.id.ll_official_announce) != null);
        return main;
    }

    @Test
    public void anAnnouncementIsListedAndRead() {
        JsonObject notice = new JsonObject();
        notice.addProperty("name", "版本更新");
        notice.addProperty("title", "新版本上线");
        notice.addProperty("content", "<p>修复问题</p>");
        notice.addProperty("dateline", "1714528800");
        // The notice is inserted before the tab opens, so the announcement list can load it when
        // it is first shown.
        server().insert("system_message", notice);
        MainActivity main = messagesTab();
        pause();
        tapText("官方公告");
        // The announcement list is built from the intent that the tap started, so its rows can be
        // tapped.
        SystemMessageActivity list = follow();
        pause();
        tapText("新版本上线");
        Intent detail = nextStarted();
        assertEquals(SystemMessageDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets the notice's name, not its title, as its title extra, and the
        // content is passed on as raw HTML.
        assertEquals("版本更新", detail.getStringExtra("title"));
        assertEquals("<p>修复问题</p>", detail.getStringExtra("content"));
    }

    @Test
    public void theNoticeAssistantOpensACategory() {
        MainActivity main = messagesTab();
        pause();
        tapText("通知助手");
        NoticeAssistantActivity assistant = follow();
        pause();
        // The category row is tapped by the display name held on the enum constant, so the test
        // follows that name if it changes.
        tapText(EaseConstant.SYSMSG.c2cmyorder_user.name);
        Intent next = nextStarted();
        assertEquals(com.telvoro.carfriend.im.ui.IMSystemMsgActivity.class.getName(), next.getComponent().getClassName());
    }
}
