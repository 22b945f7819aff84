/*
 * A Robolectric test of the reward-video task on the sign-in screen. A lucky_task row with a daily
 * total of 5 is stored, and the screen shows a views count containing a slash in video_num.
 * Tapping that count must open a popup whose button ends with the same count in brackets.
 */
package com.telvoro.carfriend.ui.mine;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.user.UserTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The sign-in screen's reward-video task: its entry opens the task popup with today's views of the daily total. */
public class SignVideoTaskTest extends UserTestBase {

    /**
     * Finds the popup as the shown window that holds both a percent view and a text button, and
     * returns that button, or null while no such popup is shown.
     */
    private static TextView popupButton() {
        for (View w : shownWindows()) {
            if (w.findViewById(R.id.percent) != null && w.findViewById(R.id.btn) instanceof TextView) return w.findViewById(R.id.btn);
        }
        return null;
    }

    @Test
    public void theVideoTaskOpensItsPopup() {
        JsonObject task = new JsonObject();
        task.addProperty("kind", "task");
        task.addProperty("type", "1");
        task.addProperty("title", "看视频领幸运券");
        task.addProperty("desc", "每看完一个视频得幸运券");
        task.addProperty("total", "5");
        server().insert("lucky_task", task);
        signIn(member("12800003333", "secret1", true));
        SignActivity screen = Robolectric.buildActivity(SignActivity.class).setup().visible().get();
        TextView count = screen.findViewById(R.id.video_num);
        // The slash shows that the count from the server has replaced the layout's text.
        waitFor(() -> count.getText().toString().contains("/"));
        pause();
        tapText(count.getText().toString());
        waitFor(() -> popupButton() != null && popupButton().getText().toString().endsWith("(" + count.getText() + ")"));
    }
}
