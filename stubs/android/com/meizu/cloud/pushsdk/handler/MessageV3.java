// Stand-in for a Meizu push message (no Meizu push service here, so none arrive).
package com.meizu.cloud.pushsdk.handler;

import com.meizu.cloud.pushsdk.notification.model.AppIconSetting;
import com.meizu.cloud.pushsdk.notification.model.NotificationStyle;

/**
 * No setters exist, so every getter returns null on any instance in this stub.
 */
public class MessageV3 {
    private String title;
    private String content;
    private String uploadDataPackageName;
    private AppIconSetting appIconSetting;
    private NotificationStyle notificationStyle;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUploadDataPackageName() {
        return uploadDataPackageName;
    }

    public AppIconSetting getAppIconSetting() {
        return appIconSetting;
    }

    public NotificationStyle getNotificationStyle() {
        return notificationStyle;
    }
}
