/*
 * Shows a list of cash packets fetched in one GET from cashpacket/v1/cash_packet_lists, with a
 * banner ad in flContainer. loadData calls loadCashPackets. On success the response is parsed and
 * handed to the ListActivity base through postData, and rows are drawn by CashPacketViewHolder.
 * Tapping a row reads the base class's items list at that position and opens
 * CashPacketDetailActivity with that packet's id.
 */
package com.telvoro.carfriend.c2c.lucky_group.packet;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.base.ListActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.noober.background.drawable.DrawableCreator;
import com.util.AppUtils;
import com.util.DateUtil;
import com.util.XToastHelper;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.c2c.bean.packet.CashPacketBean;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.model.ApiResult;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.calravio.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.AdManager;
import unnamed.ApiException;
import unnamed.HttpCallback;

public class CashPacketListActivity extends ListActivity<CashPacketBean> {

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cash_packet_list;
    }

    @Override
    protected int showToolBarType() {
        return NO_TITLE;
    }

    @Override
    protected void initViews() {
        setStatusBarPadding(rlTitle);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The listener receives the adapter position, so it depends on items already holding the
        // data that postData delivered.
        addItemDecoration(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Only the packet id is passed on, so the detail screen works from that id alone.
                startActivity(CashPacketDetailActivity.createIntent(mContext, items.get(position).getId()));
            }
        });

        initRefreshListener();

        loadBannerAd();
    }

    @Override
    protected void loadData() {
        loadCashPackets();

    }

    /**
     * The request sends no page or limit parameter, so the whole list comes back in one response.
     */
    private void loadCashPackets() {
            addDisposable(EasyHttp.get("cashpacket/v1/cash_packet_lists")
                    .execute(new HttpCallback<String>() {
                        @Override
                        public void onError(ApiException e) {
                            // A network or API failure is reported twice: as an error toast and as
                            // the base class's empty state, both with the same message.
                            XToastHelper.showError(mContext, e.getMessage());
                            showEmpty(e.getMessage());
                        }

                        @Override
                        public void onSuccess(String s) {
                            // The body arrives as a raw string, and the TypeToken keeps the
                            // generic ApiResult<List<CashPacketBean>> type that erasure would
                            // otherwise lose, so getData returns CashPacketBean objects.
                            ApiResult<List<CashPacketBean>> apiResult = new Gson().fromJson(s, new TypeToken<ApiResult<List<CashPacketBean>>>() {
                            }.getType());
                            // A recode of 0 is success. Any other code only shows a toast with the
                            // server message and does not call postData or showEmpty.
                            if (apiResult.getRecode() == 0) {
                                postData(apiResult.getData(), "暂无现金红包");
                            } else {
                                XToastHelper.showError(mContext, apiResult.getMsg());
                            }
                        }
                    }));
    }


    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new CashPacketViewHolder(parent, R.layout.item_couple_red_packet_layout);
    }

    private void loadBannerAd() {
        FrameLayout mBannerContainer = (FrameLayout) findViewById(R.id.flContainer);

        // Puts the banner into the flContainer frame of this screen's layout, using the ad slot id
        // passed here.
        AdManager.getInstance().showBannerAd(this, mBannerContainer, "YOUR_BANNER_AD_ID");
    }

    /**
     * Binds one packet row: its start time, its title, and an "open" badge whose border or fill,
     * text colour and icon depend on status.
     */
    private class CashPacketViewHolder extends BaseViewHolder<CashPacketBean> {

        ImageView ivRedPacketState;
        TextView tvOpen;

        public CashPacketViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
            ivRedPacketState = (ImageView) getView(R.id.iv_red_packet_state);
            tvOpen = (TextView) getView(R.id.tv_open);
        }

        @Override
        public void setData(CashPacketBean data) {
            super.setData(data);

            // start_time is in seconds, so it is scaled to milliseconds before it becomes a Date;
            // for example 90 becomes 90000. The L suffix makes the multiplication long arithmetic.
            setText(R.id.tv_create_time, DateUtil.formatDate(new Date(data.getStart_time() * 1000L),
                    new SimpleDateFormat("yyyy-MM-dd HH:mm")));
            setText(R.id.tv_red_packet_desc, data.getTitle());

            // Stays null when status is not 0, 1 or 2, and setBackground below then clears the
            // badge background.
            Drawable drawable = null;
            if (data.getStatus() == 0) {//待开抢
                // Status 0 gets a red 1dp outline with 10dp corners, red text and the
                // ic_red_packet_p icon.
                drawable = new DrawableCreator.Builder().setStrokeColor(Color.parseColor("#DD2B2B"))
                        .setStrokeWidth(AppUtils.dp2px(mContext, 1.0F)).setCornersRadius(AppUtils.dp2px(mContext, 10.0F)).build();
                tvOpen.setText("待开抢");
                tvOpen.setTextColor(Color.parseColor("#DE2E2C"));
                ivRedPacketState.setImageResource(R.drawable.ic_red_packet_p);
            } else if (data.getStatus() == 1) {//开抢中
                // Status 1 gets a filled red gradient at angle 0 with 10dp corners and white text.
                drawable = new DrawableCreator.Builder().setGradientColor(Color.parseColor("#FF524E"), Color.parseColor("#F33131"))
                        .setGradientAngle(0).setCornersRadius(AppUtils.dp2px(mContext, 10.0F)).build();
                tvOpen.setText("开抢中");
                tvOpen.setTextColor(Color.parseColor("#FFFFFF"));
                ivRedPacketState.setImageResource(R.drawable.ic_red_packet_p);
            } else if (data.getStatus() == 2) {//已抢光
                // Status 2 gets a grey outline, grey text and the ic_red_packet_d icon instead.
                drawable = new DrawableCreator.Builder().setStrokeColor(Color.parseColor("#999999"))
                        .setStrokeWidth(AppUtils.dp2px(mContext, 1.0F)).setCornersRadius(AppUtils.dp2px(mContext, 10.0F)).build();
                tvOpen.setText("已抢光");
                tvOpen.setTextColor(Color.parseColor("#999999"));
                ivRedPacketState.setImageResource(R.drawable.ic_red_packet_d);
            }

            tvOpen.setBackground(drawable);

        }

    }

}
