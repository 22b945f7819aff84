// Stand-in for Meizu push's large-icon setting of a message.
package com.meizu.cloud.pushsdk.notification.model;

public class AppIconSetting {
    private boolean defaultLargeIcon = true;
    private String largeIconUrl;

    public boolean isDefaultLargeIcon() {
        return defaultLargeIcon;
    }

    public String getLargeIconUrl() {
        return largeIconUrl;
    }
}
