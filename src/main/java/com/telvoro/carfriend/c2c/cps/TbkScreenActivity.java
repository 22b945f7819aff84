/*
 * Product search screen with three tabs, each a TbkScreenFragment created with its own numeric
 * code. The keyword comes from the launching intent. Without one, SearchInputActivity is opened
 * straight away. That activity's result carries the search text and a tab index, which update the
 * input label, select the tab, and pass the keyword to every fragment. The current tab is tracked
 * through a page listener and sent to the search input. Cancelling the search while no keyword
 * exists closes this screen.
 */
package com.telvoro.carfriend.c2c.cps;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.base.BaseActivity;
import com.base.Presenter;
import com.google.android.material.tabs.TabLayout;
import com.view.TabPagerBuilder;
import com.view.roundview.RoundTextView;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.ui.SearchInputActivity;

import java.util.ArrayList;
import java.util.List;

public class TbkScreenActivity extends BaseActivity {

    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    private List<String> tabTitles = new ArrayList<>();
    private List<Fragment> fragments;
    @BindView(R.id.input)
    TextView input;
    @BindView(R.id.search)
    RoundTextView search;
    @BindView(R.id.back)
    ImageView back;
    /**
     * Index of the selected page, kept in step by onPageSelected and overwritten by a returned
     * search result.
     */
    private int currentTab = 0;
    private String searchText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tbk_screen);
    }

    @Override
    protected int showToolBarType() {
        return NO_TITLE;
    }

    @Override
    protected void initData() {
        // This must run first, because it reads searchText from the intent. The fragments created
        // below receive that value, or null if the intent had no keyword.
        setupListeners();
        tabTitles.add("淘宝天猫");
        tabTitles.add("京东商城");
        tabTitles.add("拼多多");
        fragments = new ArrayList<>();
        // The codes are 2, 1 and 3 in tab order, matching the three titles above by position.
        fragments.add(TbkScreenFragment.newInstance(2, searchText));
        fragments.add(TbkScreenFragment.newInstance(1, searchText));
        fragments.add(TbkScreenFragment.newInstance(3, searchText));

        TabPagerBuilder.create(mContext, mTabLayout, getSupportFragmentManager(), mViewPager)
                .setFragments(fragments)
                .setTitles(tabTitles)
                .setSelectedTextSize(16)
                .setUnselectedTextSize(14)
                .setSelectedTextColor(R.color.pink500)
                .build();
        // Only page selection matters here, to keep currentTab current for the next search launch.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                currentTab = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void onBackClick(View view) {
        finish();
    }

    protected void setupListeners() {
        back.setOnClickListener(view -> onBackClick(view));
        search.setOnClickListener(view -> onSearchClick(view));
        input.setOnClickListener(view -> onInputClick(view));
        searchText = getIntent().getStringExtra("key");
        if (!TextUtils.isEmpty(searchText)) {
            input.setText(searchText);
        }
        // Without a keyword from the caller, open the search input right away
        if (TextUtils.isEmpty(searchText)){
            Intent intent = new Intent(mContext, SearchInputActivity.class);
            // All three launch points use the same extras and request code 1000. onActivityResult
            // does not check the request code, so any result is treated as a search result.
            intent.putExtra("type", "2");
            intent.putExtra("tab",currentTab);
            startActivityForResult(intent, 1000);
        }
    }

    private void onSearchClick(View view) {
        Intent intent = new Intent(mContext, SearchInputActivity.class);
        intent.putExtra("type", "2");
        intent.putExtra("tab",currentTab);
        startActivityForResult(intent, 1000);
    }

    private void onInputClick(View view) {
        Intent intent = new Intent(mContext, SearchInputActivity.class);
        intent.putExtra("type", "2");
        intent.putExtra("tab",currentTab);
        startActivityForResult(intent, 1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Example: a result with search "abc" and tab 2 sets the input label to "abc", switches
        // the pager to the third tab, and calls updateKeywords("abc") on all three fragments.
        if (resultCode == RESULT_OK && data != null) {
            searchText = data.getStringExtra("search");
            input.setText(searchText);
            currentTab = data.getIntExtra("tab", 0);
            mViewPager.setCurrentItem(currentTab);
            // The cast holds because initData adds only TbkScreenFragment instances to this list.
            for (Fragment fragment : fragments) {
                ((TbkScreenFragment)fragment).updateKeywords(searchText);
            }
        }
        // Cancelling closes the screen only when no keyword was ever set. A user who already has
        // results stays on them.
        if (resultCode == RESULT_CANCELED && TextUtils.isEmpty(searchText)) {
            this.finish();
        }
    }

    @Override
    public Presenter initPresenter() {
        return null;
    }

}
