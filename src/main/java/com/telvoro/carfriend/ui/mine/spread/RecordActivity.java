/*
 * Shows two record lists in tabs, with the pager and tab strip wired by TabPagerBuilder. start
 * puts the wanted tab index into the intent, and initData reads it back as the selected position,
 * defaulting to 0. The toolbar is hidden, so the bound back image finishes the screen.
 */
package com.telvoro.carfriend.ui.mine.spread;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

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

public class RecordActivity extends BaseActivity {
    @BindView(R.id.id_title_back)
    ImageView idTitleBack;
    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.connect)
    ViewPager connect;
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments;
    private int tabIndex = 0;

    /**
     * The tab value is used as the pager position: 0 selects the integral list, 1 the stock list.
     */
    public static void start(Context context, int tab) {
        Intent intent = new Intent(context, RecordActivity.class);
        intent.putExtra("tab", tab);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record);
    }

    @Override
    protected void initData() {
        // Falls back to 0 when the activity was started without a "tab" extra.
        tabIndex = getIntent().getIntExtra("tab", 0);
        idTitleBack.setOnClickListener(this::onTitleBackClick);
        titles.add("积分记录");
        titles.add("期权记录");
        fragments = new ArrayList<>();
        // Titles and fragments line up by index. Tab 0 is RecordFragment type 0 and tab 1 is type
        // 2; type 1 is not shown here.
        fragments.add(RecordFragment.newInstance(0));
        fragments.add(RecordFragment.newInstance(2));
        TabPagerBuilder.create(mContext, mTabLayout, getSupportFragmentManager(), connect).setFragments(fragments)
                .setTitles(titles).setSelectedPosition(tabIndex).setSelectedTextSize(16).setUnselectedTextSize(14).build();
    }

    private void onTitleBackClick(View view) {
        finish();
    }

    /**
     * NO_TITLE leaves the base toolbar out, so the layout's own back image is used.
     */
    @Override
    protected int showToolBarType() {
        return NO_TITLE;
    }

    @Override
    public Presenter initPresenter() {
        return null;
    }
}
