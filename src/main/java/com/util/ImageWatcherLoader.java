/*
 * Implements the image viewer's Loader by fetching the URI with Glide and forwarding each load
 * event to the viewer's callback; URIs on one image host get a resize query appended first.
 */
package com.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import byc.imagewatcher.ImageWatcher;

import com.bumptech.glide.Glide;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class ImageWatcherLoader implements ImageWatcher.Loader {

    @Override
    public void load(Context context, Uri uri, final ImageWatcher.LoadCallback callback) {
        String uriStr = uri.toString();
        // request a resized variant from the image host
        if (uriStr.contains("img.photohost.example")) {
            // The suffix begins with '?', so it is added as a whole query string to the URI text
            // before Glide sees it.
            uriStr += "?x-oss-process=image/resize,w_800";
        }
        Glide.with(context)
                .load(uriStr)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        callback.onResourceReady(resource);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        callback.onLoadFailed(errorDrawable);
                    }

                    @Override
                    public void onLoadStarted(@Nullable Drawable placeholder) {
                        callback.onLoadStarted(placeholder);
                    }
                });
    }
}
