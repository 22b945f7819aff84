package com.telvoro.carfriend.ui.group.collect;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.telvoro.carfriend.R;
import com.telvoro.carfriend.ui.home.SocialTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import unnamed.ClickGuard;

/** My collections: a note written from the collections screen is kept on the device, listed there, and opens its detail. */
public class CollectNoteTest extends SocialTestBase {

    @Test
    public void aNoteIsKeptAndListed() {
        signIn(member("Alice", "2"));
        CollectActivity collects = Robolectric.buildActivity(CollectActivity.class).setup().visible().get();
        ClickGuard.canClick(0);
        collects.findViewById(R.id.ll_create).performClick();
        CreateNoteActivity note = follow();
        ((EditText) note.findViewById(R.id.input)).setText("明早八点加油");
        note.findViewById(R.id.text).performClick();
        waitFor(note::isFinishing);

        row(list(collects.getWindow().getDecorView()), "明早八点加油");
        find(collects.getWindow().getDecorView(), "明早八点加油").performClick();
        assertEquals(CollectDetailActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
