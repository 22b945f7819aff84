/*
 * Shows one of four user lists chosen by the "type" extra: people the user follows (1), followers
 * (2), blocked users (3), or visitors (4, and any other value when loading and building rows).
 * initViews sets up the grid and tap handling, and loadData picks the request for the type. Each
 * success callback posts rows into the shared items list and then calls updateTitleAndHint, so the
 * title count follows items.size(). createViewHolder picks one of three row holders by the same
 * type. The follower and visitor holders read the current user's agent_id to choose between
 * blurred and plain avatars. Row taps, unblocking and the block-list event all act on the shared
 * items list and the page counter.
 */
package com.telvoro.carfriend.ui.message;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.base.ListActivity;
import com.bumptech.glide.Glide;
import com.util.DateUtil;
import com.util.XToastHelper;
import com.util.AppUtils;
import com.util.NumberUtils;
import com.util.GlideUtils;
import com.Urls.ApiPaths;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.friend.FriendBean;
import com.telvoro.carfriend.entity.home.FollowerListBean;
import com.telvoro.carfriend.entity.mine.VipBannerBean;
import com.telvoro.carfriend.popup.OpenVipPopup;
import com.telvoro.carfriend.singleton.UserManager;
import com.telvoro.carfriend.view.MaskImageView;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.calravio.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ChatUiHelper;
import unnamed.HttpCallback;
import unnamed.ApiException;
import unnamed.ClickGuard;

public class UserRelationActivity extends ListActivity<Object> {

    @BindView(R.id.tv_friend_num)
    TextView tvFriendNum;
    /**
     * Selects the list mode for loading, titles, tap handling and every row holder; initViews is
     * the only place that reassigns it.
     */
    public int type = 1;

    /**
     * Type should be 1 to 4: values outside those get no title, and they fall back to the visitor
     * request and rows.
     */
    public static Intent createIntent(Context context, int type) {
        Intent intent = new Intent(context, UserRelationActivity.class);
        intent.putExtra("type", type);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_relation;
    }

