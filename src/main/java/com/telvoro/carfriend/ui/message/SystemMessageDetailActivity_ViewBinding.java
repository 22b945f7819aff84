/*
 * Butter Knife binding for SystemMessageDetailActivity. The constructor looks up four views by id
 * in the source view and assigns them to the activity's fields, and unbind sets the same fields
 * back to null.
 */
package com.telvoro.carfriend.ui.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvoro.carfriend.R;

public class SystemMessageDetailActivity_ViewBinding implements Unbinder {

    /**
     * Non-null only between construction and unbind; null marks the bindings as cleared.
     */
    private SystemMessageDetailActivity target;

    @UiThread
    public SystemMessageDetailActivity_ViewBinding(SystemMessageDetailActivity target, View source) {
        this.target = target;

        // Each lookup checks that the view exists and has the expected class. The quoted field
        // name appears in the error thrown when it does not.
        target.layout = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'layout'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.id_title_tv, "field 'tvTitle'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.id_date_tv, "field 'tvDate'", TextView.class);
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.id_img, "field 'ivCover'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SystemMessageDetailActivity target = this.target;
        // A second call to unbind throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the views.
        target.layout = null;
        target.tvTitle = null;
        target.tvDate = null;
        target.ivCover = null;
    }
}
