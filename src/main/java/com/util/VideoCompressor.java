package com.util;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Prepares a picked video for upload. No transcoding library is in this build, so the video is passed
 * on as it is: progress goes straight to 100 and the result names the source file.
 */
public class VideoCompressor {

    public static Disposable compressVideo(String srcPath, PictureHelper.CompressCallback callback) {
        callback.onStart();
        return Observable.just(srcPath)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(path -> callback.onResult(true, path, null, null),
                        e -> callback.onResult(false, srcPath, null, e.getMessage()));
    }

    public static Disposable compressVideoWithCallback(String srcPath, String ossUri, PictureHelper.UploadCallback callback) {
        callback.onStart();
        return Observable.just(srcPath)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(path -> {
                    callback.onProgress(100f);
                    callback.onResult(true, path, ossUri, null);
                }, e -> callback.onResult(false, srcPath, ossUri, e.getMessage()));
    }
}
