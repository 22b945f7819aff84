/*
 * Covers joining a club from the outside. The stranger tests each set the club's allow field and
 * the expected outcome: 2 shows 免费加入 and joins at once, 4 takes the price with the pay password, 3
 * is refused with a toast. The application test runs across two sign-ins: the applicant submits,
 * the owner agrees under 新的朋友 → 入群申请, and the applicant, logged back in to the IM, sees the join
 * notice in the club chat. lastMessage reads the IM conversation's newest message status; the
 * tests use it to wait for a send to succeed or fail.
 */
package com.telvoro.carfriend.ui.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.PreferenceManager;
import com.telvoro.carfriend.MainActivity;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.im.ui.ChatActivity;
import com.telvoro.carfriend.ui.friend.NewFriendActivity;
import com.telvoro.carfriend.ui.friend.NewGroupApplyFragment;
import com.telvoro.carfriend.ui.home.ClubFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;
import stubserver.UserPaths;
import unnamed.ImLoginHelper;

/**
 * The home tab's 俱乐部 page lists clubs; a club's card lets a stranger join it at once when entry is free, or for
 * its price with the pay password. An application to a club in verify mode reaches its owner under 新的朋友 → 入群申请,
 * where 同意 lets the applicant in: the IM's club follows the server's members, so the new member reads the club's chat,
 * and a stranger's message to the club fails.
 */
public class ClubDiscoveryTest extends GroupTestBase {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aStrangerJoinsAFreeClubFromTheHomeTab() throws Exception {
        // Bob's club has one member, so its card in the list reads 1人已加入.
        JsonObject club = club(member("Bob", "1"));
        club.addProperty("allow", 2);
        JsonObject alice = signIn(member("Alice", "2"));
        MainActivity main = main();
        tapText("俱乐部");
        ClubFragment clubs = page(main.getSupportFragmentManager(), ClubFragment.class);
        // The page is marked visible to the user, as it would be as the shown tab.
        clubs.setUserVisibleHint(true);
        // Waits for the club's row in the list before it is tapped.
        row(list(clubs.getView()), "1人已加入");
        pause();
        tapText("1人已加入");

        // The card is the screen that the tap on the row started.
        StrangeGroupInfoActivity card = follow();
        // The card has loaded once it shows the club's name.
        waitFor(() -> "周末自驾".contentEquals(card.groupName.getText()));
        assertEquals("免费加入", card.tvPayWay.getText().toString());
        screenshot(card, "club_card");
        pause();
        tapText("申请加入");
        waitFor(card::isFinishing);
        // After a free join the card finishes and starts the club's chat.
        Intent chat = nextStarted();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertNotNull(server().first("group_member", m -> uid(alice).equals(StubServer.str(m, "member_id"))
                && club.get("id").getAsString().equals(StubServer.str(m, "group_id"))));
    }

    @Test
    public void aPaidJoinWithThePayPasswordTakesThePrice() {
        JsonObject club = club(member("Bob", "1"));
        club.addProperty("allow", 4);
        // With an entry price of 5 and a balance of 8 in lucky_coupon, a paid join should leave 8
        // − 5 = 3.
        club.addProperty("price", "5");
        JsonObject alice = member("Alice", "2");
        // The stored pay password is hashed the way the server checks it, and is_pay_pwd marks it
        // as set.
        alice.addProperty("pay_password", UserPaths.hash("123456"));
        alice.addProperty("is_pay_pwd", "1");
        alice.addProperty("lucky_coupon", "8");
        signIn(alice);
        // The card is opened directly by the IM group id and the server id.
        StrangeGroupInfoActivity card = Robolectric.buildActivity(StrangeGroupInfoActivity.class, StrangeGroupInfoActivity
                .createIntentByIds(app(), club.get("groupid").getAsString(), club.get("id").getAsString())).setup().visible().get();
        waitFor(() -> "周末自驾".contentEquals(card.groupName.getText()));
        pause();
        tapText("申请加入");
        payPassword("123456");
        waitFor(card::isFinishing);
        assertEquals("3", StubServer.str(alice, "lucky_coupon"));
        assertNotNull(server().first("group_member", m -> uid(alice).equals(StubServer.str(m, "member_id"))));
    }

