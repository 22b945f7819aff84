/*
 * Connects AddFriendApplyActivity's fields and its fill-in click to views in its layout, and
 * reverses this on unbind. The constructor assigns five typed views straight into the activity's
 * fields, then keeps the tv_fill_in view and gives it a debouncing listener that calls the
 * activity's onClick. unbind, allowed once, nulls those fields and detaches the listener.
 */
package com.telvoro.carfriend.ui.friend;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.carfriend.R;

public class AddFriendApplyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here means the bindings were already cleared.
   */
  private AddFriendApplyActivity target;

  /**
   * Kept only so unbind can take its listener off; this view is not exposed as a field on the
   * activity.
   */
  private View viewFillIn;

  @UiThread
  public AddFriendApplyActivity_ViewBinding(final AddFriendApplyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has a different type, so
    // the activity fields are never left null or of the wrong class after construction.
    target.etPostscript = Utils.findRequiredViewAsType(source, R.id.et_postscript, "field 'etPostscript'", EditText.class);
    target.etNoteName = Utils.findRequiredViewAsType(source, R.id.et_note_name, "field 'etNoteName'", EditText.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.switchNotAllowSeeMe = Utils.findRequiredViewAsType(source, R.id.switch_not_allow_see_me, "field 'switchNotAllowSeeMe'", Switch.class);
    target.switchNotSeeHim = Utils.findRequiredViewAsType(source, R.id.switch_not_see_him, "field 'switchNotSeeHim'", Switch.class);
    view = Utils.findRequiredView(source, R.id.tv_fill_in, "method 'onClick'");
    viewFillIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view on, so the activity can switch on its id.
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddFriendApplyActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields means any use of them after unbind shows up as a null
    // instead of touching stale views.
    target.etPostscript = null;
    target.etNoteName = null;
    target.tvNickName = null;
    target.switchNotAllowSeeMe = null;
    target.switchNotSeeHim = null;

    viewFillIn.setOnClickListener(null);
    viewFillIn = null;
  }
}
