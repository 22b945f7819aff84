/*
 * Opens the media picker for images or videos and turns its picks into display paths, thumbnails
 * and uploads. The open* entry points only fill in defaults (single or multiple selection, crop on
 * or off, 1:1 aspect, empty preselection), always with compression on, and end in one of two
 * configurators: configureGalleryForResult, whose result comes back through the activity's request
 * code, or configureGallery, whose result goes to an OnResultCallbackListener. Both configurators
 * share applyWeChatStyle for the look. For a picked video, loadThumbnail resolves its path with
 * getDisplayPath, saves a cover frame and hands video and cover to startUpload.
 */
package com.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.AppInitializer;
import com.base.BaseActivity;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureCropParameterStyle;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.yuan.basemodule.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PictureHelper {

    /**
     * Image-only and compressed, with a caller-chosen crop aspect; crop is forced on, and a
     * maxCount of 1 gives single selection.
     */
    public static void openCropGallery(Activity cxt, int maxCount, int aspectX, int aspectY, List<LocalMedia> medias, OnResultCallbackListener listener) {
        openCroppedGallery(cxt, PictureMimeType.ofImage(), maxCount, true, aspectX, aspectY, medias, listener);
    }

    /**
     * Multiple image selection without crop; picks arrive in onActivityResult under requestCode,
     * with medias shown as already selected.
     */
    public static void openImageGallery(Activity cxt, int maxCount, List<LocalMedia> medias, int requestCode) {
        openGalleryForResult(cxt, PictureMimeType.ofImage(), maxCount, false, medias, requestCode);
    }

    public static void openImageGalleryWithListener(Activity cxt, int maxCount, List<LocalMedia> medias, final OnResultCallbackListener callback) {
        openGalleryWithListener(cxt, PictureMimeType.ofImage(), maxCount, false, medias, callback);
    }

    /**
     * Single image with crop on at the default 1:1 ratio, which in configureGallery means a
     * circular 200x200 crop.
     */
    public static void openSingleImageGallery(Activity cxt, final OnResultCallbackListener callback) {
        openImageGalleryWithCropListener(cxt, callback, true);
    }

    /**
     * A new empty list is passed each time, so nothing starts preselected.
     */
    public static void openImageGalleryWithCrop(Activity cxt, int requestCode, boolean crop) {
        openGalleryForResult(cxt, PictureMimeType.ofImage(), 1, crop, new ArrayList<LocalMedia>(), requestCode);
    }

    public static void openImageGalleryWithCropListener(Activity cxt, OnResultCallbackListener callback, boolean crop) {
        openGalleryWithListener(cxt, PictureMimeType.ofImage(), 1, crop, new ArrayList<LocalMedia>(), callback);
    }

    public static void openSingleImage(Activity cxt, int requestCode) {
        openGalleryForResult(cxt, PictureMimeType.ofImage(), 1, false, new ArrayList<LocalMedia>(), requestCode);
    }

    /**
     * Video picks are limited to one; the video length limits set in the configurators apply.
     */
    public static void openVideoGallery(Activity cxt, int requestCode) {
        openGalleryForResult(cxt, PictureMimeType.ofVideo(), 1, false, new ArrayList<LocalMedia>(), requestCode);
    }

    public static void openVideoGalleryWithListener(Activity cxt, final OnResultCallbackListener callback) {
        openGalleryWithListener(cxt, PictureMimeType.ofVideo(), 1, false, new ArrayList<LocalMedia>(), callback);
    }

    /**
     * Fixes the aspect to 1:1, so with crop on this always crops as a circle.
     */
    public static void openGalleryForResult(Activity cxt, int mediaType, int maxCount, boolean crop, List<LocalMedia> medias, int requestCode) {
        openCroppedGalleryForResult(cxt, mediaType, maxCount, crop, 1, 1, medias, requestCode);
    }

    public static void openGalleryWithListener(Activity cxt, int mediaType, int maxCount, boolean crop, List<LocalMedia> medias, OnResultCallbackListener callback) {
        openCroppedGallery(cxt, mediaType, maxCount, crop, 1, 1, medias, callback);
    }

    /**
     * Compression is always on from here; only calling configureGalleryForResult directly lets a
     * caller turn it off.
     */
    public static void openCroppedGalleryForResult(Activity cxt, int mediaType, int maxCount, boolean crop, int aspectX, int aspectY, List<LocalMedia> medias, int requestCode) {
        configureGalleryForResult(cxt, mediaType, maxCount, crop, true, aspectX, aspectY, medias, requestCode);
    }

    public static void openCroppedGallery(Activity cxt, int mediaType, int maxCount, boolean crop, int aspectX, int aspectY, List<LocalMedia> medias, OnResultCallbackListener callback) {
        configureGallery(cxt, mediaType, maxCount, crop, true, aspectX, aspectY, medias, callback);
    }

    /**
     * Only maxCount 1 gives single mode; any other value, 0 included, goes to multiple mode with
     * that value as the maximum and 1 as the minimum.
     */
    public static void configureGalleryForResult(Activity cxt, int mediaType, int maxCount, boolean crop, boolean compress, int aspectX, int aspectY, List<LocalMedia> medias, int requestCode) {
        boolean singleType = (maxCount == 1);
        PictureSelectionModel module = PictureSelector.create(cxt).openGallery(mediaType);
        // Thumbnails load through the shared Glide engine singleton.
        module.loadImageEngine(GlideImageEngine.getInstance());
        module.isWeChatStyle(true);
        applyWeChatStyle(module, cxt);
        module.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (!singleType) {
            module.maxSelectNum(maxCount);
            module.minSelectNum(1);
            module.imageSpanCount(4);
            module.selectionMode(PictureConfig.MULTIPLE);
        } else {
            module.selectionMode(PictureConfig.SINGLE);
            module.isSingleDirectReturn(true);
        }

        module.enableCrop(crop);

        if (crop) {
            // a square aspect ratio is cropped as a circle without frame and grid
            module.freeStyleCropEnabled(true);
            // For a 4:3 ratio the circle is off while frame and grid are shown.
            module.circleDimmedLayer(aspectX == aspectY);
            module.showCropFrame(aspectX != aspectY);
            module.showCropGrid(aspectX != aspectY);
            module.rotateEnabled(true);
            module.scaleEnabled(true);
            module.withAspectRatio(aspectX, aspectY);
        }
        module.previewImage(true);
        module.previewVideo(true);
        module.enablePreviewAudio(false);
        module.isCamera(true);
        module.isZoomAnim(true);
        module.compress(compress);
        module.synOrAsy(true);
        // Grid thumbnails are requested from Glide at 160x160.
        module.glideOverride(160, 160);
        module.isGif(true);
        module.openClickSound(false);
        // medias marks already-chosen items as selected when the picker opens.
        module.selectionMedia(medias);
        module.isDragFrame(false);
        module.minimumCompressSize(100);
        // Video limits in seconds: picks between 2 and 12, camera recordings capped at 10.
        module.videoMaxSecond(12);
        module.videoMinSecond(2);
        module.recordVideoSecond(10);
        // Starts the picker; the result is delivered to cxt under requestCode, so cxt must handle
        // that code.
        module.forResult(requestCode);
    }

    /**
     * Same setup as configureGalleryForResult, with four differences: a square crop is also fixed
     * at 200x200 output, paging is turned on, image galleries get a maximum query file size of 10,
     * and the result goes to callback rather than a request code.
     */
    public static void configureGallery(Activity cxt, int mediaType, int maxCount, boolean crop, boolean compress, int aspectX, int aspectY, List<LocalMedia> medias, OnResultCallbackListener callback) {
        boolean singleType = (maxCount == 1);
        PictureSelectionModel module = PictureSelector.create(cxt).openGallery(mediaType);
        module.loadImageEngine(GlideImageEngine.getInstance());
        module.isWeChatStyle(true);
        applyWeChatStyle(module, cxt);
        module.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (!singleType) {
            module.maxSelectNum(maxCount);
            module.minSelectNum(1);
            module.imageSpanCount(4);
            module.selectionMode(PictureConfig.MULTIPLE);
        } else {
            module.selectionMode(PictureConfig.SINGLE);
            module.isSingleDirectReturn(true);
        }
        module.enableCrop(crop);
        if (crop) {
            // a square aspect ratio is cropped as a 200x200 circle without frame and grid
            module.freeStyleCropEnabled(true);
            module.circleDimmedLayer(aspectX == aspectY);
            if (aspectX == aspectY) {
                // Only the square case fixes the output size; other ratios keep the cropped size.
                module.cropImageWideHigh(200, 200);
            }
            module.showCropFrame(aspectX != aspectY);
            module.showCropGrid(aspectX != aspectY);
            module.rotateEnabled(true);
            module.scaleEnabled(true);
            module.withAspectRatio(aspectX, aspectY);
        }
        module.previewImage(true);
        module.previewVideo(true);
        module.enablePreviewAudio(false);
        module.isCamera(true);
        module.isZoomAnim(true);
        module.isPageStrategy(true,true);
        module.compress(compress);
        module.synOrAsy(true);
        module.glideOverride(160, 160);
        // The file-size cap applies to image galleries only, so video picks are not filtered by
        // size.
        if (mediaType == PictureMimeType.ofImage()) {
            module.queryMaxFileSize(10);
        }

        module.isGif(true);
        module.openClickSound(false);
        module.selectionMedia(medias);
        module.isDragFrame(false);
        module.minimumCompressSize(100);
        module.videoMaxSecond(12);
        module.videoMinSecond(2);
        module.recordVideoSecond(10);
        // callback receives the selected LocalMedia list when the picker returns.
        module.forResult(callback);
    }

    /**
     * Returns the cropped, compressed or original path of the media, resolving content URIs to file paths.
     */
    public static String getDisplayPath(LocalMedia media) {
        // Priority: a crop without compression gives the crop path, any compressed file gives the
        // compress path, and everything else the original, so a cropped then compressed image
        // returns its compress path.
        String path;
        if (media.isCut() && !media.isCompressed()) {
            path = media.getCutPath();
        } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
            path = media.getCompressPath();
        } else {
            path = media.getPath();
        }
        // Content URIs are resolved to a file path with the application context; the chosen path
        // must not be null, or startsWith throws.
        if (path.startsWith("content:")) {
            path = UriPathResolver.getRealPath(AppInitializer.getApplication(), Uri.parse(path));
        }
        return path;
    }

    public static void startUpload(BaseActivity cxt, String srcPath, String ossUri, final UploadCallback callback) {
        // The compression-and-upload task returned by VideoCompressor is registered through the
        // activity's addDisposable, and callback is passed on to it unchanged.
        cxt.addDisposable(VideoCompressor.compressVideoWithCallback(srcPath, ossUri, callback));
    }

    public static Bitmap createVideoThumbnail(String filePath, int width, int height) {
        // FULL_SCREEN_KIND asks for a full-size frame; null comes back when no frame can be
        // decoded.
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(filePath,
                MediaStore.Images.Thumbnails.FULL_SCREEN_KIND);
        if (bitmap != null) {
            // extractThumbnail scales and center-crops to exactly width by height; option 0 leaves
            // the source bitmap unrecycled.
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height,
                    0);
        }
        return bitmap;
    }

    public static void loadThumbnail(BaseActivity cxt, ImageView thumbView, LocalMedia media, final UploadCallback callback) {
        thumbView.setVisibility(View.VISIBLE);
        // For a video this resolves to the compressed, cropped or original file as getDisplayPath
        // decides.
        String videoPath = getDisplayPath(media);

        // Covers are stored in a folder named after the app under the storage root; creation is
        // attempted only when it is missing, and its result is not checked.
        File pathFolder = new File(StorageUtils.getRootPath() + AppUtils.getAppName(cxt));
        if (!pathFolder.exists()) {
            pathFolder.mkdirs();
        }
        String picPath;

        Bitmap videoThumbnail = createVideoThumbnail(videoPath, 400, 400);

        try {
            // The cover takes the video's file name without extension, so /sdcard/DCIM/clip.mp4
            // gives clip.png; a path with no dot after the last slash makes substring throw, and
            // the current time in milliseconds names the file instead.
            String name = videoPath.substring(videoPath.lastIndexOf("/") + 1, videoPath.lastIndexOf("."));
            picPath = name + ".png";
        } catch (Exception e) {
            picPath = System.currentTimeMillis() + ".png";
        }
        picPath = new File(pathFolder, picPath).getAbsolutePath();

        // The cover is encoded into memory first and then written to picPath through
        // CoreUtils.FileSaver.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        String ossUri;
        if (videoThumbnail == null) {
            // no frame could be extracted: show the video via Glide and use a default cover
            if (thumbView != null) {
                GlideUtils.loadImage(cxt, videoPath, thumbView);
            }
            // The upload then gets a fixed default cover address instead of a local file.
            ossUri = "http://img.photohost.example/logo.png";
        } else {
            // PNG is lossless, so the quality value 100 is ignored by the encoder.
            videoThumbnail.compress(Bitmap.CompressFormat.PNG, 100, baos);
            CoreUtils.FileSaver.saveToFile(picPath, new ByteArrayInputStream(baos.toByteArray()));
            if (thumbView != null) {
                thumbView.setImageBitmap(videoThumbnail);
            }
            // Here ossUri holds the local path of the saved cover, which startUpload passes on
            // with the video path.
            ossUri = picPath;
        }

        // Upload starts in both branches, with callback passed through unchanged.
        startUpload(cxt, videoPath, ossUri, callback);
    }

    /**
     * Receives the outcome of VideoCompressor.compressVideo.
     */
    public interface CompressCallback {
        void onStart();
        void onResult(boolean success, String videoFile, String coverPath, String msg);
    }

    /**
     * Progress and final result of a startUpload run; loadThumbnail passes it through to
     * startUpload.
     */
    public interface UploadCallback {
        void onStart();
        void onProgress(float progress);
        void onResult(boolean result, String videoFile, String ossUri, String msg);
    }

    /**
     * Both configurators call this right after isWeChatStyle(true); it sets a dark #393a3e status
     * bar, title bar and navigation bar, a numbered check style, and colors and drawables from
     * this module's resources for the picker, preview and crop screens.
     */
    public static void applyWeChatStyle(PictureSelectionModel module, Context cxt) {
        PictureParameterStyle petParameterStyle = new PictureParameterStyle();
        // The status bar font color is left unchanged, and the same flag is reused for the crop
        // screen so both screens agree.
        petParameterStyle.isChangeStatusBarFontColor = false;
        petParameterStyle.isOpenCompletedNumStyle =false;
        petParameterStyle.isOpenCheckNumStyle = true;
        petParameterStyle.pictureStatusBarColor = Color.parseColor("#393a3e");
        petParameterStyle.pictureTitleBarBackgroundColor = Color.parseColor("#393a3e");
        petParameterStyle.pictureContainerBackgroundColor = ContextCompat.getColor(cxt,R.color.app_color_black);
        petParameterStyle.pictureTitleUpResId=R.drawable.picture_icon_wechat_up;
        petParameterStyle.pictureTitleDownResId=R.drawable.picture_icon_wechat_down;
        petParameterStyle.pictureFolderCheckedDotStyle=R.drawable.picture_orange_oval;
        petParameterStyle.pictureLeftBackIcon = R.drawable.picture_icon_close;
        petParameterStyle.pictureTitleTextColor =ContextCompat.getColor(cxt, R.color.picture_color_white);
        petParameterStyle.pictureCancelTextColor = ContextCompat.getColor(cxt, R.color.picture_color_53575e);
        petParameterStyle.pictureRightDefaultTextColor =ContextCompat.getColor(cxt,R.color.picture_color_53575e);
        petParameterStyle.pictureRightSelectedTextColor = ContextCompat.getColor(cxt, R.color.picture_color_white);
        petParameterStyle.pictureUnCompleteBackgroundStyle=R.drawable.picture_send_button_default_bg;
        petParameterStyle.pictureCompleteBackgroundStyle=R.drawable.picture_send_button_bg;
        petParameterStyle.pictureCheckedStyle=R.drawable.picture_wechat_num_selector;
        petParameterStyle.pictureWeChatTitleBackgroundStyle=R.drawable.picture_album_bg;
        petParameterStyle.pictureWeChatChooseStyle=R.drawable.picture_wechat_select_cb;
        petParameterStyle.pictureWeChatLeftBackStyle=R.drawable.picture_icon_back;
        petParameterStyle.pictureBottomBgColor=ContextCompat.getColor(cxt,R.color.picture_color_grey);
        petParameterStyle.pictureCheckNumBgStyle=R.drawable.picture_num_oval;
        petParameterStyle.picturePreviewTextColor=ContextCompat.getColor(cxt,R.color.picture_color_white);
        petParameterStyle.pictureUnPreviewTextColor=ContextCompat.getColor(cxt,R.color.picture_color_9b);
        petParameterStyle.pictureCompleteTextColor=ContextCompat.getColor(cxt,R.color.picture_color_white);
        petParameterStyle.pictureUnCompleteTextColor=ContextCompat.getColor(cxt,R.color.picture_color_53575e);
        petParameterStyle.picturePreviewBottomBgColor=ContextCompat.getColor(cxt, R.color.picture_color_half_grey);
        petParameterStyle.pictureExternalPreviewDeleteStyle= R.drawable.picture_icon_delete;
        petParameterStyle.pictureOriginalControlStyle=R.drawable.picture_original_wechat_checkbox;
        petParameterStyle.pictureOriginalFontColor= ContextCompat.getColor(cxt, R.color.app_color_white);
        petParameterStyle.pictureExternalPreviewGonePreviewDelete = true;
        petParameterStyle.pictureNavBarColor=Color.parseColor("#393a3e");

        // The crop screen gets grey for its first two colors, the shared dark color third and
        // white fourth, matching the picker's title bar.
        PictureCropParameterStyle cropParameterStyle = new PictureCropParameterStyle(
                ContextCompat.getColor(cxt, R.color.app_color_grey),
                ContextCompat.getColor(cxt, R.color.app_color_grey),
                Color.parseColor("#393a3e"),
                ContextCompat.getColor(cxt, R.color.app_color_white),
                petParameterStyle.isChangeStatusBarFontColor);

        // setPictureStyle returns the model, so the crop style is set on it in the same chain.
        module.setPictureStyle(petParameterStyle).setPictureCropStyle(cropParameterStyle);
    }
}
