// Stand-in for Meizu push's notification settings (no Meizu push service here).
package com.meizu.cloud.pushsdk.notification;

public class PushNotificationBuilder {
}
