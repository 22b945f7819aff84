/*
 * Drives the flash-sale screens from the H5 bridge. Each test signs in a member, calls a bridge
 * method on the shop page, follows the activity it starts and acts on it. The test then checks the
 * stub server's tables and the screens that read them. The reminder tests switch to the
 * coming-sale tab and tap the first item's button. The coupon test taps grab twice and expects two
 * different answers.
 */
package com.telvoro.carfriend.c2c;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.jaren.lib.view.LikeView;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.c2c.seckill.SeckillMainActivity;
import com.telvoro.carfriend.c2c.seckill.SeckillRedPackageActivity;
import com.telvoro.carfriend.c2c.seckill.SeckillRemindActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * Flash sales opened from the H5 mall: a coming session's goods take a reminder; shop coupons are grabbed once a day.
 * Each session's page loads its goods only when it is the page shown (lazyLoad on the visible hint), so the list
 * is looked up in the shown page's fragment, not by the first list in the window.
 */
public class SeckillTest extends MallTestBase {

    @Test
    public void comingSaleTakesAReminder() {
        JsonObject m = signedIn();
        shop(m).new JsBridge().seckillMain("{}");
        SeckillMainActivity a = follow();
        ViewPager pager = a.findViewById(R.id.mViewPager);
        // There are three session pages, and the pager starts on the middle one, as the next
        // assertion checks.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        assertEquals(1, pager.getCurrentItem());
        tapText("即将开抢");
        // The coming-sale page is the third fragment, and its view is null until that page has
        // been shown.
        waitFor(() -> a.getSupportFragmentManager().getFragments().size() == 3 && a.getSupportFragmentManager().getFragments().get(2).getView() != null);
        // The list is looked up inside that fragment's view, because the other pages hold lists of
        // their own.
        RecyclerView list = rows(a.getSupportFragmentManager().getFragments().get(2).getView().findViewById(R.id.mRecyclerView), 1);
        TextView go = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.go);
        assertEquals("设置提醒", go.getText().toString());

        pause();
        tapText("设置提醒");
        // The label flips as soon as the button is tapped. The server record is checked on its own
        // afterwards.
        assertEquals("取消提醒", go.getText().toString());
        // Waits until seckill_remind holds a record with this member's uid.
        waitFor(() -> server().first("seckill_remind", x -> m.get("uid").getAsString().equals(x.get("uid").getAsString())) != null);
        SeckillRemindActivity mine = Robolectric.buildActivity(SeckillRemindActivity.class).setup().visible().get();
        waitFor(() -> text(mine.getWindow().getDecorView()).contains("我的提醒(1)"));
    }

    @Test
    public void aCancelledReminderLeavesMyReminders() {
        JsonObject m = signedIn();
        shop(m).new JsBridge().seckillMain("{}");
        SeckillMainActivity a = follow();
        ViewPager pager = a.findViewById(R.id.mViewPager);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        tapText("即将开抢");
        pause();
        tapText("设置提醒");
        waitFor(() -> server().first("seckill_remind", x -> m.get("uid").getAsString().equals(x.get("uid").getAsString())) != null);
        SeckillRemindActivity mine = Robolectric.buildActivity(SeckillRemindActivity.class).setup().visible().get();
        waitFor(() -> text(mine.getWindow().getDecorView()).contains("我的提醒(1)"));
        RecyclerView list = rows(mine.getWindow().getDecorView(), 1);
        int shown = list.getAdapter().getItemCount();
        pause();
        tapText("取消提醒");
        // Confirms the cancel in the dialog that the 取消提醒 tap opens.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        // The member's seckill_remind record is gone once the cancellation has reached the server.
        waitFor(() -> server().first("seckill_remind", x -> m.get("uid").getAsString().equals(x.get("uid").getAsString())) == null);
        // The list must end exactly one row shorter than the count taken before the cancel.
        waitFor(() -> list.getAdapter().getItemCount() == shown - 1);
    }

    @Test
    public void aShopCouponIsGrabbedOnceADay() {
        JsonObject m = signedIn();
        shop(m).new JsBridge().couponGrab("{\"goodsId\":\"1\"}");
        SeckillRedPackageActivity a = follow();
        LikeView grab = a.findViewById(R.id.isLove);
        waitFor(grab::hasOnClickListeners);
        // The first tap must answer with success and the second with the already-grabbed message.
        // Each time the like view must end unchecked.
        for (String answer : new String[]{"领券成功", "今日已领取过优惠券"}) {
            tapText("领券");
            waitFor(() -> shownText(answer) != null && !grab.isChecked());
            tapText("关闭");
        }
        // Two taps leave exactly one my_coupon record for the member.
        assertEquals(1, server().all("my_coupon", c -> m.get("uid").getAsString().equals(c.get("uid").getAsString())).size());
    }
}
