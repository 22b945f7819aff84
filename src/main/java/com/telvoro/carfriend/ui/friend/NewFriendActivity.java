/*
 * Hosts a two-tab pager: the first tab lists incoming friend requests and lets the member accept
 * them, and the second shows club join applications. FriendApplyFragment loads the requests
 * through friend/v1/apply/list and binds each one through ApplyHolder. agree posts the acceptance
 * and updates that row's bean and button in place. It then sends the requester a custom chat
 * notice and posts a "ReceiveImMessage" event on EventBus.
 */
package com.telvoro.carfriend.ui.friend;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.base.BaseActivity;
import com.base.ListFragment;
import com.base.Presenter;
import com.google.android.material.tabs.TabLayout;
import com.hyphenate.chat.EMMessage;
import com.util.GlideUtils;
import com.util.XToastHelper;
import com.view.TabPagerBuilder;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.friend.FriendBean;
import com.telvoro.carfriend.singleton.UserManager;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;
import org.greenrobot.eventbus.EventBus;

import unnamed.ApiException;
import unnamed.ChatHelper;
import unnamed.ChatUiHelper;
import unnamed.ClickGuard;
import unnamed.HttpCallback;

/**
 * 新的朋友: friend requests sent to the signed-in member (accept them here) and, on the second tab,
 * the club join applications that NewGroupApplyFragment handles.
 */
public class NewFriendActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_friend);
        setTitle("新的朋友");
    }

    @Override
    public Presenter initPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        // Titles and fragments are paired by index, so both lists must stay in the same order.
        List<String> titles = new ArrayList<>();
        titles.add("好友申请");
        titles.add("入群申请");
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new FriendApplyFragment());
        fragments.add(new NewGroupApplyFragment());
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        ViewPager viewPager = findViewById(R.id.mViewPager);
        TabPagerBuilder.create(mContext, tabLayout, getSupportFragmentManager(), viewPager)
                .setFragments(fragments)
                .setTitles(titles)
                .build();
    }

    /** The friend requests (friend/v1/apply/list); is_friend 0 is pending and 1 accepted. */
    public static class FriendApplyFragment extends ListFragment<FriendBean> {
        @Override
        protected int getCustomLayoutId() {
            return 0;
        }

        @Override
        protected void initViews() {
            tryLazyLoad();
        }

        @Override
        protected void loadData() {
            addDisposable(EasyHttp.get("friend/v1/apply/list")
                    .execute(new HttpCallback<List<FriendBean>>() {
                        @Override
                        public void onError(ApiException e) {
                            // A failed request puts the error text into the empty view through
                            // showEmpty instead of a toast. On success, postData gets the list
                            // along with the text to show when the list is empty.
                            showEmpty(e.getMessage());
                        }

                        @Override
                        public void onSuccess(List<FriendBean> data) {
                            postData(data, "暂无好友申请");
                        }
                    }));
        }

        @Override
        protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
            return new ApplyHolder(parent);
        }

        /**
         * Accepts one request. operate is the row's button and is updated directly on success,
         * with no list reload. setIs_friend(1) keeps the bean in step, so a later rebind of the
         * row also shows it as accepted.
         */
        private void agree(FriendBean apply, TextView operate) {
            addDisposable(EasyHttp.post("friend/v1/apply/agree")
                    .params("id", apply.getId())
                    .execute(new HttpCallback<Object>() {
                        @Override
                        public void onError(ApiException e) {
                            XToastHelper.showError(activity, e.getMessage());
                        }

                        @Override
                        public void onSuccess(Object o) {
                            apply.setIs_friend(1);
                            operate.setText("已添加");
                            operate.setEnabled(false);
                            // The notice tells the requester who accepted: toName and toId are the
                            // signed-in member's nickname and uid, and type "1" with the
                            // EventNoticeMsg flag marks its kind.
                            Map<String, String> map = new HashMap<>();
                            map.put("toName", UserManager.getInstance().getUserInfo().getNickname());
                            map.put("toId", UserManager.getInstance().getUserInfo().getUid());
                            map.put("type", "1");
                            map.put("EventNoticeMsg", "1");
                            // Sent as a one-to-one chat to the requester's member id, not to the
                            // id used in the agree request.
                            ChatHelper.getInstance().sendCustomMessage("EventNoticeMsg", map, apply.getMember_id(), EMMessage.ChatType.Chat);
                            // Posted as a plain String, so only subscribers for String events
                            // receive it.
                            EventBus.getDefault().post("ReceiveImMessage");
                        }
                    }));
        }

        private class ApplyHolder extends BaseViewHolder<FriendBean> {
            ApplyHolder(ViewGroup parent) {
                super(parent, R.layout.item_new_friend_apply);
            }

            @Override
            public void setData(FriendBean data) {
                GlideUtils.loadRoundedImage(activity, data.getAvatar(), (ImageView) getView(R.id.iv_user_img));
                setText(R.id.tv_name, data.getNickname());
                setText(R.id.tv_postscript, "请求添加你为好友");
                // The item layout's group-name line is hidden, because a friend request has no
                // group.
                getView(R.id.tv_apply_group_name).setVisibility(View.GONE);
                TextView operate = getView(R.id.tv_operate);
                // is_friend 1 shows a disabled 已添加 button; any other value shows an enabled 同意
                // button.
                operate.setText(data.getIs_friend() == 1 ? "已添加" : "同意");
                operate.setEnabled(data.getIs_friend() != 1);
                operate.setOnClickListener(v -> {
                    if (ClickGuard.canClick()) agree(data, operate);
                });
                // A tap anywhere else on the row opens the requester's profile by member id, not
                // by the request id.
                itemView.setOnClickListener(v -> ChatUiHelper.openFriendInfo(activity, data.getMember_id()));
            }
        }
    }
}
