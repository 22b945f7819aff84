/*
 * Connects the add-car screen's layout to its activity: the constructor finds the views by id,
 * stores them in the activity's fields, and makes six rows forward their taps to the activity's
 * single onViewClicked. The binding keeps its own references to those rows and to the activity.
 * unbind uses them to clear the activity's view fields and detach the listeners. unbind can run
 * only once after the constructor; a second call throws, because the cleared target reference is
 * what records that the work is done.
 */
package com.telvoro.carfriend.ui.mine.authen;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.maplib.R;

public class AddCarActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that null is the only flag
   * that the binding is spent.
   */
  private AddCarActivity target;

  /**
   * The six row containers are held only so unbind can remove the listeners set on them; the
   * activity never gets a field for them.
   */
  private View llPlateNumber;

  private View llCarBrandModel;

  private View llColor;

  private View llDisplacement;

  private View llShift;

  private View llShoppingTime;

  @UiThread
  public AddCarActivity_ViewBinding(final AddCarActivity target, View source) {
    this.target = target;

    View view;
    // This id resolves against the imported com.telvoro.maplib.R, while every other id names
    // com.telvoro.carfriend.R in full. Moving this view to another layout or module means changing
    // which R is used.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // Each lookup throws with the quoted field text if the id is absent or the view is of another
    // type, so the activity never sees one of these fields as null while bound.
    target.tvCarBrandModel = Utils.findRequiredViewAsType(source, com.telvoro.carfriend.R.id.tv_car_brand_model, "field 'tvCarBrandModel'", TextView.class);
    target.tvColor = Utils.findRequiredViewAsType(source, com.telvoro.carfriend.R.id.tv_color, "field 'tvColor'", TextView.class);
    target.tvDisplacement = Utils.findRequiredViewAsType(source, com.telvoro.carfriend.R.id.tv_displacement, "field 'tvDisplacement'", TextView.class);
    target.tvShift = Utils.findRequiredViewAsType(source, com.telvoro.carfriend.R.id.tv_shift, "field 'tvShift'", TextView.class);
    target.tvShoppingTime = Utils.findRequiredViewAsType(source, com.telvoro.carfriend.R.id.tv_shopping_time, "field 'tvShoppingTime'", TextView.class);
    target.tvPlateNumber1 = Utils.findRequiredViewAsType(source, com.telvoro.carfriend.R.id.tv_plate_number1, "field 'tvPlateNumber1'", TextView.class);
    target.tvPlateNumber2 = Utils.findRequiredViewAsType(source, com.telvoro.carfriend.R.id.tv_plate_number2, "field 'tvPlateNumber2'", TextView.class);
    target.tvPlateNumber3 = Utils.findRequiredViewAsType(source, com.telvoro.carfriend.R.id.tv_plate_number3, "field 'tvPlateNumber3'", TextView.class);
    target.tvPlateNumber4 = Utils.findRequiredViewAsType(source, com.telvoro.carfriend.R.id.tv_plate_number4, "field 'tvPlateNumber4'", TextView.class);
    target.tvPlateNumber5 = Utils.findRequiredViewAsType(source, com.telvoro.carfriend.R.id.tv_plate_number5, "field 'tvPlateNumber5'", TextView.class);
    target.tvPlateNumber6 = Utils.findRequiredViewAsType(source, com.telvoro.carfriend.R.id.tv_plate_number6, "field 'tvPlateNumber6'", TextView.class);
    target.tvPlateNumber7 = Utils.findRequiredViewAsType(source, com.telvoro.carfriend.R.id.tv_plate_number7, "field 'tvPlateNumber7'", TextView.class);
    target.tvPlateNumber8 = Utils.findRequiredViewAsType(source, com.telvoro.carfriend.R.id.tv_plate_number8, "field 'tvPlateNumber8'", TextView.class);
    // Rows are found without a type because only their clicks matter. All six call the same
    // onViewClicked, which must tell them apart by the id of the view it receives.
    view = Utils.findRequiredView(source, com.telvoro.carfriend.R.id.ll_plate_number, "method 'onViewClicked'");
    llPlateNumber = view;
    // The debouncing listener drops a tap that comes in before the previous tap's handling has
    // been posted, so a quick double tap on a row opens its picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.telvoro.carfriend.R.id.ll_car_brand_model, "method 'onViewClicked'");
    llCarBrandModel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.telvoro.carfriend.R.id.ll_color, "method 'onViewClicked'");
    llColor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.telvoro.carfriend.R.id.ll_displacement, "method 'onViewClicked'");
    llDisplacement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.telvoro.carfriend.R.id.ll_shift, "method 'onViewClicked'");
    llShift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.telvoro.carfriend.R.id.ll_shopping_time, "method 'onViewClicked'");
    llShoppingTime = view;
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
    // Copying into a local before the check lets the method null the shared field first and still
    // clear the activity it pointed to.
    AddCarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields stops the activity from keeping views of a torn-down layout, and any
    // later use of them fails fast rather than touching stale views.
    target.mRecyclerView = null;
    target.tvCarBrandModel = null;
    target.tvColor = null;
    target.tvDisplacement = null;
    target.tvShift = null;
    target.tvShoppingTime = null;
    target.tvPlateNumber1 = null;
    target.tvPlateNumber2 = null;
    target.tvPlateNumber3 = null;
    target.tvPlateNumber4 = null;
    target.tvPlateNumber5 = null;
    target.tvPlateNumber6 = null;
    target.tvPlateNumber7 = null;
    target.tvPlateNumber8 = null;

    // Detaching each listener matters as well as dropping the reference: every anonymous listener
    // holds the activity, and a view that outlives it would keep it reachable.
    llPlateNumber.setOnClickListener(null);
    llPlateNumber = null;
    llCarBrandModel.setOnClickListener(null);
    llCarBrandModel = null;
    llColor.setOnClickListener(null);
    llColor = null;
    llDisplacement.setOnClickListener(null);
    llDisplacement = null;
    llShift.setOnClickListener(null);
    llShift = null;
    llShoppingTime.setOnClickListener(null);
    llShoppingTime = null;
  }
}
