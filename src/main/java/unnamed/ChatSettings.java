/*
 * Each getter and setter reopens the "chat_settings" preferences file through prefs(), so all
 * instances see the same stored values whichever one wrote them. Setters save with apply(), which
 * updates memory at once and writes to disk in the background. Unset keys read as false for
 * roaming and do-not-disturb, and as true for notification, video voice, sound, vibrate and
 * speaker.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.hyphenate.chat.EMClient;

/**
 * The app's chat settings, kept in SharedPreferences: message roaming, do-not-disturb, the message
 * alerts, the speaker and whether the contacts have been synced from the server.
 */
public class ChatSettings {
    private final Context context;

    public ChatSettings() {
        this(null);
    }

    public ChatSettings(Context context) {
        this.context = context;
    }

    private SharedPreferences prefs() {
        // A context passed to the constructor takes priority. The no-argument form falls back to
        // the IM client's context on every call, so that context must already be available.
        Context c = context != null ? context : EMClient.getInstance().getContext();
        return c.getSharedPreferences("chat_settings", Context.MODE_PRIVATE);
    }

    /** Whether a chat also loads its history from the server when it opens. */
    public boolean isMsgRoaming() {
        return prefs().getBoolean("msg_roaming", false);
    }

    public boolean isNoBother() {
        return prefs().getBoolean("no_bother", false);
    }

    public void setNoBother(boolean noBother) {
        prefs().edit().putBoolean("no_bother", noBother).apply();
    }

    /** "startHour,endHour" of the do-not-disturb time. */
    public void setNoBotherInterval(String interval) {
        // The interval string is stored exactly as given; its format is not checked here.
        prefs().edit().putString("no_bother_interval", interval).apply();
    }

    /**
     * contacts_synced is only written in this class; no getter here reads it.
     */
    public void setSynced(boolean synced) {
        prefs().edit().putBoolean("contacts_synced", synced).apply();
    }

    public boolean isMsgNotification() {
        return prefs().getBoolean("msg_notification", true);
    }

    public void setMsgNotification(boolean on) {
        prefs().edit().putBoolean("msg_notification", on).apply();
    }

    public boolean isReceiveVideoVoice() {
        return prefs().getBoolean("receive_video_voice", true);
    }

    public void setReceiveVideoVoice(boolean on) {
        prefs().edit().putBoolean("receive_video_voice", on).apply();
    }

    public boolean isMsgSound() {
        return prefs().getBoolean("msg_sound", true);
    }

    public void setMsgSound(boolean on) {
        prefs().edit().putBoolean("msg_sound", on).apply();
    }

    public boolean isMsgVibrate() {
        return prefs().getBoolean("msg_vibrate", true);
    }

    public void setMsgVibrate(boolean on) {
        prefs().edit().putBoolean("msg_vibrate", on).apply();
    }

    public boolean isMsgSpeaker() {
        return prefs().getBoolean("msg_speaker", true);
    }

    public void setMsgSpeaker(boolean on) {
        prefs().edit().putBoolean("msg_speaker", on).apply();
    }
}
