/*
 * Connects TbkScreenFragment's view fields to views in an inflated layout and releases them again.
 * The constructor looks up each of the eight ids in source and assigns the view to the matching
 * field. unbind nulls them all and can succeed only once per binding object.
 */
package com.telvoro.carfriend.c2c.cps;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvoro.carfriend.R;

public class TbkScreenFragment_ViewBinding implements Unbinder {
  private TbkScreenFragment target;

  @UiThread
  public TbkScreenFragment_ViewBinding(TbkScreenFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // another type.
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", RadioButton.class);
    target.sales = Utils.findRequiredViewAsType(source, R.id.sales, "field 'sales'", RadioButton.class);
    target.price_ll = Utils.findRequiredViewAsType(source, R.id.price_ll, "field 'price_ll'", RelativeLayout.class);
    target.price_tv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'price_tv'", TextView.class);
    target.views = Utils.findRequiredViewAsType(source, R.id.views, "field 'views'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", RadioGroup.class);
    target.up = Utils.findRequiredViewAsType(source, R.id.up, "field 'up'", ImageView.class);
    target.down = Utils.findRequiredViewAsType(source, R.id.down, "field 'down'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TbkScreenFragment target = this.target;
    // A second unbind call throws instead of passing silently, because the first call nulled
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.distance = null;
    target.sales = null;
    target.price_ll = null;
    target.price_tv = null;
    target.views = null;
    target.tabLayout = null;
    target.up = null;
    target.down = null;
  }
}
