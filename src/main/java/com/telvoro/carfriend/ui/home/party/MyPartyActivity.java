/*
 * Shows the user's parties in two tabs, joined and published, each a MyPartyFragment, in a
 * ViewPager linked to a TabLayout. onCreate sets the layout and title and hides the toolbar's
 * bottom line. initData fills the titles and fragments and hands both to TabPagerBuilder.
 */
package com.telvoro.carfriend.ui.home.party;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.base.BaseActivity;
import com.base.Presenter;
import com.google.android.material.tabs.TabLayout;
import com.view.TabPagerBuilder;
import com.telvoro.carfriend.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的聚会
 */
public class MyPartyActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_party);
        setTitle(R.string.my_party);
        toolbar.getButtomLine().setVisibility(View.GONE);
    }

    /**
     * No presenter is used; the tabs are set up directly in initData.
     */
    @Override public Presenter initPresenter() {return null;}

    /**
     * Titles and fragments are paired by index, so tab 0 shows type 1 (joined) and tab 1 shows
     * type 2 (published). Adding to one list means adding to the other at the same position.
     */
    @Override protected void initData() {
        titles.add("参加的聚会");
        titles.add("发布的聚会");

        fragments = new ArrayList<>();
        fragments.add(MyPartyFragment.newInstance(1));
        fragments.add(MyPartyFragment.newInstance(2));

        // Selected tab text is size 16 and unselected tab text is size 14.
        TabPagerBuilder.create(mContext, tabLayout, getSupportFragmentManager(), mViewPager)
                .setFragments(fragments)
                .setTitles(titles)
                .setSelectedTextSize(16)
                .setUnselectedTextSize(14)
                .build();
    }


}
