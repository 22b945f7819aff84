package com.telvoro.carfriend;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvoro.carfriend.testing.AppTestBase;
import com.util.StoragePaths;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/** Watching a video from the phone and saving it into the app's video folder, where the gallery finds it. */
public class VideoPlayTest extends AppTestBase {

    @Test
    public void aLocalVideoIsSavedToThePhone() throws Exception {
        agreed();
        File video = new File(app().getCacheDir(), "trip.mp4");
        Files.write(video.toPath(), new byte[]{1, 2, 3, 4});
        VideoPlayActivity.start(Robolectric.buildActivity(Activity.class).setup().get(), video.getAbsolutePath());
        VideoPlayActivity screen = follow();

        screen.findViewById(R.id.download_video).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog sheet = ShadowDialog.getLatestDialog();
        find(sheet.getWindow().getDecorView(), "保存到手机").performClick();

        File saved = new File(StoragePaths.getVideoPath(app()) + "trip.mp4");
        waitFor(saved::exists);
        assertArrayEquals(new byte[]{1, 2, 3, 4}, Files.readAllBytes(saved.toPath()));
        List<Intent> sent = shadowOf(app()).getBroadcastIntents();
        Intent scan = sent.get(sent.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(saved.getAbsolutePath(), scan.getData().getPath());
    }

    @Test
    public void noVideoClosesThePage() {
        agreed();
        VideoPlayActivity.start(Robolectric.buildActivity(Activity.class).setup().get(), "");
        assertEquals(true, follow().isFinishing());
    }
}
