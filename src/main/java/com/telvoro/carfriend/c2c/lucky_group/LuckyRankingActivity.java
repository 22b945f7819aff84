/*
 * Two-tab ranking screen. newIntent carries the jump type, initData builds the two fragments, and
 * TabPagerBuilder joins them to the tab layout and pager with matching titles.
 */
package com.telvoro.carfriend.c2c.lucky_group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.base.BaseActivity;
import com.base.Presenter;
import com.google.android.material.tabs.TabLayout;
import com.view.TabPagerBuilder;
import com.telvoro.carfriend.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Rankings: the lucky-group ranking of the given rank type (jumpType, "1" by default) and the subsidy ranking.
 */
public class LuckyRankingActivity extends BaseActivity {

    public static Intent newIntent(Context context, String jumpType) {
        Intent intent = new Intent(context, LuckyRankingActivity.class);
        intent.putExtra("jumpType", jumpType);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lucky_ranking);
        setTitle("排行榜");
    }

    @Override
    protected void initData() {
        String jumpType = getIntent().getStringExtra("jumpType");
        List<Fragment> fragments = new ArrayList<>();
        // A null or empty jumpType falls back to "1", so newIntent(context, null) opens the same
        // ranking as passing "1". Any other value, such as "2", is passed through unchanged.
        fragments.add(LuckyRankingFragment.newInstance(TextUtils.isEmpty(jumpType) ? "1" : jumpType, "1"));
        fragments.add(new LuckyRankingSubsidyFragment());
        // Fragments and titles pair by position, so reordering one list without the other
        // mislabels the tabs.
        TabPagerBuilder.create(mContext, (TabLayout) findViewById(R.id.mTabLayout), getSupportFragmentManager(),
                        (ViewPager) findViewById(R.id.mViewPager))
                .setFragments(fragments)
                .setTitles(Arrays.asList("幸运榜", "补贴榜"))
                .build();
    }

    @Override
    public Presenter initPresenter() {
        return null;
    }
}
