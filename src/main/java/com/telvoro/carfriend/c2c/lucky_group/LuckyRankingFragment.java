/*
 * Shows a paged leaderboard for one rank type and time period: the top three of today's ranking
 * fill a header, the remaining entries fill the inherited list, and an optional previous-period
 * list fills a second RecyclerView. newInstance stores both query values as arguments. initViews
 * reads them and wires pull-to-refresh and load-more to loadData, which requests one page and, on
 * page 1 only, rebuilds the prize image, the rule text and the previous-period list. bindTodayRank
 * then splits today's entries between the header and the list, advances page when rows arrived,
 * and either starts a countdown whose finish reloads page 1 or shows a fixed message.
 * requestSerial lets only the newest success response update the views and page.
 */
package com.telvoro.carfriend.c2c.lucky_group;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Urls;
import com.base.ListFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.util.AppUtils;
import com.util.GlideUtils;
import com.util.XToastHelper;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.c2c.bean.RankListBean;
import com.telvoro.carfriend.ui.pool.AboutLuckyActivity;
import com.zhouyou.http.EasyHttp;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.calravio.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.calravio.ycrefreshviewlib.item.DividerViewItemLine;
import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.ClickGuard;
import unnamed.HttpCallback;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

public class LuckyRankingFragment extends ListFragment<RankListBean.ListBean> {
    private SmartRefreshLayout refreshLayout;
    private ImageView prizeImageView;
    private RecyclerView periodRecyclerView;
    /**
     * Sent as the "type" request parameter; read from the arguments set by newInstance.
     */
    private String rankType;
    private String timeType;
    /**
     * Prepended to every value shown in the header, the list rows and the user's own value; starts
     * empty, so values appear exactly as the server sends them.
     */
    private String valuePrefix = "";
    private ImageView secondAvatarView;
    private TextView secondNameView;
    private TextView secondPriceView;
    private ImageView firstAvatarView;
    private TextView firstNameView;
    private TextView firstPriceView;
    private ImageView thirdAvatarView;
    private TextView thirdNameView;
    private TextView thirdPriceView;
    /**
     * Replaced by each page-1 response; both rule buttons open it only when it is non-empty.
     */
    private String rule;
    private RelativeLayout lastTitleLayout;
    private RelativeLayout todayLayout;
    private RelativeLayout lastLayout;
    private TextView lastTitleView;
    /**
     * Holds the previous-period entries; it is cleared and refilled on each page-1 response, so
     * entries never pile up across refreshes.
     */
    private RecyclerArrayAdapter<RankListBean.ListBean> adapter2;
    private TextView todayTitleView;
    /**
     * Cancelled before every request and in onDestroy, so a timer left from an earlier response
     * neither keeps writing countdownView nor fires a second reload when it finishes.
     */
    private CountDownTimer countDownTimer;
    private TextView countdownView;
    private TextView myValueView;
    private TextView myRankView;
    private TextView ruleButton;
    private TextView rule2Button;
    /**
     * Created on the first tick; the "00" pattern pads each part of the countdown to at least two
     * digits.
     */
    private DecimalFormat decimalFormat;
    /**
     * Incremented by each loadData; a success callback compares it with the value it captured to
     * tell whether a newer request has started since.
     */
    private int requestSerial;

