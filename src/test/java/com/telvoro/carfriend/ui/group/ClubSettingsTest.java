/*
 * Exercises the club settings screens that the owner or an admin can change. The introduction and
 * the welcome are typed into their screens and saved to the club row, where a blank welcome
 * becomes the default greeting and a plain member's change is refused. The upgrade helper seeds
 * one club type, gives the owner a balance and pay password, and pays for the type from the club
 * page; the two upgrade tests differ only in the balance. A last test checks that the owner's
 * member grid shows at most two full rows.
 */
package com.telvoro.carfriend.ui.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.singleton.GroupManager;
import com.view.LimitCountEditTextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;
import stubserver.UserPaths;

/** A club owner edits the club's introduction and its welcome text for new members, and pays to upgrade the club's type. */
public class ClubSettingsTest extends GroupTestBase {

    @Test
    public void introductionIsSavedAndReturned() {
        JsonObject club = club(signIn(member("Alice", "2")));
        GroupIntroduceActivity screen = Robolectric.buildActivity(GroupIntroduceActivity.class,
                GroupIntroduceActivity.createIntent(app(), bean(club))).setup().get();
        ((LimitCountEditTextView) screen.findViewById(R.id.input)).setText("每周六早八点集合");
        pause();
        tapText("修改");
        waitFor(screen::isFinishing);
        // The text is saved to the club row's desc field and also returned to the caller as
        // content.
        assertEquals("每周六早八点集合", StubServer.str(club, "desc"));
        assertEquals("每周六早八点集合", shadowOf(screen).getResultIntent().getStringExtra("content"));
    }

    private GroupGreetActivity saveWelcome(JsonObject club, String text) throws Exception {
        GroupGreetActivity screen = Robolectric.buildActivity(GroupGreetActivity.class,
                GroupGreetActivity.createIntent(app(), bean(club))).setup().get();
        ((LimitCountEditTextView) screen.findViewById(R.id.input)).setText(text);
        // The tap guard is passed before saving.
        afterTapGuard();
        tapText("保存");
        // 保存 is tapped twice in a row.
        tapText("保存");
        return screen;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void blankWelcomeIsSavedAsTheDefaultGreeting() throws Exception {
        JsonObject club = club(signIn(member("Bob", "1")));
        screenshot(saveWelcome(club, "  "), "club_welcome");
        // Two spaces are saved as 欢迎新人进群.
        waitFor(() -> "欢迎新人进群".equals(StubServer.str(club, "welcome")));
    }

    @Test
    public void onlyOwnerOrAdminMayChangeTheWelcome() throws Exception {
        JsonObject carol = member("Carol", "2"), dave = member("Dave", "1");
        JsonObject club = club(carol, dave);
        signIn(dave);
        GroupGreetActivity screen = saveWelcome(club, "新人请改备注");
        waitFor(() -> "只有群主或管理员可以修改".equals(toast(screen)));
        // After the refusal the club row has no welcome field at all.
        assertNull(StubServer.str(club, "welcome"));
    }

    /** The owner, with this balance and pay password 123456, upgrades the club to 高级俱乐部 (30元) from the club page. */
    private void upgrade(JsonObject club, JsonObject owner, String money) {
        // Seeds the type only once per server, so a second upgrade does not add a duplicate
        // level-1 type.
        if (server().table("group_type").isEmpty()) {
            JsonObject type = new JsonObject();
            type.addProperty("title", "高级俱乐部");
            type.addProperty("level", 1);
            type.addProperty("price", 30);
            type.addProperty("number", 1);
            type.addProperty("people", 500);
            server().insert("group_type", type);
        }
        owner.addProperty("money", money);
        owner.addProperty("pay_password", UserPaths.hash("123456"));
        owner.addProperty("is_pay_pwd", "1");
        signIn(owner);
        // Starting the main screen loads the club types; the wait lasts until level 1 is known to
        // GroupManager.
        main();
        waitFor(() -> GroupManager.getInstance().findGroupTypeByLevel(1) != null);
        GroupInfoActivity info = Robolectric.buildActivity(GroupInfoActivity.class,
                GroupInfoActivity.createIntent(app(), club.get("groupid").getAsString())).setup().visible().get();
        waitFor(() -> shows(info, "周末自驾"));
        pause();
        tapText("俱乐部类型");
        // The option's label comes from the seeded people 500 and price 30.
        tapText("高级俱乐部（500人，30元）");
        // The payment step shows the 30元 price before the pay password is entered.
        waitFor(() -> shownText("30元") != null);
        payPassword("123456");
    }

    @Test
    public void anUpgradeTakesTheTypesPrice() {
        JsonObject alice = member("Alice", "2"), club = club(alice);
        upgrade(club, alice, "50.00");
        waitFor(() -> "1".equals(StubServer.str(club, "level")));
        // 50.00 − 30.00 = 20.00 left, and the money log records the 30.00 paid.
        assertEquals("20.00", StubServer.str(alice, "money"));
        assertEquals("30.00", StubServer.str(server().first("money_log", l -> uid(alice).equals(StubServer.str(l, "member_id"))), "price"));
    }

    @Test
    public void aShortBalanceRefusesTheUpgrade() {
        JsonObject bob = member("Bob", "1"), club = club(bob);
        upgrade(club, bob, "10.00");
        waitFor(() -> toastShows("余额不足"));
        // A balance of 10.00 is below the price of 30, so it stays 10.00 and the club gets no
        // level.
        assertEquals("10.00", StubServer.str(bob, "money"));
        assertNull(StubServer.str(club, "level"));
    }

    @Test
    public void theOwnersMemberGridKeepsToTwoRows() {
        JsonObject owner = signIn(member("Owen", "1"));
        // The first club page is built only to read the grid's column count.
        RecyclerView first = clubPage(club(owner)).findViewById(com.telvoro.maplib.R.id.mRecyclerView);
        int span = ((GridLayoutManager) first.getLayoutManager()).getSpanCount();
        JsonObject club = club(owner);
        // Adds span*2 − 1 members; with 5 columns, for example, members M1 to M9.
        for (int i = 1; i < span * 2; i++) join(club, member("M" + i, "1"));
        RecyclerView grid = clubPage(club).findViewById(com.telvoro.maplib.R.id.mRecyclerView);
        // The wait allows more than two rows to appear, so the assertion after it fails if the
        // grid shows more than span*2 entries.
        waitFor(() -> grid.getAdapter().getItemCount() >= span * 2);
        assertEquals(span * 2, grid.getAdapter().getItemCount());
    }
}
