/*
 * Shows one lucky-stamps draw, chosen by the id passed in the start intent, and lets the user join
 * it, claim an award or reload it. loadData fetches the detail and stores it in luckyDetail and
 * luckyType. It then fills the header, progress bar, hint, join button and attention text, and
 * hands the join_result entries to the list. A tv_join click reads has_join and is_received from
 * that stored detail to choose a join request, an award request or a plain reload.
 * JoinResultHolder reads the same object to decide which amounts each row reveals.
 */
package com.telvoro.carfriend.c2c.lucky_group.lucky_value;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.ListActivity;
import com.util.AppUtils;
import com.util.GlideUtils;
import com.util.XToastHelper;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.c2c.bean.LuckyStampsAwardBean;
import com.telvoro.carfriend.c2c.bean.LuckyStampsDetailBean;
import com.telvoro.carfriend.c2c.popup.LuckyStampsOpenPopup;
import com.zhouyou.http.EasyHttp;

import org.calravio.ycrefreshviewlib.item.DividerViewItemLine;
import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.ClickGuard;
import unnamed.HttpCallback;
import unnamed.ShareHelper;

public class LuckyStampsDetailActivity extends ListActivity<LuckyStampsDetailBean.JoinResultBean> {


    @BindView(R.id.rl_header)
    RelativeLayout rlHeader;
    @BindView(R.id.iv_red_packet)
    ImageView ivRedPacket;
    @BindView(R.id.tv_voucher_number)
    TextView tvVoucherNumber;
    @BindView(R.id.seek_bar)
    SeekBar seekBar;
    @BindView(R.id.tv_join_voucher_number)
    TextView tvJoinVoucherNum;
    @BindView(R.id.tv_join_people_number)
    TextView tvJoinPeopleNumber;
    @BindView(R.id.iv_crown)
    ImageView ivCrown;
    @BindView(R.id.tv_lucky_stamps_hint)
    TextView tvLuckStampsHint;
    @BindView(R.id.tv_best_one)
    TextView tvBestOne;
    @BindView(R.id.tv_join)
    TextView tvJoin;
    @BindView(R.id.ll_join_result)
    LinearLayout llJoinResult;
    @BindView(R.id.tv_list_title)
    TextView tvListTitle;
    @BindView(R.id.tv_attention)
    TextView tvAttention;
    @BindView(R.id.v_divider)
    View vDivider;

    /**
     * Read from the intent extra in initViews and sent with every detail and join request.
     */
    private String luckyStampsId;
    /**
     * Type of the draw from the last successful load. It stays 0 until then, so a tv_history tap
     * before the first response passes 0.
     */
    private int luckyType;

    /**
     * Last loaded detail, null until the first successful response, which is why the share and
     * join clicks check it. After an award it is also changed locally, so the rows and the next
     * click see is_received as 1.
     */
    private LuckyStampsDetailBean luckyDetail;

    /**
     * The extra key must match the one read back in initViews.
     */
    public static Intent getStartIntent(Context context, String lucky_stamps_id) {
        Intent intent = new Intent(context, LuckyStampsDetailActivity.class);
        intent.putExtra("luckyStampsId", lucky_stamps_id);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lucky_stamps_detail;
    }

    @Override
    protected int showToolBarType() {
        return NO_TITLE;
    }

    @Override
    protected void initViews() {
        luckyStampsId = getIntent().getStringExtra("luckyStampsId");
        // Draws a 1dp light grey line between list rows.
        refreshView.addItemDecoration(new DividerViewItemLine(0xFFE3E4E6, AppUtils.dp2px(mContext, 1.0F)));
    }

    /**
     * Reloading on every resume refreshes the detail when the user comes back from another screen,
     * not only on first display. The loading dialog shown here is dismissed by either callback in
     * loadData.
     */
    @Override
    protected void onResume() {
        super.onResume();
        showLoadingDialog("");
        loadData();
    }

