package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMGroupChangeListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseGroup;
import com.hyphenate.easeui.domain.EaseGroupUser;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.PreferenceManager;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.group.GroupJoinApplyBean;
import com.telvoro.carfriend.im.domain.RobotUser;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

import java.util.List;
import java.util.Map;

/**
 * The app's IM facade: login state, the contact and group caches, custom messages and the
 * new-message notification. Created on first use; from then on every received message posts
 * "ReceiveImMessage" and a notification, and names its sender when the contacts lack them; a
 * claimed-packet CMD puts the claim row into the packet sender's chat; a club join application
 * is kept for the owner's 入群申请 list.
 */
public class ChatHelper {
    private static ChatHelper instance;
    private final ChatSettings settings = new ChatSettings();
    private final Notifier notifier = new Notifier();
    private final UserInfoManager userInfoManager = new UserInfoManager();
    private Map<String, EaseUser> contacts;
    private Map<String, RobotUser> robots;

    public interface SyncStateListener {
        void onSyncChanged(boolean success);
    }

    public static synchronized ChatHelper getInstance() {
        if (instance == null) instance = new ChatHelper();
        return instance;
    }

    private ChatHelper() {
        EaseUI.getInstance().setUserProfileProvider(this::findUser);
        EMClient.getInstance().chatManager().addMessageListener(new EMMessageListener() {
            @Override
            public void onMessageReceived(List<EMMessage> messages) {
                for (EMMessage m : messages) saveSender(m);
                notifier.onNewMessages(messages);
                EventBus.getDefault().post("ReceiveImMessage");
            }

            @Override
            public void onCmdMessageReceived(List<EMMessage> messages) {
                for (EMMessage m : messages) {
                    if (m.getStringAttribute("RedPacketGetMsg", null) == null) continue;
                    Map<String, String> params = new Gson().fromJson(((EMCmdMessageBody) m.getBody()).action(), new TypeToken<Map<String, String>>() {}.getType());
                    // only the packet's sender gets the "领取了你的红包" row
                    if (!params.get("red_user_id").equals(EMClient.getInstance().getCurrentUser())) continue;
                    saveCustomMessage("RedPacketGetMsg", params, m.getChatType() == EMMessage.ChatType.Chat ? m.getFrom() : m.getTo(), m.getChatType());
                    EventBus.getDefault().post("updateRedPacketRow");
                    EventBus.getDefault().post("ReceiveImMessage");
                }
            }
        });
        EMClient.getInstance().groupManager().addGroupChangeListener(new EMGroupChangeListener() {
            @Override
            public void onRequestToJoinReceived(String groupId, String groupName, String applicant, String reason) {
                // reason is the applicant's JSON from GroupApplyActivity
                Map<String, String> apply = new Gson().fromJson(reason, new TypeToken<Map<String, String>>() {}.getType());
                new GroupJoinApplyBean(EMClient.getInstance().getCurrentUser(), groupId, groupName, applicant, apply.get("name"),
                        apply.get("head_img"), apply.get("aReason"), System.currentTimeMillis()).save();
                EventBus.getDefault().post("RefreshUnReadNotice");
            }
        });
    }

    /** A sender who is not among the contacts is kept with the nickname and avatar that their message carries. */
    private void saveSender(EMMessage message) {
        String name = message.getStringAttribute("name", null);
        if (name == null || getContacts().containsKey(message.getFrom())) return;
        EaseUser user = new EaseUser(message.getFrom());
        user.setNickname(name);
        user.setAvatar(message.getStringAttribute("head_img", null));
        saveContact(user);
    }

    /**
     * Loads the friends from the server as the contacts, as the friend list does (at each IM sign-in),
     * then redraws the names shown.
     */
    public void syncContacts() {
        userInfoManager.syncContacts(null, new EMValueCallBack<List<EaseUser>>() {
            @Override
            public void onSuccess(List<EaseUser> users) {
                onContactsSynced(users);
                settings.setSynced(true);
                EventBus.getDefault().post("ReceiveImUpdateUser");
                EventBus.getDefault().post("ReceiveImMessage");
            }

            @Override
            public void onError(int code, String error) {
            }
        });
    }

    /** The logged-in user from the saved nickname and avatar, else a contact. */
    private EaseUser findUser(String username) {
        if (username.equals(EMClient.getInstance().getCurrentUser())) {
            EaseUser me = new EaseUser(username);
            me.setNickname(PreferenceManager.getInstance().getCurrentUserNick());
            me.setAvatar(PreferenceManager.getInstance().getCurrentUserAvatar());
            return me;
        }
        return getContacts().get(username);
    }

    public ChatSettings getSettings() {
        return settings;
    }

    /** Where the contact sync state is kept. */
    public ChatSettings getUserCache() {
        return settings;
    }

    public Notifier getNotifier() {
        return notifier;
    }

    public boolean isLoggedIn() {
        return EMClient.getInstance().isLoggedInBefore();
    }

