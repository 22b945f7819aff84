/*
 * Connects SeckillRedPackageActivity to its layout. The constructor assigns the recycler, the
 * empty-panel texts and container, and the LikeView field. It also routes the back, activity
 * description and ticket package views through debounced listeners to onViewClicked. unbind nulls
 * those fields and listeners, and throws if called twice.
 */
package com.telvoro.carfriend.c2c.seckill;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaren.lib.view.LikeView;
import com.telvoro.maplib.R;

public class SeckillRedPackageActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private SeckillRedPackageActivity target;

  private View backView;

  private View activityDescriptionView;

  private View myTicketPackagesView;

  @UiThread
  public SeckillRedPackageActivity_ViewBinding(final SeckillRedPackageActivity target,
      View source) {
    this.target = target;

    View view;
    // The recycler id comes from the maplib R class imported here and the rest from the app's R
    // class. A missing id or a wrong view type makes the required lookup throw.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.emptyMsg = Utils.findRequiredViewAsType(source, com.telvoro.carfriend.R.id.emptyMsg, "field 'emptyMsg'", TextView.class);
    target.emptyDescription = Utils.findRequiredViewAsType(source, com.telvoro.carfriend.R.id.emptyDescription, "field 'emptyDescription'", TextView.class);
    target.emptyLl = Utils.findRequiredViewAsType(source, com.telvoro.carfriend.R.id.emptyLl, "field 'emptyLl'", LinearLayout.class);
    target.isOpen = Utils.findRequiredViewAsType(source, com.telvoro.carfriend.R.id.isLove, "field 'isOpen'", LikeView.class);
    view = Utils.findRequiredView(source, com.telvoro.carfriend.R.id.back, "method 'onViewClicked'");
    backView = view;
    // Debounced, so taps that arrive before the previous click has been handled are dropped
    // instead of reaching onViewClicked again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.telvoro.carfriend.R.id.activity_description, "method 'onViewClicked'");
    activityDescriptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.telvoro.carfriend.R.id.my_ticket_packages, "method 'onViewClicked'");
    myTicketPackagesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SeckillRedPackageActivity target = this.target;
    // The target is read and cleared first, so the statements below work on a local copy and a
    // second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.emptyMsg = null;
    target.emptyDescription = null;
    target.emptyLl = null;
    target.isOpen = null;

    // Listeners are removed before the view references are dropped, so the views stop calling into
    // the released activity.
    backView.setOnClickListener(null);
    backView = null;
    activityDescriptionView.setOnClickListener(null);
    activityDescriptionView = null;
    myTicketPackagesView.setOnClickListener(null);
    myTicketPackagesView = null;
  }
}
