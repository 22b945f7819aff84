/*
 * Butter Knife binding: the constructor finds the required et_keyword view as an EditText and puts
 * it into the activity's etKeyword field, and unbind clears that field.
 */
package com.telvoro.carfriend.ui.group.archive;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvoro.carfriend.R;

public class SearchRecordActivity_ViewBinding implements Unbinder {
  private SearchRecordActivity target;

  @UiThread
  public SearchRecordActivity_ViewBinding(SearchRecordActivity target, View source) {
    this.target = target;

    target.etKeyword = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'etKeyword'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchRecordActivity target = this.target;
    // A second unbind call throws, because the target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etKeyword = null;
  }
}
