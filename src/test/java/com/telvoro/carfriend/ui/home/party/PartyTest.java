/*
 * Tests parties end to end with Robolectric and the stub server. The party helper stores a party
 * for an owner and joins that owner to it. open builds PartyInfoActivity from the party's id and
 * waits for its counts. The tests then drive the pages by tapping shown text, reading views, and
 * checking the stub server's party and party_member tables. Release runs through
 * PartyCreateActivity, which pick and tap handle past its click guard, and through
 * PartyCreateNextActivity, whose button tapRelease reaches by raw touches. Other tests cover My
 * parties, the sort tabs, the draggable release button, sharing over the chat client and the route
 * bar.
 */
package com.telvoro.carfriend.ui.home.party;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCustomMessageBody;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.ui.friend.select.SelectFriendGroupActivity;
import com.telvoro.carfriend.ui.home.MakeFriendTest;
import com.telvoro.carfriend.ui.home.PartyFragment;
import com.telvoro.carfriend.ui.home.SocialTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.time.Duration;

import stubserver.StubServer;
import unnamed.ChatHelper;
import unnamed.ImLoginHelper;

/**
 * Parties: the parties page lists them under its sort tabs; one member fills the release form and releases a party
 * with a picture, another joins it from its page; sharing opens the friend and club picker; the rules of joining.
 */
public class PartyTest extends SocialTestBase {

    /** A party of the member, as release_party keeps it, starting in a day. */
    private JsonObject party(JsonObject owner, String table, int men, int woman) {
        JsonObject p = new JsonObject();
        // The start is now plus 86400 epoch seconds, a day ahead, so every party made here has not
        // started.
        long start = System.currentTimeMillis() / 1000 + 86400;
        p.addProperty("category_id", "1");
        p.addProperty("category_name", "饭局");
        p.addProperty("table", table);
        p.addProperty("start_time", String.valueOf(start));
        p.addProperty("end_time", String.valueOf(start - 3600));
        p.addProperty("address", "天河公园");
        p.addProperty("latitude", "23.13");
        p.addProperty("longitude", "113.37");
        p.addProperty("men", String.valueOf(men));
        p.addProperty("woman", String.valueOf(woman));
        // number is men plus woman: 2 and 2 give 4 places, and 1 and 0 give one.
        p.addProperty("number", String.valueOf(men + woman));
        p.addProperty("type", "1");
        p.addProperty("credit", "60");
        p.addProperty("user_defined", "提前10分钟集合");
        p.addProperty("content", "一起吃烧烤");
        p.add("image", new com.google.gson.JsonArray());
        p.addProperty("user_id", owner.get("uid").getAsString());
        server().insert("party", p);
        // The owner joins their own party, so a fresh party already counts one member and reads
        // 1/4 for 2 and 2.
        joins(p, owner);
        return p;
    }

    /**
     * Builds the page from the party's id and waits until the registered count has text, so each
     * caller reads a loaded page.
     */
    private PartyInfoActivity open(JsonObject party) {
        PartyInfoActivity screen = Robolectric.buildActivity(PartyInfoActivity.class,
                new Intent(app(), PartyInfoActivity.class).putExtra("partyId", party.get("id").getAsString())).setup().visible().get();
        waitFor(() -> ((TextView) screen.findViewById(R.id.registered_number)).length() > 0);
        return screen;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Taps 发起聚会 at the foot of the form where it shows (the page's title reads 发起聚会 too, and comes first). */
    private static void tapRelease(Activity screen) {
        // The point tapped is the centre of the button's visible rectangle on screen. A down and
        // an up there are sent to the decor view, so the touch lands on what is drawn at that
        // spot.
        Rect seen = new Rect();
        screen.findViewById(R.id.nextBtn).getGlobalVisibleRect(seen);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            screen.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, seen.centerX(), seen.centerY(), 0));
        }
        // Idles the main looper so the work the tap posts runs before the helper returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void partyIsReleasedWithAPicture() throws Exception {
        JsonObject alice = signIn(member("Alice", "2"));
        // The extras carry the first form's values. men 2 and woman 3 must be stored as number 5.
        Intent start = new Intent(app(), PartyCreateNextActivity.class)
                .putExtra("category_id", "1").putExtra("table", "湖边野餐")
                .putExtra("start_time", "2099-06-01 18:00").putExtra("end_time", "2099-06-01 12:00")
                .putExtra("address", "天河公园").putExtra("longitude", 113.37).putExtra("latitude", 23.13)
                .putExtra("city", "广州市").putExtra("men", "2").putExtra("woman", "3").putExtra("type", 1).putExtra("credit", "60");
        PartyCreateNextActivity screen = Robolectric.buildActivity(PartyCreateNextActivity.class, start).setup().visible().get();
        // The meeting note is prefilled from the address extra.
        assertEquals("提前10分钟在天河公园集合", text(screen, R.id.user_defined1));
        ((EditText) screen.findViewById(R.id.content)).setText("一起吃烧烤");

