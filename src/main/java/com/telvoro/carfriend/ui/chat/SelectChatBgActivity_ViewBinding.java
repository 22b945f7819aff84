/*
 * Connects SelectChatBgActivity to its layout. The constructor looks up the two check-mark images
 * and the two clickable rows by ID. It routes clicks on both rows to target.onClick through
 * DebouncingOnClickListener, which ignores rapid repeat taps. unbind undoes this by nulling the
 * fields and detaching the listeners; a second call throws IllegalStateException.
 */
package com.telvoro.carfriend.ui.chat;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.carfriend.R;

public class SelectChatBgActivity_ViewBinding implements Unbinder {
  private SelectChatBgActivity target;

  /**
   * The row views are kept here only so unbind can remove their click listeners.
   */
  private View viewRlDefault;

  private View viewRlFromAlbum;

  @UiThread
  public SelectChatBgActivity_ViewBinding(final SelectChatBgActivity target, View source) {
    this.target = target;

    // Each findRequired lookup throws if the ID is missing, and the quoted field or method name
    // appears in that error.
    View view;
    target.ivDefault = Utils.findRequiredViewAsType(source, R.id.iv_default, "field 'ivDefault'", ImageView.class);
    target.ivFromAlbum = Utils.findRequiredViewAsType(source, R.id.iv_from_album, "field 'ivFromAlbum'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_default, "method 'onClick'");
    viewRlDefault = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_from_album, "method 'onClick'");
    viewRlFromAlbum = view;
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
    SelectChatBgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDefault = null;
    target.ivFromAlbum = null;

    viewRlDefault.setOnClickListener(null);
    viewRlDefault = null;
    viewRlFromAlbum.setOnClickListener(null);
    viewRlFromAlbum = null;
  }
}
