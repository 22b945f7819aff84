/*
 * Connects PartyGoEvaluateActivity's annotated view fields and its two click handlers to views
 * found under the given root, and unbind undoes every assignment and listener.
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

import com.telvoro.carfriend.R;

public class PartyGoEvaluateActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then serves as the marker that bindings are already cleared.
   */
  private PartyGoEvaluateActivity target;

  /**
   * Kept so unbind can detach the click listener it set.
   */
  private View viewSubmit;

  private View viewPartyLl;

  @UiThread
  public PartyGoEvaluateActivity_ViewBinding(final PartyGoEvaluateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has another type, naming the field in
    // its message.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.table = Utils.findRequiredViewAsType(source, R.id.table, "field 'table'", TextView.class);
    // This id comes from the map library's resources, not the app's.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.telvoro.maplib.R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    viewSubmit = view;
    // The debouncing listener drops rapid repeat taps, on top of ClickGuard inside onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.party_ll, "field 'partyLl' and method 'onPartyInfoClicked'");
    target.partyLl = Utils.castView(view, R.id.party_ll, "field 'partyLl'", RelativeLayout.class);
    viewPartyLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPartyInfoClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PartyGoEvaluateActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.type = null;
    target.table = null;
    target.mRecyclerView = null;
    target.submit = null;
    target.partyLl = null;

    // Removing listeners drops their references to the activity before the view references are
    // cleared.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewPartyLl.setOnClickListener(null);
    viewPartyLl = null;
  }
}
