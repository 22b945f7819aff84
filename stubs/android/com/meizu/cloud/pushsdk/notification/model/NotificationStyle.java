// Stand-in for Meizu push's expanded-notification style of a message.
package com.meizu.cloud.pushsdk.notification.model;

public class NotificationStyle {
    private String expandableImageUrl;
    private String expandableText;

    public String getExpandableImageUrl() {
        return expandableImageUrl;
    }

    public String getExpandableText() {
        return expandableText;
    }
}
