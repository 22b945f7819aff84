/*
 * Attaches GlobalSearchActivity's annotated fields and its back-button click to views in the
 * inflated layout, and detaches them in unbind. Each findRequired call throws an exception naming
 * the field if the id is missing or has the wrong type, so the layout must contain all six ids.
 * The click reaches target.onClick through a debouncing listener. unbind nulls the target first,
 * so a second call throws.
 */
package com.telvoro.carfriend.ui.search;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.view.ClearWriteEditText;
import com.telvoro.carfriend.R;

public class GlobalSearchActivity_ViewBinding implements Unbinder {
  private GlobalSearchActivity target;

  /**
   * Kept so that unbind can remove the listener that refers to the activity.
   */
  private View backView;

  @UiThread
  public GlobalSearchActivity_ViewBinding(final GlobalSearchActivity target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearWriteEditText.class);
    target.svSearchResult = Utils.findRequiredViewAsType(source, R.id.sv_search_result, "field 'svSearchResult'", ScrollView.class);
    target.llFriendList = Utils.findRequiredViewAsType(source, R.id.ll_friend_list, "field 'llFriendList'", LinearLayout.class);
    target.llChatRecordList = Utils.findRequiredViewAsType(source, R.id.ll_chat_record_list, "field 'llChatRecordList'", LinearLayout.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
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
    GlobalSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.svSearchResult = null;
    target.llFriendList = null;
    target.llChatRecordList = null;
    target.llNoData = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
