/*
 * Links the popup's annotated view fields to the views in its layout. The constructor looks up
 * each id in the given source view and casts it to the field's type. unbind sets all eight fields
 * back to null.
 */
package com.telvoro.carfriend.popup;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.noober.background.view.BLRelativeLayout;
import com.noober.background.view.BLTextView;
import com.telvoro.carfriend.R;

public class LuckyAutoJoinPopup_ViewBinding implements Unbinder {
  private LuckyAutoJoinPopup target;

  @UiThread
  public LuckyAutoJoinPopup_ViewBinding(LuckyAutoJoinPopup target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // field name is used in that error message.
    target.cardNum = Utils.findRequiredViewAsType(source, R.id.card_num, "field 'cardNum'", TextView.class);
    target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", EditText.class);
    target.all = Utils.findRequiredViewAsType(source, R.id.all, "field 'all'", TextView.class);
    target.inputLl = Utils.findRequiredViewAsType(source, R.id.input_ll, "field 'inputLl'", BLRelativeLayout.class);
    target.msg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'msg'", TextView.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", BLTextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rule = Utils.findRequiredViewAsType(source, R.id.rule, "field 'rule'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LuckyAutoJoinPopup target = this.target;
    // Clearing the target on the first call makes a second unbind throw instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardNum = null;
    target.input = null;
    target.all = null;
    target.inputLl = null;
    target.msg = null;
    target.btn = null;
    target.title = null;
    target.rule = null;
  }
}
