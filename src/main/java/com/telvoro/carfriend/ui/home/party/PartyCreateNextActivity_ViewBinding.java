/*
 * Butter Knife binding for PartyCreateNextActivity. The constructor stores three required views in
 * the activity's fields and routes clicks on nextBtn through a debouncing listener to
 * onViewClicked; unbind reverses this by nulling the fields and removing the listener.
 */
package com.telvoro.carfriend.ui.home.party;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.view.LimitCountEditTextView;
import com.telvoro.carfriend.R;

public class PartyCreateNextActivity_ViewBinding implements Unbinder {
  private PartyCreateNextActivity target;

  /**
   * Kept so that unbind can detach the click listener from the button.
   */
  private View nextBtnView;

  @UiThread
  public PartyCreateNextActivity_ViewBinding(final PartyCreateNextActivity target, View source) {
    this.target = target;

    View view;
    target.userDefined1 = Utils.findRequiredViewAsType(source, R.id.user_defined1, "field 'userDefined1'", EditText.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LimitCountEditTextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.telvoro.maplib.R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // A required view missing from the layout makes binding fail at once, with a message naming
    // the field or method.
    view = Utils.findRequiredView(source, R.id.nextBtn, "method 'onViewClicked'");
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PartyCreateNextActivity target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userDefined1 = null;
    target.content = null;
    target.mRecyclerView = null;

    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
  }
}
