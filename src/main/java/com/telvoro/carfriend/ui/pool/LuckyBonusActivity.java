/*
 * Shows coupon profit figures and two ranked lists under sticky tabs. initData measures the status
 * bar height and installs a scroll listener that swaps the back icon and pads the tabs once they
 * stick. It then starts one POST whose response fills the text views and header image and builds a
 * pager with LuckyBonusFragment pages of types 1 and 2. The response is kept in profitBean so the
 * rule button can open AboutLuckyActivity with its explain text. A RESULT_OK return from
 * LuckyPoolActivity updates the deposited amount and passes RESULT_OK on to this page's caller.
 */
package com.telvoro.carfriend.ui.pool;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowInsets;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseActivity;
import com.base.Presenter;
import com.google.android.material.tabs.TabLayout;
import com.util.GlideUtils;
import com.util.NumberUtils;
import com.util.ScreenUtil;
import com.util.XToastHelper;
import com.view.StickyNestedLayout;
import com.view.TabPagerBuilder;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.pool.CouponProfitBean;
import com.telvoro.carfriend.entity.pool.CouponProfitInfoBean;
import com.zhouyou.http.EasyHttp;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import unnamed.ClickGuard;
import unnamed.HttpCallback;
import unnamed.HttpError;

/**
 * function: 红利收益页，展示券收益信息及两个排行列表
 */
