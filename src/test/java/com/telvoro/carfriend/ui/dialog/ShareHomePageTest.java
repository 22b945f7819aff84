/*
 * A member signs in and logs into the chat service, a face home page record is inserted on the
 * stub server, and the home page screen is opened for it. The invite popup's QR bitmap is decoded
 * with ZXing and must hold JSON with type "3" and the page's entity_id. Its share-to-friend button
 * then starts a picker, and the test answers with one friend. A HomePager custom message with the
 * same entity_id must reach that friend, along with a 分享成功 toast.
 */
package com.telvoro.carfriend.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.friend.FriendBean;
import com.telvoro.carfriend.ui.face.HomePagerActivity;
import com.telvoro.carfriend.user.UserTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;

import unnamed.ChatHelper;
import unnamed.ImLoginHelper;

/** A face home page is shared as a QR code, or as a card sent to a picked friend. */
public class ShareHomePageTest extends UserTestBase {

    @Test
    public void theHomePageGoesToAPickedFriend() throws Exception {
        // A chat session left over from an earlier test is logged out first. The wait makes sure
        // the logout has finished before the new member logs in.
        if (EMClient.getInstance().isLoggedInBefore()) {
            ChatHelper.getInstance().logout(true, null);
            waitFor(() -> !EMClient.getInstance().isLoggedInBefore());
        }
        JsonObject me = signIn(member("12600003333", "secret1", true));
        ImLoginHelper.login(me.get("uid").getAsString());
        // The wait holds until the chat client reports a connection, before any screen is opened
        // that sends a message.
        waitFor(() -> EMClient.getInstance().isConnected());
        FriendBean friend = new FriendBean();
        friend.setFriend_member_id(member("12600004444", "secret1", true).get("uid").getAsString());
        JsonObject page = new JsonObject();
        page.addProperty("avatar_url", "/upload/face.jpg");
        page.addProperty("receive_nickname", "待认领");
        page.add("face_list", new JsonArray());
        server().insert("face_entity", page);
        // The stub server fills in the record's id on insert, and the id is read back from the
        // same object.
        String id = page.get("id").getAsString();
        page.addProperty("entity_id", id);

        HomePagerActivity.start(Robolectric.buildActivity(Activity.class).setup().get(), id, "");
        HomePagerActivity home = follow();
        // The name field showing 待认领 means the page's data has arrived from the server.
        waitFor(() -> "待认领".contentEquals(((TextView) home.findViewById(R.id.tv_user_name)).getText()));
        later();
        tapText("邀请认领");
        // The invite opens a popup window rather than a dialog. It is found among the shown
        // windows by the QR image view it contains.
        waitFor(() -> shownWindows().stream().anyMatch(w -> w.findViewById(R.id.iv_qr_code) != null));
        View popup = shownWindows().stream().filter(w -> w.findViewById(R.id.iv_qr_code) != null).findFirst().get();

        Bitmap qr = ((BitmapDrawable) ((ImageView) popup.findViewById(R.id.iv_qr_code)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        // The ARGB pixels go to RGBLuminanceSource, are binarized with HybridBinarizer and are
        // decoded by MultiFormatReader, and the decoded text is parsed as a JSON object.
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        JsonObject code = com.google.gson.JsonParser.parseString(new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText()).getAsJsonObject();
        assertEquals("3", code.get("type").getAsString());
        assertEquals(id, code.get("entity_id").getAsString());

        tap(popup.findViewById(R.id.share_to_myUser));
        // The picker screen is never run. The test answers the recorded request itself with
        // RESULT_OK and a selectedFriends list holding the one friend.
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        ArrayList<FriendBean> picked = new ArrayList<>();
        picked.add(friend);
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("selectedFriends", picked));

        waitFor(() -> EMClient.getInstance().chatManager().getConversation(friend.getFriend_member_id()) != null);
        EMMessage sent = EMClient.getInstance().chatManager().getConversation(friend.getFriend_member_id()).getAllMessages().get(0);
        EMCustomMessageBody body = (EMCustomMessageBody) sent.getBody();
        assertEquals("HomePager", body.event());
        assertEquals(id, body.getParams().get("entity_id"));
        assertTrue(toasts(home).contains("分享成功"));
    }
}
