/*
 * Looks up each view of PartyInfoActivity's layout by id, stores it in the activity's matching
 * field and attaches debounced click listeners to the apply button and the group text. The
 * constructor must run once against the inflated layout before the activity reads those fields.
 * unbind reverses this by nulling every field and detaching both listeners, and a second call
 * throws because the stored target is already gone.
 */
package com.telvoro.carfriend.ui.home.party;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.carfriend.R;

public class PartyInfoActivity_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can clear the activity's fields; setting it to null is what marks the
   * binding as cleared.
   */
  private PartyInfoActivity target;

  /**
   * Kept so unbind can detach this view's click listener later.
   */
  private View applyView;

  private View groupView;

  @UiThread
  public PartyInfoActivity_ViewBinding(final PartyInfoActivity target, View source) {
    this.target = target;

    target.backImage = Utils.findRequiredViewAsType(source, R.id.back_image, "field 'backImage'", ImageView.class);
    target.table = Utils.findRequiredViewAsType(source, R.id.table, "field 'table'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
    target.startime = Utils.findRequiredViewAsType(source, R.id.startim, "field 'startime'", TextView.class);
    target.stoptime = Utils.findRequiredViewAsType(source, R.id.stoptime, "field 'stoptime'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.credit = Utils.findRequiredViewAsType(source, R.id.credit, "field 'credit'", TextView.class);
    target.registeredNumber = Utils.findRequiredViewAsType(source, R.id.registered_number, "field 'registeredNumber'", TextView.class);
    // This id comes from the maplib module's R class rather than the app's, so the layout must use
    // that module's id.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.telvoro.maplib.R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.userDefined = Utils.findRequiredViewAsType(source, R.id.user_defined, "field 'userDefined'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.mImageRecyclerView = Utils.findRequiredViewAsType(source, R.id.mImageRecyclerView, "field 'mImageRecyclerView'", RecyclerView.class);
    // One lookup serves both the apply field and the click handler, so the description string
    // names both.
    View view = Utils.findRequiredView(source, R.id.apply, "field 'apply' and method 'onViewClicked'");
    target.apply = Utils.castView(view, R.id.apply, "field 'apply'", Button.class);
    applyView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.group, "field 'group' and method 'onGroupClicked'");
    target.group = Utils.castView(view, R.id.group, "field 'group'", TextView.class);
    groupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGroupClicked();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartyInfoActivity target = this.target;
    // Guards against a second unbind, which would otherwise fail on the nulled listener views
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImage = null;
    target.table = null;
    target.address = null;
    target.share = null;
    target.startime = null;
    target.stoptime = null;
    target.number = null;
    target.type = null;
    target.credit = null;
    target.registeredNumber = null;
    target.mRecyclerView = null;
    target.userDefined = null;
    target.content = null;
    target.mImageRecyclerView = null;
    target.apply = null;
    target.group = null;
    target.title = null;
    target.toolbar = null;

    // Detaching the listeners stops the views from keeping the activity alive through the
    // anonymous classes that capture it.
    applyView.setOnClickListener(null);
    applyView = null;
    groupView.setOnClickListener(null);
    groupView = null;
  }
}
