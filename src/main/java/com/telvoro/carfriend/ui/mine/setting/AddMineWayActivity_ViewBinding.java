/*
 * Attaches AddMineWayActivity's four Switch fields to views from its layout by resource id. It
 * sets no click handlers, because the activity adds its own change listeners after the settings
 * load. unbind clears the four fields and may run only once.
 */
package com.telvoro.carfriend.ui.mine.setting;

import android.view.View;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvoro.carfriend.R;

public class AddMineWayActivity_ViewBinding implements Unbinder {
    private AddMineWayActivity target;

    @UiThread
    public AddMineWayActivity_ViewBinding(AddMineWayActivity target, View source) {
        this.target = target;

        // Fails at bind time if the view is absent or is not a Switch.
        target.switchWayPhone = Utils.findRequiredViewAsType(source, R.id.switch_way_phone, "field 'switchWayPhone'", Switch.class);
        target.switchWayChatId = Utils.findRequiredViewAsType(source, R.id.switch_way_chat_id, "field 'switchWayChatId'", Switch.class);
        target.switchWayQrCode = Utils.findRequiredViewAsType(source, R.id.switch_way_qr_code, "field 'switchWayQrCode'", Switch.class);
        target.switchWayGroup = Utils.findRequiredViewAsType(source, R.id.switch_way_group, "field 'switchWayGroup'", Switch.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddMineWayActivity target = this.target;
        // A second call throws, because the target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.switchWayPhone = null;
        target.switchWayChatId = null;
        target.switchWayQrCode = null;
        target.switchWayGroup = null;
    }
}
