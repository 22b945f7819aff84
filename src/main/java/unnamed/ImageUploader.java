/*
 * Each public entry turns its input into a list of local paths and calls uploadAll, which calls
 * onStart and then uploadNext. uploadNext sends one file, and only the reply to that request
 * starts the next one. The growing urls list is both the result and the index of the next path.
 * Failures from the network or the reply go through fail, which calls onError then onFinish. A
 * successful run ends in onSuccess then onFinish.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.AppInitializer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.entity.LocalMedia;
import com.util.PictureHelper;
import com.zhouyou.http.EasyHttp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads local pictures, videos and files to the server one after another (multipart field
 * "file", the file name in the query), through the app's HTTP client with its headers, and hands
 * back their addresses in the same order. The first failure ends the run.
 */
public class ImageUploader {
    static final String UPLOAD_PATH = "common/v1/upload";

    public static void upload(Context context, String path, UploadCallback callback) {
        uploadAll(Collections.singletonList(path), callback);
    }

    public static void upload(Context context, List<LocalMedia> media, UploadCallback callback) {
        List<String> paths = new ArrayList<>();
        for (LocalMedia m : media) {
            paths.add(PictureHelper.getDisplayPath(m));
        }
        uploadAll(paths, callback);
    }

    public static void uploadImage(Context context, String path, UploadCallback callback) {
        upload(context, path, callback);
    }

    public static void uploadImages(Context context, List<LocalMedia> media, UploadCallback callback) {
        upload(context, media, callback);
    }

    public static void uploadFile(Context context, String path, UploadCallback callback) {
        upload(context, path, callback);
    }

    public static void uploadVideo(Context context, String path, UploadCallback callback) {
        upload(context, path, callback);
    }

    public static void uploadVideoFile(Context context, String path, UploadCallback callback) {
        upload(context, path, callback);
    }

    /** The bitmap goes up as a JPEG written to the app's cache folder. */
    public static void uploadBitmap(Bitmap bitmap, UploadCallback callback) {
        if (bitmap == null) {
            fail(callback, "图片获取失败");
            return;
        }
        File file = new File(AppInitializer.getApplication().getCacheDir(), System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            // A write failure calls onError and onFinish without onStart, as the null bitmap case
            // does.
            fail(callback, e.getMessage());
            return;
        }
        uploadAll(Collections.singletonList(file.getPath()), callback);
    }

    private static void uploadAll(List<String> paths, UploadCallback callback) {
        // onStart runs on the caller's thread, before any request is made.
        callback.onStart();
        uploadNext(paths, new ArrayList<>(), callback);
    }

    private static void uploadNext(List<String> paths, List<String> urls, UploadCallback callback) {
        // Each accepted reply adds one address, so with three paths and two replies done,
        // paths.get(2) is sent next. An empty list matches at once, and onSuccess then gets null
        // and an empty list on the caller's thread.
        if (urls.size() == paths.size()) {
            callback.onSuccess(urls.isEmpty() ? null : urls.get(0), urls);
            callback.onFinish();
            return;
        }
        File file = new File(paths.get(urls.size()));
        // The slash makes resolve append UPLOAD_PATH: a base path /api becomes
        // /api/common/v1/upload, where without the slash it would become /common/v1/upload.
        Request.Builder request = new Request.Builder()
                .url(HttpUrl.get(EasyHttp.getBaseUrl() + "/").resolve(UPLOAD_PATH).newBuilder()
                        .addQueryParameter("name", file.getName()).build())
                .post(new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file))
                        .build());
        // This raw OkHttp request gets the shared EasyHttp headers copied onto it; header replaces
        // any earlier value of the same name.
        for (Map.Entry<String, String> header : EasyHttp.getCommonHeaders().entrySet()) {
            request.header(header.getKey(), header.getValue());
        }
        EasyHttp.getOkHttpClient().newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp calls back on its own thread, so the error is handed to the main looper
                // before the callback runs.
                new Handler(Looper.getMainLooper()).post(() -> fail(callback, e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the OkHttp thread. A missing body becomes an empty string,
                // which parses to JSON null, and getAsJsonObject then throws into the fixed
                // failure message.
                String body = response.body() == null ? "" : response.body().string();
                new Handler(Looper.getMainLooper()).post(() -> {
                    try {
                        JsonObject reply = JsonParser.parseString(body).getAsJsonObject();
                        // The HTTP status is not checked; only recode decides. Zero is success,
                        // and any other value ends the run with the server's msg.
                        if (reply.get("recode").getAsInt() != 0) {
                            fail(callback, reply.get("msg").getAsString());
                            return;
                        }
                        urls.add(reply.getAsJsonObject("data").get("url").getAsString());
                    } catch (RuntimeException e) {
                        fail(callback, "上传失败");
                        return;
                    }
                    // Called outside the try, so an exception thrown by the next request setup or
                    // by onSuccess is not reported as an upload failure.
                    uploadNext(paths, urls, callback);
                });
            }
        });
    }

    /**
     * After this no further path is sent and onSuccess is never called for the run.
     */
    private static void fail(UploadCallback callback, String message) {
        callback.onError(message);
        callback.onFinish();
    }
}
