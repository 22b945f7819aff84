/*
 * Connects FriendDetailsActivity to its inflated layout: the constructor looks up each required
 * view in source by id, casts it and stores it in the activity's field, then hooks the back view
 * to onViewClicked. unbind reverses this by nulling every field and detaching the click listener,
 * and it may run only once per binding.
 */
package com.telvoro.carfriend.ui.friend;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.carfriend.R;

public class FriendDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind so the fields can still be reached and cleared; null afterwards marks the
   * binding as spent.
   */
  private FriendDetailsActivity target;

  /**
   * Kept only so unbind can remove the click listener set on the back view.
   */
  private View backView;

  @UiThread
  public FriendDetailsActivity_ViewBinding(final FriendDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatarIv'", ImageView.class);
    target.nickNameIv = Utils.findRequiredViewAsType(source, R.id.nickName, "field 'nickNameIv'", TextView.class);
    target.felling = Utils.findRequiredViewAsType(source, R.id.felling, "field 'felling'", TextView.class);
    target.interest = Utils.findRequiredViewAsType(source, R.id.interest, "field 'interest'", TextView.class);
    target.height = Utils.findRequiredViewAsType(source, R.id.height, "field 'height'", TextView.class);
    target.weight = Utils.findRequiredViewAsType(source, R.id.weight, "field 'weight'", TextView.class);
    target.constellation = Utils.findRequiredViewAsType(source, R.id.constellation, "field 'constellation'", TextView.class);
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
    target.profession = Utils.findRequiredViewAsType(source, R.id.profession, "field 'profession'", TextView.class);
    target.createTime = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'createTime'", TextView.class);
    target.device = Utils.findRequiredViewAsType(source, R.id.device, "field 'device'", TextView.class);
    target.storeRecyclerView = Utils.findRequiredViewAsType(source, R.id.storeRecyclerView, "field 'storeRecyclerView'", RecyclerView.class);
    // The quoted string names the bound member in ButterKnife's error if the id is absent from
    // source.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    // ButterKnife's debouncing listener ignores taps that arrive before it re-enables itself on
    // the main thread, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendDetailsActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarIv = null;
    target.nickNameIv = null;
    target.felling = null;
    target.interest = null;
    target.height = null;
    target.weight = null;
    target.constellation = null;
    target.company = null;
    target.profession = null;
    target.createTime = null;
    target.device = null;
    target.storeRecyclerView = null;

    // Removing the listener also drops the anonymous listener's captured reference to the
    // activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
