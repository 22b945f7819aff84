/*
 * Shows one cash packet's header (title, received amount, claimed count) above a paged list of its
 * receivers, with share, change and back actions. The screen opens either from a packet id, where
 * autoRefresh loads page 1 and that response fills the header, or from a full detail bean, whose
 * receiver list is shown at once. In both cases later pages are fetched by id. The page and
 * pageSize values are shared by the refresh and load-more callbacks and by loadReceiveList. A
 * sticky EventBus ShareInfoBean supplies the share content and makes the share button visible.
 */
package com.telvoro.carfriend.c2c.lucky_group.packet;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Urls;
import com.AppInitializer;
import com.base.ListActivity;
import com.bean.ShareInfoBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.util.AppUtils;
import com.util.DateUtil;
import com.util.GlideUtils;
import com.util.SpUtils;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.c2c.bean.packet.CashPacketReceiveDetailBean;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.model.ApiResult;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.calravio.ycrefreshviewlib.item.DividerViewItemLine;
import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.AdManager;
import unnamed.ApiException;
import unnamed.ClickGuard;
import unnamed.HttpCallback;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.ShareHelper;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

public class CashPacketReceiveDetailActivity extends ListActivity<CashPacketReceiveDetailBean.ReceiveListBean> {


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_packet_desc)
    TextView tvPacketDesc;
    @BindView(R.id.ll_receive_price)
    LinearLayout llReceivePrice;
    @BindView(R.id.tv_receive_price)
    TextView tvReceivePrice;
    @BindView(R.id.tv_receive_state)
    TextView tvReceiveState;

    /**
     * Holds the id sent with each request. It comes from the packetId extra or, when a detail bean
     * was passed, from that bean's id.
     */
    private String packetId;
    /**
     * Holds the data for the header. When a request for page 1 succeeds, its response replaces
     * this value.
     */
    private CashPacketReceiveDetailBean detailBean;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_cash_packet_receive_detail;
    }

    @Override
    protected int showToolBarType() {
        return NO_TITLE;
    }

    /**
     * @param packetId 打开该页面是根据packetId
     */
    public static Intent createIntentWithPacketId(Context context, String packetId) {
        Intent intent = new Intent(context, CashPacketReceiveDetailActivity.class);
        intent.putExtra("packetId", packetId);
        return intent;
    }

    /**
     * @param detail  打开该页面是根据detailBean
     */
    public static Intent createIntentWithDetail(Context context, CashPacketReceiveDetailBean detail) {
        Intent intent = new Intent(context, CashPacketReceiveDetailActivity.class);
        intent.putExtra("detailBean", detail);
        return intent;
    }

    @Override
    protected void initViews() {
        // Both extras are read. The one the caller did not supply comes back null, and the null
        // check on detailBean below picks the path.
        packetId = getIntent().getStringExtra("packetId");
        detailBean = (CashPacketReceiveDetailBean) getIntent().getSerializableExtra("detailBean");
        recyclerView.addItemDecoration(new DividerViewItemLine(Color.parseColor("#DEDEDE"), 1));

        // A sticky subscriber receives the most recently posted ShareInfoBean as soon as it
        // registers, so the share button can appear during initViews.
        registerEventBus();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes onSuccess replace detailBean and rebind the header.
                page = 1;
                loadReceiveList();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is advanced before the request, so loadReceiveList sends the next page
                // number.
                page++;
                loadReceiveList();
            }
        });

        // Without a bean there is no header data yet, so an automatic refresh fetches page 1,
        // which fills both the header and the list.
        if (detailBean == null) {
            refreshLayout.autoRefresh();
        } else {
            bindPacketHeader();

            // A short first page means there is nothing more to load. For example, with a pageSize
            // of 10, a bean carrying 7 receivers turns load-more off.
            if (detailBean.getReceive_list().size() < pageSize) {
                refreshLayout.setEnableLoadMore(false);
            } else {
                refreshLayout.setEnableLoadMore(true);
            }

            // Converts the numeric id to a string so that load-more requests can send it.
            packetId = detailBean.getId() + "";
            // Advances page once to account for the rows already shown from the bean.
            page++;
            postData(detailBean.getReceive_list(), "暂无领取");
        }

        loadBannerAd();

    }


    /**
     * Reads detailBean, so it must only be called after that field is set. With receive_status 0
     * the price row is hidden; otherwise the price is shown with a yuan suffix, and tvShare gets a
     * different label in each case.
     */
    private void bindPacketHeader() {
        tvPacketDesc.setText(detailBean.getTitle());

        if (detailBean.getReceive_status() == 0) {
            llReceivePrice.setVisibility(View.GONE);
            tvShare.setText("分享");
        } else {
            llReceivePrice.setVisibility(View.VISIBLE);
            tvReceivePrice.setText(detailBean.getReceive_price() + "元");
            tvShare.setText("炫耀一下");
        }

        // Shows the claimed count over the total; receive_number 3 with number 10 displays 3/10.
        tvReceiveState.setText("已领取" + detailBean.getReceive_number() + "/" + detailBean.getNumber() + "个");
    }

    /**
     * Kept empty because loading is started by autoRefresh or skipped when a detail bean was
     * supplied.
     */
    @Override
    protected void loadData() {
    }

    /**
     * Posts a JSON body with the packet id, page, limit (pageSize), os fixed at 1, the app version
     * code and the saved token.
     */
    private void loadReceiveList() {
        Map<String,String> paramMap=new HashMap<>();
        paramMap.put("id",packetId);
        paramMap.put("page",page+"");
        paramMap.put("limit",pageSize+"");
        paramMap.put("os",1+"");
        paramMap.put("version",AppUtils.getVersionCode(AppInitializer.getApplication())+"");
        paramMap.put("token",SpUtils.getToken());
        addDisposable(EasyHttp.post("cashpacket/v1/cash_packet_receive")
                .upJson(new Gson().toJson(paramMap))
                .execute(new HttpCallback<String>() {
                    @Override
                    public void onError(ApiException e) {
                        // The callback does not know whether a refresh or a load-more started it,
                        // so it ends both indicators.
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                        showEmpty(e.getMessage());
                    }

                    @Override
                    public void onSuccess(String s) {
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadMore(true);
                        ApiResult<CashPacketReceiveDetailBean> apiResult = new Gson().fromJson(s, new TypeToken<ApiResult<CashPacketReceiveDetailBean>>() {
                        }.getType());
                        if (apiResult.getRecode() == 0) {
                            // Only page 1 rebinds the header; later pages only pass their rows to
                            // postData.
                            if (page == 1) {
                                detailBean = apiResult.getData();
                                bindPacketHeader();
                            }

                            // The same short-page rule as in initViews decides whether load-more
                            // stays on after each response.
                            if (apiResult.getData().getReceive_list().size() < pageSize) {
                                refreshLayout.setEnableLoadMore(false);
                            } else {
                                refreshLayout.setEnableLoadMore(true);
                            }
                            postData(apiResult.getData().getReceive_list(), "暂无领取");
                        } else {
                            // A non-zero recode shows the server message as the empty state.
                            showEmpty(apiResult.getMsg());
                        }

                    }
                }));
    }

    /**
     * Stays null until the sticky event arrives, and that event is also what makes tvShare
     * visible.
     */
    private ShareInfoBean shareInfo;

    @Subscribe(sticky = true)
    public void onShareInfoEvent(ShareInfoBean shareInfo) {
        tvShare.setVisibility(View.VISIBLE);
        this.shareInfo = shareInfo;
    }

    @OnClick({R.id.iv_back, R.id.tv_change, R.id.tv_share})
    public void onClick(View view) {
        // The click goes ahead only when isFastClick returns true.
        if (!ClickGuard.isFastClick()) return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_share:
                // Sends the title, description, image and URL from the event's ShareInfoBean.
                ShareHelper.share(mContext, shareInfo.getShare_title(), shareInfo.getShare_desc(),
                        shareInfo.getShare_img(),
                        shareInfo.getShare_url());
                break;
            case R.id.tv_change:
                // tv_change opens MyChangeActivity.
                readyGo(MyChangeActivity.class);
                break;
        }
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new ReceiveItemViewHolder(parent, R.layout.item_receive_packet_layout);
    }

    private void loadBannerAd() {
        FrameLayout mBannerContainer = (FrameLayout) findViewById(R.id.flContainer);

        AdManager.getInstance().showBannerAd(this, mBannerContainer, "YOUR_BANNER_AD_ID");
    }

    /**
     * Binds one receiver row: the avatar loaded from its URL through Urls.getImageUrl, the
     * nickname, the price with a yuan suffix, and the receive time scaled from seconds to
     * milliseconds.
     */
    private class ReceiveItemViewHolder extends BaseViewHolder<CashPacketReceiveDetailBean.ReceiveListBean> {

        private ImageView ivAvatar;
        private TextView tvCreateTime;

        public ReceiveItemViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
            ivAvatar = (ImageView) getView(R.id.iv_avatar);
            tvCreateTime = (TextView) getView(R.id.tv_create_time);
        }

        @Override
        public void setData(CashPacketReceiveDetailBean.ReceiveListBean data) {
            super.setData(data);
            GlideUtils.loadThumbnail(mContext, Urls.getImageUrl(data.getAvatar()), ivAvatar);
            setText(R.id.tv_nick_name, data.getNickname());
            setText(R.id.tv_withdraw_price, data.getPrice() + "元");
            // The time view is set visible on every bind before its text is filled in.
            tvCreateTime.setVisibility(View.VISIBLE);
            tvCreateTime.setText(DateUtil.formatDate(new Date(data.getReceive_time() * 1000L),
                    new SimpleDateFormat("yyyy-MM-dd HH:mm")));
        }
    }
}
