/*
 * Connects the party evaluation screen's layout to its activity by filling the activity's view
 * fields from the inflated view tree, and disconnects them again on unbind. The constructor looks
 * up each view by id, checks its type and stores it in the matching field. The group view also
 * gets a click listener that calls the activity's group handler. unbind() may run only once: it
 * nulls every field, detaches that listener and marks the binding as cleared, so a second call
 * throws.
 */
package com.telvoro.carfriend.ui.home.party;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.carfriend.R;

/**
 * Holds the activity only between construction and unbind(); the activity field doubles as the
 * "still bound" flag.
 */
public class PartyEvaluateActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which is how a repeated unbind() is detected.
   */
  private PartyEvaluateActivity activity;

  /**
   * Kept only so unbind() can detach the click listener that the constructor installed.
   */
  private View groupView;

  /**
   * Must run on the main thread, after the layout holding every id below has been inflated into
   * view; any missing required view makes construction fail.
   */
  @UiThread
  public PartyEvaluateActivity_ViewBinding(PartyEvaluateActivity activity, View view) {
    this.activity = activity;

    // Each lookup throws if the id is absent or the view has a different type; the quoted text
    // names the field in that error message.
    activity.backImage = Utils.findRequiredViewAsType(view, R.id.back_image, "field 'backImage'", ImageView.class);
    activity.table = Utils.findRequiredViewAsType(view, R.id.table, "field 'table'", TextView.class);
    activity.address = Utils.findRequiredViewAsType(view, R.id.address, "field 'address'", TextView.class);
    activity.lock = Utils.findRequiredViewAsType(view, R.id.lock, "field 'lock'", TextView.class);
    activity.startim = Utils.findRequiredViewAsType(view, R.id.startim, "field 'startim'", TextView.class);
    activity.stoptime = Utils.findRequiredViewAsType(view, R.id.stoptime, "field 'stoptime'", TextView.class);
    activity.number = Utils.findRequiredViewAsType(view, R.id.number, "field 'number'", TextView.class);
    activity.type = Utils.findRequiredViewAsType(view, R.id.type, "field 'type'", TextView.class);
    activity.credit = Utils.findRequiredViewAsType(view, R.id.credit, "field 'credit'", TextView.class);
    activity.creditEvaluate = Utils.findRequiredViewAsType(view, R.id.credit_evaluate, "field 'creditEvaluate'", TextView.class);
    // This id comes from the R class of a separate library package, so that library's resources
    // must be merged into the layout for the lookup to succeed.
    activity.mRecyclerView = Utils.findRequiredViewAsType(view, com.telvoro.maplib.R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    activity.zanTv = Utils.findRequiredViewAsType(view, R.id.zan_tv, "field 'zanTv'", TextView.class);
    activity.evaluateZan = Utils.findRequiredViewAsType(view, R.id.evaluate_zan, "field 'evaluateZan'", TextView.class);
    activity.noPayment = Utils.findRequiredViewAsType(view, R.id.no_payment, "field 'noPayment'", TextView.class);
    activity.badRecord = Utils.findRequiredViewAsType(view, R.id.bad_record, "field 'badRecord'", TextView.class);
    activity.molest = Utils.findRequiredViewAsType(view, R.id.molest, "field 'molest'", TextView.class);
    activity.vulgar = Utils.findRequiredViewAsType(view, R.id.vulgar, "field 'vulgar'", TextView.class);
    // The view is found first and cast separately so that the same instance serves both as the
    // field and as the click target.
    View groupTarget = Utils.findRequiredView(view, R.id.group, "field 'group' and method 'onGroupClicked'");
    activity.group = Utils.castView(groupTarget, R.id.group, "field 'group'", TextView.class);
    // Remembered here because unbind() nulls activity.group but still has to reach this view to
    // remove its listener.
    groupView = groupTarget;
    // The debouncing listener drops repeated clicks that arrive before the library re-enables
    // clicks on the main thread, so a rapid double tap reaches onGroupClicked once.
    groupTarget.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // Uses the constructor's activity parameter, not the field, so the call still works after
        // this.activity is cleared; unbind() removes the listener for that reason.
        activity.onGroupClicked();
      }
    });
    activity.zanLl = Utils.findRequiredViewAsType(view, R.id.zan_ll, "field 'zanLl'", LinearLayout.class);
    activity.evaluateNoPayment = Utils.findRequiredViewAsType(view, R.id.evaluate_no_payment, "field 'evaluateNoPayment'", TextView.class);
    activity.noPaymentLl = Utils.findRequiredViewAsType(view, R.id.no_payment_ll, "field 'noPaymentLl'", LinearLayout.class);
    activity.evaluateBadRecord = Utils.findRequiredViewAsType(view, R.id.evaluate_bad_record, "field 'evaluateBadRecord'", TextView.class);
    activity.badRecordLl = Utils.findRequiredViewAsType(view, R.id.bad_record_ll, "field 'badRecordLl'", LinearLayout.class);
    activity.evaluateMolest = Utils.findRequiredViewAsType(view, R.id.evaluate_molest, "field 'evaluateMolest'", TextView.class);
    activity.molestLl = Utils.findRequiredViewAsType(view, R.id.molest_ll, "field 'molestLl'", LinearLayout.class);
    activity.evaluateVulgar = Utils.findRequiredViewAsType(view, R.id.evaluate_vulgar, "field 'evaluateVulgar'", TextView.class);
    activity.vulgarLl = Utils.findRequiredViewAsType(view, R.id.vulgar_ll, "field 'vulgarLl'", LinearLayout.class);
    activity.mPartyRecyclerView = Utils.findRequiredViewAsType(view, R.id.mPartyRecyclerView, "field 'mPartyRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and cleared before any other work, so a later unbind() sees
    // null and throws instead of clearing twice.
    PartyEvaluateActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Clearing the fields drops the activity's references to views of the destroyed layout.
    activity.backImage = null;
    activity.table = null;
    activity.address = null;
    activity.lock = null;
    activity.startim = null;
    activity.stoptime = null;
    activity.number = null;
    activity.type = null;
    activity.credit = null;
    activity.creditEvaluate = null;
    activity.mRecyclerView = null;
    activity.zanTv = null;
    activity.evaluateZan = null;
    activity.noPayment = null;
    activity.badRecord = null;
    activity.molest = null;
    activity.vulgar = null;
    activity.group = null;
    activity.zanLl = null;
    activity.evaluateNoPayment = null;
    activity.noPaymentLl = null;
    activity.evaluateBadRecord = null;
    activity.badRecordLl = null;
    activity.evaluateMolest = null;
    activity.molestLl = null;
    activity.evaluateVulgar = null;
    activity.vulgarLl = null;
    activity.mPartyRecyclerView = null;

    // The anonymous listener holds the activity, so it must be detached before the view reference
    // is dropped.
    groupView.setOnClickListener(null);
    groupView = null;
  }
}
