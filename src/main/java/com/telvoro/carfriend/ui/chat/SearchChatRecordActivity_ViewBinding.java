/*
 * ButterKnife binding for SearchChatRecordActivity. It looks up the search field, the search
 * button and the list. It forwards clicks on the search button and the back icon to the activity's
 * onClick through debouncing listeners. unbind nulls those fields and detaches both listeners, and
 * a second call fails.
 */
package com.telvoro.carfriend.ui.chat;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.view.ClearWriteEditText;
import com.telvoro.carfriend.R;

public class SearchChatRecordActivity_ViewBinding implements Unbinder {
  private SearchChatRecordActivity target;

  private View viewTvSearch;

  private View viewIvBack;

  @UiThread
  public SearchChatRecordActivity_ViewBinding(final SearchChatRecordActivity target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearWriteEditText.class);
    // tv_search is both an injected field and a click target, so it is found once, cast into the
    // field, and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    viewTvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchChatRecordActivity target = this.target;
    // Once target is nulled, any later unbind throws instead of touching the cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.tvSearch = null;
    target.recyclerView = null;

    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
