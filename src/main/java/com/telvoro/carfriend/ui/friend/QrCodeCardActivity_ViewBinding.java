/*
 * Binds the six view fields of QrCodeCardActivity from a root view and clears them on unbind. Each
 * lookup goes through findRequiredViewAsType, which fails when the id is absent or the view has
 * another type. The title bar id comes from the map library's R while the other five use the app's
 * R, matching the ids in the activity's @BindView annotations.
 */
package com.telvoro.carfriend.ui.friend;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltalio.titlebar.widget.CommonTitleBar;
import com.telvoro.maplib.R;

public class QrCodeCardActivity_ViewBinding implements Unbinder {
    private QrCodeCardActivity target;

    @UiThread
    public QrCodeCardActivity_ViewBinding(QrCodeCardActivity target, View source) {
        this.target = target;

        // The description string is what ButterKnife reports if this view cannot be found.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommonTitleBar.class);
        target.ivUserImg = Utils.findRequiredViewAsType(source, com.telvoro.carfriend.R.id.iv_user_img, "field 'ivUserImg'", ImageView.class);
        target.tvNickName = Utils.findRequiredViewAsType(source, com.telvoro.carfriend.R.id.tv_nickname, "field 'tvNickName'", TextView.class);
        target.tvArea = Utils.findRequiredViewAsType(source, com.telvoro.carfriend.R.id.tv_area, "field 'tvArea'", TextView.class);
        target.ivQrCode = Utils.findRequiredViewAsType(source, com.telvoro.carfriend.R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
        target.tvHint = Utils.findRequiredViewAsType(source, com.telvoro.carfriend.R.id.tv_hint, "field 'tvHint'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QrCodeCardActivity target = this.target;
        // unbind may run once per binding; a second call throws because target was already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields so that a repeat call is detected at the
        // check above.
        this.target = null;

        target.titleBar = null;
        target.ivUserImg = null;
        target.tvNickName = null;
        target.tvArea = null;
        target.ivQrCode = null;
        target.tvHint = null;
    }
}
