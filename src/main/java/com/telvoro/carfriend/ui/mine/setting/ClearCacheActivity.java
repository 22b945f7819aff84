/*
 * Shows the app's cache size and clears the cache once the user confirms. initData writes the size
 * reported by CacheUtil into the label. A tap on the clear button opens a ConfirmDialog whose
 * confirm handler runs clearCache. clearCache empties both the EasyHttp request cache and
 * CacheUtil's cache, then updates the label without measuring again.
 */
package com.telvoro.carfriend.ui.mine.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseActivity;
import com.base.Presenter;
import com.noober.background.view.BLTextView;
import com.util.CacheUtil;
import com.util.XToastHelper;
import com.view.dialog.ConfirmDialog;
import com.telvoro.carfriend.R;
import com.zhouyou.http.EasyHttp;

import unnamed.ClickGuard;

public class ClearCacheActivity extends BaseActivity {
    @BindView(R.id.tv_system_cache_size)
    TextView tvSystemCacheSize;
    @BindView(R.id.tv_clear_system_cache)
    BLTextView tvClearSystemCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clear_cache);
        setTitle("清理缓存");
    }

    @Override
    protected void initData() {
        // CacheUtil's formatted size string is inserted between the label's parentheses.
        tvSystemCacheSize.setText(String.format("清除系统缓存 (%s)", CacheUtil.getCacheSize(mContext)));
    }

    @Override
    public Presenter initPresenter() {
        return null;
    }

    @OnClick(R.id.tv_clear_system_cache)
    public void onViewClicked() {
        // The dialog opens only when ClickGuard.isFastClick() returns true; otherwise the tap is
        // ignored.
        if (!ClickGuard.isFastClick()){
            return;
        }
        ConfirmDialog dialog = new ConfirmDialog(mContext);
        dialog.setContentText("是否清除缓存?");
        dialog.setOnConfirmClickListener((view)->{
            clearCache(dialog,view);
        });
        dialog.show();
    }

    private void clearCache(ConfirmDialog dialog, View view) {
        // 清除请求缓存
        EasyHttp.clearCache();
        CacheUtil.clearCache(mContext);
        // The label is set to a fixed "0K" rather than re-read from CacheUtil after clearing.
        tvSystemCacheSize.setText(String.format("清除系统缓存 (%s)", "0K"));
        XToastHelper.showSuccess(mContext,"缓存清除完毕");
        // The dialog is closed last, after both caches are cleared and the toast is shown.
        dialog.dismiss();
    }
}
