/*
 * Binds FriendTagActivity's name box, member grid and delete text to its fields, and routes clicks
 * on the delete text to onClick through a debouncing listener. The clicked view is kept so that
 * unbind can detach its listener after nulling the three fields. unbind throws if it runs a second
 * time.
 */
package com.telvoro.carfriend.ui.friend.tag;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.carfriend.R;

public class FriendTagActivity_ViewBinding implements Unbinder {
  private FriendTagActivity target;

  private View deleteTagView;

  @UiThread
  public FriendTagActivity_ViewBinding(final FriendTagActivity target, View source) {
    this.target = target;

    View view;
    target.etTagName = Utils.findRequiredViewAsType(source, R.id.et_tag_name, "field 'etTagName'", EditText.class);
    // The grid id comes from the easeui library's resource class, so the layout must use that id.
    target.recyclerView = Utils.findRequiredViewAsType(source, com.hyphenate.easeui.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_delete_tag, "field 'tvDeleteTag' and method 'onClick'");
    target.tvDeleteTag = Utils.castView(view, R.id.tv_delete_tag, "field 'tvDeleteTag'", TextView.class);
    // Kept only for unbind, which removes the listener so the view no longer refers to the
    // activity.
    deleteTagView = view;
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
    FriendTagActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTagName = null;
    target.recyclerView = null;
    target.tvDeleteTag = null;

    deleteTagView.setOnClickListener(null);
    deleteTagView = null;
  }
}
