/*
 * Butterknife view binding for SetRemarkAndTagActivity. The constructor looks up four display
 * views into the activity's fields and wires four row views to the activity's onClick through
 * debouncing listeners. The row views are kept here only so that unbind() can detach their
 * listeners. unbind() may run once and throws if called again after clearing the target.
 */
package com.telvoro.carfriend.ui.friend;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.telvoro.carfriend.R;

public class SetRemarkAndTagActivity_ViewBinding implements Unbinder {
  private SetRemarkAndTagActivity target;

  /**
   * One of the four rows whose clicks onClick dispatches by id; the dialog or child screen each
   * row opens is chosen there.
   */
  private View nicknameView;

  private View tagView;

  private View phoneView;

  private View descView;

  @UiThread
  public SetRemarkAndTagActivity_ViewBinding(SetRemarkAndTagActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has the wrong type, so a
    // layout change surfaces here at bind time.
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.flexTag = Utils.findRequiredViewAsType(source, R.id.flex_tag, "field 'flexTag'", FlexboxLayout.class);
    target.flexPhone = Utils.findRequiredViewAsType(source, R.id.flex_phone, "field 'flexPhone'", FlexboxLayout.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_nickname, "method 'onClick'");
    nicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tag, "method 'onClick'");
    tagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_phone, "method 'onClick'");
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_desc, "method 'onClick'");
    descView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetRemarkAndTagActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second call hit the check above.
    this.target = null;

    target.tvNickname = null;
    target.flexTag = null;
    target.flexPhone = null;
    target.tvDesc = null;

    nicknameView.setOnClickListener(null);
    nicknameView = null;
    tagView.setOnClickListener(null);
    tagView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    descView.setOnClickListener(null);
    descView = null;
  }
}
