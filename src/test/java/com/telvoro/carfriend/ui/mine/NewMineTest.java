/*
 * Robolectric tests of the 我的 tab on the main screen. mine() signs a member in, builds
 * MainActivity, opens the tab and waits until the card shows the member's nickname, so later
 * checks start from profile data loaded from the server. The tests check the fan counter that a
 * follow row feeds, and the promotion row, which is hidden without an agent_id and shown with one.
 * They also check the goods and skill entries, and that a picked background or a recorded selfie
 * video is uploaded and stored on the member's row. The selfie tests grant camera and audio
 * permissions and return the camera screen's result through the activity result registry.
 */
package com.telvoro.carfriend.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;


import com.google.gson.JsonObject;
import com.telvoro.carfriend.MainActivity;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.ui.discover.circle.TakePhotoActivity;
import com.telvoro.carfriend.ui.mine.setting.MySettingActivity;
import com.telvoro.carfriend.ui.mine.spread.OperatingCenterActivity;
import com.telvoro.carfriend.ui.mine.userinfo.MineShopActivity;
import com.telvoro.carfriend.ui.mine.userinfo.MineSkillActivity;
import com.telvoro.carfriend.ui.mine.userinfo.SelfVideoActivity;
import com.telvoro.carfriend.user.UserTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;

import stubserver.StubServer;

/** The Mine tab: the member's card and counters from the server; the promotion centre only for agents; the goods and skill menus; a new background. */
public class NewMineTest extends UserTestBase {

    private MainActivity mine(JsonObject m) {
        signIn(m);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        pause();
        tapText("我的");
        // Comparing the shown nickname with the member row means the wait ends only once the
        // server's profile is bound, not while the layout still shows its default text.
        waitFor(() -> m.get("nickname").getAsString().equals(((TextView) main.findViewById(R.id.nickName)).getText().toString()));
        return main;
    }

    @Test
    public void theCardShowsTheCountersAndOpensTheSettings() {
        JsonObject me = member("13300003434", "secret1", true);
        // Another member follows me, so the server has one fan to report for me.
        JsonObject follow = new JsonObject();
        follow.addProperty("member_id", member("13300003535", "secret1", true).get("uid").getAsString());
        follow.addProperty("follow_member_id", me.get("uid").getAsString());
        server().insert("follow", follow);
        MainActivity main = mine(me);
        // The fan counter reads 1 once the profile arrives, and a member with no agent_id has the
        // promotion row hidden.
        waitFor(() -> "1".equals(((TextView) main.findViewById(R.id.tv_fans_num)).getText().toString()));
        assertEquals(View.GONE, main.findViewById(R.id.tuiguang_ll).getVisibility());
        pause();
        tapText("设置");
        assertEquals(MySettingActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void anAgentReachesThePromotionCentre() {
        JsonObject me = member("13300003636", "secret1", true);
        // An agent_id on the member row is what makes the promotion row visible.
        me.addProperty("agent_id", "1");
        MainActivity main = mine(me);
        waitFor(() -> main.findViewById(R.id.tuiguang_ll).getVisibility() == View.VISIBLE);
        pause();
        tapText("我的推广");
        assertEquals(OperatingCenterActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void theGoodsAndSkillRowsOpenTheirMenus() {
        MainActivity main = mine(member("13300004040", "secret1", true));
        assertEquals(View.VISIBLE, main.findViewById(R.id.shop_goods_ll).getVisibility());
        pause();
        tapText("我的商品");
        assertEquals(MineShopActivity.class.getName(), nextStarted().getComponent().getClassName());
        pause();
        tapText("我的技能");
        assertEquals(MineSkillActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** Picks this entry of the menu that the member's card opens. */
    private static void cardMenu(MainActivity main, String item) {
        pause();
        // The card is tapped through the nickname it shows, which opens the menu that the item is
        // then picked from.
        tapText(((TextView) main.findViewById(R.id.nickName)).getText().toString());
        pause();
        tapText(item);
    }

    @Test
    public void aPickedPictureBecomesTheBackground() {
        JsonObject me = member("13300003737", "secret1", true);
        MainActivity main = mine(me);
        cardMenu(main, "修改背景");
        pickPicture(main);
        // The wait polls the member object itself, so it relies on the server writing bg_img into
        // that same object once the picture is saved.
        waitFor(() -> StubServer.str(me, "bg_img") != null);
        // Exactly one upload must have a url that the stored bg_img ends with, so the background
        // points at the uploaded file whatever prefix the stored value carries.
        assertEquals(1, server().all("upload", u -> StubServer.str(me, "bg_img").endsWith(StubServer.str(u, "url"))).size());
    }

    @Test
    public void aRecordedSelfieVideoIsSaved() throws Exception {
        JsonObject me = member("13300003838", "secret1", true);
        MainActivity main = mine(me);
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        cardMenu(main, "我的自拍");
        // With no saved video, the entry starts the camera screen for a result; the test waits
        // until that request is recorded.
        waitFor(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult camera = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(TakePhotoActivity.class.getName(), camera.intent.getComponent().getClassName());
        File video = new File(main.getCacheDir(), "selfie.mp4");
        // A short file is written to the cache directory, and its path is returned as the camera's
        // path extra.
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24});
        // The result is dispatched through the activity result registry under the recorded request
        // code, which is how the launcher that started the camera receives it.
        main.getActivityResultRegistry().dispatchResult(camera.requestCode, Activity.RESULT_OK, new Intent().putExtra("path", video.getPath()));
        waitFor(() -> StubServer.str(me, "self_video") != null);
        assertEquals(1, server().all("upload", u -> StubServer.str(me, "self_video").endsWith(StubServer.str(u, "url"))).size());
    }

    @Test
    public void aSavedSelfieVideoPlaysAndIsRecordedAgain() throws Exception {
        JsonObject me = member("13300003939", "secret1", true);
        // A member who already has a self_video gets the player for it from the menu instead of
        // the camera.
        me.addProperty("self_video", "/video/old.mp4");
        MainActivity main = mine(me);
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        cardMenu(main, "我的自拍");
        // The player is started without a result, so the wait is on the application's started
        // activities and not the activity's result requests.
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        SelfVideoActivity player = follow();
        assertEquals("/video/old.mp4", player.getIntent().getStringExtra("url"));
        pause();
        tapText("重拍");
        // 重拍 starts the camera from the player for a result, and the new video is handed back the
        // same way as in the first recording.
        ShadowActivity.IntentForResult camera = shadowOf(player).getNextStartedActivityForResult();
        assertEquals(TakePhotoActivity.class.getName(), camera.intent.getComponent().getClassName());
        File video = new File(player.getCacheDir(), "again.mp4");
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24});
        player.getActivityResultRegistry().dispatchResult(camera.requestCode, Activity.RESULT_OK, new Intent().putExtra("path", video.getPath()));
        // self_video changes away from the old path once the new upload has been saved on the
        // member row.
        waitFor(() -> !"/video/old.mp4".equals(StubServer.str(me, "self_video")));
        assertEquals(1, server().all("upload", u -> StubServer.str(me, "self_video").endsWith(StubServer.str(u, "url"))).size());
    }
}
