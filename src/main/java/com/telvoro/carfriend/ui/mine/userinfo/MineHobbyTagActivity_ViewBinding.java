/*
 * Binds MineHobbyTagActivity's title bar, count label, both tag lists and confirm button from the
 * given root view, and sends confirm taps to the activity's onClick through a debouncing listener.
 * unbind nulls those fields and detaches the listener; it may be called only once, and a second
 * call throws.
 */
package com.telvoro.carfriend.ui.mine.userinfo;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltalio.titlebar.widget.CommonTitleBar;
import com.telvoro.maplib.R;

public class MineHobbyTagActivity_ViewBinding implements Unbinder {
  private MineHobbyTagActivity activity;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View confirmView;

  @UiThread
  public MineHobbyTagActivity_ViewBinding(MineHobbyTagActivity target, View source) {
    activity = target;

    // The title bar id comes from the map library's R class, while the other ids come from the
    // app's own R class.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommonTitleBar.class);
    target.tvSelectedNum = Utils.findRequiredViewAsType(source, com.telvoro.carfriend.R.id.tv_selected_num, "field 'tvSelectedNum'", TextView.class);
    target.rcvSelectedTag = Utils.findRequiredViewAsType(source, com.telvoro.carfriend.R.id.rcv_selected_tag, "field 'rcvSelectedTag'", RecyclerView.class);
    target.rcvRecommendTag = Utils.findRequiredViewAsType(source, com.telvoro.carfriend.R.id.rcv_recommend_tag, "field 'rcvRecommendTag'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, com.telvoro.carfriend.R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, com.telvoro.carfriend.R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // The tapped view is passed through, so the activity's onClick can check its id.
        target.onClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineHobbyTagActivity target = activity;
    // A null activity means unbind already ran, so a second call throws instead of clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.titleBar = null;
    target.tvSelectedNum = null;
    target.rcvSelectedTag = null;
    target.rcvRecommendTag = null;
    target.tvConfirm = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
