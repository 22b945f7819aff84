/*
 * Attaches the fragment's nine view fields to views found by id in the given root view, checking
 * each one's type, and later clears them again. The constructor fills every field at once, so the
 * fragment can use them only after binding. unbind nulls all of them and drops its own reference
 * to the fragment, which makes a second unbind call throw.
 */
package com.telvoro.carfriend.c2c.seckill;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.view.roundview.RoundTextView;
import com.telvoro.carfriend.R;

public class SeckillListFragment_ViewBinding implements Unbinder {
  private SeckillListFragment target;

  /**
   * Each lookup uses the butterknife helper, which fails with the field name in its message if the
   * view is missing or has another type.
   */
  @UiThread
  public SeckillListFragment_ViewBinding(SeckillListFragment target, View source) {
    this.target = target;

    target.recommendRecyclerView = Utils.findRequiredViewAsType(source, R.id.recommendRecyclerView, "field 'recommendRecyclerView'", RecyclerView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.hour = Utils.findRequiredViewAsType(source, R.id.hour, "field 'hour'", RoundTextView.class);
    target.minute = Utils.findRequiredViewAsType(source, R.id.minute, "field 'minute'", RoundTextView.class);
    target.sec = Utils.findRequiredViewAsType(source, R.id.sec, "field 'sec'", RoundTextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.telvoro.maplib.R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.recommendTitle = Utils.findRequiredViewAsType(source, R.id.recommendTitle, "field 'recommendTitle'", TextView.class);
    target.msg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'msg'", TextView.class);
    target.msg2 = Utils.findRequiredViewAsType(source, R.id.msg2, "field 'msg2'", TextView.class);
  }

  /**
   * The target is cleared first, so a repeated call hits the IllegalStateException above instead
   * of running twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    SeckillListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recommendRecyclerView = null;
    target.img = null;
    target.hour = null;
    target.minute = null;
    target.sec = null;
    target.mRecyclerView = null;
    target.recommendTitle = null;
    target.msg = null;
    target.msg2 = null;
  }
}
