/*
 * Binds the circle list screen's title bar, refresh layout, list, comment bar, comment input and
 * send button from the given root view into the activity's fields. It also routes send-button taps
 * to the activity's onClick through a debouncing listener. unbind undoes both steps, nulling the
 * fields and detaching the listener, and may be called only once.
 */
package com.telvoro.carfriend.ui.discover.circle;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltalio.titlebar.widget.CommonTitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telvoro.maplib.R;

public class CircleListActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value afterwards marks the bindings as cleared.
   */
  private CircleListActivity target;

  /**
   * Kept separately so unbind can still detach the click listener after the activity's own field
   * has been nulled.
   */
  private View viewSendComment;

  @UiThread
  public CircleListActivity_ViewBinding(final CircleListActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommonTitleBar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, com.telvoro.carfriend.R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.hyphenate.easeui.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llComment = Utils.findRequiredViewAsType(source, com.telvoro.carfriend.R.id.editTextBodyLl, "field 'llComment'", LinearLayout.class);
    target.etComment = Utils.findRequiredViewAsType(source, com.telvoro.carfriend.R.id.et_comment, "field 'etComment'", EditText.class);
    // Looked up as a plain View first because the same view is both cast into the typed field and
    // given the click listener.
    view = Utils.findRequiredView(source, com.telvoro.carfriend.R.id.tv_send_comment, "field 'tvSendComment' and method 'onClick'");
    target.tvSendComment = Utils.castView(view, com.telvoro.carfriend.R.id.tv_send_comment, "field 'tvSendComment'", TextView.class);
    viewSendComment = view;
    // The debouncing listener guards against rapid repeated taps calling the activity's onClick
    // more than once.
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
    CircleListActivity target = this.target;
    // A second call throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.llComment = null;
    target.etComment = null;
    target.tvSendComment = null;

    // Detaching the listener drops the anonymous listener's reference back to the activity.
    viewSendComment.setOnClickListener(null);
    viewSendComment = null;
  }
}
