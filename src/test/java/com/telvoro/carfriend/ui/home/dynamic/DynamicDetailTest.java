/*
 * Opens a dynamic's detail page by id against rows seeded in the stub server and works its
 * controls. open waits until the author's name is shown, which marks the page as loaded. The tests
 * cover a comment and a like reaching the server and the counters, and an all-blank comment being
 * refused. They also cover the author's delete, an unknown id, a report with a reason and a text,
 * and a reward that opens the recharge screen with its amount.
 */
package com.telvoro.carfriend.ui.home.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.ui.home.SocialTestBase;
import com.telvoro.carfriend.ui.mine.wallet.RechargeActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/** A square dynamic's page: comments and likes are stored and counted; the author deletes it; a reward goes to the cashier. */
public class DynamicDetailTest extends SocialTestBase {

    /**
     * Seeds a square dynamic with all counters at zero, so every count the page shows later comes
     * from actions taken in the test.
     */
    private String dynamic(JsonObject author, String content) {
        JsonObject d = new JsonObject();
        d.addProperty("member_id", author.get("uid").getAsString());
        d.addProperty("dynamic_type", 1);
        d.addProperty("dynamic_content", content);
        d.addProperty("create_time", "2024-05-01 10:00:00");
        d.addProperty("like_num", 0);
        d.addProperty("comment_num", 0);
        d.addProperty("forwarding_num", 0);
        return server().insert("dynamic", d).get("id").getAsString();
    }

    private DynamicDetailActivity open(String id) {
        Intent intent = new Intent(app(), DynamicDetailActivity.class).putExtra("dynamicId", id);
        DynamicDetailActivity page = Robolectric.buildActivity(DynamicDetailActivity.class, intent).setup().visible().get();
        // A filled-in author name means the detail request has come back, so callers can read the
        // page's views.
        waitFor(() -> page.tvUserName.getText().length() > 0);
        return page;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aCommentAndALikeAreStoredAndCounted() {
        String id = dynamic(member("Bob", "1"), "洗车去");
        signIn(member("Alice", "2"));
        DynamicDetailActivity page = open(id);
        assertEquals("Bob", page.tvUserName.getText().toString());
        // The delete icon stays hidden for a reader who is not the author.
        assertEquals(View.GONE, page.ivDelete.getVisibility());

        page.etComment.setText("一起");
        tapText("发送");
        LinearLayout comments = page.findViewById(R.id.ll_comment_list);
        // The comment list gets one child view per comment, so a single child means the sent
        // comment is shown.
        waitFor(() -> comments.getChildCount() == 1);
        assertEquals("1", page.tvCommentNum.getText().toString());
        assertEquals("一起", ((TextView) comments.getChildAt(0).findViewById(R.id.tv_comment)).getText().toString());
        assertEquals("Alice", ((TextView) comments.getChildAt(0).findViewById(R.id.tv_nickname)).getText().toString());

        // Moving the main looper's clock on by a second takes the previous tap out of the guard's
        // 500 ms window before the like tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The like button's text ends in a space, so the search uses that exact text.
        tapText("赞 ");
        waitFor(() -> page.gvLike.getCount() == 1);
        assertEquals("1", page.tvLikeNum.getText().toString());
        // Exactly one like row exists for this dynamic on the server.
        assertEquals(1, server().all("dynamic_like", l -> id.equals(StubServer.str(l, "dynamic_id"))).size());
    }

    @Test
    public void anEmptyCommentIsNotSent() {
        String id = dynamic(member("Bob", "1"), "洗车去");
        signIn(member("Alice", "2"));
        DynamicDetailActivity page = open(id);
        // Two spaces count as an empty comment: a toast asks for content and no comment row is
        // stored.
        page.etComment.setText("  ");
        tapText("发送");
        settle();
        assertTrue(toastShows("请输入评论内容"));
        assertEquals(0, server().all("dynamic_comment", c -> id.equals(StubServer.str(c, "dynamic_id"))).size());
    }

    @Test
    public void theAuthorDeletesIt() {
        JsonObject alice = signIn(member("Alice", "2"));
        String id = dynamic(alice, "我的");
        DynamicDetailActivity page = open(id);
        assertEquals(View.VISIBLE, page.ivDelete.getVisibility());
        // The delete icon opens a confirmation, and its 删除 button carries out the deletion.
        page.ivDelete.performClick();
        tapText("删除");
        waitFor(page::isFinishing);
        // After the page finishes, no dynamic row with this id is left on the server.
        assertEquals(null, server().first("dynamic", d -> id.equals(StubServer.str(d, "id"))));
    }

    @Test
    public void anUnknownDynamicIsReported() {
        signIn(member("Alice", "2"));
        // No dynamic is seeded in this test, so id 999 matches no row and the page must report it
        // with a toast.
        Intent intent = new Intent(app(), DynamicDetailActivity.class).putExtra("dynamicId", "999");
        Robolectric.buildActivity(DynamicDetailActivity.class, intent).setup().visible();
        waitFor(() -> toastShows("动态不存在或已删除"));
    }

    @Test
    public void aDynamicIsReportedWithAReasonAndText() {
        JsonObject reason = new JsonObject();
        // A reason row is seeded so the report screen has an option to list, and the test waits
        // for its name to show.
        reason.addProperty("classification_id", "3");
        reason.addProperty("name", "广告");
        server().insert("report_reason", reason);
        String id = dynamic(member("Bob", "1"), "加微信");
        signIn(member("Alice", "2"));
        DynamicDetailActivity page = open(id);
        // Resets the tap guard's clock before the direct click, as afterTapGuard does in
        // GroupTestBase.
        unnamed.ClickGuard.canClick(0);
        page.ivMore.performClick();
        com.telvoro.carfriend.ui.friend.ComplaintActivity report = follow();
        waitFor(() -> find(report.getWindow().getDecorView(), "广告") != null);

        pause();
        // The first submit has no text, so it is refused with a toast and the screen stays open;
        // the second submit carries the typed text.
        tapText("提交");
        waitFor(() -> toastShows("请输入具体投诉内容"));
        ((TextView) report.findViewById(R.id.input)).setText("广告骚扰");
        pause();
        tapText("提交");
        waitFor(report::isFinishing);
        JsonObject row = server().first("report", r -> id.equals(StubServer.str(r, "report_id")));
        // The stored report links this dynamic's id through report_id and is saved with type 4 and
        // the typed description.
        assertEquals("4", StubServer.str(row, "type"));
        assertEquals("广告骚扰", StubServer.str(row, "report_desc"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aRewardGoesToTheCashierWithTheChosenAmount() {
        String id = dynamic(member("Bob", "1"), "洗车去");
        signIn(member("Alice", "2"));
        // checkActivities makes starting an activity fail unless the manifest declares it, so
        // every screen in the reward flow must be declared.
        shadowOf(app()).checkActivities(true);
        open(id);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The first 打赏 on the detail page opens the reward screen; that screen's own 打赏 button
        // then starts the cashier.
        tapText("打赏");
        follow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tapText("打赏");
        Intent pay = nextStarted();
        assertEquals(RechargeActivity.class.getName(), pay.getComponent().getClassName());
        // The recharge intent carries the reward amount as the string 1.88 under price.
        assertEquals("1.88", pay.getStringExtra("price"));
    }
}