    @Override
    protected void initViews() {
        // A missing extra gives 0, not the field's initial 1. Loading and row creation treat 0
        // like 4, but updateTitleAndHint has no case for it, so no title is set.
        type = getIntent().getIntExtra("type", 0);
        registerEventBus();
        initRefreshListener();
        // Grid types get a grey background and a two-column staggered grid; type 3 gets no layout
        // manager here.
        if (type == 1 || type == 2 || type == 4) {
            refreshView.setBackgroundColor(0xfff6f6f6);
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            // GAP_HANDLING_NONE stops the layout from moving items between spans to fill gaps, so
            // cells stay in the columns they were first placed in.
            layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
            refreshView.setLayoutManager(layoutManager);
            refreshView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    int position = parent.getChildAdapterPosition(view);
                    // Adapter positions 0 and 1 are the two cells of the first row, so only that
                    // row gets 10 dp of space above it.
                    if (position == 0 || position == 1) {
                        outRect.top = AppUtils.dp2px(mContext, 10);
                    }
                }
            });
        }
        updateTitleAndHint();
        // The listener passed here gets the tapped position i, which is used directly as an index
        // into items.
        addItemDecoration(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                // When the user's agent_id converts to a number above 0, any tap opens the VIP
                // popup instead of a profile, whatever the type.
                if (NumberUtils.toInt(UserManager.getInstance().getUserInfo().getAgent_id()) > 0) {
                    showVipPopup();
                    return;
                }
                // For type 1 the followed user's id is in follow_member_id; for type 2 the
                // follower's own id is member_id. Type 4 taps match no branch and open nothing.
                if (type == 1) {
                    FollowerListBean.ListBean bean = (FollowerListBean.ListBean) items.get(i);
                    ChatUiHelper.openFriendInfo(mContext, bean.getFollow_member_id());
                } else if (type == 2) {
                    FollowerListBean.ListBean bean = (FollowerListBean.ListBean) items.get(i);
                    ChatUiHelper.openFriendInfo(mContext, bean.getMember_id());
                } else if (type == 3) {
                    FriendBean bean = (FriendBean) items.get(i);
                    ChatUiHelper.openFriendInfo(mContext, bean.getFriend_member_id());
                }
            }
        });
    }

    /**
     * Called once from initViews, when items may still be empty and the title reads "关注(0)", and
     * again after each load or unblock, so the counts track items.size().
     */
    private void updateTitleAndHint() {
        switch (type) {
            case 1://关注
                setTitle("关注(" + items.size() + ")");
                // Only the follow and fans modes call setAutoLoadMore; the blocked and visitor
                // lists do not.
                setAutoLoadMore();
                break;
            case 2://粉丝
                setTitle("粉丝(" + items.size() + ")");
                // The hint shows for users whose agent_id is above 0 and is hidden for everyone
                // else.
                if (NumberUtils.toInt(UserManager.getInstance().getUserInfo().getAgent_id()) > 0) {
                    tvFriendNum.setVisibility(View.VISIBLE);
                    tvFriendNum.setText("- 开通VIP车友特权，解密是谁关注了你 -");
                } else {
                    tvFriendNum.setVisibility(View.GONE);
                }

                setAutoLoadMore();
                break;
            case 3://黑名单
                setTitle("黑名单(" + items.size() + ")");
                tvFriendNum.setVisibility(View.VISIBLE);
                // Example: with 3 blocked users the hint reads "- 不再收到TA们3个人的消息 -".
                tvFriendNum.setText("- 不再收到TA们" + items.size() + "个人的消息 -");
                break;
            case 4://谁看过我
                setTitle("访客(" + items.size() + ")");
                tvFriendNum.setVisibility(View.VISIBLE);
                // The VIP hint keeps the view's existing colors; other users get a white
                // background and light grey text with the one-week visitor note.
                if (NumberUtils.toInt(UserManager.getInstance().getUserInfo().getAgent_id()) > 0) {
                    tvFriendNum.setText("- 开通VIP车友特权，看谁访问过你主页 -");
                } else {
                    tvFriendNum.setText("- 最近1周访客 -");
                    tvFriendNum.setBackgroundColor(Color.WHITE);
                    tvFriendNum.setTextColor(0xffc9c9c9);
                }
                break;
        }
    }

    @Override
    protected void loadData() {
        // Same dispatch as createViewHolder: 1 and 2 share a request, 3 has its own, and every
        // other value loads visitors.
        if (type == 1 || type == 2) {
            loadFollowList();
        } else if (type == 3) {
            loadBlockList();
        } else {
            loadVisitors();
        }
    }

    /**
     * 刷新黑名单
     */
    @Subscribe
    public void onEvent(String eventBus) {
        // Other strings and other types are ignored; page is reset to 1 before the block list is
        // fetched again.
        if ("RefreshBlockList".equals(eventBus) && type == 3) {
            page = 1;
            loadBlockList();
        }
    }

    /**
     * 获取黑名单列表
     */
    private void loadBlockList() {
        // The block list is fetched whole, with no page parameters. CACHEANDREMOTEDISTINCT serves
        // the copy cached under this key and then the network copy only if it differs, so
        // onSuccess can run twice for one call.
        addDisposable(EasyHttp.get("friend/v1/friend/block/list")
                .cacheMode(CacheMode.CACHEANDREMOTEDISTINCT)
                .cacheKey("friend/v1/friend/block/list")
                .execute(new HttpCallback<List<FriendBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        showEmpty(e.getMessage());
                    }

                    @Override
                    public void onSuccess(List<FriendBean> data) {
                        List<Object> datas = new ArrayList<>();
                        // Copies the typed list into a List<Object> because items holds rows of
                        // several bean types.
                        datas.addAll(data);
                        postData(datas, "列表空空如也~");
                        updateTitleAndHint();
                    }
                }));
    }

    /**
     * 获取粉丝关注列表
     */
    private void loadFollowList() {
        // One request shape for both modes: type 1 uses the follows endpoint and type 2 the fans
        // endpoint, each with an empty keyword and the current page and pageSize.
        addDisposable(EasyHttp.get(type == 1 ? "square/v1/my_follow" : "square/v1/my_fans")
                .params("keyword", "")
                .params("page", page + "")
                .params("per_page", pageSize + "")
                .execute(new HttpCallback<FollowerListBean>() {
                    @Override
                    public void onError(ApiException e) {
                        dismissLoadingDialog();
                        showEmpty(e.getMessage());
                    }

                    @Override
                    public void onSuccess(FollowerListBean data) {
                        dismissLoadingDialog();
                        List<Object> datas = new ArrayList<>();
                        // Each row in the user's own follow list starts marked as followed, which
                        // the follow button reads to show its unfollow state.
                        if (type == 1) {
                            for (FollowerListBean.ListBean item : data.getList()) {
                                item.setFollow(true);
                            }
                        }
                        datas.addAll(data.getList());
                        postData(datas, "列表空空如也~");
                        updateTitleAndHint();
                    }
                }));
    }


    /**
     * 查看访客记录
     */
    private void loadVisitors() {
        // Visitors are queried with the current user's uid as the viewed member.
        addDisposable(EasyHttp.get(ApiPaths.viewDetailPath)
                        .params("be_view_member_id", UserManager.getInstance().getUserInfo().getUid())
                        .params("page", page + "")
                        .params("per_page", pageSize + "")
                        .execute(new HttpCallback<List<FriendBean>>() {
                            @Override
                            public void onError(ApiException e) {
                                showEmpty(e.getMessage());
                            }

                            @Override
                            public void onSuccess(List<FriendBean> data) {
                                List<Object> datas = new ArrayList<>();
                                datas.addAll(data);
                                postData(datas, "暂无访客");
                                updateTitleAndHint();
                            }
                        })
        );
    }

    /**
     * 显示VIP相关弹窗
     */
    private void showVipPopup() {
        // The loading dialog is dismissed in both callbacks, so a failed fetch still clears it
        // before the error toast.
        showLoadingDialog("");
        addDisposable(EasyHttp.get("member/v1/vip/banner")
                .cacheKey("member/v1/vip/banner")
                .cacheMode(CacheMode.DEFAULT)
                .execute(new HttpCallback<List<VipBannerBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        dismissLoadingDialog();
                        XToastHelper.showError(mContext, e.getMessage());
                    }

                    @Override
                    public void onSuccess(List<VipBannerBean> data) {

                        dismissLoadingDialog();
                        // The popup is built from the banner list the server returned.
                        OpenVipPopup popup = new OpenVipPopup(mContext, data);
                        popup.showPopup();

                    }
                }));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1000 with RESULT_OK only redraws the current rows from items; no new
        // request is made.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            refreshView.getRecyclerView().getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // Holders must match the beans loadData puts in items: follower beans for 1 and 2,
        // FriendBean for 3 and any other type. A mismatch would fail the casts in setData.
        if (type == 1 || type == 2) {
            return new FollowerViewHolder(parent, R.layout.item_attention_fan_layout);
        } else if (type == 3) {
            return new BlackListViewHolder(parent, R.layout.item_black_list_layout);
        } else {
            return new VisitorViewHolder(parent, R.layout.item_attention_fan_layout);
        }
    }

    /**
     * Binds one FollowerListBean.ListBean cell in the two-column grid for types 1 and 2.
     */
    private class FollowerViewHolder extends BaseViewHolder<Object> {
        MaskImageView avatar;
        LinearLayout carLayout;
        ImageView brandIcon;
        LinearLayout followLayout;
        ImageView followIcon;
        TextView followText;

        public FollowerViewHolder(ViewGroup parent, int res) {
            super(parent, res);
            avatar = (MaskImageView) getView(R.id.item_userinfo_avatar);
            carLayout = (LinearLayout) getView(R.id.ll_car);
            brandIcon = (ImageView) getView(R.id.iv_brand);
            followLayout = (LinearLayout) getView(R.id.ll_follow);
            followIcon = (ImageView) getView(R.id.iv_follow);
            followText = (TextView) getView(R.id.tv_follow);
        }

        @Override
        public void setData(Object data) {
            super.setData(data);


            String followMemberId;
            final FollowerListBean.ListBean bean = (FollowerListBean.ListBean) data;

            FollowerListBean.ListBean.FollowMemberInfoBean infoBean;
            // In type 1 the cell shows the followed user with a follow button; in type 2 it shows
            // the follower and when they started following.
            if (type == 1) {
                followMemberId = bean.getFollow_member_id();
                infoBean = bean.getFollow_member_info();
                // Type 1 rows are marked as followed once when loaded; binding only draws the button.
                updateFollowState(bean);
                followLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap the guard refuses sends no request.
                        if (!ClickGuard.canClick()) {
                            return;
                        }
                        addDisposable(EasyHttp.post("square/v1/follow_member")
                                .params("follow_member_id", followMemberId)
                                .execute(new HttpCallback<Object>() {
                                    @Override
                                    public void onError(ApiException e) {
                                        XToastHelper.showError(mContext, e.getMessage());
                                    }

                                    @Override
                                    public void onSuccess(Object data) {
                                        // Follow and unfollow both call this same endpoint. On
                                        // success the local flag flips and the button is redrawn,
                                        // so true becomes false and shows "关注"; the response body
                                        // is not read.
                                        bean.setFollow(!bean.isFollow());
                                        updateFollowState(bean);
                                    }
                                }));
                    }
                });
            } else {
                infoBean = bean.getFans_member_info();
                followMemberId = bean.getMember_id();
                // For followers the flag records whether the follow is mutual; the button area
                // shows the join time instead and gets no click handler.
                if (bean.getMutual_concern_count() > 0) {
                    bean.setFollow(true);
                } else {
                    bean.setFollow(false);
                }

                // create_time is treated as seconds and multiplied by 1000L so Date gets
                // milliseconds in long arithmetic; 90 seconds becomes 90,000 ms.
                followText.setText(DateUtil.getRelativeTime(new Date(bean.getCreate_time() * 1000L)) + "入粉");
            }

            // Two columns: half of the screen width minus the gap
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) avatar.getLayoutParams();
            // Example: if the screen width converts to 1080 px and 10 dp to 30 px, the avatar is
            // (1080 - 30) / 2 = 525 px tall.
            layoutParams.height = (AppUtils.dp2px(getContext(), AppUtils.getScreenWidthDp(getContext())) - AppUtils.dp2px(getContext(), 10)) / 2;
            avatar.setLayoutParams(layoutParams);

            if (infoBean != null) {
                // Users whose agent_id is above 0 see a blurred avatar built from the mask view's
                // options; others get a rounded one.
                if (NumberUtils.toInt(UserManager.getInstance().getUserInfo().getAgent_id()) > 0) {
                    Glide.with(mContext)
                            .load(infoBean.getAvatarX())
                            .apply(avatar.createBlurOptions())
                            .into(avatar);
                } else {
                    GlideUtils.loadRoundedImage(mContext, infoBean.getAvatarX(), avatar);
                }

                setText(R.id.item_userinfo_name, infoBean.getNicknameX());
            }


            // The car row is hidden when model_name is null or empty. Otherwise brand and model
            // are joined with no separator, so "A" and "B" give "AB".
            if (TextUtils.isEmpty(bean.getModel_name())) {
                carLayout.setVisibility(View.GONE);
            } else {
                carLayout.setVisibility(View.VISIBLE);
                GlideUtils.loadImage(mContext, bean.getModel_logo(), brandIcon);
                setText(R.id.tv_car_name, bean.getBrand_name() + bean.getModel_name());
            }
        }

        /**
         * 更新关注状态
         *
         * @param bean
         */
        private void updateFollowState(FollowerListBean.ListBean bean) {
            // Followed rows offer to unfollow; others offer to follow.
            if (bean.isFollow()) {
                followIcon.setImageResource(R.drawable.ic_follow_p);
                followText.setText("取消关注");
            } else {
                followIcon.setImageResource(R.drawable.liker);
                followText.setText("关注");
            }
        }
    }

    /**
     * Binds one blocked user for type 3, with a remove action that lifts the block.
     */
    private class BlackListViewHolder extends BaseViewHolder<Object> {
        ImageView avatar;
        TextView nameText;
        TextView removeText;

        public BlackListViewHolder(ViewGroup parent, int res) {
            super(parent, res);
            avatar = (ImageView) getView(R.id.item_userinfo_avatar);
            nameText = (TextView) getView(R.id.item_userinfo_name);
            removeText = (TextView) getView(R.id.tv_remove);
        }

        @Override
        public void setData(Object data) {
            super.setData(data);
            final FriendBean bean = (FriendBean) data;
            // The avatar comes from the nested friend_member, while unblocking uses
            // friend_member_id.
            GlideUtils.loadThumbnail(mContext, bean.getFriend_member().getAvatar(), avatar);
            nameText.setText(((FriendBean) data).getShowName());
            removeText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickGuard.canClick()) {
                        return;
                    }

                    // is_block set to "0" asks the server to lift the block on this member.
                    addDisposable(EasyHttp.put("friend/v1/friend/block")
                            .params("member_id", bean.getFriend_member_id())
                            .params("is_block", "0")
                            .execute(new HttpCallback<Object>() {
                                @Override
                                public void onError(ApiException e) {
                                    XToastHelper.showError(mContext, e.getMessage());
                                }

                                @Override
                                public void onSuccess(Object data) {
                                    // getAdapterPosition is read before the adapter removal, so
                                    // both calls drop the same index. items and the adapter must
                                    // stay aligned for the title count and for tap indexes.
                                    items.remove(getAdapterPosition());
                                    adapter.remove(getAdapterPosition());
                                    updateTitleAndHint();

                                    //刷新好友列表
                                    EventBus.getDefault().post("RefreshFriendList");

                                }
                            }));
                }
            });
        }
    }

    /**
     * 谁看过我
     */
    private class VisitorViewHolder extends BaseViewHolder<Object> {
        MaskImageView avatar;
        LinearLayout carLayout;
        ImageView brandIcon;
        LinearLayout followLayout;
        ImageView followIcon;
        TextView followText;

        public VisitorViewHolder(ViewGroup parent, int res) {
            super(parent, res);
            avatar = (MaskImageView) getView(R.id.item_userinfo_avatar);
            carLayout = (LinearLayout) getView(R.id.ll_car);
            brandIcon = (ImageView) getView(R.id.iv_brand);
            followLayout = (LinearLayout) getView(R.id.ll_follow);
            followIcon = (ImageView) getView(R.id.iv_follow);
            followText = (TextView) getView(R.id.tv_follow);
        }

        @Override
        public void setData(Object data) {
            super.setData(data);
            // Visitor cells reuse the follower layout, but the follow slot shows a visit icon and
            // the visit time, and it has no click handler.
            FriendBean bean = (FriendBean) data;
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) avatar.getLayoutParams();
            // Same avatar sizing as the follower cells: half of the screen width minus the 10 dp
            // gap.
            layoutParams.height = (AppUtils.dp2px(getContext(), AppUtils.getScreenWidthDp(getContext())) - AppUtils.dp2px(getContext(), 10)) / 2;
            avatar.setLayoutParams(layoutParams);

            if (NumberUtils.toInt(UserManager.getInstance().getUserInfo().getAgent_id()) > 0) {
                Glide.with(mContext)
                        .load(bean.getAvatar())
                        .apply(avatar.createBlurOptions())
                        .into(avatar);
            } else {
                GlideUtils.loadRoundedImage(mContext, bean.getAvatar(), avatar);
            }

            setText(R.id.item_userinfo_name, bean.getShowName());

            if (TextUtils.isEmpty(bean.getModel_name())) {
                carLayout.setVisibility(View.GONE);
            } else {
                carLayout.setVisibility(View.VISIBLE);
                GlideUtils.loadImage(mContext, bean.getModel_logo(), brandIcon);
                setText(R.id.tv_car_name, bean.getBrand_name() + bean.getModel_name());
            }

            followIcon.setImageResource(R.drawable.looker);
            // update_time, in seconds, is shown as the visit time after the same 1000L conversion
            // to milliseconds.
            followText.setText(DateUtil.getRelativeTime(new Date(bean.getUpdate_time() * 1000L)) + "来访");
        }
    }
}
