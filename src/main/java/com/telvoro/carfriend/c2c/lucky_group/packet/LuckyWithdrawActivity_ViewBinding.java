/*
 * Connects LuckyWithdrawActivity's eleven view fields to the views in its layout and releases them
 * again. The constructor resolves each id inside source and assigns the view to the matching
 * field. unbind later clears the same fields so the activity no longer holds the views. The target
 * field also marks whether a binding is still active.
 */
package com.telvoro.carfriend.c2c.lucky_group.packet;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvoro.carfriend.R;

public class LuckyWithdrawActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound. unbind sets it to null first, so a second unbind hits the null check
     * and throws.
     */
    private LuckyWithdrawActivity target;

    @UiThread
    public LuckyWithdrawActivity_ViewBinding(LuckyWithdrawActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field when the id is missing from
        // source or the view has another class. A layout change therefore fails at bind time
        // rather than as a null later on.
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.ivUserHead1 = Utils.findRequiredViewAsType(source, R.id.iv_user_head1, "field 'ivUserHead1'", ImageView.class);
        target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tvName1'", TextView.class);
        target.tvGetPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_get_price1, "field 'tvGetPrice1'", TextView.class);
        target.ivUserHead2 = Utils.findRequiredViewAsType(source, R.id.iv_user_head2, "field 'ivUserHead2'", ImageView.class);
        target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tvName2'", TextView.class);
        target.tvGetPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_get_price2, "field 'tvGetPrice2'", TextView.class);
        target.ivUserHead3 = Utils.findRequiredViewAsType(source, R.id.iv_user_head3, "field 'ivUserHead3'", ImageView.class);
        target.tvName3 = Utils.findRequiredViewAsType(source, R.id.tv_name3, "field 'tvName3'", TextView.class);
        target.tvGetPrice3 = Utils.findRequiredViewAsType(source, R.id.tv_get_price3, "field 'tvGetPrice3'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local before the field is cleared so the view fields below can still be
        // nulled through it.
        LuckyWithdrawActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the activity's references to the views, so none of them can be
        // used after unbind.
        target.rlTitle = null;
        target.ivBack = null;
        target.ivUserHead1 = null;
        target.tvName1 = null;
        target.tvGetPrice1 = null;
        target.ivUserHead2 = null;
        target.tvName2 = null;
        target.tvGetPrice2 = null;
        target.ivUserHead3 = null;
        target.tvName3 = null;
        target.tvGetPrice3 = null;
    }
}
