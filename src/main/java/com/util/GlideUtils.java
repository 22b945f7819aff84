/*
 * Static helpers around Glide that load images into ImageViews, save images from a URL or Uri to
 * local storage, and show one video frame. Every load method except loadStringImage and
 * loadVideoFrame passes fixed placeholder, crop, corner and size arguments to loadImageInternal.
 * loadImageInternal builds the RequestOptions, adds a resize width to URLs on one image host, and
 * sends empty URLs to an error drawable. Saving runs on a new thread: Glide downloads to a cache
 * file, copyFile and copyStream copy it to a name taken from the URL's last segment, and the UI
 * thread then broadcasts a media scan and shows a toast. RoundedCorners is the transformation
 * behind the rounded variants.
 */
package com.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.util.Util;
import com.yuan.basemodule.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.concurrent.ExecutionException;

import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;

public class GlideUtils {

    /**
     * Only a destroyed Activity stops this load; a finishing one still proceeds, unlike
     * loadImageInternal. Both listener callbacks return false, so Glide still sets the image or
     * error drawable itself.
     */
    public static void loadStringImage(Context context, @NonNull String url, ImageView view) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isDestroyed()) return;
        }

        RequestOptions options = new RequestOptions()
                .centerCrop()
                .priority(Priority.HIGH);

        Glide.with(context)
                .load(url)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                            DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }
                })
                .apply(options)
                .into(view);
    }

    /**
     * Uses the default drawables, no crop or rounding, and 250 as the resize width.
     */
    public static void loadImage(Context context, @NonNull Object obj, @NonNull ImageView view) {
        loadImageInternal(context, 0, 0, false, false, 0, obj, view, 250);
    }

    public static void loadImageWithSize(Context context, @NonNull Object obj, @NonNull ImageView view, int size) {
        loadImageInternal(context, 0, 0, false, false, 0, obj, view, size);
    }

    /**
     * The given drawable goes into the error slot; the loading placeholder stays transparent_bg.
     */
    public static void loadImageWithPlaceholder(Context context, @NonNull Object obj, @DrawableRes int placeholder,
                                                @NonNull ImageView view) {
        loadImageInternal(context, 0, placeholder, false, false, 0, obj, view, 250);
    }

    /**
     * Unlike loadImageWithPlaceholder, this passes the drawable as the loading placeholder, so the
     * error drawable falls back to ic_default_img.
     */
    public static void loadImageWithPlaceholderSize(Context context, @NonNull Object obj, @NonNull ImageView view,
                                                    @DrawableRes int placeholder, int width) {
        loadImageInternal(context, placeholder, 0, false, false, 0, obj, view, width);
    }

    /**
     * Thumbnails are circle-cropped and request a 100-pixel resize width.
     */
    public static void loadThumbnail(Context context, @NonNull Object obj, @NonNull ImageView view) {
        loadImageInternal(context, 0, 0, true, false, 0, obj, view, 100);
    }

    public static void loadThumbnailWithPlaceholder(Context context, @NonNull Object obj,
                                                @DrawableRes int placeholder, @NonNull ImageView view) {
        loadImageInternal(context, 0, placeholder, true, false, 0, obj, view, 100);
    }

    /**
     * Rounded variants pass an angle of 4, which RoundedCorners converts with AppUtils.dp2px.
     */
    public static void loadRoundedImage(Context context, @NonNull Object obj, @NonNull ImageView view) {
        loadImageInternal(context, 0, 0, false, true, 4, obj, view, 250);
    }

    public static void loadRoundedImageWithPlaceholder(Context context, @NonNull Object obj,
                                                       @DrawableRes int placeholder, @NonNull ImageView view) {
        loadImageInternal(context, 0, placeholder, false, true, 4, obj, view, 250);
    }

    public static void loadRoundedImageWithSize(Context context, @NonNull Object obj,
                                                @NonNull ImageView view, int size) {
        loadImageInternal(context, 0, 0, false, true, 4, obj, view, size);
    }

    public static void loadRoundedImageWithPlaceholderSize(Context context, @NonNull Object obj,
                                                           @DrawableRes int placeholder, @NonNull ImageView view, int size) {
        loadImageInternal(context, 0, placeholder, false, true, 4, obj, view, size);
    }

    /**
     * A value of 0 for either drawable id selects the default drawable. The size is both the
     * resize width for matching URLs and the threshold for the RGB_565 format.
     */
    public static void loadImageInternal(Context context, @DrawableRes int placeholderRsc,
                                          @DrawableRes int errorPlaceholderRsc, boolean thumbnail, boolean rounded, int angle,
                                          @NonNull Object obj, @NonNull ImageView view, int size) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // Returns without loading for a finishing or destroyed Activity, since Glide.with
            // rejects a destroyed Activity.
            if (activity.isFinishing() || activity.isDestroyed()) return;
        }

        RequestOptions options = new RequestOptions()
                .dontAnimate()
                .priority(Priority.HIGH);

        if (obj instanceof Integer) {
            options.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
        }

        if (placeholderRsc == 0) {
            options.placeholder(R.drawable.transparent_bg);
        } else {
            options.placeholder(placeholderRsc);
        }

        if (errorPlaceholderRsc == 0) {
            options.error(R.drawable.ic_default_img);
        } else {
            options.error(errorPlaceholderRsc);
        }

        // If both flags are set, thumbnail wins: circleCrop is applied and rounded is ignored.
        if (thumbnail) {
            options.circleCrop();
        } else if (rounded) {
            options.transform(new RoundedCorners(context, angle));
        }

        view.setTag(null);
        if (obj instanceof String) {
            boolean emptyUrl = TextUtils.isEmpty(obj.toString());

            if (obj.toString().contains("images.example")) {
                String str = obj.toString().replace("http://images.example", "");
                if (TextUtils.isEmpty(str)) {
                    emptyUrl = true;
                } else if (size > 0) {
                    // 让图片服务按宽度缩放
                    obj = obj + "?x-oss-process=image/resize,w_" + size;
                }
            }

            // An empty URL loads the error drawable itself as the image, with the same options,
            // and skips the listener request below.
            if (emptyUrl) {
                if (errorPlaceholderRsc == 0) {
                    errorPlaceholderRsc = R.drawable.ic_default_img;
                }
                Glide.with(context)
                        .load(errorPlaceholderRsc)
                        .transition(DrawableTransitionOptions.withCrossFade(100))
                        .apply(options)
                        .into(view);
                return;
            } else {
                // For widths of 300 and up it asks Glide to prefer RGB_565, which uses 2 bytes per
                // pixel instead of 4 but has no alpha channel.
                if (size >= 300) options.format(DecodeFormat.PREFER_RGB_565);
            }
        } else {
            // Any model that is not a String, such as a resource id, Uri or File, skips both
            // memory and disk caching, so each load decodes it again.
            options.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
        }

        // Both listener callbacks return false, so Glide keeps its default handling of success and
        // failure.
        Glide.with(context)
                .load(obj)
                .transition(DrawableTransitionOptions.withCrossFade(100))
                .apply(options)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                   DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target,
                                                boolean isFirstResource) {
                        return false;
                    }
                })
                .into(view);
    }

    /** 保存图片到本地 */
    public static void saveImage(final Activity activity, final String imgUrl) {
        // The download has to run off the main thread because FutureTarget.get blocks until the
        // file is ready. When storage is not mounted, only the toast is shown.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            new Thread(() -> downloadAndSaveImage(activity, imgUrl)).start();
        } else {
            ToastUtil.show(activity, "请检查SD卡是否可用");
        }
    }

    private static void downloadAndSaveImage(Activity activity, String imgUrl) {
        // Integer.MIN_VALUE equals Glide's Target.SIZE_ORIGINAL, so no resizing is requested for
        // the downloaded file.
        FutureTarget<File> downloadFile = Glide.with(activity)
                .download(imgUrl)
                .submit(Integer.MIN_VALUE, Integer.MIN_VALUE);
        File picFile = null;
        try {
            // If the download fails, picFile stays null, and nothing is saved or reported saved.
            picFile = downloadFile.get();
        } catch (ExecutionException | InterruptedException e1) {
            e1.printStackTrace();
        }

        if (picFile == null) return;

        String lastHalfUrl = imgUrl.substring(imgUrl.lastIndexOf("/") + 1);
        if (TextUtils.isEmpty(lastHalfUrl)) {
            lastHalfUrl = System.currentTimeMillis() + ".png";
        }
        if (!lastHalfUrl.contains(".")) {
            lastHalfUrl = lastHalfUrl + ".png";
        }

        String localPath = StoragePaths.getImagePath(activity) + lastHalfUrl;

        // Because copyStream opens the destination with append set to false, an existing file with
        // the same name is overwritten.
        File mediaFile = new File(localPath);
        try {
            copyFile(picFile, mediaFile);
            // The scan broadcast and the success toast run on the UI thread, and only after the
            // copy finished without an IOException.
            activity.runOnUiThread(() -> notifyMediaScanner(mediaFile, activity));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * ACTION_MEDIA_SCANNER_SCAN_FILE asks the media scanner to index the new file so that gallery
     * apps can list it.
     */
    private static void notifyMediaScanner(File file, Activity activity) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        activity.sendBroadcast(intent);
        XToastHelper.showSuccess(activity, "保存成功");
    }

    // 根据uri保存图片
    public static void saveImageFromUri(final Activity activity, final Uri imgUrl) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            new Thread(() -> downloadAndSaveImageFromUri(activity, imgUrl)).start();
        } else {
            ToastUtil.show(activity, "请检查SD卡是否可用");
        }
    }

    /**
     * Follows the same steps as downloadAndSaveImage, but Glide loads the Uri and the name is
     * taken from its string form.
     */
    private static void downloadAndSaveImageFromUri(Activity activity, Uri imgUrl) {
        FutureTarget<File> downloadFile = Glide.with(activity)
                .download(imgUrl)
                .submit(Integer.MIN_VALUE, Integer.MIN_VALUE);
        File picFile = null;
        try {
            picFile = downloadFile.get();
        } catch (ExecutionException | InterruptedException e1) {
            e1.printStackTrace();
        }

        if (picFile == null) return;

        String lastHalfUrl = imgUrl.toString().substring(imgUrl.toString().lastIndexOf("/") + 1);
        if (TextUtils.isEmpty(lastHalfUrl)) {
            lastHalfUrl = System.currentTimeMillis() + ".png";
        }
        if (!lastHalfUrl.contains(".")) {
            lastHalfUrl = lastHalfUrl + ".png";
        }

        String localPath = StoragePaths.getImagePath(activity) + lastHalfUrl;
        File mediaFile = new File(localPath);
        try {
            copyFile(picFile, mediaFile);
            activity.runOnUiThread(() -> scanFileAndNotify(mediaFile, activity));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Behaves the same as notifyMediaScanner: it broadcasts the scan request and then shows the
     * success toast.
     */
    private static void scanFileAndNotify(File file, Activity activity) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        activity.sendBroadcast(intent);
        XToastHelper.showSuccess(activity, "保存成功");
    }

    /**
     * A null source returns without creating the destination, and a missing source throws
     * IOException. The input stream is closed in finally even when the copy throws.
     */
    public static void copyFile(File fileSrc, File fileDest) throws IOException {
        if (fileSrc == null) return;
        if (!fileSrc.exists()) {
            throw new IOException("The source file not exist: " + fileSrc.getAbsolutePath());
        }
        FileInputStream fileInputStream = new FileInputStream(fileSrc);
        try {
            copyStream(fileInputStream, fileDest);
        } finally {
            fileInputStream.close();
        }
    }

    /**
     * Creates or truncates outFile and copies the input in 1 KB chunks until read returns -1. It
     * returns the number of bytes written and closes only the output; the caller owns and closes
     * the input.
     */
    public static long copyStream(InputStream in, File outFile) throws IOException {
        long bytesCopied = 0;
        FileOutputStream out = new FileOutputStream(outFile, false);
        try {
            byte[] buffer = new byte[1024];
            int bytes;
            for (; (bytes = in.read(buffer)) > -1; ) {
                out.write(buffer, 0, bytes);
                bytesCopied += bytes;
            }
            out.flush();
        } finally {
            out.close();
        }
        return bytesCopied;
    }

    /**
     * Center-crops to the output size and then draws the result through a shader onto a rounded
     * rectangle. equals, hashCode and the disk cache key all depend only on the radius, so two
     * instances with the same radius share cached results.
     */
    static class RoundedCorners extends BitmapTransformation {
        /**
         * CHARSET comes from Glide's Key interface. The same string seeds hashCode, which keeps
         * the memory and disk keys consistent.
         */
        private static final byte[] ID_BYTES = "com.bumptech.glide.load.resource.bitmap.FillSpace".
                getBytes(CHARSET);

        private float radius = 0f;

        public RoundedCorners(Context context, int angle) {
            // The float returned by AppUtils.dp2px for angle is the only state that equals,
            // hashCode and the cache key compare.
            this.radius = AppUtils.dp2px(context, angle);
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            // Cropping to the exact output size first means the radius is applied in final output
            // pixels rather than source pixels.
            Bitmap result = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
            return roundBitmap(pool, result);
        }

        private Bitmap roundBitmap(BitmapPool pool, Bitmap toTransform) {
            if (toTransform == null) {
                return null;
            }
            // ARGB_4444 keeps an alpha channel for the transparent corners at 2 bytes per pixel,
            // with 4 bits per channel.
            Bitmap bmp = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_4444);
            if (bmp == null) {
                bmp = Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_4444);
            }
            Canvas canvas = new Canvas(bmp);
            Paint paint = new Paint();
            BitmapShader shader = new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            paint.setShader(shader);
            paint.setAntiAlias(true);
            RectF rectF = new RectF(0f, 0f, toTransform.getWidth(), toTransform.getHeight());
            canvas.drawRoundRect(rectF, radius, radius, paint);
            return bmp;
        }

        @Override
        public boolean equals(@Nullable Object o) {
            if (o instanceof RoundedCorners) {
                RoundedCorners that = (RoundedCorners) o;
                return radius == that.radius;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Combines the class identifier with the radius, matching equals, which compares only
            // the radius.
            return Util.hashCode("com.bumptech.glide.load.resource.bitmap.FillSpace".hashCode(),
                    Util.hashCode(radius));
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            messageDigest.update(ID_BYTES);
            // ByteBuffer writes the float as 4 big-endian bytes, so instances with different radii
            // produce different disk cache keys.
            byte[] radiusData = ByteBuffer.allocate(4).putFloat(radius).array();
            messageDigest.update(radiusData);

        }

    }

    /**
     * @param context Context
     * @param volUri URL
     * @param imageView ImageView
     */
    public static void loadVideoFrame(final Context context, final Uri volUri, final ImageView imageView, long ms) {
        RequestOptions options = RequestOptions.frameOf(ms).set(VideoDecoder.FRAME_OPTION, 3);
        options.placeholder(R.drawable.ic_video_load)
                .error(R.drawable.ic_video_error);
        // Setting any transformation stops into(ImageView) from adding its scale-type crop, so the
        // decoded frame reaches the view unchanged.
        options.transform(new BitmapTransformation() {
            @Override
            protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap bitmap, int outWidth, int outHeight) {
                return bitmap;
            }

            @Override
            public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

            }
        });
        Glide.with(context).load(volUri).apply(options).into(imageView);
    }
}
