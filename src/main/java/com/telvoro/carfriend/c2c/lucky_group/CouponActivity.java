/*
 * Hosts a three-tab coupon list above a balance line. initData builds one CouponFragment per type,
 * and titles and types are matched by position: type 1 is 全部, type 2 is 收入, type 3 is 消费. The
 * balance is not fetched here. It arrives as a LuckyGroupEvent that a fragment posts after it
 * loads its first page.
 */
package com.telvoro.carfriend.c2c.lucky_group;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.base.BaseActivity;
import com.base.Presenter;
import com.google.android.material.tabs.TabLayout;
import com.noober.background.view.BLTextView;
import com.view.TabPagerBuilder;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.c2c.bean.LuckyGroupEvent;
import com.telvoro.carfriend.c2c.subsidy.SubsidyMainActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ClickGuard;

public class CouponActivity extends BaseActivity {


    private BLTextView exchangeButton;
    private TextView balanceText;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments;
    private String couponShopUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        setTitle("优惠券");
    }

    @Override
    public Presenter initPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        initViews();
        // Registration happens before the pager is built, ahead of any fragment load that posts
        // the balance event.
        registerEventBus();
        titles.add("全部");
        titles.add("收入");
        titles.add("消费");
        // The fragment list is matched by index with titles, so a new tab must be added to both at
        // the same position.
        fragments = new ArrayList<>();
        fragments.add(CouponFragment.newInstance(1));
        fragments.add(CouponFragment.newInstance(2));
        fragments.add(CouponFragment.newInstance(3));

        TabPagerBuilder.create(mContext, tabLayout, getSupportFragmentManager(), viewPager)
                .setFragments(fragments)
                .setTitles(titles)
                .setTabMinWidth(65)
                .setSelectedTextColor(R.color.grey1000)
                .setUnselectedTextColor(R.color.grey500)
                .setSelectedTextSize(17)
                .setUnselectedTextSize(13)
                .build();

    }

    private void initViews() {
        balanceText = (TextView) findViewById(R.id.balance);
        exchangeButton = (BLTextView) findViewById(R.id.exchange);
        tabLayout = (TabLayout) findViewById(R.id.mTabLayout);
        viewPager = (ViewPager) findViewById(R.id.mViewPager);

        exchangeButton.setOnClickListener(v -> {
            // The click goes through only when ClickGuard.isFastClick() returns true.
            if (!ClickGuard.isFastClick()) return;
            readyGo(SubsidyMainActivity.class);
        });


    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventWbt(LuckyGroupEvent event) {
        if(!TextUtils.isEmpty(event.getCoupon_bag())){
            balanceText.setText(event.getCoupon_bag());
            couponShopUrl = event.getLucky_shop_url();
        }
    }


}
