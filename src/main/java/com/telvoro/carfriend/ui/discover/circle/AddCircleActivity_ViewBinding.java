/*
 * Connects the views of an AddCircleActivity layout to the activity's fields and routes clicks on
 * five views to its onClick method. The constructor looks up each view under the given source
 * root, storing twelve in the activity and keeping the five clickable ones privately so that
 * unbind can later detach their listeners. unbind must run at most once, after the constructor,
 * and it nulls the activity's view fields and clears those listeners.
 */
package com.telvoro.carfriend.ui.discover.circle;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.carfriend.R;

public class AddCircleActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets this to null, which is how a second unbind is detected.
   */
  private AddCircleActivity target;

  /**
   * Clickable views are held here only so unbind can remove their listeners, since the activity
   * has no field for them.
   */
  private View viewPlay;

  private View viewDeleteVideo;

  private View viewLocation;

  private View viewAite;

  private View viewKejian;

  /**
   * Each required lookup throws if the id is absent under source or the view is not of the stated
   * class, and the message names the field. Binding therefore stops at the first bad view, and the
   * fields assigned before it stay set.
   */
  @UiThread
  public AddCircleActivity_ViewBinding(final AddCircleActivity target, View source) {
    this.target = target;

    View view;
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    // The id comes from the easeui library's R class rather than the app's own R, but it is still
    // searched for under the same source view.
    target.recyclerView = Utils.findRequiredViewAsType(source, com.hyphenate.easeui.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
    target.ivVideoCover = Utils.findRequiredViewAsType(source, R.id.iv_video_cover, "field 'ivVideoCover'", ImageView.class);
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", ImageView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.ivAite = Utils.findRequiredViewAsType(source, R.id.iv_aite, "field 'ivAite'", ImageView.class);
    target.tvAiteHint = Utils.findRequiredViewAsType(source, R.id.tv_aite_hint, "field 'tvAiteHint'", TextView.class);
    target.tvAiteWho = Utils.findRequiredViewAsType(source, R.id.tv_aite_who, "field 'tvAiteWho'", TextView.class);
    target.ivKejian = Utils.findRequiredViewAsType(source, R.id.iv_kejian, "field 'ivKejian'", ImageView.class);
    target.tvKejian = Utils.findRequiredViewAsType(source, R.id.tv_kejian, "field 'tvKejian'", TextView.class);
    target.tvKejianContent = Utils.findRequiredViewAsType(source, R.id.tv_kejian_content, "field 'tvKejianContent'", TextView.class);
    // The local view variable is reused for each clickable lookup, and the description names only
    // the method because no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.iv_play, "method 'onClick'");
    viewPlay = view;
    // Every click handler forwards to the same onClick, so the activity has to tell the views
    // apart by v's id. The debouncing base class ignores a repeat click that arrives before it has
    // re-enabled itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_video, "method 'onClick'");
    viewDeleteVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_location, "method 'onClick'");
    viewLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_aite, "method 'onClick'");
    viewAite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_kejian, "method 'onClick'");
    viewKejian = view;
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
    AddCircleActivity target = this.target;
    // A second call fails here because the first call cleared target. Reading it into a local
    // first lets the rest of the method keep using it after this.target is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.recyclerView = null;
    target.rlVideo = null;
    target.ivVideoCover = null;
    target.ivLocation = null;
    target.tvLocation = null;
    target.ivAite = null;
    target.tvAiteHint = null;
    target.tvAiteWho = null;
    target.ivKejian = null;
    target.tvKejian = null;
    target.tvKejianContent = null;

    // Detaching each listener means the views no longer reference the anonymous listeners, which
    // capture the activity.
    viewPlay.setOnClickListener(null);
    viewPlay = null;
    viewDeleteVideo.setOnClickListener(null);
    viewDeleteVideo = null;
    viewLocation.setOnClickListener(null);
    viewLocation = null;
    viewAite.setOnClickListener(null);
    viewAite = null;
    viewKejian.setOnClickListener(null);
    viewKejian = null;
  }
}
