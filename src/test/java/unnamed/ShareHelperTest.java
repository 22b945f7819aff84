/*
 * Exercises ShareHelper from real screens: PromoCodeActivity's share button and sheet, a direct
 * showShareMenu call with a listener, and the share call of the shop's JavaScript bridge. Whether
 * WeChat counts as installed is set through the shadow package manager, which resolves a launcher
 * intent for the WeChat package only in the second test. The last test also drives IM: it ends any
 * earlier login, signs in and connects, sends through the friend picker, and hands the picker's
 * result back to the shop by hand. Text in dialogs shown as separate windows is found with
 * inWindows.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.AppInitializer;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMCustomMessageBody;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.c2c.ShoppingActivity;
import com.telvoro.carfriend.testing.AppTestBase;
import com.telvoro.carfriend.ui.friend.select.SelectFriendsActivity;
import com.telvoro.carfriend.ui.mine.spread.PromoCodeActivity;
import com.util.SpUtils;

import org.junit.Test;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * Sharing from a screen: the share sheet opens, a WeChat share needs the WeChat client, the WeChat entry shares to a
 * chat, and 我的好友 sends the card to picked friends.
 */
public class ShareHelperTest extends AppTestBase {

    /**
     * Searches every window held by Robolectric's window manager for a view with this id; when
     * several match, the last one in the list is kept.
     */
    private static View inWindows(Activity activity, int id) {
        View found = null;
        for (View window : ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews()) {
            View v = window.findViewById(id);
            if (v != null) found = v;
        }
        return found;
    }

    @Test
    public void aWechatShareWithoutTheWechatClientAsksToInstallIt() {
        AppInitializer.init(app());
        setUser("{\"uid\":\"9\",\"token\":\"share-token\",\"mobile\":\"13800009999\"}");
        SpUtils.saveToken("share-token");
        PromoCodeActivity screen = Robolectric.buildActivity(PromoCodeActivity.class).setup().get();

        // Opens the share sheet, then picks the WeChat-friend entry.
        tapText("立即分享");
        tapText("微信好友");
        // Runs the posted work so the dialog and its message view exist before they are read.
        shadowOf(Looper.getMainLooper()).idle();

        // No launcher resolves for the WeChat package in this test, so the helper shows a dialog
        // with an install prompt in its message view.
        assertEquals("请安装微信客户端", ((TextView) inWindows(screen, android.R.id.message)).getText().toString());
    }

    @Test
    public void theWechatEntrySharesToAChatNotToMoments() {
        AppInitializer.init(app());
        setUser("{\"uid\":\"9\",\"token\":\"share-token\",\"mobile\":\"13800009999\"}");
        SpUtils.saveToken("share-token");
        PromoCodeActivity screen = Robolectric.buildActivity(PromoCodeActivity.class).setup().get();
        // Registers a launcher activity for the WeChat package so that a launcher query for that
        // package finds it installed.
        ResolveInfo wechat = new ResolveInfo();
        wechat.activityInfo = new ActivityInfo();
        wechat.activityInfo.packageName = "com.tencent.mm";
        wechat.activityInfo.name = "com.tencent.mm.ui.LauncherUI";
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.tencent.mm"), wechat);
        // A one-element array lets the anonymous listener record a value; all three callbacks
        // store the platform name, so the test checks which platform was used, not whether the
        // share succeeded.
        String[] sharedTo = new String[1];
        // An 8×8 bitmap is enough for the image argument.
        ShareHelper.showShareMenu(screen, "推广码", "一起来车友", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), "https://example.com", new PlatformActionListener() {
            public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
                sharedTo[0] = platform.getName();
            }

            public void onError(Platform platform, int action, Throwable error) {
                sharedTo[0] = platform.getName();
            }

            public void onCancel(Platform platform, int action) {
                sharedTo[0] = platform.getName();
            }
        }, null);
        tapText("微信好友");
        // Wechat is the chat platform's name; a Moments share would report another name.
        assertEquals("Wechat", sharedTo[0]);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aGoodsCardSharedToMyFriendsReachesTheFriendPickedInTheList() {
        // A login left over from an earlier test is ended first, and the test waits until it is
        // gone.
        if (EMClient.getInstance().isLoggedInBefore()) {
            ChatHelper.getInstance().logout(true, null);
            waitFor(() -> !EMClient.getInstance().isLoggedInBefore());
        }
        JsonObject me = signIn(newMember("mobile", "13800007777", "nickname", "小周"));
        String friend = newMember("mobile", "13800008888", "nickname", "老王").get("uid").getAsString();
        befriend(me.get("uid").getAsString(), friend);
        ImLoginHelper.login(me.get("uid").getAsString());
        // Sending needs a live connection; waiting here keeps the share from racing the login.
        waitFor(() -> EMClient.getInstance().isConnected());
        // The goods id comes from the seeded mall_goods row with this name.
        String goods = server().first("mall_goods", g -> "座椅靠垫".equals(g.get("goods_name").getAsString())).get("goods_id").getAsString();
        ShoppingActivity shop = Robolectric.buildActivity(ShoppingActivity.class, new Intent(app(), ShoppingActivity.class)
                .putExtra("uid", me.get("uid").getAsString()).putExtra("URL", server().baseUrl() + "/c2c/index/forward/#/GoodsPage/" + goods)).setup().get();

        // Calls the bridge method directly, as the page's JavaScript would, with the goods id as
        // JSON.
        shop.new JsBridge().share("{\"goodsId\":\"" + goods + "\"}");
        tapText("我的好友");
        // Robolectric only records the picker launch, so the picker is built from the captured
        // intent by hand.
        Intent pick = nextStarted();
        SelectFriendsActivity picker = Robolectric.buildActivity(SelectFriendsActivity.class, pick).setup().visible().get();
        tapText("老王");
        // The confirm label carries the count of picked friends, here 1.
        tapText("确定(1)");
        // Returns the picker's result to the shop as if the picker had finished; this is what
        // leads to the send.
        shadowOf(shop).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

        // The friend's conversation appears once the card has been sent.
        waitFor(() -> EMClient.getInstance().chatManager().getConversation(friend) != null);
        EMConversation chat = EMClient.getInstance().chatManager().getConversation(friend);
        // ChatRowShopMsg is the event of a goods card, and its id param must be the shared goods
        // id.
        assertEquals("ChatRowShopMsg", ((EMCustomMessageBody) chat.getLastMessage().getBody()).event());
        assertEquals(goods, ((EMCustomMessageBody) chat.getLastMessage().getBody()).getParams().get("id"));
    }
}
