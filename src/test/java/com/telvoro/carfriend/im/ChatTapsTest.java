/*
 * Checks what tapping parts of a received chat row does. Each test builds its row with
 * receivedRow, which signs Bob in to the IM and sends Alice a message. It waits until the send
 * succeeds, then signs Alice in and opens her chat with Bob, leaving the fields bob and chat set
 * for the test to read. The link test expects WebViewActivity with a full https address, the
 * avatar test expects FriendInfoActivity with Bob's uid, and the picture test expects an
 * ImageWatcher overlay that back removes without closing the chat.
 */
package com.telvoro.carfriend.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.WebViewActivity;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.im.ui.ChatActivity;
import com.telvoro.carfriend.ui.friend.FriendInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;

import byc.imagewatcher.ImageWatcher;

/** Taps on a received message: a link in the text opens in the app's web page, a picture in the viewer; the sender's avatar opens the member's page. */
public class ChatTapsTest extends ChatTestBase {
    /**
     * Set by receivedRow to Bob's uid; the avatar test compares the page's "uid" extra with it.
     */
    private String bob;
    /**
     * Alice's chat screen, set by receivedRow; the picture test reads its content view and presses
     * back on it.
     */
    private ChatActivity chat;

    /** Alice's chat with Bob showing the text that Bob sent her. */
    private View receivedRow(String text) throws Exception {
        // The function gets Alice's uid, so the text message is addressed to her.
        return receivedRow(alice -> EMMessage.createTxtSendMessage(text, alice));
    }

    /** Alice's chat with Bob showing the message that Bob sent her. */
    private View receivedRow(java.util.function.Function<String, EMMessage> message) throws Exception {
        JsonObject alice = member("Alice", "0.00", "1");
        // Bob is the IM user from here, so the message built on the next line is sent by him.
        bob = uid(signInChat(member("Bob", "0.00", "1")));
        EMMessage sent = message.apply(uid(alice));
        EMClient.getInstance().chatManager().sendMessage(sent);
        // Bob's session is replaced two lines down, so the send has to finish first.
        waitFor(() -> sent.status() == EMMessage.Status.SUCCESS);
        // With Alice as the IM user, Bob's message now shows as a received one in her chat with
        // him.
        signInChat(alice);
        chat = Robolectric.buildActivity(ChatActivity.class,
                new Intent(app(), ChatActivity.class).putExtra("userId", bob)).setup().visible().get();
        ListView list = ChatActivityTest.messages(chat);
        // Exactly one row is expected, the message from Bob.
        waitFor(() -> list.getAdapter().getCount() == 1);
        // A null convertView makes the adapter build a fresh row, whose child views the tests
        // click.
        return list.getAdapter().getView(0, null, list);
    }

    @Test
    public void linkInATextOpensInTheWebPage() throws Exception {
        receivedRow("路线在这 www.trip.example/route 看");
        // The first tap is on the message text, and the second is on an entry that names the same
        // link after "打开".
        tapText("路线在这 www.trip.example/route 看");
        tapText("打开 www.trip.example/route");
        Intent web = nextStarted();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://www.trip.example/route", web.getStringExtra("url"));
    }

    @Test
    public void senderAvatarOpensTheMembersPage() throws Exception {
        View row = receivedRow("你好");
        afterTapGuard();
        row.findViewById(R.id.iv_userhead).performClick();
        Intent page = nextStarted();
        assertEquals(FriendInfoActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(bob, page.getStringExtra("uid"));
        assertEquals("8", page.getStringExtra("from"));
    }

    @Test
    public void pictureOpensInTheViewerAndBackClosesIt() throws Exception {
        // An 8×8 PNG is written to a temporary file, so the image message points at a real picture
        // on disk.
        File picture = File.createTempFile("pass", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The bubble of the image row is clicked, which is where the picture is shown.
        receivedRow(alice -> EMMessage.createImageSendMessage(picture.getAbsolutePath(), false, alice)).findViewById(R.id.bubble).performClick();
        ViewGroup content = chat.findViewById(android.R.id.content);
        // The viewer is expected as the last child of the window's content view, so only that
        // child is checked.
        waitFor(() -> content.getChildAt(content.getChildCount() - 1) instanceof ImageWatcher);
        chat.onBackPressed();
        assertFalse(content.getChildAt(content.getChildCount() - 1) instanceof ImageWatcher);
        // Back must close only the viewer, and the chat itself stays open.
        assertFalse(chat.isFinishing());
    }
}
