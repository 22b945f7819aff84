/*
 * Binds TagSettingActivity's three layouts for ButterKnife. The constructor finds the current-tag
 * flex layout, the all-tags panel and the all-tags flex layout by id and assigns them to the
 * activity's fields. unbind nulls the same three fields and drops the activity reference.
 */
package com.telvoro.carfriend.ui.group.collect;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.telvoro.carfriend.R;

public class TagSettingActivity_ViewBinding implements Unbinder {
  private TagSettingActivity target;

  @UiThread
  public TagSettingActivity_ViewBinding(TagSettingActivity target, View source) {
    this.target = target;

    target.flCurrentTag = Utils.findRequiredViewAsType(source, R.id.fl_current_tag, "field 'flCurrentTag'", FlexboxLayout.class);
    target.llAllTag = Utils.findRequiredViewAsType(source, R.id.ll_all_tag, "field 'llAllTag'", LinearLayout.class);
    target.flAllTag = Utils.findRequiredViewAsType(source, R.id.fl_all_tag, "field 'flAllTag'", FlexboxLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TagSettingActivity target = this.target;
    // A second unbind call throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flCurrentTag = null;
    target.llAllTag = null;
    target.flAllTag = null;
  }
}