    @Test
    public void aClubClosedToJoiningRefuses() {
        JsonObject club = club(member("Bob", "1"));
        club.addProperty("allow", 3);
        signIn(member("Alice", "2"));
        StrangeGroupInfoActivity card = Robolectric.buildActivity(StrangeGroupInfoActivity.class, StrangeGroupInfoActivity
                .createIntentByIds(app(), club.get("groupid").getAsString(), club.get("id").getAsString())).setup().visible().get();
        waitFor(() -> "周末自驾".contentEquals(card.groupName.getText()));
        pause();
        tapText("申请加入");
        waitFor(() -> toastShows("操作无效，管理员开启了禁止加入"));
        // A refused join leaves the card open.
        assertTrue(!card.isFinishing());
        // The club still has exactly one member row, its creator.
        assertEquals(1, server().all("group_member", m -> club.get("id").getAsString().equals(StubServer.str(m, "group_id"))).size());
    }

    @Test
    public void anApplicationReachesTheOwnerWhoAgrees() {
        JsonObject bob = member("Bob", "1"), club = club(bob), alice = signIn(member("Alice", "2"));
        // Alice needs an IM login of her own before applying.
        imLogin(uid(alice));
        GroupApplyActivity apply = Robolectric.buildActivity(GroupApplyActivity.class, GroupApplyActivity.getStartIntent(app(), bean(club))).setup().visible().get();
        pause();
        tapText("完成");
        waitFor(apply::isFinishing);

        // Switching to Bob needs both a new sign-in and a new IM login.
        signIn(bob);
        imLogin(uid(bob));
        NewFriendActivity news = Robolectric.buildActivity(NewFriendActivity.class).setup().visible().get();
        tapText("入群申请");
        // Alice's application row must name the club it asks to join.
        View row = row(list(page(news.getSupportFragmentManager(), NewGroupApplyFragment.class).getView()), "Alice");
        assertEquals("申请加入：周末自驾", ((TextView) row.findViewById(R.id.tv_apply_group_name)).getText().toString());
        pause();
        // 审核 opens the choice, and 同意进群 accepts.
        tapText("审核");
        pause();
        tapText("同意进群");
        waitFor(() -> server().first("group_member", m -> uid(alice).equals(StubServer.str(m, "member_id"))
                && club.get("id").getAsString().equals(StubServer.str(m, "group_id"))) != null);
        String id = club.get("groupid").getAsString();
        waitFor(() -> lastMessage(id) == EMMessage.Status.SUCCESS); // the owner's notice that Alice joined

        signIn(alice);
        // Alice leaves the IM session Bob opened and logs back in through the app's IM login
        // helper.
        EMClient.getInstance().logout(false, null);
        ImLoginHelper.login(uid(alice));
        // The wait lasts until the IM preferences report Alice as the current user.
        waitFor(() -> uid(alice).equals(PreferenceManager.getInstance().getCurrentUsername()));
        Robolectric.buildActivity(ChatActivity.class, ChatActivity.newIntent(app(), id, 2)).setup().visible();
        // She, now a member, sees the join notice in the club chat.
        waitFor(() -> shownText("你加入了俱乐部") != null);
    }

    /**
     * Returns null when the conversation or its last message is missing, so a wait keeps polling
     * instead of failing.
     */
    private static EMMessage.Status lastMessage(String conversation) {
        EMConversation c = EMClient.getInstance().chatManager().getConversation(conversation);
        return c == null || c.getLastMessage() == null ? null : c.getLastMessage().status();
    }

    @Test
    public void aStrangersMessageToTheClubFails() {
        // two members, so that the free-join test, which taps a "1人已加入" club of this server, does not take this one
        String id = club(member("Bob", "1"), member("Dave", "1")).get("groupid").getAsString();
        // Carol signs in and logs in to the IM but is never a member of the club.
        imLogin(uid(signIn(member("Carol", "2"))));
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, ChatActivity.newIntent(app(), id, 2)).setup().visible().get();
        ((EditText) chat.findViewById(R.id.et_sendmessage)).setText("低价卖车");
        tapText("发送");
        // The send is expected to end as FAIL, since only members may post.
        waitFor(() -> lastMessage(id) == EMMessage.Status.FAIL);
    }
}