    /** Logs out of the IM and forgets the cached contacts and the saved user; callback may be null. */
    public void logout(boolean unbindDeviceToken, EMCallBack callback) {
        EMClient.getInstance().logout(unbindDeviceToken, new EMCallBack() {
            @Override
            public void onSuccess() {
                synchronized (ChatHelper.this) {
                    contacts = null;
                    robots = null;
                }
                notifier.cancelNotification();
                PreferenceManager.getInstance().removeCurrentUserInfo();
                if (callback != null) callback.onSuccess();
            }

            @Override
            public void onError(int code, String error) {
                if (callback != null) callback.onError(code, error);
            }
        });
    }

    public synchronized Map<String, EaseUser> getContacts() {
        if (contacts == null) contacts = ContactDao.getInstance().getContacts();
        return contacts;
    }

    public Map<String, EaseUser> getContactList() {
        return getContacts();
    }

    public synchronized void saveContact(EaseUser user) {
        ContactDao.getInstance().saveContact(user);
        EaseCommonUtils.setUserInitialLetter(user);
        getContacts().put(user.getUsername(), user);
    }

    /** Stores the friends fetched from the server as the contacts. */
    public synchronized void onContactsSynced(List<EaseUser> users) {
        ContactDao.getInstance().saveContacts(users);
        contacts = null;
    }

    /** May be null when there are no robots. */
    public synchronized Map<String, RobotUser> getRobotUsers() {
        if (robots == null) robots = ContactDao.getInstance().getRobots();
        return robots;
    }

    public EaseGroup findGroup(String groupId) {
        return LitePal.where("groupId = ?", groupId).findFirst(EaseGroup.class);
    }

    public void saveGroup(EaseGroup group) {
        group.saveOrUpdate("groupId = ?", group.getGroupId());
    }

    /** The member's nickname and group alias, shown on their messages in that group. */
    public void saveGroupUser(String groupId, String userId, String nickname, String alias) {
        new EaseGroupUser(groupId, userId, nickname, alias).saveOrUpdate("groupId = ? and userId = ?", groupId, userId);
    }

    public void updateNickname(String nickname) {
        PreferenceManager.getInstance().setCurrentUserNick(nickname);
    }

    public void setCurrentAvatar(String avatar) {
        PreferenceManager.getInstance().setCurrentUserAvatar(avatar);
    }

    private static EMMessage customMessage(String event, Map<String, String> params, String to, EMMessage.ChatType chatType) {
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.CUSTOM);
        EMCustomMessageBody body = new EMCustomMessageBody(event);
        body.setParams(params);
        message.addBody(body);
        message.setTo(to);
        message.setChatType(chatType);
        return message;
    }

    /** Sends a custom message (event + params); the caller may set its status callback afterwards. */
    public EMMessage sendCustomMessage(String event, Map<String, String> params, String to, EMMessage.ChatType chatType) {
        EMMessage message = customMessage(event, params, to, chatType);
        EMMessageSender.sendMessage(message, chatType, null);
        return message;
    }

    /** Puts a custom message into the local conversation only. */
    public void saveCustomMessage(String event, Map<String, String> params, String to, EMMessage.ChatType chatType) {
        EMMessage message = customMessage(event, params, to, chatType);
        EaseUI.setDefAttribute(message);
        message.setStatus(EMMessage.Status.SUCCESS);
        EMClient.getInstance().chatManager().saveMessage(message);
    }

    /** Multi-party calls need the IM's call service, which this build does not have. */
    public void openConference(String conferenceId, String password, String extension) {
        Toast.makeText(EMClient.getInstance().getContext(), R.string.conference_unavailable, Toast.LENGTH_SHORT).show();
    }

    /** OPPO's push service is not part of this build, so there is no push permission to ask for. */
    public void handleOppoPush() {
    }

    /** The new-message notification. */
    public static class Notifier {
        private static final int ID = 341;
        private static final String CHANNEL = "chat_message";

        private NotificationManager manager() {
            return (NotificationManager) EMClient.getInstance().getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        }

        /** Notifies unless do-not-disturb is on, for all chats or for this one. */
        void onNewMessages(List<EMMessage> messages) {
            EMMessage last = messages.get(messages.size() - 1);
            String chatId = last.getChatType() == EMMessage.ChatType.Chat ? last.getFrom() : last.getTo();
            String noBother = PreferenceManager.getInstance().getNoBotherChatListJson();
            List<?> noBotherIds = TextUtils.isEmpty(noBother) ? null : new Gson().fromJson(noBother, List.class);
            if (getInstance().settings.isNoBother() || noBotherIds != null && noBotherIds.contains(chatId)) return;
            Context context = EMClient.getInstance().getContext();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                manager().createNotificationChannel(new NotificationChannel(CHANNEL, context.getString(R.string.chat_notification_channel), NotificationManager.IMPORTANCE_DEFAULT));
            }
            manager().notify(ID, new NotificationCompat.Builder(context, CHANNEL)
                    .setSmallIcon(android.R.drawable.stat_notify_chat)
                    .setContentTitle(context.getString(R.string.chat_notification_title))
                    .setContentText(EaseCommonUtils.getMessageDigest(last, context))
                    .setAutoCancel(true)
                    .build());
        }

        public void cancelNotification() {
            manager().cancel(ID);
        }
    }
}
