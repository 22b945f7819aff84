/*
 * Fetches a receiving address from "app/memberNew/getPayAddress" and shows it both as text and as
 * a 250×250 QR code built with the app icon drawable. The user can then save the whole content
 * layout as an image or copy the address. initData starts the request and the callback fills the
 * views. The save path is derived from the address shown on screen, and title bar action 2 closes
 * the screen.
 */
package com.telvoro.carfriend.c2c.subsidy;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseActivity;
import com.base.Presenter;
import com.peltalio.titlebar.widget.CommonTitleBar;
import com.util.AppUtils;
import com.util.ClipboardUtils;
import com.util.QrCodeUtils;
import com.util.StorageUtils;
import com.util.ViewCaptureUtils;
import com.util.XToastHelper;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.c2c.bean.PayAddressBean;
import com.zhouyou.http.EasyHttp;

import java.io.File;

import unnamed.ApiException;
import unnamed.ClickGuard;
import unnamed.HttpCallback;

public class BlockReceiptActivity extends BaseActivity {
    @BindView(com.telvoro.maplib.R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.qrCode)
    ImageView qrCode;
    @BindView(R.id.saveQrCode)
    Button saveQrCode;
    @BindView(R.id.block_currency_address)
    TextView blockCurrencyAddress;
    @BindView(R.id.copy)
    Button copy;
    @BindView(R.id.announcements)
    TextView announcements;
    @BindView(R.id.content)
    LinearLayout content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_block_receipt);
    }

    @Override
    protected void initData() {
        titleBar.setListener(this::onTitleBarClicked);
        // The icon is decoded once, before the request, and is captured by the callback to be
        // passed to createQrCode.
        Bitmap icon = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.caricon);
        addDisposable(EasyHttp.post("app/memberNew/getPayAddress")
                .execute(new HttpCallback<PayAddressBean>() {
                    @Override
                    public void onSuccess(PayAddressBean bean) {
                        Bitmap bitmap = QrCodeUtils.createQrCode(bean.getAddress(), 250, 250, icon);
                        qrCode.setImageBitmap(bitmap);
                        blockCurrencyAddress.setText(bean.getAddress());
                        // The announcement is a fixed string resource followed by the server's
                        // attention text on a new line.
                        announcements.setText(getString(R.string.block_announcements) + "\n" + bean.getAttention());
                    }

                    @Override
                    public void onError(ApiException e) {
                        XToastHelper.showError(mContext, e.getMessage());
                    }
                }));
    }

    private void onTitleBarClicked(View v, int action, String extra) {
        // Only title bar action 2 is handled; every other action is ignored.
        if (action == 2) {
            finish();
        }
    }

    @OnClick({R.id.saveQrCode, R.id.copy})
    public void onViewClicked(View view) {
        // ignore repeated clicks within 300 ms
        if (!ClickGuard.canClick(300L)) {
            return;
        }
        // The save and copy buttons share this handler and are told apart by view id.
        switch (view.getId()) {
            case R.id.saveQrCode:
                // The whole content layout is captured, not only the QR image; onSaveSuccess
                // ignores the bitmap and path it gets and only shows a toast.
                ViewCaptureUtils.saveView(content, getSavePath(), this::onSaveSuccess);
                break;
            case R.id.copy:
                // This copies whatever the address TextView currently shows, so before the request
                // succeeds it copies the layout's initial text.
                ClipboardUtils.copyToClipboard(mContext, blockCurrencyAddress.getText().toString());
                XToastHelper.showSuccess(mContext, "已复制");
                break;
        }
    }

    private void onSaveSuccess(Bitmap bitmap, String path) {
        XToastHelper.showSuccess(mContext, "保存成功");
    }

    private String getSavePath() {
        // The folder path is the storage root with the app name appended directly, without a
        // separator added here, and the folder is created if it does not exist.
        File f = new File(StorageUtils.getRootPath() + AppUtils.getAppName(mContext));
        if (!f.exists()) {
            f.mkdirs();
        }
        // The file name is the displayed address plus ".jpeg". For an address "abc", the result is
        // the folder path followed by "abc.jpeg", and the same address always gives the same path.
        String fileName = blockCurrencyAddress.getText().toString() + ".jpeg";
        File file = new File(f, fileName);
        return file.getAbsolutePath();
    }

    @Override
    public Presenter initPresenter() {
        // This screen uses no presenter.
        return null;
    }

    @Override
    protected int showToolBarType() {
        // CUSTOM_TITLE makes the base class leave the title to the layout's own titleBar, which
        // initData wires up.
        return CUSTOM_TITLE;
    }
}
