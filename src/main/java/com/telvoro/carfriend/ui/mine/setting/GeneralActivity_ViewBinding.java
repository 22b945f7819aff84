/*
 * Binds GeneralActivity's speaker switch to its field and routes clicks on the chat background and
 * font size rows to its onClick. The rows get no field, only a listener kept here so unbind can
 * remove it. unbind clears everything and fails on a second call.
 */
package com.telvoro.carfriend.ui.mine.setting;

import android.view.View;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.carfriend.R;

public class GeneralActivity_ViewBinding implements Unbinder {
  private GeneralActivity target;

  private View chatBgView;

  private View fontSizeView;

  @UiThread
  public GeneralActivity_ViewBinding(final GeneralActivity target, View source) {
    this.target = target;

    View view;
    target.switchHearVoice = Utils.findRequiredViewAsType(source, R.id.switch_hear_voice, "field 'switchHearVoice'", Switch.class);
    // The description names only the method because no field is bound for this row.
    view = Utils.findRequiredView(source, R.id.rl_chat_bg, "method 'onClick'");
    chatBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_font_size, "method 'onClick'");
    fontSizeView = view;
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
    GeneralActivity target = this.target;
    // A second unbind fails here, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchHearVoice = null;

    chatBgView.setOnClickListener(null);
    chatBgView = null;
    fontSizeView.setOnClickListener(null);
    fontSizeView = null;
  }
}
