/*
 * Shares a mall item from ShoppingActivity to Bob and checks how it arrives and opens. The test
 * calls the page's JsBridge.share with the goods id, taps 我的好友 and hands back a result that picks
 * Bob. It then checks that Bob's conversation ends with a successful "ChatRowShopMsg" custom
 * message. Bob then signs in, and his chat with Alice must show a card titled with the goods name,
 * and tapping the card opens WebViewActivity on a URL ending in the goods id.
 */
package com.telvoro.carfriend.im;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.WebViewActivity;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.c2c.ShoppingActivity;
import com.telvoro.carfriend.entity.friend.FriendBean;
import com.telvoro.carfriend.im.ui.ChatActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;

/** A goods item shared from the H5 mall to a friend arrives as a shop card in the friend's chat and opens its page. */
public class GoodsShareTest extends ChatTestBase {

    /**
     * Looks through each window from shownWindows and returns the view with this id only where it
     * is visible, otherwise null.
     */
    private static View shown(int id) {
        for (View w : shownWindows()) if (w.findViewById(id) != null && w.findViewById(id).isShown()) return w.findViewById(id);
        return null;
    }

    @Test
    public void sharedGoodsArriveAsAShopCard() throws Exception {
        JsonObject alice = signInChat(member("Alice", "0.00", "1")), bob = member("Bob", "0.00", "1");
        // The goods record is looked up by its name in the test server's mall_goods data.
        JsonObject goods = server().first("mall_goods", g -> "座椅靠垫".equals(g.get("goods_name").getAsString()));
        ShoppingActivity shop = Robolectric.buildActivity(ShoppingActivity.class, new Intent(app(), ShoppingActivity.class)
                .putExtra("uid", uid(alice)).putExtra("URL", server().baseUrl() + "/c2c/index/forward/#/GoodsPage/" + goods.get("goods_id").getAsString()))
                .setup().get();
        // share is called as the H5 page would call it, with a JSON string such as
        // {"goodsId":"<id>"}.
        shop.new JsBridge().share("{\"goodsId\":\"" + goods.get("goods_id").getAsString() + "\"}");
        waitFor(() -> shown(R.id.share_to_myUser) != null);
        tapText("我的好友");
        FriendBean f = new FriendBean();
        f.setFriend_member_id(uid(bob));
        ArrayList<FriendBean> picked = new ArrayList<>();
        picked.add(f);
        // The friends screen is never built, and the started intent gets back a selectedFriends
        // list holding one FriendBean for Bob.
        shadowOf(shop).receiveResult(nextStarted(), Activity.RESULT_OK, new Intent().putExtra("selectedFriends", picked));
        // Bob's conversation is null until the card is stored, so that is checked before its last
        // message.
        waitFor(() -> EMClient.getInstance().chatManager().getConversation(uid(bob)) != null
                && EMClient.getInstance().chatManager().getConversation(uid(bob)).getLastMessage().status() == EMMessage.Status.SUCCESS);
        assertEquals("ChatRowShopMsg", ((EMCustomMessageBody) EMClient.getInstance().chatManager().getConversation(uid(bob)).getLastMessage().getBody()).event());

        // Once Bob is signed in, the card is a received message in his chat with Alice.
        signInChat(bob);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
                new Intent(app(), ChatActivity.class).putExtra("userId", uid(alice))).setup().visible().get();
        waitFor(() -> ChatActivityTest.messages(chat).getAdapter().getCount() == 1);
        View row = ChatActivityTest.messages(chat).getAdapter().getView(0, null, ChatActivityTest.messages(chat));
        assertEquals("座椅靠垫", ((TextView) row.findViewById(R.id.tv_shop_title)).getText().toString());
        tapText("座椅靠垫");
        Intent page = nextStarted();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The goods id is the URL text after its last '/', so .../GoodsPage/42 gives 42.
        assertEquals(goods.get("goods_id").getAsString(), page.getStringExtra("url").substring(page.getStringExtra("url").lastIndexOf('/') + 1));
    }
}
