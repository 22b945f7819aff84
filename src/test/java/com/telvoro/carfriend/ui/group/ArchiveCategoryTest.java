/*
 * Creates categories on the categories screen through newCategory, which opens the 新建分类 dialog,
 * types a name and confirms. A first name must appear on screen and be stored for the signed-in
 * member. The same name again must bring up the toast 分类已存在 and leave one stored category.
 */
package com.telvoro.carfriend.ui.group;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.ui.group.archive.ClassifyManageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** Categories of the export records: made by name on the categories screen, each name once. */
public class ArchiveCategoryTest extends GroupTestBase {

    private static void newCategory(ClassifyManageActivity screen, String name) {
        pause();
        tapText("新建分类");
        // The dialog is awaited before its text field is looked up, because Robolectric's latest
        // dialog is null until one has been shown.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editText)).setText(name);
        tapText("确定");
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void categoryIsCreatedAndListed() throws Exception {
        JsonObject gina = signIn(member("Gina", "2"));
        ClassifyManageActivity screen = Robolectric.buildActivity(ClassifyManageActivity.class,
                ClassifyManageActivity.createIntent(app(), null)).setup().get();
        newCategory(screen, "路书");
        waitFor(() -> shows(screen, "路书"));
        screenshot(screen, "archive_categories");
        JsonObject row = server().first("archive_category", c -> uid(gina).equals(StubServer.str(c, "member_id")));
        assertEquals("路书", StubServer.str(row, "name"));
    }

    @Test
    public void aNameIsUsedOnce() {
        JsonObject hal = signIn(member("Hal", "1"));
        ClassifyManageActivity screen = Robolectric.buildActivity(ClassifyManageActivity.class,
                ClassifyManageActivity.createIntent(app(), null)).setup().get();
        newCategory(screen, "美食");
        // The first category must be shown before the second attempt, so the refusal is checked
        // against a name already saved.
        waitFor(() -> shows(screen, "美食"));
        newCategory(screen, "美食");
        waitFor(() -> "分类已存在".equals(toast(screen)));
        // Counting all of Hal's categories proves that the refused name added no row.
        assertEquals(1, server().all("archive_category", c -> uid(hal).equals(StubServer.str(c, "member_id"))).size());
    }
}
