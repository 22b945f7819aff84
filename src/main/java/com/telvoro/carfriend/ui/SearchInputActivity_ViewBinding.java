/*
 * Binds SearchInputActivity's annotated fields to views found in the source view, and routes
 * clicks on the search and back views to the activity's onViewClicked. The constructor does all
 * the lookups and listener setup; unbind later clears the same fields and listeners and may be
 * called only once.
 */
package com.telvoro.carfriend.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.view.ClearWriteEditText;
import com.view.roundview.RoundTextView;
import com.view.tagView.TagContainerLayout;
import com.telvoro.carfriend.R;

import org.calravio.ycrefreshviewlib.YCRefreshView;

public class SearchInputActivity_ViewBinding implements Unbinder {
    private SearchInputActivity target;

    private View searchView;
    private View backView;

    @UiThread
    public SearchInputActivity_ViewBinding(SearchInputActivity target, View source) {
        this.target = target;

        target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", ClearWriteEditText.class);
        View view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onViewClicked'");
        target.search = Utils.castView(view, R.id.search, "field 'search'", RoundTextView.class);
        searchView = view;
        // Uses a debouncing listener, so clicks that arrive in quick succession are not each
        // passed on to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tagContainerLayout = Utils.findRequiredViewAsType(source, R.id.tagContainerLayout, "field 'tagContainerLayout'", TagContainerLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, com.telvoro.maplib.R.id.mRecyclerView, "field 'mRecyclerView'", YCRefreshView.class);
        View view2 = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view2, R.id.back, "field 'back'", ImageView.class);
        backView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchInputActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.input = null;
        target.search = null;
        target.tagContainerLayout = null;
        target.mRecyclerView = null;
        target.back = null;
        target.mTabLayout = null;

        searchView.setOnClickListener(null);
        searchView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