    /**
     * initViews reads these same two keys back, so the keys here and there must match; the
     * arguments are kept when the fragment is re-created.
     */
    public static Fragment newInstance(String type, String timeType) {
        LuckyRankingFragment fragment = new LuckyRankingFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("time_type", timeType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews() {
        // Needs the arguments bundle that newInstance sets.
        rankType = getArguments().getString("type");
        timeType = getArguments().getString("time_type");
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        prizeImageView = rootView.findViewById(R.id.prizeView);
        periodRecyclerView = rootView.findViewById(R.id.periodRecyclerView);
        secondAvatarView = rootView.findViewById(R.id.iv_user_head2);
        secondNameView = rootView.findViewById(R.id.tv_name2);
        secondPriceView = rootView.findViewById(R.id.tv_get_price2);
        firstAvatarView = rootView.findViewById(R.id.iv_user_head1);
        firstNameView = rootView.findViewById(R.id.tv_name1);
        firstPriceView = rootView.findViewById(R.id.tv_get_price1);
        thirdAvatarView = rootView.findViewById(R.id.iv_user_head3);
        thirdNameView = rootView.findViewById(R.id.tv_name3);
        thirdPriceView = rootView.findViewById(R.id.tv_get_price3);
        lastTitleLayout = rootView.findViewById(R.id.lastTitleLl);
        todayLayout = rootView.findViewById(R.id.todayLl);
        lastLayout = rootView.findViewById(R.id.lastLl);
        lastTitleView = rootView.findViewById(R.id.lastTitle);
        todayTitleView = rootView.findViewById(R.id.todayTitle);
        ruleButton = rootView.findViewById(R.id.rule);
        rule2Button = rootView.findViewById(R.id.rule2);
        countdownView = rootView.findViewById(R.id.surplus);
        myValueView = rootView.findViewById(R.id.number);
        myRankView = rootView.findViewById(R.id.ranking);
        ruleButton.setOnClickListener(this::onRuleClick);
        rule2Button.setOnClickListener(this::onRule2Click);
        periodRecyclerView.addItemDecoration(new DividerViewItemLine(Color.parseColor("#DEDEDE"),
                AppUtils.dp2px(activity, 1)));
        periodRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // Offset 0 makes the first three previous-period rows show the medal icons for places 1 to
        // 3.
        periodRecyclerView.setAdapter(adapter2 = new RecyclerArrayAdapter<RankListBean.ListBean>(activity) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new RankingViewHolder(parent, 0);
            }
        });
        // recyclerView is the inherited list that holds today's entries from rank 4 on.
        recyclerView.addItemDecoration(new DividerViewItemLine(Color.parseColor("#DEDEDE"), AppUtils.dp2px(activity, 1)));
        refreshLayout.setOnRefreshListener(this::onRefresh);
        // Load-more does not touch page; bindTodayRank has already advanced it after the last page
        // that produced rows.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                loadData();
            }
        });
    }

    /**
     * Both rule buttons open the same page, built from the text of the last page-1 response; a
     * click refused by ClickGuard does nothing.
     */
    private void onRuleClick(View v) {
        if (!ClickGuard.isAllowed()) {
            return;
        }
        if (!TextUtils.isEmpty(rule)) {
            startActivity(AboutLuckyActivity.createIntent(activity, "榜单规则", rule, R.mipmap.xyjlgz));
        }
    }

    private void onRule2Click(View v) {
        if (!ClickGuard.isAllowed()) {
            return;
        }
        if (!TextUtils.isEmpty(rule)) {
            startActivity(AboutLuckyActivity.createIntent(activity, "榜单规则", rule, R.mipmap.xyjlgz));
        }
    }

    private void onRefresh(RefreshLayout layout) {
        // Resetting to page 1 makes the response rebuild the prize image, rule text,
        // previous-period list and header.
        page = 1;
        loadData();
    }

    @Override
    protected void loadData() {
        // bindTodayRank may start a new timer for this response; without this cancel two timers
        // could run at once, each updating the text and each calling loadData when it ends.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Example: a refresh sets the serial to 3 while a load-more with serial 2 is still
        // pending; when serial 2 returns, 2 != 3, so its data is dropped.
        final int serial = ++requestSerial;
        addDisposable(EasyHttp.get("lucky/v1/luckyGroup/rankList")
                .params("page", page + "")
                .params("limit", pageSize + "")
                .params("type", rankType)
                .params("time_type", timeType)
                .execute(new HttpCallback<RankListBean>() {
                    @Override
                    public void onFail(ApiException e) {
                        XToastHelper.showError(activity, e.getMessage());
                        // Both indicators are stopped because the request may have come from
                        // either gesture.
                        refreshLayout.finishRefresh(1);
                        refreshLayout.finishLoadMore(1);
                    }

                    @Override
                    public void onSuccess(RankListBean data) {
                        // Only the latest request may update the views and the page.
                        if (serial != requestSerial) {
                            // A stale response only stops the load-more indicator and leaves page
                            // and all views unchanged.
                            refreshLayout.finishLoadMore(1);
                            return;
                        }
                        refreshLayout.finishRefresh(1);
                        refreshLayout.finishLoadMore(1);
                        if (page == 1) {
                            if (data.getRank_img() != null) {
                                if (!TextUtils.isEmpty(data.getRank_img().getImg_url())) {
                                    prizeImageView.setVisibility(View.VISIBLE);
                                    // Keep the image's aspect ratio at a width of 360dp
                                    ViewGroup.LayoutParams lp = prizeImageView.getLayoutParams();
                                    int width = AppUtils.dp2px(activity, 360);
                                    // Scales the server's image size to a 360dp width. Example: a
                                    // 1440x720 image at density 2 gives width 720px, f = 2.0 and
                                    // height 360px.
                                    float f = data.getRank_img().getImg_w() * 1f / width;
                                    lp.height = (int) (data.getRank_img().getImg_h() / f);
                                    prizeImageView.setLayoutParams(lp);
                                    GlideUtils.loadStringImage(activity, data.getRank_img().getImg_url(), prizeImageView);
                                } else {
                                    prizeImageView.setVisibility(View.GONE);
                                }
                            } else {
                                prizeImageView.setVisibility(View.GONE);
                            }
                            rule = data.getRule();
                            adapter2.clear();
                            if (data.getLast_rank() != null) {
                                // rule2Button appears only when there is no previous-period list
                                // to show.
                                if (!data.getLast_rank().getList().isEmpty()) {
                                    lastTitleLayout.setVisibility(View.VISIBLE);
                                    lastLayout.setVisibility(View.VISIBLE);
                                    lastTitleView.setText(data.getLast_rank().getTitle());
                                    adapter2.addAll(data.getLast_rank().getList());
                                    rule2Button.setVisibility(View.GONE);
                                } else {
                                    lastTitleLayout.setVisibility(View.GONE);
                                    lastLayout.setVisibility(View.GONE);
                                    rule2Button.setVisibility(View.VISIBLE);
                                }
                            } else {
                                lastTitleLayout.setVisibility(View.GONE);
                                lastLayout.setVisibility(View.GONE);
                                rule2Button.setVisibility(View.VISIBLE);
                            }
                        }
                        RankListBean.TodayRankBean todayRank = data.getToday_rank();
                        // Runs for every page; the page-1 header handling is inside bindTodayRank.
                        bindTodayRank(todayRank);
                    }
                }));
    }

    /**
     * A null today_rank leaves the title, countdown, header, list, page and load-more state as
     * they were.
     */
    private void bindTodayRank(RankListBean.TodayRankBean todayRank) {
        if (todayRank != null) {
            todayTitleView.setText(todayRank.getTitle());
            // When is_count_down is 1, diff_time drives a live countdown; otherwise the server's
            // diff_time_msg text is shown.
            if (todayRank.getIs_count_down() == 1) {
                startCountDown(todayRank.getDiff_time());
            } else {
                countdownView.setText(todayRank.getDiff_time_msg());
            }
            myRankView.setText(todayRank.getMy_rank() + "");
            myValueView.setText(valuePrefix + todayRank.getMy_value());
            List<RankListBean.ListBean> list = new ArrayList<>();
            // On page 1, indexes 0 to 2 fill the header and the rest become list rows. Ten items
            // give three header entries and seven rows. With fewer than three items, the unused
            // header slots are cleared.
            if (page == 1) {
                // The top three go to the header, the rest to the list
                clearHeaderSlot(firstAvatarView, firstNameView, firstPriceView);
                clearHeaderSlot(secondAvatarView, secondNameView, secondPriceView);
                clearHeaderSlot(thirdAvatarView, thirdNameView, thirdPriceView);
                // Each pass fills the slot matching its index or, from index 3 on, adds a list
                // row.
                for (int i = 0; i < todayRank.getList().size(); i++) {
                    RankListBean.ListBean item = todayRank.getList().get(i);
                    String priceText = valuePrefix + item.getValue();
                    if (i == 0) {
                        GlideUtils.loadThumbnailWithPlaceholder(activity, Urls.getImageUrl(item.getAvatar()), R.mipmap.xyt_renxiang, firstAvatarView);
                        firstNameView.setText(item.getNickname());
                        firstPriceView.setText(priceText);
                    } else if (i == 1) {
                        GlideUtils.loadThumbnailWithPlaceholder(activity, Urls.getImageUrl(item.getAvatar()), R.mipmap.xyt_renxiang, secondAvatarView);
                        secondNameView.setText(item.getNickname());
                        secondPriceView.setText(priceText);
                    } else if (i == 2) {
                        GlideUtils.loadThumbnailWithPlaceholder(activity, Urls.getImageUrl(item.getAvatar()), R.mipmap.xyt_renxiang, thirdAvatarView);
                        thirdNameView.setText(item.getNickname());
                        thirdPriceView.setText(priceText);
                    } else {
                        list.add(item);
                    }
                }
            } else {
                list.addAll(todayRank.getList());
            }
            // Hands the rows to the inherited list with the given empty-state text.
            postData(list, "暂无排行");
            // Page advances only when this page produced list rows. Example: a page-1 response
            // with exactly three entries fills the header, leaves list empty, turns load-more off
            // and keeps page at 1.
            if (list.size() > 0) {
                page += 1;
                refreshLayout.setEnableLoadMore(true);
            } else {
                refreshLayout.setEnableLoadMore(false);
            }
            // Visibility follows the inherited list's items, not the header, so header-only data
            // still hides this section.
            if (items.size() > 0) {
                todayLayout.setVisibility(View.VISIBLE);
            } else {
                todayLayout.setVisibility(View.GONE);
            }
        }
    }

    /** Puts a ranking header slot back to the placeholder avatar with no name and no amount. */
    public static void clearHeaderSlot(ImageView avatarView, TextView nameView, TextView priceView) {
        // Static so the subsidy fragment can reset its own header slots with it.
        avatarView.setImageResource(R.mipmap.xyt_renxiang);
        nameView.setText("");
        priceView.setText("");
    }

    /**
     * diff is in seconds and is turned into milliseconds with a one-second tick; a diff of zero or
     * less starts no timer and leaves the countdown text as it was.
     */
    private void startCountDown(long diff) {
        if (diff > 0) {
            countDownTimer = new CountDownTimer(diff * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (decimalFormat == null) {
                        decimalFormat = new DecimalFormat("00");
                    }
                    // Example: 3725000 ms gives sec 3725, hour 1, min 62 % 60 = 2, sec 5, shown as
                    // "01:02:05"; hours are not wrapped, so 100 hours shows as "100".
                    long sec = millisUntilFinished / 1000;
                    String hour = decimalFormat.format(sec / 3600);
                    String min = decimalFormat.format((sec / 60) % 60);
                    String ss = decimalFormat.format(sec % 60);
                    countdownView.setText(hour + ":" + min + ":" + ss);
                }

                @Override
                public void onFinish() {
                    countdownView.setText("00:00:00");
                    // When the period ends, page 1 is requested again so the new period's data
                    // replaces the old.
                    page = 1;
                    loadData();
                }
            };
            countDownTimer.start();

        }
    }

    /**
     * Offset 3 turns list row 0 into pos 3, which the holder shows as rank 4.
     */
    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // The first three ranks are shown in the header
        return new RankingViewHolder(parent, 3);
    }

    @Override
    protected int getCustomLayoutId() {
        return R.layout.fragment_lucky_ranking;
    }

    @Override
    public void onDestroy() {
        // Stops the timer so it cannot call loadData after the fragment is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * One row layout serves both lists; offset shifts the holder position into a zero-based rank
     * so medals and numbers match the true place.
     */
    class RankingViewHolder extends BaseViewHolder<RankListBean.ListBean> {
        ImageView rankIconView;
        TextView rankTextView;
        ImageView avatarView;
        private int offset;

        public RankingViewHolder(ViewGroup parent, int offset) {
            super(parent, R.layout.item_lucky_ranking);
            this.offset = offset;
            rankIconView = getView(R.id.iv_rank);
            avatarView = getView(R.id.avatar);
            rankTextView = getView(R.id.tv_rank);
        }

        @Override
        public void setData(RankListBean.ListBean data) {
            super.setData(data);
            // Example: previous-period row 0 gives pos 0 (first medal); today's row 2 gives pos 5,
            // shown as rank 6.
            int pos = getRealPosition() + offset;
            // Ranks 0 to 2 show a medal, the prize text and, only when non-empty, the value; every
            // other rank shows its number and puts the value in the prize field.
            switch (pos) {
                case 0:
                    setVisible(R.id.allNum, true);
                    rankIconView.setVisibility(View.VISIBLE);
                    setVisible(R.id.tv_rank, false);
                    rankIconView.setImageResource(R.mipmap.lucky_icon_first);
                    setText(R.id.is_steals, data.getPrize());
                    setText(R.id.allNum, valuePrefix + data.getValue());
                    setVisible(R.id.allNum, !TextUtils.isEmpty(data.getValue()));
                    break;
                case 1:
                    setVisible(R.id.allNum, true);
                    rankIconView.setVisibility(View.VISIBLE);
                    setVisible(R.id.tv_rank, false);
                    rankIconView.setImageResource(R.mipmap.lucky_icon_second);
                    setText(R.id.is_steals, data.getPrize());
                    setText(R.id.allNum, valuePrefix + data.getValue());
                    setVisible(R.id.allNum, !TextUtils.isEmpty(data.getValue()));
                    break;
                case 2:
                    setVisible(R.id.allNum, true);
                    rankIconView.setVisibility(View.VISIBLE);
                    setVisible(R.id.tv_rank, false);
                    rankIconView.setImageResource(R.mipmap.lucky_icon_third);
                    setText(R.id.is_steals, data.getPrize());
                    setText(R.id.allNum, valuePrefix + data.getValue());
                    setVisible(R.id.allNum, !TextUtils.isEmpty(data.getValue()));
                    break;
                default:
                    setVisible(R.id.allNum, false);
                    // INVISIBLE keeps the icon's space, so numbered rows keep the same spacing as
                    // medal rows.
                    rankIconView.setVisibility(View.INVISIBLE);
                    setVisible(R.id.tv_rank, true);
                    setText(R.id.tv_rank, (pos + 1) + "");
                    setText(R.id.is_steals, valuePrefix + data.getValue());
                    setVisible(R.id.allNum, false);
                    break;
            }
            // The avatar falls back to a default drawable while loading or when it has none.
            GlideUtils.loadThumbnailWithPlaceholder(activity, Urls.getImageUrl(data.getAvatar()), R.drawable.ic_default_avatar, avatarView);
            setText(R.id.nickName, data.getNickname());
        }
    }
}
