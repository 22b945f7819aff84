/*
 * Builds the expanded view of a push notification as a RemoteViews layout for long text. It shows
 * title, current time, the inherited large icon and, when the message's style carries it, the
 * expandable text. The view is stored as bigContentView, and only when
 * MinSdkChecker.isSupportNotificationBuild() holds.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.meizu.cloud.pushsdk.handler.MessageV3;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.util.MinSdkChecker;

public class BigTextNotifier extends RemoteViewNotifier {

    public BigTextNotifier(Context context, PushNotificationBuilder pushNotificationBuilder) {
        super(context, pushNotificationBuilder);
    }

    @Override
    protected void buildExpandableContent(Notification notification, MessageV3 messageV3,
                          PendingIntent pendingIntent) {
        if (MinSdkChecker.isSupportNotificationBuild()){
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
                    ResourceIds.getBigTextLayoutId(context));
            remoteViews.setTextViewText(ResourceIds.getTitleId(context), messageV3.getTitle());
            remoteViews.setLong(ResourceIds.getTimeId(context), "setTime", System.currentTimeMillis());
            setLargeIcon(remoteViews, messageV3);
            // The text view is only ever switched to VISIBLE here. With no style or empty text it
            // keeps whatever visibility the layout declares.
            if (messageV3.getNotificationStyle() != null && !TextUtils.isEmpty(messageV3.getNotificationStyle().getExpandableText())) {
                remoteViews.setViewVisibility(ResourceIds.getExpandableTextId(context), View.VISIBLE);
                remoteViews.setTextViewText(ResourceIds.getExpandableTextId(context), messageV3.getNotificationStyle().getExpandableText());
            }
            notification.bigContentView = remoteViews;
        }
    }
}
