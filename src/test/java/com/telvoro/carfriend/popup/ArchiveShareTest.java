/*
 * Tests the 分享 button on an archive page, where the archive's export flag picks the outcome.
 * tapShare opens the page and taps 分享 for either flag value. With export 0, a popup lists the
 * forward choices, and 打包转发 opens the chat picker. With export 1, only a notice appears, and 知道了
 * dismisses it.
 */
package com.telvoro.carfriend.popup;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.group.ArchhiveListBean;
import com.telvoro.carfriend.ui.group.archive.RecordActivity;
import com.telvoro.carfriend.ui.friend.select.SelectFriendGroupActivity;
import com.telvoro.carfriend.ui.home.SocialTestBase;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Sharing an archive: 分享 offers the forward choices, or only a notice where the author forbade sharing. */
public class ArchiveShareTest extends SocialTestBase {

    /**
     * The notice is the shown window that holds both a logo and a confirm button, or null while no
     * such window is shown.
     */
    private static View notice() {
        for (View w : shownWindows()) if (w.findViewById(R.id.iv_logo) != null && w.findViewById(R.id.tv_sure) != null) return w;
        return null;
    }

    /**
     * Signs Alice in and builds the archive from JSON, so export is the only field the two tests
     * change. It then starts RecordActivity in mode 4 with that archive and taps 分享 once its label
     * is confirmed.
     */
    private RecordActivity tapShare(int export) {
        signIn(member("Alice", "2"));
        ArchhiveListBean archive = new Gson().fromJson("{\"title\":\"自驾攻略\",\"export\":" + export + ",\"archive\":[]}", ArchhiveListBean.class);
        Intent i = new Intent(app(), RecordActivity.class).putExtra("type", 4).putExtra("archiveBean", archive);
        RecordActivity page = Robolectric.buildActivity(RecordActivity.class, i).setup().visible().get();
        TextView share = page.findViewById(R.id.text);
        assertEquals("分享", share.getText().toString());
        tapText("分享");
        return page;
    }

    /**
     * The forward choices are the recycler of the window that has a R.id.cancle button, or null
     * before that popup shows.
     */
    private static RecyclerView choices() {
        for (View w : shownWindows()) if (w.findViewById(R.id.cancle) != null) return w.findViewById(R.id.mRecyclerView);
        return null;
    }

    @Test
    public void packedForwardOpensTheChatPicker() {
        tapShare(0);
        // The list fills after the popup shows, so the tap waits until at least one row is laid
        // out.
        waitFor(() -> choices() != null && choices().getChildCount() > 0);
        tapText("打包转发");
        assertEquals(SelectFriendGroupActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void sharingAForbiddenArchiveShowsTheNotice() {
        tapShare(1);
        waitFor(() -> notice() != null);
        assertEquals("该内容禁止分享", ((TextView) notice().findViewById(R.id.tv_title)).getText().toString());
        tapText("知道了");
        // The test passes only once the notice's window is gone after 知道了.
        waitFor(() -> notice() == null);
    }
}