        // a picture is required: the first tap on next only warns
        tapRelease(screen);
        assertTrue(toastShows("图片描述不能为空"));
        forgetLastTap();

        // the add cell opens the picker; the picture chosen there comes back
        RecyclerView images = screen.findViewById(R.id.mRecyclerView);
        // The image list starts with a single add cell. Tapping it must start an activity for a
        // result.
        waitFor(() -> images.getChildCount() == 1);
        images.getChildAt(0).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertNotNull(picker);
        // An 8 by 8 JPEG is written to the cache directory and handed back as a file Uri, and the
        // list must then grow to two cells.
        File picture = new File(app().getCacheDir(), "party.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        waitFor(() -> images.getChildCount() == 2);

        // After a pause the release is tapped again and the confirm dialog is accepted. The latest
        // dialog's title is then polled until it reads 发起聚会成功.
        pause();
        tapRelease(screen);
        tapText("确定");
        waitFor(() -> {
            TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.tv_title);
            return title != null && "发起聚会成功".contentEquals(title.getText());
        });
        // The stored party is found by its table. It must belong to Alice, hold number 5 and
        // category 饭局, and carry the one image that was sent.
        JsonObject party = server().first("party", p -> "湖边野餐".equals(StubServer.str(p, "table")));
        assertEquals(alice.get("uid").getAsString(), StubServer.str(party, "user_id"));
        assertEquals("5", StubServer.str(party, "number"));
        assertEquals("饭局", StubServer.str(party, "category_name"));
        assertEquals(1, party.getAsJsonArray("image").size());
        // The releaser must also be a party_member of her own party.
        assertNotNull(server().first("party_member", m -> StubServer.str(party, "id").equals(StubServer.str(m, "party_id"))
                && alice.get("uid").getAsString().equals(StubServer.str(m, "user_id"))));

