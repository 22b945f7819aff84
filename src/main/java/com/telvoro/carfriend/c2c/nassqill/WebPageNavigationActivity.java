package com.telvoro.carfriend.c2c.nassqill;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.Urls;
import com.WebViewActivity;

/**
 * 网页导航 (CPS icon type 101): the H5 mall's navigation page in the app's web view.
 */
public class WebPageNavigationActivity extends WebViewActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        if (!getIntent().hasExtra("url")) {
            getIntent().putExtra("title", "网页导航");
            getIntent().putExtra("url", Urls.forwardUrl);
        }
        super.onCreate(savedInstanceState);
    }
}
