/*
 * Binds AddDynamicActivity's views with Butter Knife. The constructor looks up each required view
 * by id, stores it in the matching field of the activity, and routes four clickable views to its
 * onClick through debouncing listeners. unbind reverses this once: it clears the fields and click
 * listeners and drops the activity reference.
 */
package com.telvoro.carfriend.ui.home.dynamic;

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

public class AddDynamicActivity_ViewBinding implements Unbinder {
  private AddDynamicActivity target;

  /**
   * The four click views are kept here so unbind can take their listeners off.
   */
  private View viewPlay;

  private View viewDeleteVideo;

  private View viewLocation;

  private View viewTopic;

  /**
   * Each required lookup throws if the id is missing from the layout or the view has the wrong
   * type. The quoted text names the field or method for that error.
   */
  @UiThread
  public AddDynamicActivity_ViewBinding(final AddDynamicActivity target, View source) {
    this.target = target;

    View view;
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.hyphenate.easeui.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
    target.ivVideoCover = Utils.findRequiredViewAsType(source, R.id.iv_video_cover, "field 'ivVideoCover'", ImageView.class);
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", ImageView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.ivTopic = Utils.findRequiredViewAsType(source, R.id.iv_topic, "field 'ivTopic'", ImageView.class);
    target.tvTopicHint = Utils.findRequiredViewAsType(source, R.id.tv_topic_hint, "field 'tvTopicHint'", TextView.class);
    target.tvTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tvTopic'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_play, "method 'onClick'");
    viewPlay = view;
    // Butter Knife's debouncing listener drops extra clicks that come in before it re-arms, then
    // passes the view on to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_video, "method 'onClick'");
    viewDeleteVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_location, "method 'onClick'");
    viewLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_topic, "method 'onClick'");
    viewTopic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDynamicActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.recyclerView = null;
    target.rlVideo = null;
    target.ivVideoCover = null;
    target.ivLocation = null;
    target.tvLocation = null;
    target.ivTopic = null;
    target.tvTopicHint = null;
    target.tvTopic = null;

    // Taking the listeners off stops the click handlers from holding on to the cleared activity.
    viewPlay.setOnClickListener(null);
    viewPlay = null;
    viewDeleteVideo.setOnClickListener(null);
    viewDeleteVideo = null;
    viewLocation.setOnClickListener(null);
    viewLocation = null;
    viewTopic.setOnClickListener(null);
    viewTopic = null;
  }
}
