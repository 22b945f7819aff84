/*
 * Checks the member's club list and the nearby-club screen against club rows built with
 * GroupTestBase helpers. The first test walks from the main screen's 消息 tab through 好友 into 我的俱乐部,
 * where a row shows the club name followed by the member count in brackets. It then checks that
 * the chat intent carries the club's groupid as userId. The second test opens the nearby screen
 * and expects the card intent to carry the server row id. The third opens the list in picking mode
 * and checks that a pick survives a keyword search.
 */
package com.telvoro.carfriend.ui.group;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.group.GroupInfoBean;
import com.telvoro.carfriend.im.ui.ChatActivity;
import com.telvoro.carfriend.ui.message.FriendActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import stubserver.StubServer;

/** 我的俱乐部 (消息 tab → 好友 → 俱乐部) lists the member's clubs and opens a club's chat; nearby clubs open a club card. */
public class MyClubsTest extends GroupTestBase {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void myClubOpensItsChat() throws Exception {
        JsonObject alice = member("Alice", "2");
        // Bob owns the club and Alice is its only other member, which is why the row reads (2人).
        JsonObject club = club(member("Bob", "1"), alice);
        signIn(alice);
        main();
        tapText("消息");
        pause();
        tapText("好友");
        FriendActivity contacts = follow();
        afterTapGuard();
        tapText("我的俱乐部");
        MyGroupActivity mine = follow();
        waitFor(() -> shownText("周末自驾(2人)") != null);
        screenshot(mine, "my_clubs");
        afterTapGuard();
        tapText("周末自驾(2人)");
        Intent chat = nextStarted();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(club.get("groupid").getAsString(), chat.getStringExtra("userId"));
    }

    @Test
    public void aNearbyClubOpensItsCard() {
        JsonObject club = club(member("Bob", "1"));
        // These place fields are set on the club object after insertion, giving the nearby screen
        // a location for the club.
        club.addProperty("latitude", "23.1");
        club.addProperty("longitude", "113.3");
        club.addProperty("address", "天河");
        signIn(member("Alice", "2"));
        NearGroupActivity near = org.robolectric.Robolectric.buildActivity(NearGroupActivity.class).setup().visible().get();
        pause();
        tapText("周末自驾");
        Intent card = nextStarted();
        assertEquals(StrangeGroupInfoActivity.class.getName(), card.getComponent().getClassName());
        assertEquals(StubServer.str(club, "id"), card.getStringExtra("serverGroupId"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aPickedClubStaysPickedWhileSearching() {
        JsonObject alice = member("Alice", "2");
        club(member("Bob", "1"), alice).addProperty("group_name", "城市夜骑");
        signIn(alice);
        // The isSelect extra opens the list for picking, and its confirm button counts the picks,
        // e.g. 确定(1) after one.
        MyGroupActivity mine = Robolectric.buildActivity(MyGroupActivity.class,
                new Intent(app(), MyGroupActivity.class).putExtra("isSelect", true)).setup().visible().get();
        waitFor(() -> shownText("城市夜骑(2人)") != null);
        pause();
        tapText("城市夜骑(2人)");
        ((EditText) mine.findViewById(R.id.et_keyword)).setText("城市");
        pause();
        tapText("确定(1)");
        // The result intent carries the picked clubs as a serializable list under selectedGroup,
        // and the filtering must not have added or dropped one.
        List<GroupInfoBean> picked = (List<GroupInfoBean>) shadowOf(mine).getResultIntent().getSerializableExtra("selectedGroup");
        assertEquals(1, picked.size());
    }
}
