/*
 * Builds the expanded view of a push notification as a custom RemoteViews layout showing title,
 * content, current time, a large icon and an optional downloaded picture. buildExpandableContent
 * fills the view. It hands the icon to the inherited setLargeIcon and the picture to
 * setExpandableImage, then stores the result as the notification's bigContentView. Nothing is
 * built when MinSdkChecker.isSupportNotificationBuild() is false.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.meizu.cloud.pushsdk.handler.MessageV3;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.util.MinSdkChecker;

public class BigPictureNotifier extends RemoteViewNotifier {

    public BigPictureNotifier(Context context, PushNotificationBuilder pushNotificationBuilder) {
        super(context, pushNotificationBuilder);
    }

    /**
     * Leaves the image view at the layout's default visibility when the message has no
     * notification style or isOnMainThread() is true. Otherwise it ends either VISIBLE with the bitmap or
     * GONE.
     */
    private void setExpandableImage(RemoteViews remoteViews, MessageV3 messageV3) {
        if (messageV3.getNotificationStyle() != null && !isOnMainThread()) {
            if (!TextUtils.isEmpty(messageV3.getNotificationStyle().getExpandableImageUrl())) {
                Bitmap bitmap = getBitmapFromURL(messageV3.getNotificationStyle().getExpandableImageUrl());
                if (bitmap != null) {
                    remoteViews.setViewVisibility(ResourceIds.getExpandableImageId(context), View.VISIBLE);
                    remoteViews.setImageViewBitmap(ResourceIds.getExpandableImageId(context), bitmap);
                    return;
                }
            }
            // Reached both when the image URL is empty and when the download returns null, so
            // either case hides the image view.
            remoteViews.setViewVisibility(ResourceIds.getExpandableImageId(context), View.GONE);
        }
    }

    @Override
    protected void buildExpandableContent(Notification notification, MessageV3 messageV3,
                          PendingIntent pendingIntent) {
        if (MinSdkChecker.isSupportNotificationBuild()){
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
                    ResourceIds.getLayoutId(context));
            remoteViews.setTextViewText(ResourceIds.getTitleId(context), messageV3.getTitle());
            remoteViews.setTextViewText(ResourceIds.getContentId(context), messageV3.getContent());
            // setLong calls the time view's setTime method with the wall-clock time at which this
            // view is built.
            remoteViews.setLong(ResourceIds.getTimeId(context), "setTime", System.currentTimeMillis());
            setLargeIcon(remoteViews, messageV3);
            setExpandableImage(remoteViews, messageV3);
            // Assigned only after every setter has run, so the notification never holds a
            // half-filled expanded view.
            notification.bigContentView = remoteViews;
        }
    }
}