        // Accepting the success dialog finishes the form with RESULT_OK.
        tapText("确定");
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void aPictureThatCannotBeDownloadedIsNotReportedSaved() throws IOException {
        // A ServerSocket on port 0 takes a free port, and closing it leaves no listener of the
        // test on that port, so downloading the picture from it is expected to fail.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        JsonObject party = party(member("Bob", "1"), "周末烧烤", 2, 2);
        party.getAsJsonArray("image").add("http://127.0.0.1:" + closedPort + "/party.jpg");
        signIn(member("Alice", "2"));
        // External storage is reported as mounted, so saving gets as far as the download.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        PartyInfoActivity screen = open(party);
        RecyclerView images = screen.findViewById(R.id.mImageRecyclerView);
        waitFor(() -> images.getChildCount() == 1);
        // A long press on the only image offers 保存到手机.
        images.getChildAt(0).performLongClick();
        tapText("保存到手机");
        // The wait ends when the success toast shows or after 3 s, whichever comes first. The
        // success toast must then be absent.
        long end = System.currentTimeMillis() + 3000;
        waitFor(() -> toastShows("保存成功") || System.currentTimeMillis() > end);
        assertFalse(toastShows("保存成功"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void memberJoinsFromThePartyPage() {
        JsonObject bob = member("Bob", "1");
        JsonObject alice = signIn(member("Alice", "2"));
        JsonObject party = party(bob, "周末烧烤", 2, 2);
        PartyInfoActivity screen = open(party);
        assertEquals("饭局•周末烧烤", text(screen, R.id.table));
        // So far only the owner has joined, so the count is 1 of 4. Two men and two women read
        // 2男2女, and credit 60 gives 60信誉值以上.
        assertEquals("1/4", text(screen, R.id.registered_number));
        assertEquals("2男2女", text(screen, R.id.number));
        assertEquals("60信誉值以上", text(screen, R.id.credit));

        // Signing up takes two taps. The page then shows 报名成功, and a party_member row for Alice
        // must exist.
        tapText("报名");
        tapText("确认参与");
        waitFor(() -> shownText("报名成功") != null);
        String a = alice.get("uid").getAsString();
        assertNotNull(server().first("party_member", m -> a.equals(StubServer.str(m, "user_id"))));
        tapText("确定");
        assertTrue(screen.isFinishing());

        // opened again, the page counts her and offers no second sign-up
        PartyInfoActivity again = open(party);
        // A fresh page built from the server counts her as 2/4 and hides the apply button.
        assertEquals("2/4", text(again, R.id.registered_number));
        assertEquals(android.view.View.GONE, again.findViewById(R.id.apply).getVisibility());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void fullPartyRefusesAnotherMember() {
        JsonObject bob = member("Bob", "1");
        JsonObject alice = signIn(member("Alice", "2"));
        // The party has one man's place and none for women. The owner fills it, so the page reads
        // 1/1.
        JsonObject party = party(bob, "两人晚餐", 1, 0);
        PartyInfoActivity screen = open(party);
        assertEquals("1/1", text(screen, R.id.registered_number));

        tapText("报名");
        tapText("确认参与");
        // The refusal comes as a dialog whose content text is polled. Afterwards no member row
        // exists for Alice, and the page stays open.
        waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            TextView content = d.findViewById(R.id.tv_content);
            return d.isShowing() && content != null && "聚会人数已满".contentEquals(content.getText());
        });
        String a = alice.get("uid").getAsString();
        assertNull(server().first("party_member", m -> a.equals(StubServer.str(m, "user_id"))));
        assertTrue(!screen.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void releaseFormAsksForTheTypeFirst() {
        signIn(member("Alice", "2"));
        PartyCreateActivity screen = Robolectric.buildActivity(PartyCreateActivity.class).setup().visible().get();
        ((EditText) screen.findViewById(R.id.table)).setText("周末烧烤");
        tapText("下一步");
        assertTrue(toastShows("请选择活动类型"));
        // With no type picked, 下一步 only shows a toast and starts no activity.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /** Taps the form row past the click guard and confirms its picker; with a wheel, first turns that wheel to the value. */
    private static void pick(String row, int wheel, int value) {
        // The dialog showing before the tap is kept so a new one can be told apart. The row is
        // tapped again on each poll until a different latest dialog appears, because a tap the
        // guard swallows opens nothing.
        Dialog before = ShadowDialog.getLatestDialog();
        waitFor(() -> {
            tap(row);
            return ShadowDialog.getLatestDialog() != before;
        });
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        if (wheel >= 0) {
            // The wheels are found from the 确定 button: its grandparent's third child holds them,
            // and wheel is the index of the one to turn.
            NumberPicker w = (NumberPicker) ((ViewGroup) ((ViewGroup) find(picker, "确定").getParent().getParent()).getChildAt(2)).getChildAt(wheel);
            int old = w.getValue();
            w.setValue(value);
            // NumberPicker.setValue does not call the change listener, so the listener is called
            // by hand with the old and new values.
            shadowOf(w).getOnValueChangeListener().onValueChange(w, old, value);
        }
        tapText("确定");
    }

    /** Taps past the click guard; the tap's own debounce (ButterKnife's, on the main looper) is let go again after it. */
    private static void tap(String word) {
        // A second of idle lets an earlier click guard lapse before the tap. The idle afterwards
        // runs what the tap posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tapText(word);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void releaseFormSendsThePickedPlacesCityAndTheDefaultCredit() {
        signIn(member("Alice", "2"));
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        PartyCreateActivity screen = Robolectric.buildActivity(PartyCreateActivity.class).setup().visible().get();
        ((EditText) screen.findViewById(R.id.table)).setText("西湖夜跑"); // the credit is left empty
        pick("活动类型", -1, 0);
        pick("聚会时间", -1, 0); // tomorrow 08:30
        pick("报名截止", 3, 7); // the hour wheel to 07, before the start
        pick("男生人数", -1, 0);
        pick("女生人数", -1, 0);
        pick("人均费用", -1, 0);
        tap("活动地点");
        ShadowActivity.IntentForResult map = shadowOf(screen).getNextStartedActivityForResult();
        // The map picker returns a PoiItem whose city name is 杭州市. The form must send that city,
        // and it must send 60 as the credit that was left empty.
        PoiItem place = new PoiItem("1", new LatLonPoint(30.25, 120.15), "西湖", "杭州市西湖区");
        place.setCityName("杭州市");
        shadowOf(screen).receiveResult(map.intent, Activity.RESULT_OK, new Intent().putExtra("PoiItem", place));
        tap("下一步");
        // 下一步 starts PartyCreateNextActivity for a result, and the extras are read from that
        // intent.
        Intent next = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(PartyCreateNextActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("杭州市", next.getStringExtra("city"));
        assertEquals("60", next.getStringExtra("credit"));
    }

    @Test
    public void myPartiesListJoinedAndReleasedOnes() {
        JsonObject bob = member("Bob", "1");
        JsonObject alice = signIn(member("Alice", "2"));
        // Alice joins Bob's party and releases one of her own, so each tab has one party to show.
        JsonObject joined = party(bob, "山顶看日出", 2, 2);
        joins(joined, alice);
        party(alice, "读书会", 3, 3);
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);

        MyPartyActivity screen = Robolectric.buildActivity(MyPartyActivity.class).setup().visible().get();
        java.util.List<androidx.fragment.app.Fragment> tabs = screen.getSupportFragmentManager().getFragments();
        // Each tab's list sits inside a YCRefreshView. The RecyclerView is taken from it and
        // polled until its first row is bound.
        RecyclerView joinedList = ((org.calravio.ycrefreshviewlib.YCRefreshView) tabs.get(0).getView().findViewById(R.id.mRecyclerView)).getRecyclerView();
        waitFor(() -> joinedList.getChildCount() > 0 && joinedList.getChildAt(0).findViewById(R.id.table) != null);
        android.view.View first = joinedList.getChildAt(0);
        assertEquals("山顶看日出", ((TextView) first.findViewById(R.id.table)).getText().toString());
        // The joined party starts a day ahead, so it reads 未开始. Tapping it starts
        // PartyInfoActivity with its id.
        assertEquals("未开始", ((TextView) first.findViewById(R.id.evaluate)).getText().toString());

        // a party that has not started opens its page
        tapText("山顶看日出");
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(PartyInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(joined.get("id").getAsString(), next.getStringExtra("partyId"));

        // the second tab holds the ones she released
        ((androidx.viewpager.widget.ViewPager) screen.findViewById(R.id.mViewPager)).setCurrentItem(1);
        // The second tab's fragment and its view may not exist until the pager moves, so they are
        // polled for before the list is read.
        waitFor(() -> screen.getSupportFragmentManager().getFragments().size() > 1
                && screen.getSupportFragmentManager().getFragments().get(1).getView() != null);
        RecyclerView released = ((org.calravio.ycrefreshviewlib.YCRefreshView) screen.getSupportFragmentManager().getFragments().get(1)
                .getView().findViewById(R.id.mRecyclerView)).getRecyclerView();
        waitFor(() -> released.getChildCount() > 0 && released.getChildAt(0).findViewById(R.id.table) != null);
        assertEquals("读书会", ((TextView) released.getChildAt(0).findViewById(R.id.table)).getText().toString());
    }

    @Test
    public void partiesPageListsThemUnderItsSortTabs() {
        signIn(member("Alice", "2"));
        party(member("Bob", "1"), "周末烧烤", 2, 2);
        MakeFriendTest.Host host = Robolectric.buildActivity(MakeFriendTest.Host.class).setup().visible().get();
        PartyFragment page = new PartyFragment();
        // commitNow adds the fragment at once, so its view exists for the next lines, and
        // setUserVisibleHint(true) tells it that it is seen.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        page.setUserVisibleHint(true);
        // The party is looked for in the PartyListFragment among the page's child fragments.
        row(list(page(page.getChildFragmentManager(), PartyListFragment.class).getView()), "周末烧烤");

        tapText("信誉最高");
        // Tapping the 信誉最高 tab must move the pager to page 3.
        waitFor(() -> ((ViewPager) page.getView().findViewById(R.id.mViewPager)).getCurrentItem() == 3);
    }

    @Test
    public void releaseButtonDraggedAndHeldStillBeforeLiftingDoesNotOpenTheForm() {
        signIn(member("Alice", "2"));
        MakeFriendTest.Host host = Robolectric.buildActivity(MakeFriendTest.Host.class).setup().visible().get();
        PartyFragment page = new PartyFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        page.setUserVisibleHint(true);
        pause();
        View button = page.getView().findViewById(R.id.create_party);
        Rect seen = new Rect();
        button.getGlobalVisibleRect(seen);
        // The button's y is kept from before the drag so its move can be compared afterwards.
        float top = button.getY();

        // the finger drags 发起聚会 up and left, holds still a moment, then lifts
        int x = seen.centerX(), y = seen.centerY();
        long now = SystemClock.uptimeMillis();
        View root = button.getRootView();
        // The finger goes down at the centre, moves 100 left and 150 up at 100 ms, rests at the
        // same point at 400 ms, and lifts there at 500 ms. The button must have risen, and no
        // activity may be started.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, x - 100, y - 150, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 400, MotionEvent.ACTION_MOVE, x - 100, y - 150, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 500, MotionEvent.ACTION_UP, x - 100, y - 150, 0));
        assertTrue(button.getY() < top);
        assertNull(nextStarted());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void sharingSendsThePartyToAFriendPickedInTheFriendAndClubPicker() {
        // A chat login left by an earlier test is logged out first, and the wait lasts until the
        // client reports no login.
        if (EMClient.getInstance().isLoggedInBefore()) {
            ChatHelper.getInstance().logout(true, null);
            waitFor(() -> !EMClient.getInstance().isLoggedInBefore());
        }
        JsonObject alice = signIn(member("Alice", "2")), bob = member("Bob", "1");
        friends(alice, bob);
        ImLoginHelper.login(alice.get("uid").getAsString());
        // Sharing is sent over the chat client, so the test waits for Alice's connection first.
        waitFor(() -> EMClient.getInstance().isConnected());
        shadowOf(app()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        PartyInfoActivity screen = open(party(alice, "周末烧烤", 2, 2));
        ((Toolbar) screen.findViewById(R.id.toolbar)).showOverflowMenu();
        tapText("分享给好友");
        Intent pick = nextStarted();
        // The picker is built from the very intent the page started, and 俱乐部 must turn its pager
        // to page 1 before 好友 is chosen again.
        SelectFriendGroupActivity picker = Robolectric.buildActivity(SelectFriendGroupActivity.class, pick).setup().get();
        tapText("俱乐部");
        assertEquals(1, ((ViewPager) picker.findViewById(R.id.viewPager)).getCurrentItem());
        tapText("好友");
        tapText("Bob");
        tapText("确定(1)");
        // 确定(1) counts the one friend chosen. The picker's result intent is handed back to the
        // page as the result of the same request.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        String id = bob.get("uid").getAsString();
        // The share is checked on the chat client: a conversation with Bob must appear, and its
        // first message must be a custom body with event ChatRowParty.
        waitFor(() -> EMClient.getInstance().chatManager().getConversation(id) != null);
        assertEquals("ChatRowParty", ((EMCustomMessageBody) EMClient.getInstance()
                .chatManager().getConversation(id).getAllMessages().get(0).getBody()).event());
    }

    @Test
    public void routeFromThePartyPageWaitsForALocationBeforeOfferingMaps() {
        JsonObject bob = member("Bob", "1");
        signIn(member("Alice", "2"));
        open(party(bob, "周末烧烤", 2, 2));
        // Location permissions are granted only after the page has opened, before the address is
        // tapped.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        tapText("天河公园");
        follow();
        pause();
        tapText("天河公园"); // the route's detail bar, before any location fix
        // With no location yet, the bar shows 正在定位，请稍后.. and offers no map app.
        assertNull(shownText("高德地图"));
        assertNotNull(shownText("正在定位，请稍后.."));
    }
}
