/*
 * Shows a web page in a dialog with cancel and agree buttons, keeping link navigation inside the
 * embedded WebView. Agree closes without animation, then calls the listener. Every
 * dismiss(boolean) call first tears the WebView down, leaving the field null.
 */
package com.telvoro.carfriend.view.popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.view.IWebView;
import com.telvoro.carfriend.R;

import razerdp.basepopup.BasePopupWindow;

public class ProtocolPopup extends BasePopupWindow {

    TextView cancelText;
    TextView openText;

    /**
     * Bound in a field initializer, which runs after super(context) and before the constructor
     * body.
     */
    IWebView webView = (IWebView) findViewById(R.id.mWebView);

    OnAgreeListener listener;

    public void setAgreeListener(OnAgreeListener listener) {
        this.listener = listener;
    }

    public ProtocolPopup(Context context, String url, String openTextString) {
        super(context);

        // JavaScript is turned off before the first load, so the page and any links followed
        // render without scripts.
        webView.getSettings().setJavaScriptEnabled(false);

        cancelText = (TextView) findViewById(R.id.cancel);
        openText = (TextView) findViewById(R.id.open);

        openText.setText(openTextString);

        webView.loadUrl(url);
        // Loading the URL in this view and returning true keeps every link click inside the popup
        // rather than handing it to another app.
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                webView.loadUrl(s);
                return true;
            }
        });
        cancelText.setOnClickListener(v -> {
            dismiss();
        });

        openText.setOnClickListener(v -> {
            dismiss(false);
            if (listener != null) {
                listener.agree();
            }
        });
    }

    @Override
    public void dismiss(boolean allowAnimate) {
        releaseWebView();
        super.dismiss(allowAnimate);
    }

    /**
     * Removes the view from its parent before destroying it, then clears its history and child
     * views and drops the reference.
     */
    private void releaseWebView() {
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }

            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    public interface OnAgreeListener {
        void agree();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.layout_protocol);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return getDefaultScaleAnimation(true);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getDefaultScaleAnimation(false);
    }
}
