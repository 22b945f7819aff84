/*
 * Two tests of location messages from Alice to Bob. The first goes through the mass assistant: the
 * friend picker's result is handed back by hand with Bob as the only pick. Then + and location
 * open the map picker, whose result is handed back as a PoiItem. Bob's chat shows province, city
 * and place name joined as the address, and long-press then collect stores it. The second test
 * sends from a one-to-one chat and checks the address in the location body Bob receives.
 */
package com.telvoro.carfriend.im;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMLocationMessageBody;
import com.hyphenate.chat.EMMessage;
import com.telvoro.carfriend.entity.CollectDao;
import com.telvoro.carfriend.entity.friend.FriendBean;
import com.telvoro.carfriend.im.ui.ChatActivity;
import com.telvoro.carfriend.singleton.CollectRepository;
import com.telvoro.carfriend.ui.mine.MassAssistantActivity;
import com.telvoro.maplib.ChooseMapActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;

/**
 * A place picked on the map from the chat's + menu, or in the mass assistant, arrives as a location message; the
 * friend's chat shows its address, and the friend keeps it among the collected items.
 */
public class LocationMessageTest extends ChatTestBase {

    @Test
    public void pickedPlaceShowsInTheFriendsChatAndIsCollected() throws Exception {
        JsonObject alice = signInChat(member("Alice", "0.00", "1")), bob = member("Bob", "0.00", "1");
        // Only the member id is filled in on the picked friend.
        FriendBean f = new FriendBean();
        f.setFriend_member_id(uid(bob));
        ArrayList<FriendBean> picked = new ArrayList<>();
        picked.add(f);
        MassAssistantActivity screen = Robolectric.buildActivity(MassAssistantActivity.class).setup().visible().get();
        afterTapGuard();
        tapText("新建群发");
        // Robolectric does not run the picker screen, so its result is delivered straight to the
        // mass assistant as if Bob had been chosen there.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("selectedFriends", picked));

        tapText("+");
        tapText("位置");
        Intent map = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(ChooseMapActivity.class.getName(), map.getComponent().getClassName());
        // PoiItem takes id, point, title and snippet. Province and city are set apart from these
        // because the expected address joins province, city and title.
        PoiItem place = new PoiItem("p1", new LatLonPoint(30.25, 120.16), "西湖停车场", "");
        place.setProvinceName("浙江省");
        place.setCityName("杭州市");
        shadowOf(screen).receiveResult(map, Activity.RESULT_OK, new Intent().putExtra("PoiItem", place));
        // The conversation can still be null before the send starts, so it is checked before its
        // last message is read.
        waitFor(() -> EMClient.getInstance().chatManager().getConversation(uid(bob)) != null
                && EMClient.getInstance().chatManager().getConversation(uid(bob)).getLastMessage().status() == EMMessage.Status.SUCCESS);

        signInChat(bob);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
                new Intent(app(), ChatActivity.class).putExtra("userId", uid(alice))).setup().visible().get();
        waitFor(() -> ChatActivityTest.messages(chat).getAdapter().getCount() == 1);
        // Province 浙江省, then city 杭州市, then title 西湖停车场 give the single row's text.
        assertEquals("浙江省杭州市西湖停车场", ChatActivityTest.rowText(ChatActivityTest.messages(chat), 0));

        holdText("浙江省杭州市西湖停车场");
        tapText("收藏");
        // get(0) throws if nothing was kept under that type, so a missing collect fails here too.
        CollectDao kept = CollectRepository.getInstance().getCollectsByType("4").get(0);
        assertEquals("浙江省杭州市西湖停车场", kept.getAddress());
    }

    @Test
    public void placePickedFromTheChatMenuReachesTheFriend() throws Exception {
        JsonObject alice = signInChat(member("Alice", "0.00", "1")), bob = member("Bob", "0.00", "1");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
                new Intent(app(), ChatActivity.class).putExtra("userId", uid(bob))).setup().visible().get();
        tapText("+");
        tapText("位置");
        // Here the map picker is started from the chat, so nextStarted is enough, whereas the mass
        // assistant's start had to be read as a for-result start.
        Intent map = nextStarted();
        assertEquals(ChooseMapActivity.class.getName(), map.getComponent().getClassName());
        PoiItem place = new PoiItem("p2", new LatLonPoint(30.25, 120.16), "西湖停车场", "");
        place.setProvinceName("浙江省");
        place.setCityName("杭州市");
        shadowOf(chat).receiveResult(map, Activity.RESULT_OK, new Intent().putExtra("PoiItem", place));
        // Waits for both the row in Alice's view and SUCCESS on the IM side, so Bob's sign-in
        // finds the message.
        waitFor(() -> ChatActivityTest.messages(chat).getAdapter().getCount() == 1
                && EMClient.getInstance().chatManager().getConversation(uid(bob)).getLastMessage().status() == EMMessage.Status.SUCCESS);

        signInChat(bob);
        // Bob reads the message from his local conversation with Alice instead of through a chat
        // screen.
        EMMessage got = EMClient.getInstance().chatManager().getConversation(uid(alice)).getLastMessage();
        assertEquals("浙江省杭州市西湖停车场", ((EMLocationMessageBody) got.getBody()).getAddress());
    }
}
