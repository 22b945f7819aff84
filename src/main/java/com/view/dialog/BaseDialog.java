/*
 * Common window setup for the dialogs in this package. Both constructors pass their arguments to
 * Dialog and then run initWindow. initWindow requests a window feature and gives the window a
 * transparent background drawable. It also keeps the context and the window's layout attributes in
 * protected fields so subclasses can use them.
 */
package com.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.yuan.basemodule.R;

public class BaseDialog extends Dialog {

    /**
     * Set in initWindow before any subclass initView runs, so ScaleImageDialog can inflate its
     * layout from it.
     */
    protected Context context;
    protected WindowManager.LayoutParams layoutParams;

    public BaseDialog(Context context, boolean flag, android.content.DialogInterface.OnCancelListener listener) {
        super(context, flag, listener);
        initWindow(context);
    }

    public BaseDialog(Context context) {
        super(context);
        initWindow(context);
    }

    private void initWindow(Context context) {
        this.requestWindowFeature(1);
        this.getWindow().setBackgroundDrawableResource(R.drawable.transparent_bg);
        this.context = context;
        Window window = this.getWindow();
        layoutParams = window.getAttributes();
        layoutParams.alpha = 1.0F;
        window.setAttributes(this.layoutParams);
        if (layoutParams != null) {
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;

            layoutParams.gravity = Gravity.CENTER;

        }
    }


}
