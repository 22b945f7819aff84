/*
 * Reaches the management page from the club page through its 俱乐部管理 row, then flips switches and
 * checks both the stub server and the IM. Banning invitations sets the club's invite field to 1.
 * Muting everyone needs a confirm dialog and shows up on the IM group. Muting one member goes
 * through the mute page, whose pick result is given by hand, and is checked in the IM's mute list.
 */
package com.telvoro.carfriend.ui.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.friend.FriendBean;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Map;

import stubserver.StubServer;

/** The club owner's management page: bans invitations, mutes everyone, and mutes one member on the mute page. */
public class ClubManageTest extends GroupTestBase {

    /** The club page (as the club chat's 详情 opens it), then its 俱乐部管理 row. */
    private GroupManageActivity manage(JsonObject club) {
        clubPage(club);
        pause();
        tapText("俱乐部管理");
        return follow();
    }

    /** A switch animates as it flips, which moves the clock past the guard's start: the tap comes 500 ms later. */
    private static void tap(String text) {
        pause();
        tapText(text);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void ownerBansInvitesAndMutesEveryone() throws Exception {
        JsonObject owner = signIn(member("Owen", "1"));
        JsonObject club = club(owner, member("May", "2"));
        imLogin(uid(owner));
        GroupManageActivity screen = manage(club);
        screenshot(screen, "club_manage");
        tap("禁止成员邀请入群");
        // The invite ban is stored once the club row's invite field becomes 1.
        waitFor(() -> "1".equals(StubServer.str(club, "invite")));

        tap("全员禁言");
        // Muting everyone asks for confirmation first; 确定 is tapped only once the dialog shows.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        tapText("确定");
        waitFor(() -> "已禁言所有成员".equals(toast(screen)));
        // The group is fetched from the IM server, so the check is against the IM's own state.
        assertTrue(EMClient.getInstance().groupManager().getGroupFromServer(StubServer.str(club, "groupid")).isAllMemberMuted());
    }

    @Test
    public void ownerMutesOneMember() {
        JsonObject owner = signIn(member("Owen", "1")), may = member("May", "2");
        JsonObject club = club(owner, may);
        imLogin(uid(owner));
        GroupManageActivity screen = manage(club);
        tap("单独禁言");
        GroupBannedActivity banned = follow();
        TextView count = banned.findViewById(R.id.tv_banned_num);
        // The mute page starts at a count of 0.
        waitFor(() -> "当前禁言(0)".contentEquals(count.getText()));

        RecyclerView list = banned.findViewById(R.id.recyclerView);
        // The list must have its single row before the row is clicked to open the picker.
        waitFor(() -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        // The picker is not run; its started intent is checked, then a result is fed back by hand.
        ShadowActivity.IntentForResult pick = shadowOf(banned).getNextStartedActivityForResult();
        assertEquals(GroupUserActivity.class.getName(), pick.intent.getComponent().getClassName());
        // Only the member id is set, which is all the mute page needs from the pick.
        FriendBean picked = new FriendBean();
        picked.setMember_id(uid(may));
        ArrayList<FriendBean> chosen = new ArrayList<>();
        chosen.add(picked);
        shadowOf(banned).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("selectedFriends", chosen));
        // The count rises to 1 once the mute is applied.
        waitFor(() -> "当前禁言(1)".contentEquals(count.getText()));

        Map<?, ?>[] muted = new Map[1];
        // Fetches the IM mute list, page 1 of up to 20 entries.
        EMClient.getInstance().groupManager().asyncFetchGroupMuteList(StubServer.str(club, "groupid"), 1, 20,
                new EMValueCallBack<Map<String, Long>>() {
                    @Override
                    public void onSuccess(Map<String, Long> value) {
                        muted[0] = value;
                    }

                    @Override
                    public void onError(int code, String error) {
                    }
                });
        // onError leaves muted empty, so only a successful fetch ends this wait.
        waitFor(() -> muted[0] != null);
        assertTrue(muted[0].containsKey(uid(may)));
    }
}
