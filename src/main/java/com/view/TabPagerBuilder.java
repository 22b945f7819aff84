/*
 * Builds a TabLayout with a styled title view per tab and binds it either to fragments shown in a
 * container through the FragmentManager or to a ViewPager. Callers chain the setters, then call
 * build, which checks activity, fragmentManager and titles, or setData, which swaps in new lists;
 * both lead to setupTabs. setupTabs rebuilds the tabs, gives each a custom view from the
 * TabViewFactory, styles the selected one and registers one listener. That listener restyles
 * titles when the selection changes, forwards events to the caller's listener and, when a
 * TabFragmentProvider is set, switches the visible fragment through showFragment.
 */
package com.view;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.util.AppUtils;
import com.yuan.basemodule.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 创建tab的构造器
 */
public class TabPagerBuilder<T> {

    /** 是否使用默认的TabView */
    private boolean useDefaultView = true;

    /**
     * Text sizes are in sp, applied through setTextSize(COMPLEX_UNIT_SP, …) both during setup and
     * in the tab listener.
     */
    private int selectedTextSize = 18;

    private int unselectedTextSize = 14;

    /**
     * Colors are resource ids resolved with getResources().getColor when applied, so the setters
     * expect R.color values rather than ARGB ints.
     */
    private int selectedTextColor = R.color.backgroundBlack;

    private int unselectedTextColor = R.color.grey500;

    /**
     * Minimum tab width in dp; zero or a negative value leaves the inflated width unchanged.
     */
    private int tabMinWidth;

    /** 选中的index */
    private int selectedPosition = 0;

    /**
     * Pages for ViewPager mode only; provider mode does not read this list.
     */
    private List<Fragment> fragments;

    private TabLayout tabLayout;

    /**
     * Tab labels; each element's toString() becomes the title text, and the list size sets how
     * many tabs setupTabs adds.
     */
    private List<T> titles;

    private Activity activity;

    private FragmentManager fragmentManager;

    private ViewPager viewPager;

    private TabPagerAdapter pagerAdapter;

    /**
     * Private so that instances come from create; viewPager may be null when a TabFragmentProvider
     * drives the fragments instead.
     */
    private TabPagerBuilder(Activity activity, TabLayout tabLayout, FragmentManager fragmentManager, ViewPager viewPager) {
        this.tabLayout = tabLayout;
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.viewPager = viewPager;
    }


    /**
     * 创建Builder
     */
    public static TabPagerBuilder create(Activity activity, TabLayout tabLayout, FragmentManager fragmentManager, ViewPager viewPager) {
        return new TabPagerBuilder<>(activity, tabLayout, fragmentManager, viewPager);
    }

