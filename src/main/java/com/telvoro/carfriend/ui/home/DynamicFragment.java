/*
 * Hosts four DynamicListFragment pages in a ViewPager, each tied to one tab layout, plus a button
 * that starts posting a new entry. tabs and fragments share indexes 0 to 3. selectTab keeps each
 * tab's selected state and the pager's page in step, whether the change comes from a swipe or a
 * tap. The post button opens MediaSelector's menu, and each choice starts AddDynamicActivity for
 * request code 101. onActivityResult then shows page 1 and refreshes it, and it passes request
 * code 102 results on to the child fragments.
 */
package com.telvoro.carfriend.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.adapter.FragmentAdapter;
import com.base.BaseFragment;
import com.base.Presenter;
import com.luck.picture.lib.entity.LocalMedia;
import com.util.PictureHelper;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.ui.home.dynamic.AddDynamicActivity;
import com.telvoro.carfriend.ui.home.dynamic.DynamicListFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClickGuard;
import unnamed.MediaSelector;

public class DynamicFragment extends BaseFragment {

    /**
     * Tab layouts in page order; index i here goes with page i in fragments.
     */
    private List<LinearLayout> tabs;

    /**
     * Holds the same DynamicListFragment instances the adapter shows, so onTabClick and
     * onActivityResult can reach a page by its index.
     */
    private List<Fragment> fragments;

    @BindView(R.id.ll_recommend)
    LinearLayout llRecommend;
    @BindView(R.id.ll_latest)
    LinearLayout llLatest;
    @BindView(R.id.ll_nearby)
    LinearLayout llNearby;
    @BindView(R.id.ll_attention)
    LinearLayout llAttention;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.iv_send_dynamic)
    ImageView ivSendDynamic;

    @Override
    protected void initViews(Bundle savedInstanceState) {

        tabs = new ArrayList<>();
        tabs.add(llRecommend);
        tabs.add(llLatest);
        tabs.add(llNearby);
        tabs.add(llAttention);

        fragments = new ArrayList<>();
        // The argument given to newInstance equals the page's index in the pager.
        fragments.add(DynamicListFragment.newInstance(0));
        fragments.add(DynamicListFragment.newInstance(1));
        fragments.add(DynamicListFragment.newInstance(2));
        fragments.add(DynamicListFragment.newInstance(3));

        FragmentAdapter adapter = new FragmentAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // With four pages this is 3, so every page stays created and keeps its list while the user
        // moves between tabs.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A swipe reaches selectTab here. Its setCurrentItem call targets the page already
                // shown, and ViewPager reports onPageSelected only when the page changes, so this
                // does not recurse.
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Marks the first tab selected at start; the pager is already on page 0, so no page change
        // is reported.
        selectTab(0);

        llRecommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTabClick(0);
            }
        });
        llLatest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTabClick(1);
            }
        });
        llNearby.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTabClick(2);
            }
        });
        llAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTabClick(3);
            }
        });
        ivSendDynamic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is dropped whenever ClickGuard.isAllowed() returns false.
                if (!ClickGuard.isAllowed()) {
                    return;
                }
                MediaSelector.getInstance().showMediaMenu(getActivity(), v, new MediaSelector.MediaSelectCallback() {
                    @Override
                    public void onOtherSelected() {
                        // When the menu returns neither images nor a video, AddDynamicActivity is
                        // started with mode 0.
                        Intent intent = AddDynamicActivity.buildModeIntent(activity, 0);
                        // Calling startActivityForResult on the fragment brings the result back to
                        // this fragment's onActivityResult under code 101.
                        startActivityForResult(intent, 101);
                    }

                    @Override
                    public void onImagesSelected(List<LocalMedia> medias) {
                        // Each picked image becomes the path PictureHelper.getDisplayPath gives
                        // for it; an empty selection yields an empty list.
                        List<String> paths = new ArrayList<>();
                        for (LocalMedia media : medias) {
                            paths.add(PictureHelper.getDisplayPath(media));
                        }
                        Intent intent = AddDynamicActivity.buildPictureIntent(activity, paths);
                        startActivityForResult(intent, 101);
                    }

                    @Override
                    public void onVideoSelected(LocalMedia media) {
                        // A video uses the path straight from LocalMedia rather than going through
                        // PictureHelper.
                        Intent intent = AddDynamicActivity.buildVideoIntent(activity, media.getPath());
                        startActivityForResult(intent, 101);
                    }
                });
            }
        });
    }

    /**
     * Tapping the tab already shown calls scrollToTopAndRefresh on its page. Any other tab switches to it.
     */
    private void onTabClick(int position) {
        if (viewPager.getCurrentItem() == position) {
            DynamicListFragment fragment = (DynamicListFragment) fragments.get(position);
            // The cast holds because every entry added to fragments is a DynamicListFragment.
            fragment.scrollToTopAndRefresh();
        } else {
            selectTab(position);
        }
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabs.size(); i++) {
            // Exactly one tab ends up selected for positions 0 to 3; a position outside that range
            // leaves none selected.
            tabs.get(i).setSelected(i == position);
        }
        viewPager.setCurrentItem(position);
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dynamic;
    }

    @Override
    public Presenter initPresenter() {
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a successful post, the pager moves to page 1 and that page's scrollToTopAndRefresh runs.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            // Page 1 is the llLatest page. If it is already shown no page change fires, but its
            // tab is then already selected.
            viewPager.setCurrentItem(1);
            DynamicListFragment fragment = (DynamicListFragment) fragments.get(1);
            fragment.scrollToTopAndRefresh();
        } else if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            // Every child fragment the child manager holds gets the same request code, result code
            // and intent. Other codes, and any result that is not RESULT_OK, are ignored after the
            // super call.
            for (Fragment fragment : getChildFragmentManager().getFragments()) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
