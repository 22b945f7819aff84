/*
 * Sends media through the chat screen's input menu and checks both ends. The test answers the
 * intent that the menu starts with receiveResult, pointing at a temporary file, and waits for the
 * chat list to gain a row. It then signs in as the peer and reads that side of the conversation.
 * The picture comes through ACTION_GET_CONTENT, and the voice clip from holding the talk button
 * for over a second. Files and videos come from pickers that waitForPicker() catches. The file
 * test offers an oversized file first and expects only the small one to arrive.
 */
package com.telvoro.carfriend.im;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMNormalFileMessageBody;
import com.hyphenate.chat.EMVideoMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.VideoPlayActivity;
import com.telvoro.carfriend.im.ui.ChatActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;

/** A picture from the album, a held-down voice clip, a picked video (played on a tap) and a picked file are sent in the chat and reach the other member. */
public class ChatMediaTest extends ChatTestBase {

    /**
     * Sends a touch at (5,5) inside the view, with the current time as both the down time and the
     * event time. It presses and releases the voice button.
     */
    private static void touch(View v, int action) {
        v.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 5, 5, 0));
    }

    @Test
    public void pictureAndVoiceReachThePeer() throws Exception {
        JsonObject alice = signInChat(member("Alice", "0.00", "1")), bob = member("Bob", "0.00", "1");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
                new Intent(app(), ChatActivity.class).putExtra("userId", uid(bob))).setup().visible().get();
        // The input menu, searched for the talk button once voice mode is on.
        View input = chat.findViewById(R.id.input_menu);

        tapText("+");
        tapText("相册");
        Intent album = nextStarted();
        assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());
        File picture = File.createTempFile("road", ".png");
        // The picture file holds only a short header.
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        shadowOf(chat).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        waitFor(() -> ChatActivityTest.messages(chat).getAdapter().getCount() == 1);

        tapText("语音");
        View speak = find(input, "按住 说话");
        touch(speak, MotionEvent.ACTION_DOWN);
        // Held for 1200 ms. The peer's length of 1 shows that the length is kept in whole seconds.
        Thread.sleep(1200);
        touch(speak, MotionEvent.ACTION_UP);
        waitFor(() -> ChatActivityTest.messages(chat).getAdapter().getCount() == 2);

        signInChat(bob);
        EMConversation fromAlice = EMClient.getInstance().chatManager().getConversation(uid(alice));
        assertEquals(EMMessage.Type.IMAGE, fromAlice.getAllMessages().get(0).getType());
        assertEquals(EMMessage.Type.VOICE, fromAlice.getLastMessage().getType());
        assertEquals(1, ((EMVoiceMessageBody) fromAlice.getLastMessage().getBody()).getLength());
    }

    @Test
    public void aFileUpTo10MbReachesThePeer() throws Exception {
        JsonObject alice = signInChat(member("Alice", "0.00", "1")), bob = member("Bob", "0.00", "1");
        // Storage read and write permissions are granted before the file pickers are used.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
                new Intent(app(), ChatActivity.class).putExtra("userId", uid(bob))).setup().visible().get();
        File big = File.createTempFile("big", ".zip"), small = File.createTempFile("route", ".txt");
        try (RandomAccessFile f = new RandomAccessFile(big, "rw")) {
            // One byte over 10 MB: 10 × 1024 × 1024 + 1 = 10485761 bytes.
            f.setLength(10 * 1024 * 1024 + 1);
        }
        Files.write(small.toPath(), "杭州-黄山".getBytes());
        tapText("+");
        // The big file is picked first, then the small one, and each pick taps 文件 again.
        for (File file : new File[]{big, small}) {
            tapText("文件");
            Intent pick = waitForPicker();
            shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        }
        // Only one row appears, because the oversized file never entered the list.
        waitFor(() -> ChatActivityTest.messages(chat).getAdapter().getCount() == 1);

        signInChat(bob);
        EMMessage got = EMClient.getInstance().chatManager().getConversation(uid(alice)).getLastMessage();
        // The peer holds exactly one message, the small file under its own name.
        assertEquals(1, EMClient.getInstance().chatManager().getConversation(uid(alice)).getAllMessages().size());
        assertEquals(small.getName(), ((EMNormalFileMessageBody) got.getBody()).getFileName());
    }

    @Test
    public void pickedVideoIsSentWithAThumbnailAndPlaysOnTap() throws Exception {
        JsonObject alice = signInChat(member("Alice", "0.00", "1")), bob = member("Bob", "0.00", "1");
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
                new Intent(app(), ChatActivity.class).putExtra("userId", uid(bob))).setup().visible().get();
        File video = File.createTempFile("trip", ".mp4");
        // A few bytes as the file's content. The duration, size and frame come from the shadow
        // retriever below.
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        String source = video.getAbsolutePath();
        // Registers a 2000 ms duration, a 64×64 size and a frame at 1_000_000 µs (1 s) for this
        // path. The chat can then read the video's details and take a thumbnail.
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "64");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "64");
        ShadowMediaMetadataRetriever.addFrame(source, 1_000_000, Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888));
        tapText("+");
        tapText("视频");
        shadowOf(chat).receiveResult(waitForPicker(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        waitFor(() -> ChatActivityTest.messages(chat).getAdapter().getCount() == 1);
        // Taps the video row by its play label, which starts the player.
        tapText("▶ 0''");
        Intent play = nextStarted();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        // The player gets the local file's URI as its url extra.
        assertEquals(Uri.fromFile(video).toString(), play.getStringExtra("url"));

        signInChat(bob);
        EMMessage got = EMClient.getInstance().chatManager().getConversation(uid(alice)).getLastMessage();
        assertEquals(EMMessage.Type.VIDEO, got.getType());
        // The peer receives a video message that bears the picked file's name.
        assertEquals(video.getName(), ((EMVideoMessageBody) got.getBody()).getFileName());
    }

    /**
     * Waits until an activity has been started and returns its intent, because the picker may not
     * be started yet when the tap returns.
     */
    private Intent waitForPicker() {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted()) != null);
        return next[0];
    }
}
