// Stand-in for the Hyphenate EaseUI kit (this app's fork): chat settings and the logged-in user's name and avatar, in SharedPreferences.
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.hyphenate.chat.EMClient;

public class PreferenceManager {
    private static PreferenceManager instance;
    private final Context context;
    private final SharedPreferences prefs;

    private PreferenceManager(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("saveInfo", Context.MODE_PRIVATE);
    }

    public static synchronized PreferenceManager getInstance() {
        Context app = EMClient.getInstance().getContext();
        if (instance == null || instance.context != app) instance = new PreferenceManager(app);
        return instance;
    }

    private String get(String key) {
        return prefs.getString(key, "");
    }

    private void put(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    /** Pinned chat ids, as a JSON list. */
    public String getTopChatListJson() {
        return get("top_chat_list");
    }

    public void setTopChatListJson(String json) {
        put("top_chat_list", json);
    }

    /** Do-not-disturb chat ids, as a JSON list. */
    public String getNoBotherChatListJson() {
        return get("no_bother_chat_list");
    }

    public void setNoBotherChatListJson(String json) {
        put("no_bother_chat_list", json);
    }

    /** Background image of a chat (or of all chats under "GlobalChatBg"). */
    public String getChatBg(String chatId) {
        return get("chat_bg_" + chatId);
    }

    public void setChatBg(String chatId, String path) {
        put("chat_bg_" + chatId, path);
    }

    /** Seconds between two forwarded messages. */
    public int getForwardInterval() {
        return prefs.getInt("forward_interval", 0);
    }

    public void setForwardInterval(int seconds) {
        prefs.edit().putInt("forward_interval", seconds).apply();
    }

    public boolean getIsShowGroupUserName(String groupId) {
        return prefs.getBoolean("show_group_user_name_" + groupId, true);
    }

    public void setIsShowGroupUserName(String groupId, boolean show) {
        prefs.edit().putBoolean("show_group_user_name_" + groupId, show).apply();
    }

    public String getCurrentUsername() {
        return get("current_username");
    }

    public void setCurrentUserName(String username) {
        put("current_username", username);
    }

    public String getCurrentUserNick() {
        return get("current_user_nick");
    }

    public void setCurrentUserNick(String nick) {
        put("current_user_nick", nick);
    }

    public String getCurrentUserAvatar() {
        return get("current_user_avatar");
    }

    public void setCurrentUserAvatar(String avatar) {
        put("current_user_avatar", avatar);
    }

    public void removeCurrentUserInfo() {
        prefs.edit().remove("current_username").remove("current_user_nick").remove("current_user_avatar").apply();
    }
}
