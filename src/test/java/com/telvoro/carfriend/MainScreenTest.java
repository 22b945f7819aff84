/*
 * Checks the signed-in start path: a member is put in session before SplashActivity is built, the
 * activity that follows is taken as MainActivity, and its view pager and tab bar must show four
 * pages with home selected first.
 */
package com.telvoro.carfriend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telvoro.carfriend.testing.AppTestBase;
import com.view.NoScrollViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A member who is signed in starts the app on the main screen's four tabs. */
public class MainScreenTest extends AppTestBase {

    @Test
    public void signedInMemberGoesStraightToTheFourTabs() {
        // create_time is the current time in whole seconds (the millisecond clock divided by
        // 1000), passed as a string like the other fields.
        signIn(newMember("mobile", "13900000088", "nickname", "小李", "sex", "1",
                "create_time", String.valueOf(System.currentTimeMillis() / 1000)));

        Robolectric.buildActivity(SplashActivity.class).setup();
        MainActivity main = follow();

        NoScrollViewPager pager = main.findViewById(R.id.viewPager);
        assertEquals(4, pager.getAdapter().getCount());
        assertTrue(main.findViewById(R.id.ll_home).isSelected());
        // Tapping 我的 must move the pager to its last page, index 3 of 0..3, and mark rl_my as
        // selected.
        tapText("我的");
        assertEquals(3, pager.getCurrentItem());
        assertTrue(main.findViewById(R.id.rl_my).isSelected());
    }
}
