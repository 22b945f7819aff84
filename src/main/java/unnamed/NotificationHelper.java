/*
 * Posts one high-priority call notification and sets a launcher badge count. A single instance is
 * created lazily from the first context given. On Android O and later its constructor creates the
 * "chat_call_notification" channel with a vibration pattern and a bundled ring sound, and
 * buildNotification targets that same channel id, so the two strings must match. showNotification
 * and cancelNotification share one fixed id, so a new notification replaces the shown one and
 * cancel removes it. updateBadge is static and does not use the instance.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.telvoro.carfriend.R;

public class NotificationHelper {

    /**
     * Set on the first getInstance call; contexts passed on later calls are ignored.
     */
    private static NotificationHelper instance;

    /**
     * Read as an Android vibration pattern: wait 0 ms, vibrate 180 ms, pause 80 ms, vibrate 120
     * ms.
     */
    protected static final long[] VIBRATION_PATTERN = new long[]{0, 180, 80, 120};
    protected AudioManager audioManager;

    // 通知栏消息
    protected NotificationManager notificationManager = null;

    /**
     * Also used as the PendingIntent request code in buildNotification.
     */
    protected static int NOTIFICATION_ID = 0x156;

    protected Context appContext;
    protected String packageName;
    protected Vibrator vibrator;

    private NotificationHelper(Context context) {
        // The application context is kept, so the singleton holds no reference to the caller's
        // context.
        appContext = context.getApplicationContext();
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //只在Android O之上需要渠道
            String channelId = "chat_call_notification";
            String channelName = "语音、视频通话";
            // Once a channel with this id exists on the device, creating it again with different
            // sound or vibration does not change those settings.
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(VIBRATION_PATTERN);

            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();

            // Builds an android.resource URI of the form package/resource-id pointing at the ring
            // sound.
            notificationChannel.setSound(Uri.parse("android.resource://" + appContext.getPackageName() + "/" + R.raw.chat_call_ring),audioAttributes);



            //最后在notificationmanager中创建该通知渠道
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }


        packageName = appContext.getApplicationInfo().packageName;
        // 音频和震动管理服务
        audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);

        vibrator = (Vibrator) appContext.getSystemService(Context.VIBRATOR_SERVICE);
    }

    public static NotificationHelper getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationHelper(context);
        }
        return instance;
    }


    /**
     * Any exception while building or posting, including a null NotificationManager, is caught and
     * only printed.
     */
    public synchronized void showNotification(Intent intent, String title, String content) {
        try {

            NotificationCompat.Builder contentBuilder = buildNotification(intent, content);

            // An empty title keeps the application label set in buildNotification.
            if (!TextUtils.isEmpty(title)) {
                contentBuilder.setContentTitle(title);
            }

            Notification notification = contentBuilder.build();

            notificationManager.notify(NOTIFICATION_ID, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void cancelNotification() {
        if (notificationManager != null) {
            notificationManager.cancel(NOTIFICATION_ID);
        }
    }


    /**
     * 创建通知
     */
    private NotificationCompat.Builder buildNotification(Intent intent, String content) {
        PackageManager packageManager = appContext.getPackageManager();
        // Get the info on the application
        ApplicationInfo appInfo = appContext.getApplicationInfo();
        // Get the application name
        String appName = packageManager.getApplicationLabel(appInfo).toString();

        // FLAG_UPDATE_CURRENT with the fixed request code means the newest intent's extras replace
        // those of an earlier pending intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(appContext,
                NOTIFICATION_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Below Android O the channel id is ignored and priority comes from setPriority.
        NotificationCompat.Builder contentBuilder = new NotificationCompat.Builder(appContext, "chat_call_notification");

        contentBuilder.setSmallIcon(R.drawable.icon_small)
                .setContentTitle(appName)
                .setTicker(content)
                .setContentText(content)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_CALL)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setFullScreenIntent(pendingIntent, true);

        return contentBuilder;
    }


    /**
     * 设置华为桌面角标数字，最大显示99
     *
     * @param context
     * @param count
     */
    public static void updateBadge(Context context, int count) {
        // Counts above 99 are capped, e.g. 150 is sent as 99; any failure, such as no matching
        // provider, is silently ignored.
        try {
            Bundle bundle = new Bundle();
            // 2.传入app的包名
            bundle.putString("package", context.getPackageName());
            // 3所在应用的主activity 包名 + 主activity
            bundle.putString("class", "com.telvoro.carfriend.SplashActivity");
            // 4.传入desktop要显示的数字
            bundle.putInt("badgenumber", count>99?99:count);
            //5.执行更新语句
            context.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"),
                    "change_badge", null, bundle);
        } catch (Exception ignored) {
        }

    }


}
