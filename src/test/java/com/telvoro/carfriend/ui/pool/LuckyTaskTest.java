/*
 * One test seeds lucky_task rows through task and opens LuckyTaskActivity with
 * getStartIntent(app(), 0). It finds each row in the list by its title and checks which activity
 * tapping the subsidy row starts.
 */
package com.telvoro.carfriend.ui.pool;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.google.gson.JsonObject;
import com.telvoro.carfriend.c2c.subsidy.SubsidyMainActivity;
import com.telvoro.carfriend.ui.home.SocialTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/** The earn-coupon tasks: each task with today's progress; the subsidy task opens the subsidy shop. */
public class LuckyTaskTest extends SocialTestBase {

    /**
     * Every row has kind earn and the same desc; only type, title and total vary per task.
     */
    private void task(String type, String title, String total) {
        JsonObject t = new JsonObject();
        t.addProperty("kind", "earn");
        t.addProperty("type", type);
        t.addProperty("title", title);
        t.addProperty("desc", "+10券");
        t.addProperty("total", total);
        server().insert("lucky_task", t);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void earnTasksAreListedAndTheSubsidyTaskOpensTheShop() {
        task("1", "看视频", "5");
        task("2", "逛补贴", "1");
        signIn(member("Alice", "2"));
        LuckyTaskActivity tasks = Robolectric.buildActivity(LuckyTaskActivity.class,
                LuckyTaskActivity.getStartIntent(app(), 0)).setup().visible().get();
        View video = row(list(tasks.getWindow().getDecorView()), "看视频");
        // With no progress seeded, the 看视频 task with a total of 5 shows 0/5.
        assertEquals("0/5", find(video, "0/5").getText().toString());
        row(list(tasks.getWindow().getDecorView()), "逛补贴");
        tapText("逛补贴");
        // The row with type 2, 逛补贴, opens SubsidyMainActivity.
        assertEquals(SubsidyMainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
