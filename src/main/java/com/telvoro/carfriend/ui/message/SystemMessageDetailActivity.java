/*
 * Shows one announcement from Intent extras: a title, a date, an optional cover image, and HTML
 * content. Only when the content is non-empty does it create an X5WebView, append it to ll_root
 * and render the content there. Long-pressing an image in the page offers to save it or to open it
 * in the image watcher created in initData. Back presses go to that watcher first, and onDestroy
 * destroys the web view.
 */
package com.telvoro.carfriend.ui.message;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import byc.imagewatcher.WatcherHelper;

import com.base.BaseActivity;
import com.base.Presenter;
import com.Urls;
import com.tencent.smtt.sdk.WebSettings;
import com.util.ImageWatcherHelper;
import com.util.AppUtils;
import com.util.GlideUtils;
import com.view.X5WebView;
import com.view.dialog.SheetDialog;
import com.telvoro.carfriend.R;

import java.util.ArrayList;
import java.util.List;

public class SystemMessageDetailActivity extends BaseActivity {

    @BindView(R.id.ll_root)
    LinearLayout layout;

    @BindView(R.id.id_title_tv)
    TextView tvTitle;

    @BindView(R.id.id_date_tv)
    TextView tvDate;

    @BindView(R.id.id_img)
    ImageView ivCover;

    /**
     * Created in initData. It is shared by the long-press viewer and onBackPressed.
     */
    WatcherHelper imageWatcher;
    /**
     * Stays null when the content is empty; onDestroy checks for null before destroying it.
     */
    X5WebView webView;

    @Override
    public Presenter initPresenter() {
        // Returns null, since everything on this screen comes from the Intent.
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_msg_detail);
        setTitle("官方公告");
    }

    @Override
    protected void initData() {
        imageWatcher = ImageWatcherHelper.showImageWatcher(this);
        final String content = getIntent().getStringExtra("content");
        if (!TextUtils.isEmpty(content)) {
            webView = new X5WebView(getApplicationContext());
            // Full width with wrap-content height, so the page is as tall as its content at the
            // end of ll_root.
            webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            layout.addView(webView);

            WebSettings settings = webView.getSettings();
            settings.setDefaultTextEncodingName("UTF-8");
            settings.setJavaScriptEnabled(false);
            // The same 15dp pixel value is used for the default and the minimum size, so page text
            // does not render smaller than that.
            settings.setDefaultFontSize(AppUtils.dp2px(mContext, 15.0f));
            settings.setMinimumFontSize(AppUtils.dp2px(mContext, 15.0f));
            settings.setDomStorageEnabled(true);
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            // With LOAD_NO_CACHE, resources referenced by the content are fetched again instead of
            // read from the cache.
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            settings.setSupportZoom(true);
            settings.setBuiltInZoomControls(true);

            webView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    WebView.HitTestResult result = ((WebView) v).getHitTestResult();
                    // Returning false leaves the long press unconsumed, so the view's default
                    // handling still runs.
                    if (null == result)
                        return false;
                    int type = result.getType();
                    if (type == WebView.HitTestResult.UNKNOWN_TYPE)
                        return false;
                    switch (type) {
                        case WebView.HitTestResult.IMAGE_TYPE: // 图片类型
                            // For IMAGE_TYPE, getExtra holds the URL of the pressed image, and
                            // both menu actions use it.
                            final String extra = result.getExtra();
                            new SheetDialog.Builder(mContext)
                                    .addItem("保存到手机", (dialog, which) -> saveImage(extra, dialog, which))
                                    .addItem("查看大图", (dialog, which) -> viewImage(extra, dialog, which))
                                    .create().show();
                            return true;
                    }
                    // Every other known hit type is also consumed, but without showing a menu.
                    return true;
                }

                private void saveImage(String url, DialogInterface dialog, int which) {
                    // The sheet is dismissed before the save starts, and the same order is used in
                    // viewImage.
                    dialog.dismiss();
                    GlideUtils.saveImage(SystemMessageDetailActivity.this.mContext, url);
                }

                private void viewImage(String url, DialogInterface dialog, int which) {
                    dialog.dismiss();
                    List<Uri> list = new ArrayList<>();
                    list.add(Uri.parse(url));
                    // The watcher gets a one-image list and opens it at index 0.
                    imageWatcher.show(list, 0);
                }
            });
            // Unescape the HTML entities of the content before rendering
            String data = content.replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&").replace("&quot;", "\"");
            // Because "&amp;" is replaced last, "&amp;lt;" becomes "&lt;", and the page shows a
            // literal "<" rather than a tag.
            webView.loadDataWithBaseURL(null, data, "text/html", "charset=UTF-8", null);
        }
        String title = getIntent().getStringExtra("title");
        String date = getIntent().getStringExtra("date");
        String cover = getIntent().getStringExtra("cover");
        // An empty or missing cover hides the image view, so the layout does not keep empty space
        // for it.
        if (TextUtils.isEmpty(cover))
            ivCover.setVisibility(View.GONE);
        else
            GlideUtils.loadImageWithSize(mContext, Urls.getImageUrl(cover), ivCover, 800);
        // TextView shows a null title or date as empty text.
        tvTitle.setText(title);
        tvDate.setText(date);
    }

    /**
     * handleBackPressed returning true means the watcher used the press. If imageWatcher is null,
     * neither branch runs and the press has no effect.
     */
    @Override
    public void onBackPressed() {
        // The image viewer gets the back press first
        if (imageWatcher != null && !imageWatcher.handleBackPressed())
            super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // destroyWebView runs before super.onDestroy, and clearing the field keeps the destroyed
        // view from being used again.
        if (webView != null) {
            webView.destroyWebView();
            webView = null;
        }
        super.onDestroy();
    }
}
