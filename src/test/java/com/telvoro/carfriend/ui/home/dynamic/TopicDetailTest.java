/*
 * Checks a topic's page with Robolectric against the stub server. Each test stores a topic and
 * some dynamics, signs a member in, builds TopicDetailActivity from the topic's id alone, and
 * reads the page's list. The dynamic helper links a dynamic to one topic, or to none when given
 * null, so the page can be shown to hold only the linked ones. The second test also taps the sex
 * filter and polls until the other author's dynamic leaves the list.
 */
package com.telvoro.carfriend.ui.home.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.ui.home.SocialTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/** A topic's page: its title, and the square dynamics posted under it (not the others), filtered by the authors' sex. */
public class TopicDetailTest extends SocialTestBase {

    /**
     * Stores one dynamic of type 1 by the author's uid. topic_ids is always written as an array,
     * and it is left empty when topicId is null.
     */
    private void dynamic(JsonObject author, String content, String topicId) {
        JsonObject d = new JsonObject();
        d.addProperty("member_id", author.get("uid").getAsString());
        d.addProperty("dynamic_type", 1);
        d.addProperty("dynamic_content", content);
        d.addProperty("create_time", "2024-05-01 10:00:00");
        JsonArray topics = new JsonArray();
        if (topicId != null) topics.add(topicId);
        d.add("topic_ids", topics);
        server().insert("dynamic", d);
    }

    @Test
    public void theTopicListsItsDynamics() {
        JsonObject topic = new JsonObject();
        topic.addProperty("topic_title", "海边自驾");
        topic.addProperty("topic_subtitle", "说说你的路线");
        // The id is read from the record that insert returns, and it is the only key the page is
        // opened with.
        String id = server().insert("topic", topic).get("id").getAsString();
        JsonObject bob = member("Bob", "1");
        dynamic(bob, "去了北海", id);
        // Bob's second dynamic has no topic, so the page must not show it.
        dynamic(bob, "洗车去", null);
        signIn(member("Alice", "2"));
        TopicDetailActivity page = Robolectric.buildActivity(TopicDetailActivity.class,
                TopicDetailActivity.createIntent(app(), id)).setup().visible().get();
        row(list(page.getWindow().getDecorView()), "去了北海");
        assertEquals("海边自驾", ((TextView) page.findViewById(R.id.tv_topic_name)).getText().toString());
        assertNull(find(list(page.getWindow().getDecorView()), "洗车去"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theMenFilterListsMensDynamicsOnly() {
        JsonObject topic = new JsonObject();
        topic.addProperty("topic_title", "周末去哪");
        String id = server().insert("topic", topic).get("id").getAsString();
        dynamic(member("Bob", "1"), "去爬山", id);
        dynamic(member("Eve", "2"), "去看海", id);
        signIn(member("Alice", "2"));
        TopicDetailActivity page = Robolectric.buildActivity(TopicDetailActivity.class,
                TopicDetailActivity.createIntent(app(), id)).setup().visible().get();
        RecyclerView list = list(page.getWindow().getDecorView());
        row(list, "去看海");
        tapText("性别");
        // Bob is made with "1" and Eve with "2". After the tap the list is polled until Eve's row
        // is gone, and Bob's row must still be found.
        waitFor(() -> find(list, "去看海") == null);
        row(list, "去爬山");
    }
}
