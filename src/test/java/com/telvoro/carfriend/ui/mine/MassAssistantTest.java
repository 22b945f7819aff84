/*
 * Robolectric tests of the mass message assistant, in which a member picks friends and sends one
 * message to all of them. Each picked friend must end up with exactly one message in their own
 * chat conversation, and the assistant must keep a history record in LitePal. massTo() logs out
 * any earlier chat session, signs Alice in, makes the picked members her friends, logs her into
 * the chat SDK and waits for the connection. It then taps through 消息, 好友, 群发助手 and 新建群发 and hands
 * the picker's result back by hand, after which the tests send either text or a picked video.
 */
package com.telvoro.carfriend.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVideoMessageBody;
import com.telvoro.carfriend.entity.chat.MassAssistantBean;
import com.telvoro.carfriend.ui.friend.select.SelectFriendsActivity;
import com.telvoro.carfriend.ui.home.SocialTestBase;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import unnamed.ChatHelper;
import unnamed.ImLoginHelper;

/** The mass message assistant (消息 → 好友 → 群发助手): one text to each picked friend, kept in its history. */
public class MassAssistantTest extends SocialTestBase {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theTextGoesToEachPickedFriend() {
        JsonObject bob = member("Bob", "1"), carl = member("Carl", "1");
        MassAssistantActivity screen = massTo(bob, carl);
        ((EditText) screen.findViewById(com.hyphenate.easeui.R.id.et_sendmessage)).setText("周末一起自驾");
        tapText("发送");

        // Each friend's conversation is looked up by their uid and must hold exactly one message,
        // so the text went out once to each recipient.
        for (JsonObject f : new JsonObject[]{bob, carl}) {
            String id = f.get("uid").getAsString();
            waitFor(() -> EMClient.getInstance().chatManager().getConversation(id) != null
                    && EMClient.getInstance().chatManager().getConversation(id).getAllMessages().size() == 1);
            assertEquals("周末一起自驾", ((EMTextMessageBody) EMClient.getInstance().chatManager()
                    .getConversation(id).getAllMessages().get(0).getBody()).getMessage());
        }
        // The newest history record, found by ordering on time descending, holds the sent text and
        // the recipients' nicknames joined by a comma in the order they were picked.
        MassAssistantBean saved = LitePal.order("time desc").find(MassAssistantBean.class).get(0);
        assertEquals("周末一起自驾", saved.getContent());
        assertEquals("Bob,Carl", saved.getSendNames());
    }

    @Test
    public void aPickedVideoWithoutAFilePathIsSentByItsUri() {
        JsonObject bob = member("Bob", "1"), carl = member("Carl", "1");
        MassAssistantActivity screen = massTo(bob, carl);
        // a video from another app's provider that cannot be copied to a file: only its content uri can be read
        Uri video = Uri.parse("content://com.example.clouddrive.documents/video/7");
        // Registers a 64 by 64 frame for this uri with the Robolectric media retriever shadow, so
        // a frame can be read from the video at time 1.
        ShadowMediaMetadataRetriever.addFrame(app(), video, 1, Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888));
        tapText("+");
        tapText("视频");
        // The video picker's result is delivered to the assistant as if the user had picked this
        // content uri.
        shadowOf(screen).receiveResult(nextStarted(), Activity.RESULT_OK, new Intent().setData(video));

        for (JsonObject f : new JsonObject[]{bob, carl}) {
            String id = f.get("uid").getAsString();
            waitFor(() -> EMClient.getInstance().chatManager().getConversation(id) != null
                    && EMClient.getInstance().chatManager().getConversation(id).getAllMessages().size() == 1);
            EMMessage sent = EMClient.getInstance().chatManager().getConversation(id).getAllMessages().get(0);
            assertEquals(EMMessage.Type.VIDEO, sent.getType());
            // Each message body must keep the content uri itself as its local uri.
            assertEquals(video, ((EMVideoMessageBody) sent.getBody()).getLocalUri());
        }
        // The history records a video send with the text [视频] instead of any message text.
        assertEquals("[视频]", LitePal.order("time desc").find(MassAssistantBean.class).get(0).getContent());
    }

    /** The signed-in Alice's mass assistant with these friends of hers picked as recipients (新建群发). */
    private MassAssistantActivity massTo(JsonObject... picked) {
        // EMClient is a process-wide singleton, so a login left over from an earlier test is
        // logged out first, and the test waits until the SDK reports no earlier login.
        if (EMClient.getInstance().isLoggedInBefore()) {
            ChatHelper.getInstance().logout(true, null);
            waitFor(() -> !EMClient.getInstance().isLoggedInBefore());
        }
        JsonObject me = signIn(member("Alice", "2"));
        for (JsonObject f : picked) friends(me, f);
        // The chat login uses the member's uid, which is the same id the tests later use to look
        // up the conversations.
        ImLoginHelper.login(me.get("uid").getAsString());
        waitFor(() -> EMClient.getInstance().isConnected());

        main();
        tapText("消息");
        pause();
        tapText("好友");
        // The contacts screen is brought up so that its 群发助手 entry can be tapped.
        follow();
        pause();
        tapText("群发助手");
        MassAssistantActivity screen = follow();
        pause();
        tapText("新建群发");
        Intent pick = nextStarted();
        // The friend picker is built from the intent the assistant started. Its rows are tapped by
        // nickname, and the confirm label carries the picked count, for example 确定(2) for Bob and
        // Carl.
        SelectFriendsActivity picker = Robolectric.buildActivity(SelectFriendsActivity.class, pick).setup().get();
        for (JsonObject f : picked) tapText(f.get("nickname").getAsString());
        tapText("确定(" + picked.length + ")");
        // The picker's recorded result intent is delivered to the assistant as the result of the
        // pick request.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // The recipient count in the assistant's text, 2 for Bob and Carl, shows that the
        // selection was applied before anything is sent.
        waitFor(() -> shownText("你将发送消息给下面" + picked.length + "位朋友") != null);
        return screen;
    }
}
