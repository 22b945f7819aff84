/*
 * Shows a two-tab screen that lists the user's paid documents on one tab and sold documents on the
 * other, and adds a wallet shortcut to the toolbar. initData sets the toolbar title and the
 * right-hand text, and wires that text to open MyWalletActivity. It then looks up the tab layout
 * and pager and builds two ArchiveBuySellFragment pages with their titles, handing both to
 * TabPagerBuilder. The title list and the fragment list are filled in the same order, so tab 0
 * pairs with fragment type 0 and tab 1 with type 1.
 */
package com.telvoro.carfriend.ui.group.archive;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.base.BaseActivity;
import com.base.Presenter;
import com.google.android.material.tabs.TabLayout;
import com.view.TabPagerBuilder;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.ui.mine.wallet.MyWalletActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClickGuard;

/**
 * 卖出、付费
 */
public class ArchiveBuySellActivity extends BaseActivity {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private List<Fragment> fragments;
    private List<String> titles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_archive_buy_sell);
    }

    @Override
    protected void initData() {
        setTitle("付费课程");
        toolbar.getRightTextView().setTextColor(ContextCompat.getColor(mContext, R.color.main_blue));
        toolbar.getRightTextView().setText("收支");
        toolbar.getRightTextView().setOnClickListener(v -> openWallet(v));
        // This must run before TabPagerBuilder.create below, which receives tabLayout and
        // viewPager; if it ran later, both would still be null when passed in.
        initViews();
        titles.add("我付费的");
        titles.add("我售出的");
        fragments = new ArrayList<>();
        // Type 0 makes the fragment request the buy list and type 1 the sell list, so these two
        // adds must stay in the same order as the two titles above.
        fragments.add(ArchiveBuySellFragment.newInstance(0));
        fragments.add(ArchiveBuySellFragment.newInstance(1));
        TabPagerBuilder.create(mContext, tabLayout, getSupportFragmentManager(), viewPager)
                .setFragments(fragments)
                .setTitles(titles)
                .setSelectedTextSize(18)
                .setUnselectedTextSize(18)
                .setSelectedTextColor(R.color.grey850)
                .setUnselectedTextColor(R.color.grey580)
                .setSelectedPosition(0)
                .build();
    }

    private void openWallet(View v) {
        // Taps that ClickGuard refuses are dropped, so a burst of taps does not push several
        // wallet screens.
        if (!ClickGuard.isClickAllowed()) {
            return;
        }
        readyGo(MyWalletActivity.class);
    }

    @Override
    public Presenter initPresenter() {
        return null;
    }

    private void initViews() {
        tabLayout = findViewById(R.id.mTabLayout);
        viewPager = findViewById(R.id.mViewPager);
    }
}
