package com.telvoro.carfriend.ui.mine.authen;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvoro.carfriend.R;

/**
 * Binds tvBrand. unbind() clears it and throws on a second call, because target is nulled first.
 */
public class CarModelActivity_ViewBinding implements Unbinder {
    private CarModelActivity target;

    @UiThread
    public CarModelActivity_ViewBinding(CarModelActivity target, View source) {
        this.target = target;

        target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tvBrand'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CarModelActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBrand = null;
    }
}
