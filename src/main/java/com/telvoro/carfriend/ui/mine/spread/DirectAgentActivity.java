/*
 * Shows a paged list of the user's direct agents loaded from "operate/v1/direct", with a weekly
 * figure and a total count above it. initViews sets up the list and reads the total from the
 * launching Intent. loadData posts the current page, fills the weekly figure from the first page
 * only, and passes the list on to postData. Tapping a row opens the agent's friend info page, and
 * AgentViewHolder shows each row's name, level, time and avatar.
 */
package com.telvoro.carfriend.ui.mine.spread;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.base.ListActivity;
import com.Urls;
import com.util.GlideUtils;
import com.util.XToastHelper;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.mine.DirectAgentBean;
import com.zhouyou.http.EasyHttp;

import org.calravio.ycrefreshviewlib.item.SpaceViewItemLine;
import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.ChatUiHelper;
import unnamed.ClickGuard;
import unnamed.HttpCallback;

/**
 * 直接代理人
 */
public class DirectAgentActivity extends ListActivity<DirectAgentBean.ListBean> {

    @BindView(R.id.tv_week)
    TextView tvWeek;
    @BindView(R.id.tv_all)
    TextView tvAll;

    @Override
    protected void initViews() {
        setTitle(R.string.directly_agent);
        refreshView.addItemDecoration(new SpaceViewItemLine(4));
        // The click callback passes an adapter position, which openAgentDetail uses as an index
        // into items, so positions and items must stay in step.
        addItemDecoration(position -> openAgentDetail(position));
        initRefreshListener();
        setAutoLoadMore();
        // This value is sent as the "pagesize" parameter in loadData.
        setPageSize(500);

        // The caller supplies the total as the "AllDirect" string extra; if it is absent,
        // getStringExtra returns null.
        String totalCount = getIntent().getStringExtra("AllDirect");
        tvAll.setText(totalCount);
    }

    @Override
    protected void loadData() {
        addDisposable(EasyHttp.post("operate/v1/direct")
                .params("pageNum", "" + page)
                .params("pagesize", "" + pageSize)
                .execute(new HttpCallback<DirectAgentBean>() {

                    @Override
                    public void onSuccess(DirectAgentBean beanRsp) {
                        // The weekly figure is taken only from the page-1 response; later pages
                        // leave it unchanged.
                        if (page == 1) {
                            tvWeek.setText(beanRsp.getWeek() + "");
                        }
                        // An empty string is passed as the empty-list message, unlike
                        // GamesEarningsActivity.
                        postData(beanRsp.getList(), "");
                    }

                    @Override
                    public void onError(ApiException e) {
                        XToastHelper.showError(mContext, e.getMessage());
                        // A failed request shows both a toast and the empty state with the same
                        // message.
                        showEmpty(e.getMessage());
                    }
                }));
    }


    //打开代理详情
    private void openAgentDetail(int position) {
        // A tap is dropped when ClickGuard.isAllowed() returns false.
        if (!ClickGuard.isAllowed()) {
            return;
        }
        // The numeric id becomes a String by concatenation with "".
        ChatUiHelper.openFriendInfo(mContext, items.get(position).getId() + "");
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new AgentViewHolder(parent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_four_direct_agent;
    }

    class AgentViewHolder extends BaseViewHolder<DirectAgentBean.ListBean> {

        ImageView avatarView;

        public AgentViewHolder(ViewGroup parent) {
            super(parent, R.layout.act_four_direct_agent_item);
            avatarView = (ImageView) getView(R.id.iv_collection_head);
        }

        @Override
        public void setData(DirectAgentBean.ListBean data) {
            setText(R.id.tv_collection_name, data.getNickname());
            setText(R.id.rtv_spread_level, data.getAgent_level_name());
            // If dateline_des is empty, the text falls back to "销售 " plus the raw dateline, e.g.
            // dateline 12 gives "销售 12".
            setText(R.id.tv_collection_time, TextUtils.isEmpty(data.getDateline_des()) ? "销售 " + data.getDateline() : data.getDateline_des());
            GlideUtils.loadThumbnailWithPlaceholder(mContext, Urls.getImageUrl(data.getAvatar()), R.drawable.ic_default_avatar, avatarView);
        }
    }
}
