package com.telvoro.carfriend.ui.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.ui.group.archive.DerivedRecordActivity;
import com.telvoro.carfriend.ui.group.archive.SearchRecordActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** From the export records the member searches them by title: only the matching record stays listed. */
public class ArchiveSearchTest extends GroupTestBase {

    private void record(JsonObject owner, String title) {
        JsonObject a = new JsonObject();
        a.addProperty("member_id", uid(owner));
        a.add("archive", new JsonArray());
        server().insert("archive", a);
        JsonObject t = new JsonObject();
        t.addProperty("member_id", uid(owner));
        t.addProperty("archive_id", a.get("id").getAsString());
        t.addProperty("title", title);
        t.addProperty("category_id", 0);
        t.addProperty("create_time", "2026-12-01");
        server().insert("archive_title", t);
    }

    @Test
    public void searchKeepsTheMatchingRecord() {
        JsonObject alice = signIn(member("Alice", "2"));
        record(alice, "川藏线自驾");
        record(alice, "海南环岛");
        DerivedRecordActivity records = Robolectric.buildActivity(DerivedRecordActivity.class,
                DerivedRecordActivity.newIntent(app(), true, null)).setup().visible().get();
        Intent[] open = new Intent[1];
        waitFor(() -> {
            pause(); // the first tap on the search field focuses it, a later one opens the search
            tapText("   快速搜索");
            return (open[0] = nextStarted()) != null;
        });
        assertEquals(SearchRecordActivity.class.getName(), open[0].getComponent().getClassName());
        SearchRecordActivity search = Robolectric.buildActivity(SearchRecordActivity.class, open[0]).setup().visible().get();
        RecyclerView list = list(search.getWindow().getDecorView());
        assertNotNull(row(list, "海南环岛"));
        EditText keyword = search.findViewById(R.id.et_keyword);
        // the search runs over the records that the screen loads: typed before they came, the word is typed again
        waitFor(() -> {
            if (list.getChildCount() == 1 && find(list.getChildAt(0), "川藏线自驾") != null) return true;
            keyword.setText("川藏");
            return false;
        });
    }
}
