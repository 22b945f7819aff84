/*
 * Both constructors apply the same settings, so a view built in code and one inflated from XML
 * behave alike. Teardown goes through destroyWebView.
 */
package com.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/** The app's X5 web view: JavaScript and DOM storage on; destroyWebView detaches and frees it. */
public class X5WebView extends WebView {

    public X5WebView(Context context) {
        super(context);
        initSettings();
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initSettings() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }

    /**
     * The view is detached from its parent before destroy so a destroyed view does not stay in the
     * layout. Loading stops and history is cleared first. After destroy the view must not be used
     * again.
     */
    public void destroyWebView() {
        ViewParent parent = getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(this);
        }
        stopLoading();
        clearHistory();
        removeAllViews();
        destroy();
    }
}
