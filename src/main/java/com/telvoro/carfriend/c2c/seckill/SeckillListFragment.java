/*
 * Lists flash-sale goods for one session id in pages of 20 loaded from
 * c2c/seckill/getSeckillIndex. The first page also fills the horizontal recommend strip, the
 * message text, a countdown for the first goods item and a top banner image. Every page flows
 * through postGoodsList into addGoods, which appends to both goodsList and the adapter and moves
 * the page counter on, while the adapter's load-more footer calls the same request for the next
 * page. When the countdown ends, page resets to 1 and the first page reloads, so page is the state
 * shared by paging and refresh.
 */
package com.telvoro.carfriend.c2c.seckill;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.WebViewActivity;
import com.Urls;
import com.base.BaseFragment;
import com.base.Presenter;
import com.util.AppUtils;
import com.util.GlideUtils;
import com.util.NumberUtils;
import com.util.SpUtils;
import com.util.XToastHelper;
import com.view.roundview.RoundTextView;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.c2c.ShoppingActivity;
import com.telvoro.carfriend.c2c.bean.SeckillBean;
import com.telvoro.carfriend.c2c.bean.SeckillGoodsBean;
import com.telvoro.carfriend.c2c.bean.SeckillImageBean;
import com.telvoro.carfriend.c2c.viewholder.SeckillListAdapter;
import com.telvoro.carfriend.c2c.viewholder.SeckillRecommendAdapter;
import com.telvoro.carfriend.common.RentApp;
import com.zhouyou.http.EasyHttp;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.calravio.ycrefreshviewlib.adapter.RecyclerArrayAdapter;

import unnamed.ApiException;
import unnamed.ClickGuard;
import unnamed.HttpCallback;

/**
 * 秒杀商品列表
 */
