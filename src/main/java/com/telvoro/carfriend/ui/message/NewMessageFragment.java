package com.telvoro.carfriend.ui.message;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseFragment;
import com.base.Presenter;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.im.ui.ConversationListFragment;
import com.telvoro.carfriend.singleton.AppServiceImpl;
import com.telvoro.carfriend.ui.ScannerActivity;
import com.telvoro.carfriend.ui.dialog.MainMoreDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ChatHelper;
import unnamed.ChatUiHelper;
import unnamed.ClickGuard;

/**
 * Message tab. It hosts the conversation list as a child fragment and handles the header buttons.
 */
public class NewMessageFragment extends BaseFragment {
    /**
     * Static so the event handler can reach the current list. Each initViews call replaces it.
     */
    public static ConversationListFragment conversationFragment;

    @BindView(R.id.rl_header)
    RelativeLayout rlHeader;
    @BindView(R.id.tv_friend_unread)
    TextView tvFriendUnread;

    @Override
    public Presenter initPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_message;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        registerEventBus();

        setStatusBarPadding(rlHeader);

        conversationFragment = new ConversationListFragment();

        // Adding through the child fragment manager ties the conversation list's lifecycle to this
        // fragment.
        getChildFragmentManager().beginTransaction().add(R.id.fl_message, conversationFragment).commit();

        ChatHelper.getInstance().handleOppoPush();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void lazyLoad() {

    }

    @OnClick({R.id.iv_add, R.id.iv_friend, R.id.iv_scan})
    public void onClick(View view) {
        if (!ClickGuard.canClick()) return;
        switch (view.getId()) {
            case R.id.iv_friend:
                readyGo(FriendActivity.class);
                break;
            case R.id.iv_add:
                new MainMoreDialog(activity).show();
                break;
            case R.id.iv_scan:
                ScannerActivity.start(activity, 1);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String msg) {
        if ("ReceiveImMessage".equals(msg)) {
            // Read into a local and null-checked, because the static field is unset until
            // initViews runs.
            ConversationListFragment conversationFragment = NewMessageFragment.conversationFragment;
            if (conversationFragment != null) conversationFragment.refresh();
            AppServiceImpl.refreshConversations();
        } else if ("RefreshUnReadNotice".equals(msg)) {
            tryLazyLoad();
        }
    }

    private void tryLazyLoad() {
        // Only toggles the badge's visibility. Unlike FriendActivity, no count text is set.
        if (ChatUiHelper.getUnreadFriendRequestCount() != 0) {
            tvFriendUnread.setVisibility(View.VISIBLE);
        } else {
            tvFriendUnread.setVisibility(View.GONE);
        }
    }
}