public class LuckyBonusActivity extends BaseActivity {
    /**
     * Starts empty; bindCouponInfo replaces it with the two tab titles on each successful
     * response.
     */
    private List<String> titles = new ArrayList<>();
    /**
     * Stays null until the first successful response builds the pager.
     */
    private List<Fragment> fragments;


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
    @BindView(R.id.slef_pool_coupon)
    TextView slef_pool_coupon;

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.stickyHeadView)
    RelativeLayout stickyHeadView;
    @BindView(R.id.stickyNavView)
    TabLayout stickyNavView;
    @BindView(R.id.stickyContentView)
    ViewPager stickyContentView;
    @BindView(R.id.stickyNestedLayout)
    StickyNestedLayout stickyNestedLayout;
    /**
     * Status bar height in pixels, set once in initData and then used as the tabs' top padding
     * while they stick.
     */
    int statusBarHeight;
    @BindView(R.id.myLucky)
    Button myLucky;
    /**
     * Latest response. It is null until loadCouponProfit succeeds, and until then the rule button
     * does nothing.
     */
    CouponProfitBean profitBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lucky_bonus);
    }

    @Override
    public Presenter initPresenter() {
        return null;
    }

    @Override
    protected void initData() {

        try {
            // getRootWindowInsets exists from API 23 on and may return null when the decor view is
            // not attached, so ScreenUtil is the fallback on both paths.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                WindowInsets windowInsets = mContext.getWindow().getDecorView().getRootWindowInsets();
                if (windowInsets != null) {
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
        // When the tabs reach the top, switch the back icon and pad the tabs below the status bar
        stickyNestedLayout.setOnScrollListener((nestedScrollView, scrollX, scrollY) -> {
            // The listener can fire after unbind has nulled the field, hence this check.
            if (stickyNavView != null) {
                // scrollY is compared with the tab bar's Y in its parent. For example, with the
                // tabs at y=600, any scroll of 600 or more shows the dark back icon and pads the
                // tabs down by statusBarHeight; scrolling back below 600 restores the white icon
                // and zero padding.
                if (scrollY >= stickyNavView.getY()) {
                    back.setImageResource(R.drawable.head_back);
                    stickyNavView.setPadding(0, statusBarHeight, 0, 0);
                } else {
                    back.setImageResource(R.drawable.head_back_white);
                    stickyNavView.setPadding(0, 0, 0, 0);
                }
            }
        });

        loadCouponProfit();
    }


    @Override
    protected int showToolBarType() {
        return NO_TITLE;
    }

    private void loadCouponProfit() {
        // Asks for page 1, type 1 and 10 rows. Only the header fields, image and tab titles are
        // used here; each fragment requests its own list.
        addDisposable(EasyHttp.post("App/luckyCoupon/getCouponProfit").params("page", "1").params("type", "1").params("limit", "10").execute(new HttpCallback<CouponProfitBean>() {
            @Override
            public void onError(HttpError error) {
                XToastHelper.showError(mContext, error.getMessage());
            }

            @Override
            public void onSuccess(CouponProfitBean bean) {
                profitBean = bean;
                bindCouponInfo(bean.getInfo(), bean.getImg(), bean.getTab_one(), bean.getTab_two());
            }


        }));
    }

    /**
     * back and myLucky are also bound fields, while luckyCoupon and rule are only click targets.
     * Every tap first goes through ClickGuard with 300L, which can drop taps that come too close
     * together.
     */
    @OnClick({R.id.back, R.id.myLucky  , R.id.luckyCoupon, R.id.rule})
    public void onViewClicked(View view) {

        if (!ClickGuard.canClick(300L)) {
            return;
        }

        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.luckyCoupon:

                // Request code 102 is never compared in onActivityResult, which handles any
                // RESULT_OK return the same way.
                startActivityForResult(new Intent(mContext, LuckyPoolActivity.class), 102);
                break;
            case R.id.myLucky:
                readyGo(MyLuckyBonusActivity.class);
                break;
            case R.id.rule:
                // The rule page needs the explain text from the response, so taps before it
                // arrives are ignored.
                if (null != profitBean) {
                    startActivity(AboutLuckyActivity.createIntent(mContext, "规则",
                            profitBean.getExplain(), R.mipmap.xyjlgz));
                }
                break;
        }

    }

    /**
     * Runs on each successful response. Each run fills the header views from info and builds fresh
     * title and fragment lists plus a new pager, so titles and fragments always line up by index.
     */
    public void bindCouponInfo(CouponProfitInfoBean info, String img, String tabOne, String tabTwo) {
        couponDescOne.setText(info.getCoupon_desc_one());
        couponNumOne.setText(info.getCoupon_num_one());
        couponDescTwo.setText(info.getCoupon_desc_two());
        couponNumTwo.setText(info.getCoupon_num_two());

        couponDescTips.setText(info.getCoupon_desc_tips());
        couponDescThird.setText(info.getCoupon_desc_third());
        couponNumThird.setText(info.getCoupon_num_third());

        couponDescFour.setText(info.getCoupon_desc_four());
        couponNumFour.setText(info.getCoupon_num_four());

        // The mid and top values go to the second and third number fields of the second row.
        couponNumTwo2.setText(info.getCoupon_num_mid());
        couponNumTwo3.setText(info.getCoupon_num_top());

        slef_pool_coupon.setText(info.getSlef_pool_coupon());

        GlideUtils.loadImage(mContext, img, this.img);

        // tabOne titles the type 1 fragment and tabTwo the type 2 fragment, because both lists are
        // filled in the same order.
        titles = new ArrayList<>();
        titles.add(tabOne);
        titles.add(tabTwo);

        fragments = new ArrayList<>();

        fragments.add(LuckyBonusFragment.newInstance(1));
        fragments.add(LuckyBonusFragment.newInstance(2));

        TabPagerBuilder.create(mContext, stickyNavView, getSupportFragmentManager(), stickyContentView).setFragments(fragments).setTitles(titles).setSelectedTextSize(16).setUnselectedTextSize(14).build();

    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is acted on, whatever the request code.
        if (resultCode == RESULT_OK) {

            // With poolCoupon parsing to 12.5, the "#0.00" pattern yields "12.50"; the pattern
            // always keeps two decimals and at least one integer digit, so 0.3 becomes "0.30".
            if (!TextUtils.isEmpty(data.getStringExtra("poolCoupon"))) {
                DecimalFormat df = new DecimalFormat("#0.00");
                double newCoupon=NumberUtils.parseDouble(data.getStringExtra("poolCoupon"));

                String couponStr = df.format(newCoupon);
                slef_pool_coupon.setText(String.format("已存入：%s券", couponStr));

            }
            // Passes the launching intent back with RESULT_OK so this page's caller also sees a
            // change, even when poolCoupon was empty.
            setResult(RESULT_OK, getIntent());
        }
    }
}