    public TabPagerBuilder setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
        return this;
    }

    public TabPagerBuilder setTitles(List<T> titles) {
        this.titles = titles;
        return this;
    }

    public TabPagerBuilder setTabMinWidth(int tabMinWidth) {
        this.tabMinWidth = tabMinWidth;
        return this;
    }

    public TabPagerBuilder setSelectedPosition(int position) {
        this.selectedPosition = position;
        return this;
    }

    private TabLayout.OnTabSelectedListener tabSelectedListener;

    public TabPagerBuilder setOnTabSelectedListener(TabLayout.OnTabSelectedListener listener) {
        this.tabSelectedListener = listener;
        return this;
    }

    public TabPagerBuilder setSelectedTextSize(int size) {
        this.selectedTextSize = size;
        return this;
    }

    public TabPagerBuilder setUnselectedTextSize(int size) {
        this.unselectedTextSize = size;
        return this;
    }

    public TabPagerBuilder setSelectedTextColor(int colorId) {
        this.selectedTextColor = colorId;
        return this;
    }

    public TabPagerBuilder setUnselectedTextColor(int colorId) {
        this.unselectedTextColor = colorId;
        return this;
    }

    /** 生成tab页面 */
    public interface TabViewFactory {
        /**
         * A returned view gets its text and selection styling only if it contains a TextView with
         * id R.id.title; any other view is placed as it is.
         */
        View onCreateView(int position);
    }

    private TabViewFactory viewFactory;

    public TabPagerBuilder setViewFactory(TabViewFactory factory) {
        this.viewFactory = factory;
        return this;
    }

    private View createTabView(int position) {
        return viewFactory.onCreateView(position);
    }

    /**
     * Reruns setupTabs directly without build's null checks, so titles must be non-null and the
     * builder must already be configured.
     */
    public void setData(List<Fragment> fragments, List<T> titles) {
        this.fragments = fragments;
        this.titles = titles;
        setupTabs();
    }

    /**
     * All setters must be called before this, since setupTabs reads them; fragments is checked
     * later, and only when a ViewPager is used.
     */
    public void build() {
        if (activity == null) {
            throw new NullPointerException("activity is null");
        }
        if (fragmentManager == null) {
            throw new NullPointerException("fragmentManager is null");
        }
        if (titles == null) {
            throw new NullPointerException("titles is null");
        }
        setupTabs();
    }

    /**
     * getTabId names the container view that fragments are added to; getFragment is asked once per
     * position and the result is cached, unless it returns null.
     */
    public interface TabFragmentProvider{
        @IdRes
        int getTabId();
        Fragment getFragment(int position);
    }

    private TabFragmentProvider fragmentProvider;
    /**
     * Created on the first showFragment call and keyed by tab position, it holds every fragment
     * added so far, so switching back shows the same instance.
     */
    private Map<Integer,Fragment> fragmentCache;
    private Bundle savedState;

    public TabPagerBuilder setFragmentProvider(TabFragmentProvider provider){
        this.fragmentProvider = provider;
        return this;
    }

    /**
     * Builds one transaction that hides every cached fragment, then shows the fragment for
     * position, creating and adding it if it is not cached. Example: selecting tab 1, then 0, then
     * 1 creates fragments for 1 and 0; on the third step both are hidden and the cached 1 is
     * shown.
     */
    private void showFragment(int position) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideAllFragments(transaction);
        if (fragmentProvider != null) {
            if (fragmentCache == null) {
                fragmentCache = new HashMap<>();
            }
            if (fragmentCache.get(position) != null) {
                transaction.show(fragmentCache.get(position));
            } else {
                Fragment fragment = fragmentProvider.getFragment(position);
                if (fragment != null) {
                    if (savedState != null) {
                        Fragment savedFragment = fragmentManager.findFragmentByTag(fragment.getClass().getSimpleName());
                        if (savedFragment != null) {
                            transaction.remove(savedFragment);
                        }
                    }
                    if (fragmentCache.get(position) == null) {
                        fragmentCache.put(position,fragment);
                        // The tag is the fragment's simple class name, the same key that the
                        // findFragmentByTag lookup above searches for.
                        transaction.add(fragmentProvider.getTabId(), fragment, fragment.getClass().getSimpleName());
                        transaction.show(fragment);
                    }
                }
            }
        }
        // Commits even after the host has saved its state instead of throwing; the change may then
        // be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    private void hideAllFragments(FragmentTransaction transaction) {
        if (fragmentCache != null && fragmentCache.size() > 0) {
            for (Fragment fragment : fragmentCache.values()) {
                transaction.hide(fragment);
            }
        }
    }

    private void setupTabs() {
        // The default factory is assigned once and kept, so later setupTabs calls reuse it.
        if (viewFactory == null) {
            /** 设置默认的TabView */
            viewFactory = this::createTitleView;
        }

        // Clearing first makes repeated setData calls rebuild the tab set instead of appending
        // duplicates.
        tabLayout.removeAllTabs();

        // A provider takes priority over a ViewPager; with neither, no tabs are added and the
        // styling loop below finds none.
        if (fragmentProvider != null) {
            for (int i = 0; i < titles.size(); i++) {
                tabLayout.addTab(tabLayout.newTab());
            }
            showFragment(selectedPosition);
        } else if(viewPager != null) {
            if (fragments == null) {
                throw new NullPointerException("fragments is null");
            }
            for (int i = 0; i < titles.size(); i++) {
                tabLayout.addTab(tabLayout.newTab());
            }

            if (pagerAdapter == null) {
                pagerAdapter = new TabPagerAdapter(fragmentManager, fragments, titles);
                viewPager.setAdapter(pagerAdapter);
                // A limit of size − 1 keeps every page alive; for example, 4 fragments give 3
                // offscreen pages.
                viewPager.setOffscreenPageLimit(fragments.size() - 1);
                viewPager.setCurrentItem(selectedPosition);
                // setupWithViewPager repopulates the tabs from the adapter's page titles and
                // replaces the ones added above. The tab count then follows fragments.size(),
                // which is why getTabAt below can return null.
                tabLayout.setupWithViewPager(viewPager);
            } else {
                // On later calls the existing adapter takes the new lists; this runs before the
                // loop below, so the custom views land on the current tabs.
                pagerAdapter.updateData(titles, fragments);
            }
        }
        // Runs in every mode: replaces each tab's view with one from the factory and applies the
        // selected or unselected style by comparing the index with selectedPosition.
        for (int i = 0; i < titles.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(createTabView(i));
                View customView = tab.getCustomView();
                if (customView != null) {
                    TextView title = (TextView) customView.findViewById(R.id.title);
                    if (title != null) {
                        // Sets the text again so that views from a custom factory also get their
                        // title.
                        title.setText(titles.get(i).toString());
                        // On the first setup the builder's listener is not registered yet, so the
                        // initial selection is styled here by hand, using a real bold typeface.
                        if (i == selectedPosition) {
                            tab.select();
                            title.setTextColor(activity.getResources().getColor(selectedTextColor));
                            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, selectedTextSize);
                            Typeface boldFont = Typeface.defaultFromStyle(Typeface.BOLD);
                            title.setTypeface(boldFont);
                            title.postInvalidate();
                        } else {
                            title.setTextColor(activity.getResources().getColor(unselectedTextColor));
                            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, unselectedTextSize);
                            Typeface font = Typeface.defaultFromStyle(Typeface.NORMAL);
                            title.setTypeface(font);
                            title.postInvalidate();
                        }
                    }
                }
            }
        }

        addTabListener();
    }

    private View createTitleView(int position) {
        View customView;
        if (useDefaultView) {
            customView = LayoutInflater.from(activity).inflate(
                    R.layout.title_page, null);
            if (tabMinWidth > 0) {
                customView.setMinimumWidth(AppUtils.dp2px(activity, tabMinWidth));
            }
            TextView titleText = (TextView) customView.findViewById(R.id.title);
            if (titleText != null) {
                titleText.setText(titles.get(position).toString());
            }
        } else {
            TabLayout.Tab tab = tabLayout.getTabAt(position);
            customView = tab.getCustomView();
            if (tabMinWidth > 0) {
                customView.setMinimumWidth(AppUtils.dp2px(activity, tabMinWidth));
            }
        }
        return customView;
    }

    private TabLayout.OnTabSelectedListener builderTabListener;

    /**
     * Removes the previous builder listener first so that repeated setupTabs calls keep a single
     * one registered. The caller's listener is never added to the TabLayout itself; it is only
     * called from here and is read at event time.
     */
    private void addTabListener() {
        if (builderTabListener != null) {
            tabLayout.removeOnTabSelectedListener(builderTabListener);
        }
        builderTabListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab != null) {
                    View customView = tab.getCustomView();
                    if (customView != null) {
                        TextView title = customView.findViewById(R.id.title);
                        if (title != null) {
                            title.setTextColor(activity.getResources().getColor(selectedTextColor));
                            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, selectedTextSize);
                            TextPaint tabTextPaint = title.getPaint();
                            // Selection uses fake bold on the paint rather than a bold typeface;
                            // unselection clears it and resets the typeface to normal.
                            tabTextPaint.setFakeBoldText(true);
                        }
                    }
                    if (tabSelectedListener != null) {
                        tabSelectedListener.onTabSelected(tab);
                    }
                    // In provider mode, tab selection is what switches fragments; in ViewPager
                    // mode, setupWithViewPager links the pager instead.
                    if (fragmentProvider != null) {
                        showFragment(tab.getPosition());
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab != null) {
                    View customView = tab.getCustomView();
                    if (customView != null) {
                        TextView title = customView.findViewById(R.id.title);
                        if (title != null) {
                            title.setTextColor(activity.getResources().getColor(unselectedTextColor));
                            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, unselectedTextSize);
                            TextPaint tabTextPaint = title.getPaint();
                            tabTextPaint.setFakeBoldText(false);
                            title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        }
                    }
                    if (tabSelectedListener != null) {
                        tabSelectedListener.onTabUnselected(tab);
                    }
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if (tabSelectedListener != null) {
                    tabSelectedListener.onTabReselected(tab);
                }
            }
        };
        tabLayout.addOnTabSelectedListener(builderTabListener);
    }

    /**
     * Serves the fragment list to the ViewPager and each title's toString() as the page title; the
     * page count comes from fragments, not from titles.
     */
    class TabPagerAdapter extends FragmentStatePagerAdapter {
        private List<Fragment> fragments;
        private List<T> titles;

        public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<T> titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position).toString();
        }

        /**
         * Removes the old fragments from the manager and runs the removal at once through
         * executePendingTransactions, then swaps in the new list and notifies, so stale instances
         * are gone before the pager rebuilds its pages.
         */
        public void updateData(List<T> titles, List<Fragment> fragments) {
            this.titles = titles;
            if (this.fragments != null) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                for (Fragment f : this.fragments) {
                    transaction.remove(f);
                }
                transaction.commit();
                fragmentManager.executePendingTransactions();
            }
            this.fragments = fragments;
            this.notifyDataSetChanged();
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
