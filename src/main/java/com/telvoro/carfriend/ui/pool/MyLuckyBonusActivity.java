/*
 * Shows the user's accumulated bonus total with two tabs of MyLuckyBonusFragment inside a sticky,
 * nested scrolling header. The "mold" extra (1 or any other value) picks the profit endpoint, the
 * header background, the tab indicator colour and the label. initData measures the status bar
 * height once and registers a scroll listener that pads the tab bar by that height when it sticks
 * to the top. loadProfit fetches the totals and builds the tabs and pages only when the response
 * arrives.
 */
package com.telvoro.carfriend.ui.pool;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseActivity;
import com.base.Presenter;
import com.google.android.material.tabs.TabLayout;
import com.util.ScreenUtil;
import com.util.XToastHelper;
import com.view.StickyNestedLayout;
import com.view.TabPagerBuilder;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.mine.LuckyStoneBean;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiException;
import unnamed.HttpCallback;

public class MyLuckyBonusActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.cumulative_dividends)
    TextView cumulativeDividends;
    @BindView(R.id.cumulative_dividends_num)
    TextView cumulativeDividendsNum;
    @BindView(R.id.lucky_ticket)
    TextView luckyTicket;
    @BindView(R.id.stickyHeadView)
    RelativeLayout stickyHeadView;
    @BindView(R.id.stickyNavView)
    TabLayout stickyNavView;
    @BindView(R.id.stickyContentView)
    ViewPager stickyContentView;
    @BindView(R.id.stickyNestedLayout)
    StickyNestedLayout stickyNestedLayout;
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments;
    int statusBarHeight;//状态栏的真实高度

    /**
     * Read from the "mold" extra in initData, with 0 when the extra is absent; only the value 1
     * changes the endpoint and the styling.
     */
    int mold = 0;

    @Override
    public Presenter initPresenter() {
        return null;
    }

    @Override
    protected int showToolBarType() {
        return NO_TITLE;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_lucky_bonus);
    }


    @Override
    protected void initData() {
        mold = getIntent().getIntExtra("mold", 0);
        // If the insets call fails with NoSuchMethodError at run time, the catch falls back to
        // ScreenUtil, so statusBarHeight is set on every path.
        try {
            //判断版本是否大于Android M
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //获取状态栏高度信息windowInsets
                android.view.WindowInsets windowInsets = mContext.getWindow().getDecorView().getRootWindowInsets();
                // Root insets are null while the decor view is not yet attached, so this also
                // falls back to ScreenUtil.
                if (windowInsets != null) {
                    //获取状态栏高度
                    statusBarHeight = windowInsets.getSystemWindowInsetTop();
                } else {
                    statusBarHeight = ScreenUtil.getStatusBarHeight(mContext);
                }
            } else {
                statusBarHeight = ScreenUtil.getStatusBarHeight(mContext);
            }
        } catch (NoSuchMethodError e) {
            statusBarHeight = ScreenUtil.getStatusBarHeight(mContext);
        }
        // Every scroll reports the current scroll distance; updateNavBar compares it with the tab
        // bar's position.
        stickyNestedLayout.setOnScrollListener((nestedLayout, headViewHeight, maxScrollDistance) ->
                updateNavBar(nestedLayout,headViewHeight,maxScrollDistance));
        loadProfit();
        if (mold == 1) {
            stickyNavView.setSelectedTabIndicatorColor(0xff795ce8);
            stickyHeadView.setBackgroundResource(R.mipmap.xyz_frbg);
            cumulativeDividends.setText("已分润金额");
        }
    }

    /**
     * 根据滚动位置更新NavBar
     */
    private void updateNavBar(StickyNestedLayout nestedLayout, int headViewHeight, int maxScrollDistance) {
        if (stickyNavView != null) {
            // Once the scroll distance reaches the tab bar's Y, the bar is pinned under the status
            // bar: it gets top padding of statusBarHeight and the dark back icon. Scrolling back
            // removes the padding and restores the white icon.
            if (maxScrollDistance >= stickyNavView.getY()) {

                back.setImageResource(R.drawable.head_back);
                stickyNavView.setPadding(0, statusBarHeight, 0, 0);
            } else {
                back.setImageResource(R.drawable.head_back_white);
                stickyNavView.setPadding(0, 0, 0, 0);
            }
        }
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    private void loadProfit() {
        String baseurl = "App/luckyCoupon/getMyProfit";
        // Mold 1 uses the profit-share endpoint; any other value uses the default coupon-profit
        // endpoint.
        if (mold == 1) {//分润
            baseurl = "app/luckyValue/getMyProfit";
        }
        addDisposable(EasyHttp.post(baseurl)
                .execute(new HttpCallback<LuckyStoneBean>() {
            @Override
            public void onSuccess(LuckyStoneBean data) {
                // An empty count leaves the label's layout text unchanged.
                if (!TextUtils.isEmpty(data.getLucky_coupon_num())) {
                    cumulativeDividendsNum.setText(data.getLucky_coupon_num());
                }

                // Tab titles come from the server; fragment index 1 and 2 match the first and
                // second title. Building happens only on success, so after an error the pager
                // stays empty.
                titles = new ArrayList<>();
                titles.add(data.getTab_one());
                titles.add(data.getTab_two());
                fragments = new ArrayList<>();
                fragments.add(MyLuckyBonusFragment.newInstance(1, data, mold));
                fragments.add(MyLuckyBonusFragment.newInstance(2, data, mold));
                TabPagerBuilder.create(mContext, stickyNavView, getSupportFragmentManager(), stickyContentView)
                        .setFragments(fragments)
                        .setTitles(titles)
                        .setSelectedTextSize(16)
                        .setUnselectedTextSize(14)
                        .build();
            }

            @Override
            public void onError(ApiException e) {
                XToastHelper.showError(mContext, e.getMessage());
            }
        }));
    }
}
