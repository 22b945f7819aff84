/*
 * Binds the four view fields of AddTopicActivity from the given root view and clears them again on
 * unbind. Each lookup fails immediately if the id is missing or the view has the wrong type.
 */
package com.telvoro.carfriend.ui.home.dynamic;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvoro.carfriend.R;

public class AddTopicActivity_ViewBinding implements Unbinder {
  private AddTopicActivity activity;

  @UiThread
  public AddTopicActivity_ViewBinding(AddTopicActivity activity, View source) {
    this.activity = activity;
    activity.etTopic = Utils.findRequiredViewAsType(source, R.id.et_topic, "field 'etTopic'", EditText.class);
    activity.tvAddTopic = Utils.findRequiredViewAsType(source, R.id.tv_add_topic, "field 'tvAddTopic'", TextView.class);
    activity.rcvSelectedTopic = Utils.findRequiredViewAsType(source, R.id.rcv_selected_topic, "field 'rcvSelectedTopic'", RecyclerView.class);
    activity.rcvRecommendTopic = Utils.findRequiredViewAsType(source, R.id.rcv_recommend_topic, "field 'rcvRecommendTopic'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddTopicActivity activity = this.activity;
    // A second unbind call throws instead of silently doing nothing again.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;
    activity.etTopic = null;
    activity.tvAddTopic = null;
    activity.rcvSelectedTopic = null;
    activity.rcvRecommendTopic = null;
  }
}
