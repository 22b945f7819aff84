/*
 * Exercises VideoPlayActivity from three entry points. One test plays a small file written to the
 * app cache and saves it; it checks the copied bytes in the app's video folder and the media-scan
 * broadcast sent for them. Another shows a study_video row in CourseFragment and checks the intent
 * started by the watch button. The last starts the player with an empty path and expects it to
 * finish at once.
 */
package com.telvoro.carfriend;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telvoro.carfriend.testing.AppTestBase;
import com.telvoro.carfriend.ui.home.CourseFragment;
import com.telvoro.carfriend.ui.home.MakeFriendTest;
import com.util.StoragePaths;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/** Watching a video course or a video from the phone, and saving it into the app's video folder, where the gallery finds it. */
public class VideoPlayTest extends AppTestBase {

    @Test
    public void aLocalVideoIsSavedToThePhone() throws Exception {
        agreed();
        File video = new File(app().getCacheDir(), "trip.mp4");
        // Four known bytes make the content easy to compare after the copy.
        Files.write(video.toPath(), new byte[]{1, 2, 3, 4});
        VideoPlayActivity.start(Robolectric.buildActivity(Activity.class).setup().get(), video.getAbsolutePath());
        follow();

        tapText("保存");
        tapText("保存到手机");

        // getVideoPath is joined directly with the file name, so the test relies on it ending with
        // a separator.
        File saved = new File(StoragePaths.getVideoPath(app()) + "trip.mp4");
        waitFor(saved::exists);
        assertArrayEquals(new byte[]{1, 2, 3, 4}, Files.readAllBytes(saved.toPath()));
        List<Intent> sent = shadowOf(app()).getBroadcastIntents();
        // Only the last broadcast is checked; it must be the media scan for the saved file's path.
        Intent scan = sent.get(sent.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(saved.getAbsolutePath(), scan.getData().getPath());
    }

    @Test
    public void aTappedCoursePlaysItsVideo() {
        signIn(newMember("nickname", "Alice", "agent_id", "0"));
        JsonObject course = new JsonObject();
        course.addProperty("title", "新手上路");
        course.addProperty("type", 0);
        course.addProperty("video_url", server().baseUrl() + "/video/course.mp4");
        server().insert("study_video", course);
        MakeFriendTest.Host host = Robolectric.buildActivity(MakeFriendTest.Host.class).setup().visible().get();
        CourseFragment page = new CourseFragment();
        // commitNow attaches the fragment synchronously, so page.getView() is already set when the
        // wait below reads it.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        page.setUserVisibleHint(true);
        waitFor(() -> find(page.getView(), "新手上路") != null);
        tapText("立即观看");
        Intent[] play = new Intent[1];
        // A lambda can capture only effectively final locals, hence the one-element array that
        // stores the polled intent. getNextStartedActivity removes the intent it returns, so it
        // must be kept from the poll that finds it.
        waitFor(() -> (play[0] = shadowOf(app()).getNextStartedActivity()) != null);
        assertEquals(VideoPlayActivity.class.getName(), play[0].getComponent().getClassName());
        assertEquals(server().baseUrl() + "/video/course.mp4", play[0].getStringExtra("url"));
    }

    @Test
    public void noVideoClosesThePage() {
        agreed();
        VideoPlayActivity.start(Robolectric.buildActivity(Activity.class).setup().get(), "");
        // An empty path must make the player finish during setup.
        assertEquals(true, follow().isFinishing());
    }
}
