/*
 * Base notifier that draws the collapsed notification as a custom RemoteViews layout with title,
 * content, current time and a large icon. It also provides setLargeIcon, which BigPictureNotifier
 * and BigTextNotifier reuse for their expanded views. buildContentView runs only when
 * MinSdkChecker.isSupportNotificationBuild() holds and stores the view as contentView.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.RemoteViews;

import com.meizu.cloud.pushsdk.handler.MessageV3;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.notification.AbstractPushNotification;
import com.meizu.cloud.pushsdk.util.MinSdkChecker;

public class RemoteViewNotifier extends AbstractPushNotification {
    public RemoteViewNotifier(Context context, PushNotificationBuilder pushNotificationBuilder) {
        super(context, pushNotificationBuilder);
    }

    @Override
    protected void buildContentView(Notification notification, MessageV3 messageV3) {
        if (MinSdkChecker.isSupportNotificationBuild()){
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
                    ResourceIds.getLayoutId(context));
            remoteViews.setTextViewText(ResourceIds.getTitleId(context), messageV3.getTitle());
            remoteViews.setTextViewText(ResourceIds.getContentId(context), messageV3.getContent());
            remoteViews.setLong(ResourceIds.getTimeId(context), "setTime", System.currentTimeMillis());
            setLargeIcon(remoteViews, messageV3);
            // The collapsed view uses the same layout id as BigPictureNotifier's expanded view.
            // The expandable image and text views are hidden here so only title and content show.
            remoteViews.setViewVisibility(ResourceIds.getExpandableImageId(context), View.GONE);
            remoteViews.setViewVisibility(ResourceIds.getExpandableTextId(context), View.GONE);
            notification.contentView = remoteViews;
        }
    }

    /**
     * Falls back to getAppIcon's bitmap in these cases: there is no icon setting, isOnMainThread() is true, the
     * default icon is requested, or the download gives null.
     */
    protected void setLargeIcon(RemoteViews remoteViews, MessageV3 messageV3) {
        // The download is skipped when isOnMainThread() is true, so the network fetch in
        // getBitmapFromURL only runs off the main thread.
        if (messageV3.getAppIconSetting() != null && !isOnMainThread() && !messageV3.getAppIconSetting().isDefaultLargeIcon()) {
            Bitmap bitmap = getBitmapFromURL(messageV3.getAppIconSetting().getLargeIconUrl());
            if (bitmap != null) {
                remoteViews.setImageViewBitmap(ResourceIds.getLargeIconId(context), bitmap);
                return;
            }
        }
        // The fallback icon is looked up by the message's upload package name, not by this
        // context's package.
        remoteViews.setImageViewBitmap(ResourceIds.getLargeIconId(context), getAppIcon(context, messageV3.getUploadDataPackageName()));
    }
}
