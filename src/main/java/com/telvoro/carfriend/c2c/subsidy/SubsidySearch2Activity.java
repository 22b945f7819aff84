/*
 * Runs a two-page search screen: a keyword box above tabs for goods results and store results,
 * each page created with the keyword from the launching intent. initData fills the box, builds the
 * title and fragment lists in the same order and hands them to TabPagerBuilder, which wires the
 * tabs to the pager. The search button does not rebuild the pages; it posts a SearchEvent with the
 * box text on the default EventBus, and back finishes the activity.
 */
package com.telvoro.carfriend.c2c.subsidy;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseActivity;
import com.base.Presenter;
import com.google.android.material.tabs.TabLayout;
import com.view.TabPagerBuilder;
import com.view.roundview.RoundTextView;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.event.SearchEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.ClickGuard;

public class SubsidySearch2Activity extends BaseActivity<Presenter> {
//编辑
    @BindView(R.id.input) EditText input;
    //搜索
    @BindView(R.id.search) RoundTextView search;
    //选择项卡
    @BindView(R.id.mTabLayout) TabLayout mTabLayout;
    //内容页面
    @BindView(R.id.mViewPager) ViewPager mViewPager;
    //标题文字列表
    private List<String> titleList = new ArrayList<>();
    //fragment列表
    private List<Fragment> fragmentList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subsidy_search);

    }

    @Override
    protected void initData() {
        // The keyword arrives in the "search" extra and may be null when the intent has none; it
        // is both shown in the box and passed to each page.
        String search = getIntent().getStringExtra("search");
        getIntent().getIntExtra("type",3);
        input.setText(search);
        // Puts the cursor after the prefilled keyword so typing continues from its end.
        input.setSelection(input.length());
        titleList.add("找商品");
        titleList.add("找店铺");
        // Titles and fragments pair by index: "找商品" labels the goods page at position 0 and "找店铺"
        // the store page at position 1. Adding a page means adding to both lists at the same
        // index.
        fragmentList = new ArrayList<>();
        fragmentList.add(SubsidyFragement.newInstance(1, search));
        fragmentList.add(SubsidyStoreFragement.newInstance(2,search));
        TabPagerBuilder.create(mContext, mTabLayout, getSupportFragmentManager(), mViewPager)
                .setFragments(fragmentList)
                .setTitles(titleList)
                .setSelectedTextSize(17)
                .setUnselectedTextSize(13)
                .setSelectedTextColor(R.color.grey1000)
                .setUnselectedTextColor(R.color.grey600)
                .build();
    }

    @Override
    protected int showToolBarType() {
        return NO_TITLE;
    }

    @OnClick({R.id.back, R.id.search})
    public void onViewClicked(View view) {
        // Clicks that ClickGuard rejects are dropped before either action runs.
        if(!ClickGuard.isAllowed()){
            return ;
        }
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.search:
                    // Only the text is broadcast; the pages keep their instances, and whatever
                    // subscribes to SearchEvent receives the new keyword.
                    EventBus.getDefault().post(new SearchEvent(input.getText().toString()));
                break;
        }
    }

    @Override
    public Presenter initPresenter() {
        return null;
    }
}
