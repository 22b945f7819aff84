/*
 * Top-level home page that hosts a ViewPager of child pages under a row of title tabs. tabType is
 * set by newInstance and read back from the arguments in initViews. initViews uses it to build the
 * child fragments and the matching tabContainers/tabTitles lists, where index i in each list
 * belongs to pager page i. selectTab and the pager listener keep the title styling and the visible
 * page in step. The tap handlers in initData are attached over tabContainers, so they cover only
 * what initViews has already put there. Activity results are forwarded to every child fragment.
 */
package com.telvoro.carfriend.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.adapter.FragmentAdapter;
import com.base.BaseFragment;
import com.base.Presenter;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.ui.ScannerActivity;
import com.telvoro.carfriend.ui.dialog.MainMoreDialog;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClickGuard;

/**
 * 首页首级标签
 */
public class NewHomeFragment extends BaseFragment {


    @BindView(R.id.ll_title_layout)
    LinearLayout llTitleLayout;
    @BindView(R.id.rl_dynamic)
    RelativeLayout rlDynamic;
    @BindView(R.id.rl_friend)
    RelativeLayout rlFriend;
    @BindView(R.id.rl_party)
    RelativeLayout rlParty;
    @BindView(R.id.tv_dynamic)
    TextView tvDynamic;
    @BindView(R.id.tv_friend)
    TextView tvFriend;
    @BindView(R.id.tv_party)
    TextView tvParty;
    @BindView(R.id.tv_dynamic_unread)
    TextView tvDynamicUnRead;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.iv_add_friend)
    ImageView ivAddFriend;
    @BindView(R.id.iv_scan)
    ImageView ivScan;

    /**
     * Parallel lists: position i holds the container and the title for pager page i.
     */
    private List<View> tabContainers = new ArrayList<>();
    private List<TextView> tabTitles = new ArrayList<>();

    /**
     * tabType is also kept in the arguments, so a recreated fragment keeps it. A fragment created
     * any way other than newInstance gets 0.
     */
    protected int tabType;      //0-交友 1-动态

    private static final String ARG_TAB_TYPE = "tabType";

    /**
     * Stores tabType in both the field and the arguments, so that initViews can recover it after
     * recreation.
     */
    public static Fragment newInstance(int tabType) {
        NewHomeFragment fragment = new NewHomeFragment();
        fragment.tabType = tabType;
        Bundle args = new Bundle();
        args.putInt(ARG_TAB_TYPE, tabType);
        fragment.setArguments(args);
        return fragment;
    }

    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setStatusBarPadding(llTitleLayout);
        if (getArguments() != null) {
            // The field's current value is used as the default if the key is missing.
            tabType = getArguments().getInt(ARG_TAB_TYPE, tabType);
        }

        // All three lists are rebuilt, so a repeated initViews does not duplicate pages or tabs.
        fragments = new ArrayList<>();
        tabContainers.clear();
        tabTitles.clear();
        // tabType 0 gives two pages (make friend, club). Any other value gives a single dynamic
        // page.
        if (tabType == 0) {
            fragments.add(new MakeFriendFragment());
            fragments.add(new ClubFragment());
            rlFriend.setVisibility(View.VISIBLE);
            rlParty.setVisibility(View.VISIBLE);
            tabContainers.add(rlFriend);
            tabContainers.add(rlParty);
            tabTitles.add(tvFriend);
            tabTitles.add(tvParty);

        }else {
            fragments.add(new DynamicFragment());
            rlDynamic.setVisibility(View.VISIBLE);
            tabContainers.add(rlDynamic);
            tabTitles.add(tvDynamic);
        }

        FragmentAdapter adapter = new FragmentAdapter(getChildFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);
        // size - 1 keeps every other page alive: 1 with two pages. With one page the value is 0,
        // which ViewPager raises to its minimum of 1.
        mViewPager.setOffscreenPageLimit(fragments.size() - 1);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping restyles the titles. selectTab's setCurrentItem then targets the page
                // already shown, so no new selection is dispatched.
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Starts on the first tab, both for styling and for the pager position.
        selectTab(0);
    }

    @Override
    protected void initData() {
        ivAddFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickGuard.isAllowed()) {
                    return;
                }
                new MainMoreDialog(activity).show();
            }
        });

        ivScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!unnamed.ClickGuard.isAllowed()) {
                    return;
                }
                ScannerActivity.start(activity, 1);
            }
        });

        for (int i = 0; i < tabContainers.size(); i ++) {
            final int index = i;
            // index is captured as final so that each listener selects its own page.
            tabContainers.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!unnamed.ClickGuard.isAllowed()) {
                        return;
                    }
                    selectTab(index);
                }
            });
        }
    }

    private void selectTab(int index) {
        // The selected title is 22sp yellow. All others are 14sp translucent white.
        for (int i = 0; i < tabTitles.size(); i ++) {
            if (i == index) {
                tabTitles.get(i).setTextSize(22);
                tabTitles.get(i).setTextColor(0xFFFFF142);
            } else {
                tabTitles.get(i).setTextSize(14);
                tabTitles.get(i).setTextColor(0xCCFFFFFF);
            }
        }

        mViewPager.setCurrentItem(index);
    }


    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every fragment in the child manager gets the result, whichever one started the request.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public com.base.Presenter initPresenter() {
        // This page uses no presenter.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_home;
    }
}
