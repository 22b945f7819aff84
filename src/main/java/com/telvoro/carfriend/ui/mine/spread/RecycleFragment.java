/*
 * Shows a paged list of the people registered through the user's promotion, fetched from
 * "operate/v1/spread" ten per page. Each row shows a nickname, an optional agent name, a date, a
 * mobile number, an avatar and up to three auth badges. initViews sets up the list and loads at
 * once only when the host is PromotionRegisterActivity; other hosts rely on tryLazyLoad. A
 * first-page response is posted whole on EventBus before its list goes to postData. Tapping a row
 * opens the friend info screen for that row's id.
 */
package com.telvoro.carfriend.ui.mine.spread;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.Urls;
import com.base.ListFragment;
import com.util.GlideUtils;
import com.util.XToastHelper;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.mine.SpreadRegisterBean;
import com.zhouyou.http.EasyHttp;

import org.greenrobot.eventbus.EventBus;
import org.calravio.ycrefreshviewlib.item.SpaceViewItemLine;
import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ChatUiHelper;
import unnamed.ClickGuard;
import unnamed.ApiException;
import unnamed.GetRequest;
import unnamed.HttpCallback;

/**
 * 推广
 */
public class RecycleFragment extends ListFragment<SpreadRegisterBean.ListBean> {
    /**
     * initViews replaces this with the "type" argument, which falls back to 0 when the argument is
     * absent.
     */
    private int type = 1;

    /**
     * The type is stored in the arguments Bundle, so it is still there when Android recreates the
     * fragment.
     */
    public static RecycleFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        RecycleFragment fragment = new RecycleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getCustomLayoutId() {
        return 0;
    }

    @Override
    protected void initViews() {
        // Assumes the fragment was built through newInstance, because getArguments() returns null
        // when no arguments were set.
        type = getArguments().getInt("type", 0);
        refreshView.addItemDecoration(new SpaceViewItemLine(4));
        // A row click passes its adapter position to openDetail.
        addItemDecoration(RecycleFragment.this::openDetail);
        tryLazyLoad();
        setAutoLoadMore();
        setPageSize(10);
        // Only this host gets an immediate load; under any other host the first load comes from
        // tryLazyLoad.
        if (activity instanceof PromotionRegisterActivity) {
            loadData();
        }
    }

    private void openDetail(int position) {
        // The tap is dropped when ClickGuard does not allow it.
        if (!ClickGuard.isAllowed()) return;
        ChatUiHelper.openFriendInfo(activity, items.get(position).getId() + "");
    }

    @Override
    protected void loadData() {
        // page and pageSize come from ListFragment. With a page size of 10, page 2 asks for rows
        // 11 to 20.
        GetRequest httpRequest = EasyHttp.get("operate/v1/spread")
                .params("page", page + "")
                .params("per_page", pageSize + "");
        addDisposable(httpRequest.execute(new HttpCallback<SpreadRegisterBean>() {
            @Override
            public void onError(ApiException e) {
                XToastHelper.showError(activity, e.getMessage());
                // The error message is shown both as a toast and as the list's empty state.
                showEmpty(e.getMessage());
            }

            @Override
            public void onSuccess(SpreadRegisterBean spreadRegisterBean) {
                // Only the first page broadcasts the whole bean, so subscribers get the summary
                // once per refresh and not on every load-more.
                if (page == 1) {
                    EventBus.getDefault().post(spreadRegisterBean);
                }
                postData(spreadRegisterBean.getList(), "");
            }
        }));
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new PromotionViewHolder(parent);
    }

    class PromotionViewHolder extends BaseViewHolder<SpreadRegisterBean.ListBean> {

        /**
         * These field initializers run after the super constructor has inflated the item layout,
         * so getView can find the views.
         */
        ImageView avatar = (ImageView) getView(R.id.iv_collection_head);
        View[] authIcons = {
                getView(R.id.iv_order_auten_01),
                getView(R.id.iv_order_auten_02),
                getView(R.id.iv_order_auten_03)
        };

        public PromotionViewHolder(ViewGroup parent) {
            super(parent, R.layout.act_four_promotion_register_item);
        }

        @Override
        public void setData(SpreadRegisterBean.ListBean data) {
            setText(R.id.tv_collection_name, data.getNickname());
            if (TextUtils.isEmpty(data.getAgent_name())) {
                getView(R.id.rtv_spread_level).setVisibility(View.GONE);
            } else {
                getView(R.id.rtv_spread_level).setVisibility(View.VISIBLE);
                setText(R.id.rtv_spread_level, data.getAgent_name());
            }
            // Appending "" turns the dateline value into text.
            setText(R.id.tv_create_time, data.getDateline() + "");
            setText(R.id.tv_collection_time, data.getMobile());
            GlideUtils.loadThumbnailWithPlaceholder(activity, Urls.getImageUrl(data.getAvatar()), R.drawable.ic_default_avatar, avatar);

            // Badge i is shown only when the auth list has an entry at i whose statusX is "0". For
            // example, statuses "0" and "1" show only the first badge and hide the other two.
            if (data.getAuth() != null) {
                for (int i = 0; i < authIcons.length; i++) {
                    if (i < data.getAuth().size() && data.getAuth().get(i).getStatusX().equals("0")) {
                        authIcons[i].setVisibility(View.VISIBLE);
                    } else {
                        authIcons[i].setVisibility(View.GONE);
                    }
                }
            } else {
                // All three badges are hidden explicitly, because a recycled holder may still show
                // badges from an earlier row.
                authIcons[0].setVisibility(View.GONE);
                authIcons[1].setVisibility(View.GONE);
                authIcons[2].setVisibility(View.GONE);
            }
        }
    }
}
