/*
 * Declares the calls a view offers for showing and hiding a loading dialog.
 */
package com.base;

public interface LoadingView {
    void showLoadingDialog(String msg);
    void dismissLoadingDialog();
}
