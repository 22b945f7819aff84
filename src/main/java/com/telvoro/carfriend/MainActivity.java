/*
 * Hosts four fragments in a NoScrollViewPager and keeps the bottom tab buttons' selected state in
 * step with the shown page. initData builds the pages, sets up the image viewer helper, selects
 * the first tab or the one named by the nav extra, calls registerEventBus and fills the chat and
 * moments badges; onDestroy unregisters. String events refresh a badge or, on TokenInvalidate, log
 * out and return to LauncherActivity.
 */
package com.telvoro.carfriend;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.adapter.FragmentAdapter;
import com.base.BaseActivity;
import com.base.Presenter;
import com.hyphenate.chat.EMClient;
import com.telvoro.carfriend.singleton.GroupManager;
import com.telvoro.carfriend.singleton.UserManager;
import com.telvoro.carfriend.ui.home.NewHomeFragment;
import com.telvoro.carfriend.ui.message.NewMessageFragment;
import com.telvoro.carfriend.ui.mine.NewMineFragment;
import com.util.ActivityStack;
import com.util.ImageWatcherHelper;
import com.util.SpUtils;
import com.util.XToastHelper;
import com.view.NoScrollViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import byc.imagewatcher.WatcherHelper;

/**
 * The main screen: four tabs (交友, 动态, 消息, 我的) with unread badges. The int extra "nav" (1-4)
 * selects a tab, 1 being the first.
 */
public class MainActivity extends BaseActivity {
    NoScrollViewPager viewPager;
    RelativeLayout llHome;
    RelativeLayout llDiscover;
    RelativeLayout llChat;
    RelativeLayout llMy;
    ImageView ivHome;
    ImageView ivDiscover;
    ImageView ivChat;
    ImageView ivMy;
    TextView tvHomeUnRead;
    TextView tvDiscoverUnRead;
    TextView tvChatUnRead;
    TextView tvMineUnRead;

    private WatcherHelper imageWatcher;

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    @Override
    protected void initData() {
        List<Fragment> fragments = new ArrayList<>();
        // The first two pages are the same fragment class, created with arguments 0 and 1.
        fragments.add(NewHomeFragment.newInstance(0));
        fragments.add(NewHomeFragment.newInstance(1));
        fragments.add(new NewMessageFragment());
        fragments.add(new NewMineFragment());
        // A limit equal to the page count keeps all four pages alive, so none is rebuilt when
        // switching tabs.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments));
        imageWatcher = ImageWatcherHelper.showImageWatcher(this);
        // Tab 0 is selected first, so a valid nav extra read by showNavTab then overrides it.
        selectTab(0);
        showNavTab();
        registerEventBus();
        GroupManager.getInstance().syncGroups();
        refreshChatUnread();
        refreshCircleUnread();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        showNavTab();
    }

    private void showNavTab() {
        // Example: nav 3 selects index 2, the chat tab; an absent extra (0) or any value outside 1
        // to 4 leaves the current tab.
        int nav = getIntent().getIntExtra("nav", 0);
        if (nav > 0 && nav <= 4) selectTab(nav - 1);
    }

    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_home) {
            selectTab(0);
        } else if (id == R.id.ll_discover) {
            selectTab(1);
        } else if (id == R.id.ll_chat) {
            selectTab(2);
        } else if (id == R.id.rl_my) {
            selectTab(3);
        }
    }

    /**
     * Moves the pager and marks only the tab at index as selected; an index outside 0 to 3 leaves
     * all four unselected.
     */
    private void selectTab(int index) {
        viewPager.setCurrentItem(index);
        llHome.setSelected(index == 0);
        llDiscover.setSelected(index == 1);
        llChat.setSelected(index == 2);
        llMy.setSelected(index == 3);
    }

    public WatcherHelper getImageWatcher() {
        return imageWatcher;
    }

    /**
     * Runs on the main thread because it updates views and starts an activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        if ("ReceiveImMessage".equals(event)) {
            refreshChatUnread();
        } else if ("RefreshCircleUnReadNotice".equals(event)) {
            refreshCircleUnread();
        } else if ("TokenInvalidate".equals(event)) {
            XToastHelper.showWarning("登录已失效，请重新登录");
            UserManager.getInstance().logout(null);
            ActivityStack.finishAll();
            startActivity(new Intent(this, LauncherActivity.class));
        }
    }

    /** Unread chat messages plus friend requests and club applications waiting. */
    private void refreshChatUnread() {
        int unread = EMClient.getInstance().chatManager().getUnreadMessageCount()
                + unnamed.ChatUiHelper.getUnreadFriendRequestCount();
        showBadge(tvChatUnRead, unread);
    }

    /** New likes and comments on my moments. */
    private void refreshCircleUnread() {
        // The moments count is stored per user under CircleNotice plus the uid, e.g.
        // CircleNotice42 for uid 42, defaulting to 0; the stored value must unbox to an int, and
        // getUserInfo must return a user here.
        showBadge(tvDiscoverUnRead, (int) SpUtils.getValue(this, "CircleNotice" + UserManager.getInstance().getUserInfo().getUid(), 0));
    }

    private static void showBadge(TextView badge, int count) {
        // Example: 0 hides the badge, 5 shows 5 and 150 shows 99+; the text is set even while
        // hidden.
        badge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        badge.setText(count > 99 ? "99+" : String.valueOf(count));
    }

    @Override
    public void onBackPressed() {
        // The image viewer gets the back press first; the activity goes back only when the viewer
        // does not consume it.
        if (imageWatcher == null || !imageWatcher.handleBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Undoes the EventBus registration made in initData, so events stop reaching a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected int showToolBarType() {
        return NO_TITLE;
    }

    @Override
    public Presenter initPresenter() {
        return null;
    }
}
