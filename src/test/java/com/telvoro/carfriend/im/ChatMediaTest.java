package com.telvoro.carfriend.im;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.im.ui.ChatActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;

/** A picture from the album and a held-down voice clip are sent in the chat and reach the other member. */
public class ChatMediaTest extends ChatTestBase {

    private static void touch(View v, int action) {
        v.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 5, 5, 0));
    }

    @Test
    public void pictureAndVoiceReachThePeer() throws Exception {
        JsonObject alice = signInChat(member("Alice", "0.00", "1")), bob = member("Bob", "0.00", "1");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
                new Intent(app(), ChatActivity.class).putExtra("userId", uid(bob))).setup().visible().get();
        View input = chat.findViewById(R.id.input_menu);

        find(input, "+").performClick();
        find(input, "相册").performClick();
        Intent album = nextStarted();
        assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());
        File picture = File.createTempFile("road", ".png");
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        shadowOf(chat).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        waitFor(() -> ChatActivityTest.messages(chat).getAdapter().getCount() == 1);

        find(input, "语音").performClick();
        View speak = find(input, "按住 说话");
        touch(speak, MotionEvent.ACTION_DOWN);
        Thread.sleep(1200);
        touch(speak, MotionEvent.ACTION_UP);
        waitFor(() -> ChatActivityTest.messages(chat).getAdapter().getCount() == 2);

        signInChat(bob);
        EMConversation fromAlice = EMClient.getInstance().chatManager().getConversation(uid(alice));
        assertEquals(EMMessage.Type.IMAGE, fromAlice.getAllMessages().get(0).getType());
        assertEquals(EMMessage.Type.VOICE, fromAlice.getLastMessage().getType());
        assertEquals(1, ((EMVoiceMessageBody) fromAlice.getLastMessage().getBody()).getLength());
    }
}