    @Override
    protected void loadData() {
        addDisposable(EasyHttp.get("lucky_stamps/v1/detail")
                .params("lucky_stamps_id", luckyStampsId)
                .execute(new HttpCallback<LuckyStampsDetailBean>() {
                    @Override
                    public void onError(ApiException e) {
                        dismissLoadingDialog();
                        XToastHelper.showError(mContext, e.getMessage());
                    }

                    @Override
                    public void onSuccess(LuckyStampsDetailBean response) {
                        dismissLoadingDialog();

                        // A null body dismisses the dialog but leaves every view as it was.
                        if (response != null) {
                            luckyDetail = response;
                            luckyType = response.getType();
                            // Type 1 selects the voucher artwork. Every other type falls back to
                            // the lucky-value artwork.
                            if (luckyType == 1) {
                                rlHeader.setBackgroundResource(R.drawable.bg_lucky_voucher_header);
                                ivRedPacket.setImageResource(R.drawable.bg_lucky_voucher);
                            } else {
                                rlHeader.setBackgroundResource(R.drawable.bg_lucky_value_header);
                                ivRedPacket.setImageResource(R.drawable.bg_lucky_value);
                            }

                            // Percentage of places taken, in integer math. With number 10 and
                            // remind_number 4 the bar shows (10 - 4) * 100 / 10 = 60. With number
                            // 3 and remind_number 2 it shows 100 / 3 = 33.
                            int progress = (luckyDetail.getNumber() - luckyDetail.getRemind_number()) * 100 / luckyDetail.getNumber();
                            seekBar.setProgress(progress);
                            // Consuming every touch event makes the bar display-only, so the user
                            // cannot drag it.
                            seekBar.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    return true;
                                }
                            });

                            // The subtraction runs before the string concatenation, so the numbers
                            // above give "6/10" followed by the unit.
                            tvJoinPeopleNumber.setText(luckyDetail.getNumber() - luckyDetail.getRemind_number() + "/" + luckyDetail.getNumber() + "人");

                            String partIn = luckyDetail.getPart_in();
                            String typeTitle = luckyDetail.getType_title();
                            String canGetMax = luckyDetail.getCan_get_max();

                            tvVoucherNumber.setText(partIn + typeTitle);
                            tvJoinVoucherNum.setText(partIn + typeTitle + "参与");

                            // The crown and best-one badge are hidden on each load. They reappear
                            // only after an award response with is_max 1.
                            ivCrown.setVisibility(View.GONE);
                            tvBestOne.setVisibility(View.GONE);

                            if (luckyDetail.getStatus() == 0) {
                                // The fixed prefix is four characters long, so the span range 4 to
                                // 4 + canGetMax.length() covers exactly the amount. With canGetMax
                                // "50", characters 4 and 5 are drawn at 20dp in orange.
                                SpannableStringBuilder builder = new SpannableStringBuilder("最高可分" + canGetMax + typeTitle);
                                builder.setSpan(new AbsoluteSizeSpan(20, true), 4, 4 + canGetMax.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#F8A841")), 4, 4 + canGetMax.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                tvLuckStampsHint.setText(builder);
                                // While status is 0 the button is enabled only if the user has not
                                // joined. For any other status it is always enabled.
                                if (luckyDetail.getHas_join() == 0) {
                                    tvJoin.setEnabled(true);
                                } else {
                                    tvJoin.setEnabled(false);
                                }
                            } else {
                                tvLuckStampsHint.setText("拼手气的时候到啦");
                                tvJoin.setEnabled(true);
                            }

                            // The button label comes from the server, whichever branch ran above.
                            tvJoin.setText(luckyDetail.getJoin_btn());
                            // The attention text and the divider alternate: exactly one of them is
                            // visible.
                            if (!TextUtils.isEmpty(luckyDetail.getAttention())) {
                                tvAttention.setVisibility(View.VISIBLE);
                                tvAttention.setText(luckyDetail.getAttention());
                                vDivider.setVisibility(View.GONE);
                            } else {
                                tvAttention.setVisibility(View.GONE);
                                vDivider.setVisibility(View.VISIBLE);
                            }
                            tvListTitle.setText(luckyDetail.getEnd_title());

                            postData(response.getJoin_result(), "暂无数据");

                            // The result section is shown only when the list is non-null and has
                            // at least one entry.
                            if (response.getJoin_result() != null && !response.getJoin_result().isEmpty()) {
                                llJoinResult.setVisibility(View.VISIBLE);
                            } else {
                                llJoinResult.setVisibility(View.GONE);
                            }

                        }
                    }
                })
        );
    }

    @OnClick({R.id.iv_back, R.id.tv_history, R.id.ll_share, R.id.tv_join, R.id.iv_refresh})
    public void onClick(View view) {
        if (!ClickGuard.isAllowed()) return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_refresh:
                showLoadingDialog("");
                loadData();
                break;
            case R.id.tv_history:
                // Passes the type of the last loaded draw.
                startActivity(LuckyStampsHistoryActivity.newIntent(mContext, luckyType));
                break;
            case R.id.ll_share:
                // Sharing does nothing until a detail with share_info has loaded.
                if (luckyDetail != null && luckyDetail.getShare_info() != null) {
                    LuckyStampsDetailBean.ShareInfoBean info = luckyDetail.getShare_info();
                    ShareHelper.share(mContext, info.getShare_title(), info.getShare_desc(), info.getShare_img(), info.getShare_url());
                }
                break;
            case R.id.tv_join:
                if (luckyDetail == null) return;
                // has_join 0 means the user has not joined yet, so the click sends a join request
                // with this draw's type and id.
                if (luckyDetail.getHas_join() == 0) {
                    showLoadingDialog("");
                    addDisposable(EasyHttp.post("lucky_stamps/v1/join")
                            .params("type", luckyType + "")
                            .params("lucky_stamps_id", luckyStampsId)
                            .subscribe(new HttpCallback<Object>() {
                                @Override
                                public void onError(ApiException e) {
                                    dismissLoadingDialog();
                                    XToastHelper.showError(mContext, e.getMessage());
                                }

                                @Override
                                public void onSuccess(Object response) {
                                    // The loading dialog stays up here, and the loadData that
                                    // follows dismisses it in its own callbacks.
                                    loadData();
                                }
                            }));
                } else if (luckyDetail.getIs_received() == 0) {
                    showLoadingDialog("");
                    addDisposable(EasyHttp.post("lucky_stamps/v1/award")
                            .params("lucky_stamps_open_id", luckyDetail.getId())
                            .subscribe(new HttpCallback<LuckyStampsAwardBean>() {
                                @Override
                                public void onError(ApiException e) {
                                    dismissLoadingDialog();
                                    XToastHelper.showError(mContext, e.getMessage());
                                }

                                @Override
                                public void onSuccess(LuckyStampsAwardBean response) {
                                    dismissLoadingDialog();

                                    // An is_max of 1 brings back the crown and best-one badge that
                                    // loadData hid.
                                    if (response.getIs_max() == 1) {
                                        ivCrown.setVisibility(View.VISIBLE);
                                        tvBestOne.setVisibility(View.VISIBLE);
                                    }
                                    tvLuckStampsHint.setText("您获得了" + response.getGet() + luckyDetail.getType_title());
                                    // Marking the stored detail as received before
                                    // notifyDataSetChanged lets JoinResultHolder reveal the
                                    // amounts of status-1 rows on rebind. It also sends the next
                                    // click into the reload branch.
                                    luckyDetail.setIs_received(1);
                                    tvJoin.setText("再来一次");
                                    tvJoin.setEnabled(true);
                                    tvListTitle.setText(response.getEnd_title());
                                    adapter.notifyDataSetChanged();
                                    new LuckyStampsOpenPopup(mContext, response).show();
                                }
                            }));
                } else if (luckyDetail.getIs_received() == 1) {
                    showLoadingDialog("");
                    loadData();
                }
                break;
        }
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup viewGroup, int viewType) {
        // Every row uses item_lucky_stamps_layout.
        return new JoinResultHolder(viewGroup, R.layout.item_lucky_stamps_layout);
    }

    /**
     * Looks up its five child views once at construction and reuses them on every bind.
     */
    private class JoinResultHolder extends BaseViewHolder<LuckyStampsDetailBean.JoinResultBean> {

        private ImageView avatarView;
        private TextView mobileView;
        private TextView createTimeView;
        private TextView bestOneView;
        private TextView voucherNumView;

        public JoinResultHolder(ViewGroup itemView, int resId) {
            super(itemView, resId);
            avatarView = (ImageView) getView(R.id.iv_avatar);
            mobileView = (TextView) getView(R.id.tv_mobile);
            createTimeView = (TextView) getView(R.id.tv_create_time);
            bestOneView = (TextView) getView(R.id.tv_best_one);
            voucherNumView = (TextView) getView(R.id.tv_voucher_num);
        }

        @Override
        public void setData(LuckyStampsDetailBean.JoinResultBean data2) {
            super.setData(data2);
            GlideUtils.loadThumbnail(LuckyStampsDetailActivity.this.mContext, data2.getAvatar(), avatarView);
            mobileView.setText(data2.getMobile());
            createTimeView.setText(data2.getCreate_time());

            // Status 0 rows show no amount or badge, and status 1 rows stay hidden until the
            // current user has received. Any other case shows the award with the draw's type
            // title, plus the best-one badge when is_max is 1.
            if (data2.getStatus() == 0) {
                voucherNumView.setVisibility(View.GONE);
                bestOneView.setVisibility(View.GONE);
            } else if (data2.getStatus() == 1 && luckyDetail.getIs_received() == 0) {
                voucherNumView.setVisibility(View.GONE);
                bestOneView.setVisibility(View.GONE);
            } else {
                voucherNumView.setVisibility(View.VISIBLE);
                voucherNumView.setText(data2.getAward() + luckyDetail.getType_title());
                if (data2.getIs_max() == 1) {
                    bestOneView.setVisibility(View.VISIBLE);
                } else {
                    bestOneView.setVisibility(View.GONE);
                }
            }
        }
    }
}
