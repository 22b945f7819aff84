/*
 * Runs a one-page search screen for speed-zone goods: the keyword box is prefilled from the
 * launching intent, and a single goods page is created with that keyword. The tab bar is hidden
 * because there is only one page, yet it is still handed to TabPagerBuilder with the pager. The
 * search button posts the box text as a SearchEvent on the default EventBus instead of rebuilding
 * the page, and back finishes the activity.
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

public class SubsidySearchActivity extends BaseActivity<Presenter> {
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
        String search = getIntent().getStringExtra("search");
        // SubsidySpeedGoodsActivity starts this screen with type 2; when the extra is absent
        // getIntExtra yields 3. The value is used only as the builder's selected position.
        int type = getIntent().getIntExtra("type",3);
        input.setText(search);
        input.setSelection(input.length());
        // Hidden because the lists below hold one title and one page.
        mTabLayout.setVisibility(View.GONE);
        titleList.add("加速专区");
        fragmentList = new ArrayList<>();
        // Title and page both sit at index 0 of their lists; the page gets the keyword from the
        // intent.
        fragmentList.add(SubsidyFragement.newInstance(2, search));
        TabPagerBuilder.create(mContext, mTabLayout, getSupportFragmentManager(), mViewPager)
                .setFragments(fragmentList)
                .setTitles(titleList)
                .setSelectedTextSize(18)
                .setUnselectedTextSize(14)
                .setSelectedTextColor(R.color.grey1000)
                .setUnselectedTextColor(R.color.grey600)
                .setSelectedPosition(type)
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
                    // The page is not rebuilt here; the new keyword reaches only code subscribed
                    // to SearchEvent.
                    EventBus.getDefault().post(new SearchEvent(input.getText().toString()));
                break;
        }
    }

    @Override
    public Presenter initPresenter() {
        return null;
    }
}
