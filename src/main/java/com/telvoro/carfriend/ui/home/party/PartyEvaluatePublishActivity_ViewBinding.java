/*
 * Binds the evaluation publishing screen's views and click handling to its activity, and releases
 * them once on unbind. The constructor looks up and type-checks each required view, storing it in
 * the activity's matching field. Four of these views get debounced click listeners, and each
 * routes to the activity's single onViewClicked handler, which switches on the view id. unbind()
 * nulls every field and detaches the four listeners; calling it a second time throws.
 */
package com.telvoro.carfriend.ui.home.party;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.view.LimitCountEditTextView;
import com.telvoro.carfriend.R;

public class PartyEvaluatePublishActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; cleared first in unbind() to detect a repeated call.
   */
  private PartyEvaluatePublishActivity activity;

  /**
   * The four clickable views are kept so that unbind() can remove their listeners after the
   * activity's fields are nulled.
   */
  private View partyLlView;
  private View getVideoView;
  private View getPicView;
  private View publishView;

  /**
   * Expects the inflated activity layout on the main thread; a missing id or a wrong view type
   * throws during construction.
   */
  @UiThread
  public PartyEvaluatePublishActivity_ViewBinding(PartyEvaluatePublishActivity activity, View view) {
    this.activity = activity;

    activity.avatar = Utils.findRequiredViewAsType(view, R.id.avatar, "field 'avatar'", ImageView.class);
    activity.table = Utils.findRequiredViewAsType(view, R.id.table, "field 'table'", TextView.class);
    activity.type = Utils.findRequiredViewAsType(view, R.id.type, "field 'type'", TextView.class);
    // The view is found once and then cast, so the field and the listener target are the same
    // instance.
    View partyLlTarget = Utils.findRequiredView(view, R.id.party_ll, "field 'partyLl' and method 'onViewClicked'");
    activity.partyLl = Utils.castView(partyLlTarget, R.id.party_ll, "field 'partyLl'", RelativeLayout.class);
    partyLlView = partyLlTarget;
    partyLlTarget.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // Every listener passes the clicked view, because onViewClicked chooses its action from
        // the view's id.
        activity.onViewClicked(view);
      }
    });
    activity.content = Utils.findRequiredViewAsType(view, R.id.content, "field 'content'", LimitCountEditTextView.class);
    activity.videoImage = Utils.findRequiredViewAsType(view, R.id.video_image, "field 'videoImage'", ImageView.class);
    View getVideoTarget = Utils.findRequiredView(view, R.id.get_video, "field 'getVideo' and method 'onViewClicked'");
    activity.getVideo = Utils.castView(getVideoTarget, R.id.get_video, "field 'getVideo'", ImageView.class);
    getVideoView = getVideoTarget;
    getVideoTarget.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onViewClicked(view);
      }
    });
    View getPicTarget = Utils.findRequiredView(view, R.id.getpic, "field 'getpic' and method 'onViewClicked'");
    activity.getpic = Utils.castView(getPicTarget, R.id.getpic, "field 'getpic'", ImageView.class);
    getPicView = getPicTarget;
    getPicTarget.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onViewClicked(view);
      }
    });
    // This id is taken from a library package's R class and must exist in the merged layout.
    activity.mRecyclerView = Utils.findRequiredViewAsType(view, com.telvoro.maplib.R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    View publishTarget = Utils.findRequiredView(view, R.id.publish, "field 'publish' and method 'onViewClicked'");
    activity.publish = Utils.castView(publishTarget, R.id.publish, "field 'publish'", Button.class);
    publishView = publishTarget;
    publishTarget.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onViewClicked(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PartyEvaluatePublishActivity activity = this.activity;
    // A second unbind() fails here because the first one cleared the field.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Releases the activity's references to views of the destroyed layout.
    activity.avatar = null;
    activity.table = null;
    activity.type = null;
    activity.partyLl = null;
    activity.content = null;
    activity.videoImage = null;
    activity.getVideo = null;
    activity.getpic = null;
    activity.mRecyclerView = null;
    activity.publish = null;

    // Each anonymous listener holds the activity, so each one is detached before its view
    // reference is dropped.
    partyLlView.setOnClickListener(null);
    partyLlView = null;
    getVideoView.setOnClickListener(null);
    getVideoView = null;
    getPicView.setOnClickListener(null);
    getPicView = null;
    publishView.setOnClickListener(null);
    publishView = null;
  }
}
