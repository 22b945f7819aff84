/*
 * Shows a history list of entries fetched from "lucky_stamps/v1/join_history" for one int type,
 * with header totals and a list of rows. The type comes in through the launch intent built by
 * newIntent and is read in initViews. loadData runs on every onResume and stores the response in
 * joinHistory before handing its list to the ListActivity base through postData. Row binding in
 * HistoryItemHolder reads the type title from joinHistory, so rows depend on that field being set
 * before postData is called.
 */
package com.telvoro.carfriend.c2c.lucky_group.lucky_value;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.base.ListActivity;
import com.util.AppUtils;
import com.util.GlideUtils;
import com.util.XToastHelper;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.c2c.bean.JoinHistoryBean;
import com.zhouyou.http.EasyHttp;

import org.calravio.ycrefreshviewlib.item.DividerViewItemLine;
import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.HttpCallback;

/**
 * 幸运值历史记录
 */
public class LuckyStampsHistoryActivity extends ListActivity<JoinHistoryBean.ListBean> {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_total_voucher)
    TextView tvTotalVoucher;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.tv_input_voucher)
    TextView tvInputVoucher;
    @BindView(R.id.tv_input_unit)
    TextView tvInputUnit;
    @BindView(R.id.tv_output_voucher)
    TextView tvOutputVoucher;
    @BindView(R.id.tv_output_unit)
    TextView tvOutputUnit;
    @BindView(R.id.iv_xyq)
    ImageView ivXyq;

    /**
     * Builds the launch intent, with the type carried as an int extra that initViews reads back,
     * falling back to 1 when absent.
     */
    public static Intent newIntent(Context context, int type) {
        Intent intent = new Intent(context, LuckyStampsHistoryActivity.class);
        intent.putExtra("type", type);
        return intent;
    }

    /**
     * Starts at 1 and is overwritten in initViews, then sent as the "type" query parameter on
     * every request.
     */
    private int type = 1;
    /**
     * Holds the last successful response; set before postData so every row bound from that list
     * can read its type title.
     */
    private JoinHistoryBean joinHistory;

    @Override
    protected int showToolBarType() {
        return NO_TITLE;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lucky_stamps_history;
    }

    @Override
    protected void initViews() {
        type = getIntent().getIntExtra("type", 1);
        // Draws a 1dp divider between rows, converted to pixels for the current screen density.
        refreshView.addItemDecoration(new DividerViewItemLine(0xffe3e4e6, AppUtils.dp2px(mContext, 1.0F)));

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume refreshes totals and rows after returning from another screen,
        // such as the detail screen opened by a row's claim prompt.
        loadData();
    }

    @Override
    protected void loadData() {
        // Sends the type as a string parameter; on error it hides the loading dialog and shows the
        // error message as a toast, leaving the previous data on screen.
        addDisposable(EasyHttp.get("lucky_stamps/v1/join_history")
                .params("type", type + "")
                .execute(new HttpCallback<JoinHistoryBean>() {
                    @Override
                    public void onError(ApiException e) {
                        dismissLoadingDialog();
                        XToastHelper.showError(mContext, e.getMessage());
                    }

                    @Override
                    public void onSuccess(JoinHistoryBean data) {
                        dismissLoadingDialog();
                        joinHistory = data;
                        GlideUtils.loadImage(mContext, joinHistory.getImage().getImg_url(), ivXyq);
                        // Net total is the "in" count minus the "out" count, both parsed from
                        // strings: in "12", out "5" shows "7"; Integer.parseInt throws
                        // NumberFormatException on a null or non-numeric count.
                        tvTotalVoucher.setText((Integer.parseInt(joinHistory.getCountMap().getIn())
                                - Integer.parseInt(joinHistory.getCountMap().getOut())) + "");
                        tvInputVoucher.setText(joinHistory.getCountMap().getIn());
                        tvOutputVoucher.setText(joinHistory.getCountMap().getOut());
                        tvUnit.setText(joinHistory.getType_title());
                        // Both unit labels prefix the server-supplied type title, so the wording
                        // follows whichever type was requested.
                        tvInputUnit.setText("获得" + joinHistory.getType_title());
                        tvOutputUnit.setText("投入" + joinHistory.getType_title());

                        // Hands the rows to the base list, with the given text shown when there
                        // are no entries.
                        postData(joinHistory.getList(), "暂无战绩数据");
                    }
                }));
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new HistoryItemHolder(parent, R.layout.item_lucky_stamps_layout);
    }

    /**
     * Binds one history row; as an inner class it reads joinHistory and starts activities through
     * the enclosing activity.
     */
    private class HistoryItemHolder extends BaseViewHolder<JoinHistoryBean.ListBean> {
        private ImageView ivBadge;
        private TextView tvName, tvCreateTime, tvBestOne, tvVoucherNum;

        public HistoryItemHolder(ViewGroup parent, int res) {
            super(parent, res);

            ivBadge = (ImageView) getView(R.id.iv_badge);
            tvName = (TextView) getView(R.id.tv_name);
            tvCreateTime = (TextView) getView(R.id.tv_create_time);
            tvBestOne = (TextView) getView(R.id.tv_best_one);
            tvVoucherNum = (TextView) getView(R.id.tv_voucher_num);
        }

        @Override
        public void setData(JoinHistoryBean.ListBean bean) {
            super.setData(bean);

            // Holders are recycled, so the badge, best-one label and click listener are reset on
            // every bind; otherwise a previous row's claim listener would stay attached.
            ivBadge.setVisibility(View.GONE);
            tvBestOne.setVisibility(View.GONE);
            tvVoucherNum.setOnClickListener(null);
            tvName.setText(bean.getName());
            tvCreateTime.setText(bean.getCreate_time());
            // Status 0 means the group is still pending and shows grey text; any other status
            // branches on whether the reward has been received.
            if (bean.getStatus() == 0) {
                tvName.setTextColor(0xff333333);
                tvCreateTime.setTextColor(0xff999999);
                tvVoucherNum.setTextColor(0xff333333);
                tvVoucherNum.setText("待成团");
            } else {
                // An unreceived reward turns the row orange and makes the amount label a claim
                // prompt that opens the detail screen for this entry's lucky_stamps_id.
                if (bean.getIs_received() == 0) {
                    tvName.setTextColor(0xfff8a841);
                    tvCreateTime.setTextColor(0xfff8a841);
                    tvVoucherNum.setTextColor(0xfff8a841);
                    tvVoucherNum.setText("戳我领" + joinHistory.getType_title());
                    tvVoucherNum.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(LuckyStampsDetailActivity.getStartIntent(mContext, bean.getLucky_stamps_id()));
                        }
                    });
                } else {
                    tvName.setTextColor(0xff333333);
                    tvCreateTime.setTextColor(0xff999999);
                    tvVoucherNum.setTextColor(0xfff8a841);
                    tvVoucherNum.setText("+" + bean.getAward());
                }
            }
        }
    }

}
