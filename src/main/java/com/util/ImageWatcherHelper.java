/*
 * Opens an image viewer where a long press shows a sheet menu with a save item, and decodes the
 * pressed image with Glide and QrCodeParser. If QR text is found while that same menu is still
 * showing, the menu is rebuilt from the same builder with an extra scan item. The static
 * currentDialog holds the latest menu, so a late decode cannot replace a newer one.
 */
package com.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import byc.imagewatcher.WatcherHelper;
import com.view.dialog.SheetDialog;

public class ImageWatcherHelper {
    public static SheetDialog currentDialog;

    public static WatcherHelper showImageWatcher(Activity context) {
        WatcherHelper imageWatcher = WatcherHelper.with(context, new ImageWatcherLoader());
        imageWatcher.setOnPictureLongPressListener((view, uri, pos) -> {
            showImageMenu(context, view, uri, pos);
        });
        return imageWatcher;
    }

    private static void showImageMenu(Activity context, ImageView view, Uri uri, int pos) {

        SheetDialog.Builder builder = new SheetDialog.Builder(context)
                .addItem("保存到手机", (dialog, which) -> {
                    saveImage(context, uri, dialog, which);
                });
        // The local copy lets the decode callback check that no later long press has replaced
        // currentDialog since this menu opened.
        SheetDialog shownDialog = currentDialog = builder.create();
        shownDialog.show();
        // 图中识别出二维码时，追加识别菜单项
        Glide.with(context).asBitmap().load(uri).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                QrCodeParser.parse(resource, new QrCodeParser.Callback() {
                    @Override
                    public void onFailed() {

                    }

                    @Override
                    public void onSuccess(Bitmap compressedBmp, String content) {
                        if (!TextUtils.isEmpty(content) && currentDialog == shownDialog && shownDialog.isShowing()) {
                            currentDialog.dismiss();
                            // Reusing the builder keeps the save item and adds the scan item, so
                            // the new dialog shows both.
                            builder.addItem("识别图中二维码", (dialog, which) -> {
                                forwardScanResult(content, dialog, which);
                            });
                            currentDialog = builder.create();
                            currentDialog.show();
                        }
                    }
                });
            }
        });
        if (!currentDialog.isShowing()) {
            currentDialog.show();
        }

    }

    private static void saveImage(Activity context, Uri uri, DialogInterface dialog, int which) {
        dialog.dismiss();
        // The menu is closed before the save starts.
        GlideUtils.saveImageFromUri(context, uri);
    }

    private static void forwardScanResult(final String content, DialogInterface dialog, int which) {
        dialog.dismiss();
        // Closes the menu, then passes the decoded text to unnamed.ScanResultHandler.
        unnamed.ScanResultHandler.handleScanContent(content);
    }
}
