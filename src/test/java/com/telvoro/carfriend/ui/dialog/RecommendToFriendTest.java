/*
 * Alice, who is friends with Bob and Carol, opens Bob's settings screen built from a
 * FriendInfoBean and chooses to recommend him. She picks Carol in the friend picker, types a note
 * in the confirmation dialog and confirms. Carol's conversation must then hold two messages in
 * order: a custom ChatRowPersonalCard message whose "id" param is Bob's uid, followed by a text
 * message with the note. The picker finishes afterwards.
 */
package com.telvoro.carfriend.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMTextMessageBody;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.friend.FriendInfoBean;
import com.telvoro.carfriend.im.ChatTestBase;
import com.telvoro.carfriend.ui.friend.DataSettingActivity;
import com.telvoro.carfriend.ui.friend.select.SelectFriendsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** A friend's card is recommended from their settings (把TA推荐给朋友) to a picked friend with a note: the card and the note arrive in that chat. */
public class RecommendToFriendTest extends ChatTestBase {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theCardAndTheNoteReachTheFriend() throws Exception {
        JsonObject alice = signInChat(member("Alice", "0.00", "1"));
        JsonObject bob = member("Bob", "0.00", "1");
        String carol = uid(member("Carol", "0.00", "1"));
        befriend(uid(alice), carol);
        // The card carries only Bob's uid as "id", his nickname and his ping_id, and Gson turns it
        // into the FriendInfoBean the settings screen is given.
        JsonObject card = new JsonObject();
        card.addProperty("id", uid(bob));
        card.addProperty("nickname", "Bob");
        card.addProperty("ping_id", "bob88");

        befriend(uid(alice), uid(bob));
        Robolectric.buildActivity(DataSettingActivity.class, DataSettingActivity.createIntent(
                app(), new Gson().fromJson(card, FriendInfoBean.class))).setup().get();
        pause();
        tapText("把TA推荐给朋友");
        SelectFriendsActivity pick = follow();
        tapText("Carol");
        // Tapping a friend opens the note dialog asynchronously. The test waits for the newest
        // dialog to be showing before reaching into it for the note field.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_leave_message)).setText("这是我车友Bob");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pause();
        tapText("确定");

        // getConversation can return null until a message exists for Carol, so the wait checks for
        // null before counting. Both messages must be present before their order is checked.
        waitFor(() -> EMClient.getInstance().chatManager().getConversation(carol) != null
                && EMClient.getInstance().chatManager().getConversation(carol).getAllMessages().size() == 2);
        EMConversation withCarol = EMClient.getInstance().chatManager().getConversation(carol);
        EMCustomMessageBody sent = (EMCustomMessageBody) withCarol.getAllMessages().get(0).getBody();
        assertEquals("ChatRowPersonalCard", sent.event());
        assertEquals(uid(bob), sent.getParams().get("id"));
        assertEquals("这是我车友Bob", ((EMTextMessageBody) withCarol.getAllMessages().get(1).getBody()).getMessage());
        waitFor(pick::isFinishing);
    }
}
