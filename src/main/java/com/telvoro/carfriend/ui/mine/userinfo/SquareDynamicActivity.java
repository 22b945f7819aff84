/*
 * Shows a paged, auto-loading list of posts fetched from "square/v1/my_square_dynamic". Each row
 * is a FriendDynamicListViewHolder with its delete control enabled, and all rows share one
 * full-screen image viewer. Tapping a row or its content opens DynamicDetailActivity with that
 * item. The list is kept current in two ways. An UpdateDynamicEvent on the EventBus patches a
 * row's counts or removes it. A confirmed delete sends a DELETE request and removes the row once
 * the server succeeds. In every case items and adapter are changed together, so their indexes stay
 * aligned.
 */
package com.telvoro.carfriend.ui.mine.userinfo;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import byc.imagewatcher.WatcherHelper;

import com.base.ListActivity;
import com.util.AppUtils;
import com.util.ImageWatcherHelper;
import com.util.XToastHelper;
import com.view.dialog.ConfirmDialog;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.adapter.FriendDynamicListViewHolder;
import com.telvoro.carfriend.entity.home.DynamicInfoBean;
import com.telvoro.carfriend.entity.home.DynamicListBean;
import com.telvoro.carfriend.event.UpdateDynamicEvent;
import com.telvoro.carfriend.ui.discover.circle.DynamicMessageActivity;
import com.telvoro.carfriend.ui.home.dynamic.DynamicDetailActivity;
import com.zhouyou.http.EasyHttp;

import org.greenrobot.eventbus.Subscribe;
import org.calravio.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ClickGuard;
import unnamed.HttpCallback;
import unnamed.MediaSelector;
import unnamed.ApiException;

public class SquareDynamicActivity extends ListActivity<DynamicInfoBean> {
    /**
     * The full-screen image viewer is created in initViews and handed to every view holder. It
     * also gets first say on back presses.
     */
    private WatcherHelper imageWatcher;
    private int currentPosition = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_square_dynamic;
    }

    @Override
    protected int showToolBarType() {
        return NO_TITLE;
    }

    @Override
    protected void initViews() {
        refreshView.getRootView().setBackgroundColor(Color.parseColor("#F8F8F8"));
        // Every row gets 15dp left and right insets. Only adapter position 0 also gets 15dp above
        // it.
        refreshView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getChildAdapterPosition(view) == 0)
                    outRect.top = AppUtils.dp2px(mContext, 15.0F);
                outRect.left = AppUtils.dp2px(mContext, 15.0F);
                outRect.right = AppUtils.dp2px(mContext, 15.0F);
            }
        });
        imageWatcher = ImageWatcherHelper.showImageWatcher(mContext);
        // Registering with EventBus is what lets onUpdateDynamicEvent receive events.
        registerEventBus();
        initRefreshListener();
        setAutoLoadMore();
        // Row clicks open the same detail screen as content clicks.
        addItemDecoration(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                openDynamicDetail(position);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The watcher consumes back while it is showing an image. Only otherwise does the screen
        // close.
        if (!imageWatcher.handleBackPressed())
            finish();
    }

    @Subscribe
    public void onUpdateDynamicEvent(UpdateDynamicEvent event) {
        // Scans items for the event's id. A delete event removes the match from both items and
        // adapter. Any other event copies in the comment, like and share counts and the like
        // state, and redraws only that row.
        for (int i = 0; i < items.size(); i++) {
            DynamicInfoBean itemData = items.get(i);
            if (itemData.getId().equals(event.getId())) {
                if (event.isDeleteDynamic()) {
                    items.remove(i);
                    adapter.remove(i);
                } else {
                    itemData.setComment_num(event.getCommentNum());
                    itemData.setIs_like(event.getIsLike());
                    itemData.setLike_num(event.getLikeNum());
                    itemData.setForwarding_num(event.getShareNum());
                    adapter.notifyItemChanged(i);
                }
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.rl_new_msg})
    public void onClick(View view) {
        // ClickGuard drops rapid repeat taps before either action runs.
        if (!ClickGuard.isAllowed()) return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_new_msg:
                Intent intent = new Intent(mContext, DynamicMessageActivity.class);
                // Opens the message list with type 0.
                intent.putExtra("type", 0);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void loadData() {
        // Requests the current page, using ListActivity's page and pageSize sent as strings. On
        // failure the empty state shows the server message. On success the list goes to postData.
        addDisposable(EasyHttp.get("square/v1/my_square_dynamic")
                .params("page", page + "")
                .params("per_page", pageSize + "").execute(new HttpCallback<DynamicListBean>() {
                    @Override
                    public void onError(ApiException e) {
                        showEmpty(e.getMessage());
                    }

                    @Override
                    public void onSuccess(DynamicListBean bean) {
                        postData(bean.getList(), "");
                    }
                }));
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        FriendDynamicListViewHolder viewHolder = new FriendDynamicListViewHolder(parent, imageWatcher);
        // Shows the delete control on each row.
        viewHolder.setShowDelete(true);
        viewHolder.setActionListener(new FriendDynamicListViewHolder.DynamicActionListener() {
            @Override
            public void onShareClick(int position) {
                MediaSelector.shareDynamic(mContext, items.get(position));
            }

            @Override
            public void onContentClick(int position) {
                openDynamicDetail(position);
            }

            @Override
            public void onDeleteClick(int position) {
                // Asks for confirmation first. Only pressing confirm sends the DELETE request,
                // which carries the post's id.
                final ConfirmDialog dialog = new ConfirmDialog(mContext);
                dialog.setTitleText("");
                dialog.setContentText("");
                dialog.setConfirmText("");
                dialog.setOnConfirmClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        addDisposable(EasyHttp.delete("square/v1/square_dynamic")
                                .params("", items.get(position).getId())
                                .execute(new HttpCallback<Object>() {
                                    @Override
                                    public void onError(ApiException e) {
                                        XToastHelper.showError(mContext, e.getMessage());
                                    }

                                    @Override
                                    public void onSuccess(Object o) {
                                        XToastHelper.showSuccess(mContext, "");
                                        // Once the server confirms, removes the row at the
                                        // position given to onDeleteClick, in both items and
                                        // adapter.
                                        items.remove(position);
                                        adapter.remove(position);
                                    }
                                }));
                    }
                });
                dialog.setCancelText("");
                dialog.show();
            }
        });
        return viewHolder;
    }

    private void openDynamicDetail(int position) {
        Intent intent = new Intent(mContext, DynamicDetailActivity.class);
        // The whole item bean is passed as the "dynamicInfo" extra.
        intent.putExtra("dynamicInfo", items.get(position));
        startActivity(intent);
    }

}
