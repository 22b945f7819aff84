/*
 * Shows one call notification through the NotificationHelper singleton and inspects it through the
 * platform NotificationManager and its Robolectric shadow. It checks the channel's importance and
 * sound, the notification's title, text and channel id, and the audio mode, then confirms that
 * cancelNotification removes the notification.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;

import com.telvoro.carfriend.MainActivity;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.testing.AppTestBase;

import org.junit.Test;

/** The call notification: shown on its high-importance channel, which rings the app's call ringtone, with the caller's text, the audio mode left alone, and cancelled again. */
public class NotificationHelperTest extends AppTestBase {

    @Test
    public void aCallNotificationIsShownOnItsChannelAndCancelled() {
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationHelper helper = NotificationHelper.getInstance(app());
        helper.showNotification(new Intent(app(), MainActivity.class), "小李", "邀请你语音通话");

        // getNotificationChannel returns null for an unknown id, so this line also fails if no
        // channel with this id exists.
        assertEquals(NotificationManager.IMPORTANCE_HIGH, manager.getNotificationChannel("chat_call_notification").getImportance());
        // The expected sound is the android.resource URI built from the package name and the raw
        // resource id, the form Android uses for bundled sounds.
        assertEquals(Uri.parse("android.resource://" + app().getPackageName() + "/" + R.raw.chat_call_ring),
                manager.getNotificationChannel("chat_call_notification").getSound());
        // MODE_NORMAL shows that showing the notification did not switch the device's audio mode.
        assertEquals(AudioManager.MODE_NORMAL, ((AudioManager) app().getSystemService(Context.AUDIO_SERVICE)).getMode());
        // get(0) assumes this is the only posted notification; the zero count after cancelling
        // depends on the same assumption.
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("小李", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("邀请你语音通话", shown.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("chat_call_notification", shown.getChannelId());

        helper.cancelNotification();
        // After cancelling, the manager holds no notifications at all.
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
    }
}
