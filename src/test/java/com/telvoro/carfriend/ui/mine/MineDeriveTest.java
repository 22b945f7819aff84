/*
 * A Robolectric test of the export and collections menu. With a member signed in, tapping 导出记录 and
 * then 我的收藏 must each start the matching screen, which is checked by the class name of the next
 * started intent.
 */
package com.telvoro.carfriend.ui.mine;

import static org.junit.Assert.assertEquals;

import com.telvoro.carfriend.ui.group.archive.DerivedRecordActivity;
import com.telvoro.carfriend.ui.group.collect.CollectActivity;
import com.telvoro.carfriend.user.UserTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The export and collections menu of the Mine tab opens the export records and the collections. */
public class MineDeriveTest extends UserTestBase {

    @Test
    public void opensTheExportRecordsAndTheCollections() {
        signIn(member("13300002121", "secret1", true));
        // The menu screen is built directly rather than reached through the mine tab, and its taps
        // only record the intents they start.
        MineDeriveActivity menu = Robolectric.buildActivity(MineDeriveActivity.class).setup().get();
        pause();
        tapText("导出记录");
        assertEquals(DerivedRecordActivity.class.getName(), nextStarted().getComponent().getClassName());
        pause();
        tapText("我的收藏");
        assertEquals(CollectActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
