/*
 * Binds the five form views of ReceivedAddressActivity by id and nulls them again in unbind. The
 * name, phone and detail fields are EditText; the region and confirm views are TextView. Each
 * lookup throws if the view is missing or has the wrong type.
 */
package com.telvoro.carfriend.ui.mine.spread;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvoro.carfriend.R;

public class ReceivedAddressActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind. Its null value then rejects a second unbind.
   */
  private ReceivedAddressActivity target;

  @UiThread
  public ReceivedAddressActivity_ViewBinding(ReceivedAddressActivity target, View source) {
    this.target = target;

    target.tvReceivedName = Utils.findRequiredViewAsType(source, R.id.tv_received_name, "field 'tvReceivedName'", EditText.class);
    target.tvReceivedPhone = Utils.findRequiredViewAsType(source, R.id.tv_received_phone, "field 'tvReceivedPhone'", EditText.class);
    target.tvReceivedCity = Utils.findRequiredViewAsType(source, R.id.tv_received_city, "field 'tvReceivedCity'", TextView.class);
    target.tvReceivedAddress = Utils.findRequiredViewAsType(source, R.id.tv_received_address, "field 'tvReceivedAddress'", EditText.class);
    // The confirm view is bound as btn. The activity's onClick matches its id,
    // tv_received_address_sure.
    target.btn = Utils.findRequiredViewAsType(source, R.id.tv_received_address_sure, "field 'btn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceivedAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReceivedName = null;
    target.tvReceivedPhone = null;
    target.tvReceivedCity = null;
    target.tvReceivedAddress = null;
    target.btn = null;
  }
}
