/*
 * Extends the imported WebView so that every constructor first passes its context through
 * wrapContext.
 */
package com.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

public class IWebView extends WebView {

    public IWebView(Context context) {
        super(wrapContext(context));
    }

    @SuppressLint("SetJavaScriptEnabled")
    public IWebView(Context context, AttributeSet attrs) {
        super(wrapContext(context),attrs);
    }

    public IWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(wrapContext(context),attrs,defStyleAttr);
    }

    private static Context wrapContext(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) { // API 21-22 get a context with a fresh configuration
            // createConfigurationContext returns a new context whose resources use the given empty
            // Configuration instead of the caller's. Other API levels get the original context
            // unchanged.
            return context.createConfigurationContext(new Configuration());
        }
        return context;
    }

}