public class SeckillListFragment extends BaseFragment {
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.hour)
    RoundTextView hour;
    @BindView(R.id.minute)
    RoundTextView minute;
    @BindView(R.id.sec)
    RoundTextView sec;
    @BindView(R.id.msg)
    TextView msg;
    @BindView(R.id.msg2)
    TextView msg2;
    @BindView(R.id.recommendRecyclerView)
    RecyclerView recommendRecyclerView;
    @BindView(R.id.recommendTitle)
    TextView recommendTitle;
    @BindView(com.telvoro.maplib.R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * Session id read from the arguments in initViews and sent with every request.
     */
    private String sId;
    /**
     * Next page to request; starts at 1, rises only after a non-empty page arrives, and is reset
     * to 1 by the countdown.
     */
    private int page = 1;
    private SeckillRecommendAdapter recommendAdapter;
    private SeckillListAdapter goodsAdapter;
    /**
     * Click handlers index these lists by adapter position, so each must hold the same items in
     * the same order as its adapter.
     */
    private List<SeckillGoodsBean> recommendGoods = new ArrayList<>();
    private List<SeckillGoodsBean> goodsList = new ArrayList<>();

    private CountDownTimer countDownTimer;
    private DecimalFormat timeFormat;

    /**
     * The session id is passed through the arguments bundle so it survives fragment re-creation.
     */
    public static SeckillListFragment newInstance(String sId) {
        SeckillListFragment fragment = new SeckillListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("s_id", sId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void lazyLoad() {
        tryLazyLoad();
    }

    /**
     * No presenter is used; requests go straight through EasyHttp.
     */
    @Override
    public Presenter initPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_seckill_list;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        sId = getArguments().getString("s_id");
        recommendRecyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        recommendRecyclerView.setAdapter(recommendAdapter = new SeckillRecommendAdapter(activity));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.setAdapter(goodsAdapter = new SeckillListAdapter(activity));

        goodsAdapter.setOnItemClickListener(this::onGoodsClick);
        recommendAdapter.setOnItemClickListener(this::onRecommendClick);
    }

    /**
     * Opens the goods page for the tapped row, passing the stored token and the app's user id to
     * ShoppingActivity.
     */
    private void onGoodsClick(int position) {
        SeckillGoodsBean goodsBean = goodsList.get(position);
        String url = Urls.goodsPageUrl + goodsBean.getGoods_id();
        ShoppingActivity.start(activity, url, SpUtils.getToken(), RentApp.getInstance().getUid());
    }

    private void onRecommendClick(int position) {
        SeckillGoodsBean goodsBean = recommendGoods.get(position);
        String url = Urls.goodsPageUrl + goodsBean.getGoods_id();
        ShoppingActivity.start(activity, url, SpUtils.getToken(), RentApp.getInstance().getUid());
    }

    /**
     * Requests the current page; the reply decides whether header parts are refreshed (page 1
     * only) and is then appended or, on page 1, used to replace the list.
     */
    private void tryLazyLoad() {
        addDisposable(EasyHttp.post("c2c/seckill/getSeckillIndex")
                .addParam("s_id", sId)
                .addParam("page", "" + page)
                .addParam("limit", "20")
                .execute(new HttpCallback<SeckillBean>() {
                    @Override
                    public void onSuccess(SeckillBean data) {
                        // Header parts are refreshed only for the first page, so load-more pages
                        // leave the strip, banner and timer alone.
                        if (page == 1) {
                            if (data.getRecommend().size() > 0) {
                                recommendTitle.setVisibility(View.VISIBLE);
                                recommendRecyclerView.setVisibility(View.VISIBLE);
                                // The reference is swapped rather than copied, keeping click
                                // positions in step with what the adapter was just given.
                                recommendGoods = data.getRecommend();
                                recommendAdapter.clear();
                                recommendAdapter.addAll(recommendGoods);
                            } else {
                                recommendTitle.setVisibility(View.GONE);
                                recommendRecyclerView.setVisibility(View.GONE);
                            }

                            msg.setText(data.getMsg());

                            if (data.getGoods_lists().size() > 0) {
                                // The countdown and its label follow only the first goods item;
                                // status "4" shows 即将开抢, any other value shows 剩余.
                                startCountDown(data.getGoods_lists().get(0).getDiff_time());
                                msg2.setText(data.getGoods_lists().get(0).getStatus().equals("4") ? "即将开抢" : "剩余");
                            }

                            if (data.getImg() != null) {
                                showTopImage(data.getImg());
                            }
                        }

                        // Runs for every page, including page 1 after the header work above.
                        postGoodsList(data.getGoods_lists());
                    }

                    @Override
                    public void onError(ApiException e) {
                        XToastHelper.showError(activity, e.getMessage());
                    }
                }));
    }

    /**
     * Sizes the banner 360dp wide and scales the height by the image's own ratio: width 720 and
     * height 360 give 360 / 720 * 360 = 180dp. Nothing is shown or made clickable when the URL is
     * empty.
     */
    private void showTopImage(SeckillImageBean bean) {
        if (!TextUtils.isEmpty(bean.getUrl())) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(img.getLayoutParams());
            params.setMargins(0, 0, 0, 0);
            params.width = AppUtils.dp2px(activity, 360.0F);
            params.height = AppUtils.dp2px(activity,
                    360.0F / NumberUtils.parseFloat(bean.getImg_w()) * NumberUtils.parseFloat(bean.getImg_h()));
            img.setLayoutParams(params);

            GlideUtils.loadRoundedImage(activity, bean.getUrl(), img);
            img.setOnClickListener(view -> onImageClick(bean, view));
        }
    }

    /**
     * Picks a target by the jump URL: empty or at most 5 characters opens the red-package screen,
     * a URL containing /c2c/index opens the shop screen, and anything else opens a web view.
     */
    private void onImageClick(SeckillImageBean bean, View view) {
        // Repeated taps that ClickGuard.check() rejects are ignored.
        if (!ClickGuard.check()) {
            return;
        }

        String url = bean.getJump_url();
        if (TextUtils.isEmpty(url) || url.length() <= 5) {
            readyGo(SeckillRedPackageActivity.class);
            return;
        }

        if (url.contains("/c2c/index")) {
            ShoppingActivity.start(activity, url, SpUtils.getToken(), RentApp.getInstance().getUid());
        } else {
            Map<String, String> stringMap = new HashMap<>();
            // Token and user id are added to the URL only when WebViewActivity.isApiHost accepts
            // it, so other hosts get the URL without them.
            if (WebViewActivity.isApiHost(url)) {
                stringMap.put("token", SpUtils.getToken());
                stringMap.put("uid", RentApp.getInstance().getUid());
            }

            Intent intent = new Intent(activity, WebViewActivity.class);
            intent.putExtra("title", "");
            intent.putExtra("url", Urls.buildUrl(url, stringMap));
            activity.startActivity(intent);
        }
    }

    /**
     * Moves the list onto the UI thread before adapter and list changes.
     */
    protected void postGoodsList(final List<SeckillGoodsBean> list) {
        activity.runOnUiThread(() -> addGoods(list));
    }

    /**
     * Page 1 clears both lists first so a reload replaces rather than appends.
     */
    private void addGoods(List list) {
        if (page == 1) {
            goodsAdapter.clear();
            goodsList.clear();
        }

        goodsList.addAll(list);
        goodsAdapter.addAll(list);

        // The load-more and no-more footers are attached only once per reload, on a non-empty
        // first page.
        if (page == 1 && list.size() > 0) {
            goodsAdapter.setMore(R.layout.view_more, this::loadMore);
            goodsAdapter.setNoMore(R.layout.view_nomore, new RecyclerArrayAdapter.OnNoMoreListener() {
                @Override
                public void onNoMoreShow() {
                    goodsAdapter.stopMore();
                }

                @Override
                public void onNoMoreClick() {

                }
            });
        }

        // An empty page leaves page unchanged and stops load-more, so the footer stops asking for
        // the same page again.
        if (list.size() > 0) {
            page++;
        }

        if (list.size() <= 0) {
            goodsAdapter.stopMore();
        }
    }

    private void loadMore() {
        tryLazyLoad();
    }

    /**
     * Counts down in one-second ticks and shows hours, minutes and seconds as two digits; a tick
     * of 3725000 ms shows 01:02:05. Zero or negative seconds starts no timer.
     */
    private void startCountDown(int seconds) {
        if (seconds > 0) {
            countDownTimer = new CountDownTimer(seconds * 1000, 1000) {
                @Override
                public void onTick(long l) {
                    if (timeFormat == null) {
                        timeFormat = new DecimalFormat("00");
                    }

                    long totalSeconds = l / 1000;
                    String hourStr = timeFormat.format(totalSeconds / 3600);
                    String minuteStr = timeFormat.format((totalSeconds / 60) % 60);
                    String secStr = timeFormat.format(totalSeconds % 60);

                    hour.setText(hourStr);
                    minute.setText(minuteStr);
                    sec.setText(secStr);
                }

                @Override
                public void onFinish() {
                    // Only countdowns shorter than a day trigger a fresh first-page load when they
                    // end.
                    if (seconds < 86400) {
                        page = 1;
                        tryLazyLoad();
                    }
                }
            }.start();
        }
    }

    /**
     * Cancelling stops further ticks and keeps onFinish from reloading into a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        super.onDestroy();
    }
}
