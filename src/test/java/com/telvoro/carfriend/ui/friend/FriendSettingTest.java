/*
 * Tests a friend's settings screen. settingsOf opens the friend's page, taps 更多 and builds the
 * settings screen from the started intent. row reads one direction of the friendship from the stub
 * server's friend table. Each test first makes two members friends and changes one setting. It
 * then waits for the matching field on Alice's row for Bob, or, on delete, for both rows to be
 * gone.
 */
package com.telvoro.carfriend.ui.friend;

import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.ui.mine.setting.PermissionActivity;
import com.telvoro.carfriend.ui.home.SocialTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/**
 * A friend's settings (their page → more): blocking (listed under 黑名单), a remark name and the moment permissions are
 * kept by the server; deleting ends the friendship.
 */
public class FriendSettingTest extends SocialTestBase {

    /**
     * Both waits compare against "Bob", so this helper only works for a friend named Bob, as in
     * every test here.
     */
    private DataSettingActivity settingsOf(JsonObject friend) {
        FriendInfoActivity page = Robolectric.buildActivity(FriendInfoActivity.class, new Intent(app(), FriendInfoActivity.class)
                .putExtra("uid", friend.get("uid").getAsString()).putExtra("from", "1")).setup().visible().get();
        waitFor(() -> "Bob".contentEquals(((TextView) page.findViewById(R.id.titleNickName)).getText()));
        pause();
        tapText("更多");
        DataSettingActivity settings = Robolectric.buildActivity(DataSettingActivity.class, nextStarted()).setup().visible().get();
        waitFor(() -> "Bob".contentEquals(((TextView) settings.findViewById(R.id.tv_nickname)).getText()));
        return settings;
    }

    /**
     * Returns the row with me as member_id and friend as friend_member_id, or null when there is
     * none. The reverse direction is a separate row.
     */
    private JsonObject row(JsonObject me, JsonObject friend) {
        return server().first("friend", f -> me.get("uid").getAsString().equals(StubServer.str(f, "member_id"))
                && friend.get("uid").getAsString().equals(StubServer.str(f, "friend_member_id")));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aFriendBlockedInItsSettingsIsOnTheBlacklistUntilUnblocked() {
        JsonObject alice = signIn(member("Alice", "2")), bob = member("Bob", "1");
        friends(alice, bob);
        DataSettingActivity settings = settingsOf(bob);
        tapText("加入黑名单");
        // The same 加入黑名单 entry toggles. The first tap sets is_block to "1", and the tap after the
        // blacklist check sets it back to "0".
        waitFor(() -> "1".equals(StubServer.str(row(alice, bob), "is_block")));
        // The permission list built with 2 must count the one blocked friend in its hint.
        PermissionActivity list = Robolectric.buildActivity(PermissionActivity.class, PermissionActivity.createIntent(app(), 2)).setup().get();
        waitFor(() -> "黑名单(1)".contentEquals(((TextView) list.findViewById(R.id.tv_hint)).getText()));
        list.onBackPressed(); // back to the friend's settings
        tapText("加入黑名单");
        waitFor(() -> "0".equals(StubServer.str(row(alice, bob), "is_block")));
    }

    @Test
    public void deletingEndsTheFriendship() {
        JsonObject alice = signIn(member("Alice", "2")), bob = member("Bob", "1");
        friends(alice, bob);
        DataSettingActivity settings = settingsOf(bob);
        pause();
        tapText("删除");
        // Deleting asks first; only 确定 in the dialog removes the rows and closes the settings
        // screen.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        tapText("确定");
        waitFor(settings::isFinishing);
        // Both directions must be gone, so deleting from one side ends the friendship for both
        // members.
        assertNull(row(alice, bob));
        assertNull(row(bob, alice));
    }

    @Test
    public void aRemarkNameIsKept() {
        JsonObject alice = signIn(member("Alice", "2")), bob = member("Bob", "1");
        friends(alice, bob);
        DataSettingActivity settings = settingsOf(bob);
        pause();
        tapText("设置备注和标签");
        SetRemarkAndTagActivity remark = follow();
        pause();
        tapText("备注名");
        // The remark name is typed into the dialog's text field, and 确定 must save it on Alice's
        // row for Bob.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.editText)).setText("老鲍");
        tapText("确定");
        waitFor(() -> "老鲍".equals(StubServer.str(row(alice, bob), "remark_name")));
    }

    @Test
    public void momentPermissionIsKept() {
        JsonObject alice = signIn(member("Alice", "2")), bob = member("Bob", "1");
        friends(alice, bob);
        DataSettingActivity settings = settingsOf(bob);
        pause();
        tapText("朋友权限");
        FriendPermissionActivity permission = follow();
        tapText("不让TA看我的动态");
        // Choosing 不让TA看我的动态 must set is_ban_my_moment to "1" on Alice's row for Bob.
        waitFor(() -> "1".equals(StubServer.str(row(alice, bob), "is_ban_my_moment")));
    }
}
