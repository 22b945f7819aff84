/*
 * Shows two pages, CourseFragment then ArticleFragment, in a ViewPager under two tab layouts.
 * Swipes reach selectTab through the page listener. Taps reach it through onClick, which the
 * binding class wires to both tabs. selectTab sets which tab is marked selected and moves the
 * pager to match.
 */
package com.telvoro.carfriend.ui.home;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.adapter.FragmentAdapter;
import com.base.BaseFragment;
import com.base.Presenter;
import com.telvoro.carfriend.R;

import java.util.ArrayList;
import java.util.List;

public class LearningFragment extends BaseFragment {

    @BindView(R.id.ll_course)
    LinearLayout llCourse;
    @BindView(R.id.ll_article)
    LinearLayout llArticle;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // List order fixes the tab indexes used below: 0 is courses and 1 is articles.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new CourseFragment());
        fragments.add(new ArticleFragment());
        FragmentAdapter adapter = new FragmentAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // setCurrentItem inside selectTab targets the page already shown, so no further
                // onPageSelected follows.
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Sets the initial selected state of the tabs; the pager already starts on page 0.
        selectTab(0);
    }

    private void selectTab(int position) {
        // Any position other than 0 marks the article tab, so only 0 and 1 are meaningful here.
        if (position == 0) {
            llCourse.setSelected(true);
            llArticle.setSelected(false);
        } else {
            llCourse.setSelected(false);
            llArticle.setSelected(true);
        }
        viewPager.setCurrentItem(position);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_learning;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public Presenter initPresenter() {
        return null;
    }

    @OnClick({R.id.ll_course, R.id.ll_article})
    public void onClick(View view) {
        // Ids other than these two fall through the switch and change nothing.
        switch (view.getId()) {
            case R.id.ll_article:
                selectTab(1);
                break;
            case R.id.ll_course:
                selectTab(0);
                break;
        }
    }
}
