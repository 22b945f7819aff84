// Stand-in for XToast's OnToastListener: told when the toast shows and when it goes.
package com.hjq.xtoast;

public interface OnToastListener {
    void onShow(XToast<?> toast);

    void onDismiss(XToast<?> toast);
}
