/*
 * Shows a paged list of the users who liked one dynamic, whose id arrives as the "dynamicId"
 * intent extra. initViews reads that id and wires refresh, auto load-more and row taps. loadData
 * requests square/v1/like_list for the current page and hands the result to postData together with
 * an empty-state text. Each row shows the avatar, nickname, car model or a fallback, and when the
 * like was made.
 */
package com.telvoro.carfriend.ui.home.dynamic;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.base.ListActivity;
import com.util.DateUtil;
import com.util.GlideUtils;
import com.util.XToastHelper;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.home.DynamicLikeListBean;
import com.zhouyou.http.EasyHttp;

import org.calravio.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ChatUiHelper;
import unnamed.HttpCallback;
import unnamed.ApiException;

public class DynamicMoreLikeActivity extends ListActivity<DynamicLikeListBean.DynamicLikeBean> {
    private String dynamicId;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initViews() {
        setTitle("点赞");

        // Every request sends this value as dynamic_id; a missing extra leaves it null.
        dynamicId = getIntent().getStringExtra("dynamicId");

        initRefreshListener();
        setAutoLoadMore();
        addItemDecoration(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A tap opens that member's profile through ChatUiHelper, with the same source "7"
                // the feed header uses.
                ChatUiHelper.openFriendInfoWithSource(mContext, items.get(position).getMember_id(), "7");
            }
        });
    }

    @Override
    protected void loadData() {
        addDisposable(EasyHttp.get("square/v1/like_list")
                .params("dynamic_id", dynamicId)
                .params("page", page + "")
                .params("per_page", pageSize + "")
                .execute(new HttpCallback<DynamicLikeListBean>() {
                    @Override
                    public void onError(ApiException err) {
                        // Errors only show a toast and do not call postData.
                        XToastHelper.showError(mContext, err.getMessage());
                    }

                    @Override
                    public void onSuccess(DynamicLikeListBean data) {
                        // The list from the response goes to postData together with the text shown
                        // when it is empty.
                        postData(data.getList(), "暂无点赞");
                    }
                }));
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new LikeViewHolder(parent, R.layout.item_dynamic_like_layout);
    }

    /**
     * Looks up the avatar and car icon views once per holder; setData rebinds every field on each
     * call because holders are reused.
     */
    private class LikeViewHolder extends BaseViewHolder<DynamicLikeListBean.DynamicLikeBean> {
        ImageView avatar;
        ImageView carIcon;

        public LikeViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);

            avatar = getView(R.id.iv_avatar);
            carIcon = getView(R.id.iv_car);
        }

        @Override
        public void setData(DynamicLikeListBean.DynamicLikeBean data) {
            super.setData(data);
            GlideUtils.loadThumbnail(mContext, data.getHead_pic(), avatar);
            setText(R.id.tv_nickname, data.getNickname());
            // A null or empty model name hides the car icon and shows fixed fallback text.
            // Otherwise the icon is made visible again, which a reused holder needs if it was
            // hidden before.
            if (TextUtils.isEmpty(data.getModel_name())) {
                carIcon.setVisibility(View.GONE);
                setText(R.id.tv_car_name, "喜欢步行");
            } else {
                carIcon.setVisibility(View.VISIBLE);
                setText(R.id.tv_car_name, data.getModel_name());
            }
            // create_time is parsed with DateUtil.parseDate, turned into relative text, and given
            // a fixed suffix before display.
            setText(R.id.tv_create_time, DateUtil.relativeTime(DateUtil.parseDate(data.getCreate_time())) + "赞过");
        }
    }
}
