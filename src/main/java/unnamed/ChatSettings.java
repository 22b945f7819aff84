package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.hyphenate.chat.EMClient;

/**
 * The app's chat settings, kept in SharedPreferences: message roaming, do-not-disturb and whether
 * the contacts have been synced from the server.
 */
public class ChatSettings {
    private SharedPreferences prefs() {
        return EMClient.getInstance().getContext().getSharedPreferences("chat_settings", Context.MODE_PRIVATE);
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
        prefs().edit().putString("no_bother_interval", interval).apply();
    }

    public void setSynced(boolean synced) {
        prefs().edit().putBoolean("contacts_synced", synced).apply();
    }
}
