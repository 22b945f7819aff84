/*
 * Writes a note from the collections screen and follows it back to that screen. The empty list
 * first shows 暂无数据, and 新建笔记 starts the note editor, which is built from the started intent,
 * filled and saved. The note then has to appear as a row in the collections list and open a detail
 * page that shows its text.
 */
package com.telvoro.carfriend.ui.group.collect;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import com.telvoro.carfriend.R;
import com.telvoro.carfriend.ui.group.GroupTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** My collections: a note written from the collections screen is kept on the device, listed there, and opens its detail. */
public class CollectNoteTest extends GroupTestBase {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aNoteIsKeptAndListed() throws Exception {
        signIn(member("Alice", "2"));
        CollectActivity collects = Robolectric.buildActivity(CollectActivity.class).setup().visible().get();
        pause();
        waitFor(() -> shownText("暂无数据") != null);
        tapText("新建笔记");
        ActivityController<CreateNoteActivity> written = Robolectric.buildActivity(CreateNoteActivity.class, nextStarted()).setup();
        CreateNoteActivity note = written.get();
        ((EditText) note.findViewById(R.id.input)).setText("明早八点加油");
        tapText("保存");
        waitFor(note::isFinishing);
        // The finished editor is taken through pause, stop and destroy before the collections list
        // is searched and tapped.
        written.pause().stop().destroy();

        // row scrolls the list until a child shows the text, so this waits for the saved note to
        // be listed.
        row(list(collects.getWindow().getDecorView()), "明早八点加油");
        pause();
        tapText("明早八点加油");
        CollectDetailActivity detail = follow();
        assertEquals(View.VISIBLE, find(detail.getWindow().getDecorView(), "明早八点加油").getVisibility());
        screenshot(detail, "collect_note");
    }
}
