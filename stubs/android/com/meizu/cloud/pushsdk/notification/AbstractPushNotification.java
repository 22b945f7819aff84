// Stand-in for Meizu push's notification base (AbstractPushNotification): icon and image helpers, view hooks.
package com.meizu.cloud.pushsdk.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Looper;

import com.meizu.cloud.pushsdk.handler.MessageV3;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public abstract class AbstractPushNotification {
    protected final Context context;

    /**
     * The builder is ignored here, so its notification settings have no effect.
     */
    public AbstractPushNotification(Context context, PushNotificationBuilder builder) {
        this.context = context;
    }

    /** getAppIcon: the launcher icon of the package as a bitmap. */
    protected Bitmap getAppIcon(Context context, String packageName) {
        try {
            Drawable icon = context.getPackageManager().getApplicationIcon(packageName);
            Bitmap b = Bitmap.createBitmap(Math.max(icon.getIntrinsicWidth(), 1), Math.max(icon.getIntrinsicHeight(), 1), Bitmap.Config.ARGB_8888);
            icon.setBounds(0, 0, b.getWidth(), b.getHeight());
            icon.draw(new Canvas(b));
            return b;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    protected Bitmap getBitmapFromURL(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    protected void buildContentView(Notification notification, MessageV3 message) {
    }

    protected void buildExpandableContent(Notification notification, MessageV3 message, PendingIntent pendingIntent) {
    }

    /** isOnMainThread: images are not downloaded there. */
    protected boolean isOnMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
