// Stand-in for XToast's OnClickListener: a click on a view inside the toast.
package com.hjq.xtoast;

import android.view.View;

public interface OnClickListener<V extends View> {
    void onClick(XToast<?> toast, V view);
}
