/*
 * Shows the lucky value bonus pool. initData measures the status bar height, installs a scroll
 * listener on the sticky layout, and loads the profit data once from
 * app/luckyValue/getValueProfit. On success the response is kept in profitBean. bindProfitInfo
 * then fills the header texts and image and builds two tabs, each backed by a LuckyBonusFragment,
 * from the response's tab titles. Scrolling changes the back icon and the tab bar padding, and
 * every click is first checked by ClickGuard.
 */
package com.telvoro.carfriend.c2c.lucky_group.lucky_value;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowInsets;
import android.widget.Button;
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
import com.util.GlideUtils;
import com.util.ScreenUtil;
import com.util.XToastHelper;
import com.view.StickyNestedLayout;
import com.view.TabPagerBuilder;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.pool.CouponProfitBean;
import com.telvoro.carfriend.entity.pool.CouponProfitInfoBean;
import com.telvoro.carfriend.ui.pool.AboutLuckyActivity;
import com.telvoro.carfriend.ui.pool.LuckyBonusFragment;
import com.telvoro.carfriend.ui.pool.MyLuckyBonusActivity;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiException;
import unnamed.ClickGuard;
import unnamed.HttpCallback;

public class LuckyValueBonusActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.stickyHeadView)
    RelativeLayout stickyHeadView;
    @BindView(R.id.stickyNavView)
    TabLayout stickyNavView;
    @BindView(R.id.stickyContentView)
    ViewPager stickyContentView;
    @BindView(R.id.stickyNestedLayout)
    StickyNestedLayout stickyNestedLayout;

    private List<String> tabTitles = new ArrayList<>();
    private List<Fragment> fragments;

    /**
     * Used as top padding for the tab bar once it is pinned under the status bar; it is measured
     * once, in initData.
     */
    int statusBarHeight;
    /**
     * Null until the load succeeds; the rule button does nothing before then.
     */
    CouponProfitBean profitBean;

    @BindView(R.id.coupon_desc_one)
    TextView couponDescOne;
    @BindView(R.id.coupon_num_one)
    TextView couponNumOne;

    @BindView(R.id.coupon_desc_two)
    TextView couponDescTwo;
    @BindView(R.id.coupon_num_two)
    TextView couponNumTwo;
    @BindView(R.id.coupon_num_two2)
    TextView couponNumTwo2;
    @BindView(R.id.coupon_num_two3)
    TextView couponNumTwo3;

    @BindView(R.id.coupon_desc_tips)
    TextView couponDescTips;

    @BindView(R.id.coupon_desc_third)
    TextView couponDescThird;
    @BindView(R.id.coupon_num_third)
    TextView couponNumThird;

    @BindView(R.id.coupon_desc_four)
    TextView couponDescFour;
    @BindView(R.id.coupon_num_four)
    TextView couponNumFour;

    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.myLucky)
    Button myLucky;

    @Override
    public Presenter initPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lucky_value_bonus);
    }

    @Override
    protected void initData() {
        // On API 23 and later this reads the top inset from the root window insets. It falls back
        // to ScreenUtil when those insets are null, on older APIs, or when the method is missing
        // at runtime.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                WindowInsets rootWindowInsets = mContext.getWindow().getDecorView().getRootWindowInsets();
                if (rootWindowInsets != null) {
                    statusBarHeight = rootWindowInsets.getSystemWindowInsetTop();
                } else {
                    statusBarHeight = ScreenUtil.getStatusBarHeight(mContext);
                }
            } else {
                statusBarHeight = ScreenUtil.getStatusBarHeight(mContext);
            }
        } catch (NoSuchMethodError e) {
            statusBarHeight = ScreenUtil.getStatusBarHeight(mContext);
        }
        // The method reference keeps the scroll callback on updateNavStyle, which gets the current
        // scroll offset.
        stickyNestedLayout.setOnScrollListener((stickyNestedScrollLayout, scrollX, scrollY) -> updateNavStyle(stickyNestedScrollLayout, scrollX, scrollY));
        loadProfitData();

    }

    private void updateNavStyle(StickyNestedLayout layout, int x, int y) {
        if (stickyNavView != null) {
            // The scroll offset is compared with the tab bar's y position. At or past that point
            // the tab bar is pinned, so it gets the dark back icon and top padding equal to the
            // status bar height, keeping its tabs clear of the status bar. Above it, the back icon
            // is white and the padding is removed.
            if (y >= stickyNavView.getY()) {
                back.setImageResource(R.drawable.head_back);
                stickyNavView.setPadding(0, statusBarHeight, 0, 0);
            } else {
                back.setImageResource(R.drawable.head_back_white);
                stickyNavView.setPadding(0, 0, 0, 0);
            }
        }
    }

    private void loadProfitData() {

        // The request is fixed to page 1, type 1 and limit 10, and it is sent only once per
        // initData.
        addDisposable(EasyHttp.post("app/luckyValue/getValueProfit")
                .addParam("page", "1")
                .addParam("type", "1")
                .addParam("limit", "10")
                .execute(new HttpCallback<CouponProfitBean>() {
                    @Override
                    public void onError(ApiException e) {
                        XToastHelper.showError(mContext, e.getMessage());
                    }

                    @Override
                    public void onSuccess(CouponProfitBean data) {
                        profitBean = data;
                        bindProfitInfo(data.getInfo(), data.getImg(), data.getTab_one(), data.getTab_two());
                    }
                }));

    }

    /**
     * Assumes data and its two-info list are non-null; a null from the response throws here.
     */
    public void bindProfitInfo(CouponProfitInfoBean data, String img, String tab_one, String tab_two) {
        couponDescOne.setText(data.getCoupon_desc_one());
        couponNumOne.setText(data.getCoupon_num_one());

        couponDescTwo.setText(data.getCoupon_desc_two());

        // Only the first three entries are shown, each as its title, a tab, then its value. For
        // example, entries ("A","1") and ("B","2") fill couponNumTwo with "A\t1" and couponNumTwo2
        // with "B\t2", leave couponNumTwo3 untouched, and ignore any fourth entry.
        for (int i = 0; i < data.getCoupon_num_two_info().size(); i++) {
            CouponProfitInfoBean.TwoInfoBean mBean = data.getCoupon_num_two_info().get(i);
            StringBuffer sb = new StringBuffer();
            sb.append(mBean.getTitle());
            sb = sb.append("\t" + mBean.getValue());
            if (i == 0) {
                couponNumTwo.setText(sb.toString());
            } else if (i == 1) {
                couponNumTwo2.setText(sb.toString());
            } else if (i == 2) {
                couponNumTwo3.setText(sb.toString());
            }
        }
        couponDescTips.setText(data.getCoupon_desc_tips());

        couponDescThird.setText(data.getCoupon_desc_third());
        couponNumThird.setText(data.getCoupon_num_third());

        couponDescFour.setText(data.getCoupon_desc_four());
        couponNumFour.setText(data.getCoupon_num_four());

        GlideUtils.loadImage(mContext, img, this.img);

        // The lists are rebuilt on each call. Titles and fragments are paired by index, so the
        // first tab title goes with the first fragment.
        tabTitles = new ArrayList<>();
        tabTitles.add(tab_one);
        tabTitles.add(tab_two);

        fragments = new ArrayList<>();
        fragments.add(LuckyBonusFragment.newInstanceWithMold(1, 1));
        fragments.add(LuckyBonusFragment.newInstanceWithMold(2, 1));
        TabPagerBuilder.create(mContext, stickyNavView, getSupportFragmentManager(), stickyContentView)
                .setFragments(fragments)
                .setTitles(tabTitles)
                .setSelectedTextSize(16)
                .setUnselectedTextSize(14)
                .build();

    }


    @OnClick({R.id.back, R.id.rule, R.id.myLucky})
    public void onViewClicked(View view) {
        // A click is dropped whenever ClickGuard.check(300) returns false.
        if (!ClickGuard.check(300)) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rule:
                if (profitBean != null) {
                    // Opens the rule page with the explanation text from the loaded response;
                    // nothing happens until a load has succeeded.
                    startActivity(AboutLuckyActivity.createIntent(mContext, "规则", profitBean.getExplain(), R.mipmap.xyz_jlgz));
                }
                break;
            case R.id.myLucky:
                Intent intent = new Intent(mContext, MyLuckyBonusActivity.class);
                // The target activity receives mold 1 as an int extra.
                intent.putExtra("mold", 1);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected int showToolBarType() {
        return NO_TITLE;
    }
}
