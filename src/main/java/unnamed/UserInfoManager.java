/*
 * Keeps the current chat user and runs the friend-list sync. The user is built lazily from the
 * chat client's current username plus the nickname and avatar stored in preferences, and setters
 * update both the cached object and the preferences. syncContacts lets only one fetch run at a
 * time through the syncing flag, which both callbacks and reset() clear. init() must run before
 * notifyListeners, because it creates the listener list.
 */
package unnamed;

import android.content.Context;

import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

public class UserInfoManager {


    protected Context context = null;
    private boolean initialized = false;
    private EaseUser currentUser;
    private List<ChatHelper.SyncStateListener> listeners;

    //防止多次异步调用
    private volatile boolean syncing = false;

    public synchronized boolean init(Context context) {
        if (initialized) {
            return true;
        }
        listeners = new ArrayList<>();
        initialized = true;
        return true;
    }

    /**
     * sync contacts from server
     */

    public void syncContacts(List<String> imIds, EMValueCallBack<List<EaseUser>> callBack) {
        // The check and the set happen under one lock, so a second call made while a fetch is
        // running returns at once and its callback is never invoked.
        synchronized (this) {
            if (syncing) {
                return;
            }
            syncing = true;
        }

        FriendRepository.getInstance().fetchFriends(imIds,
                new EMValueCallBack<List<EaseUser>>() {
                    @Override
                    public void onSuccess(List<EaseUser> easeUsers) {
                        handleContacts(easeUsers);
                    }

                    // The flag is cleared before the login check, so a result that arrives after
                    // logout still frees the next sync, but the caller is not told.
                    public void handleContacts(List<EaseUser> list) {
                        //sync with server finish
                        syncing = false;
                        if (!ChatHelper.getInstance().isLoggedIn()) {
                            return;
                        }

                        if (callBack != null) {
                            callBack.onSuccess(list);
                        }
                    }

                    @Override
                    public void onError(int i, String s) {
                        //sync with server failed
                        syncing = false;
                        if (callBack != null) {
                            callBack.onError(i, s);
                        }
                    }
                });
    }

    /**
     * Walks the list created by init(); calling this before init() finds no list.
     */
    public void notifyListeners(boolean success) {
        for (ChatHelper.SyncStateListener listener : listeners) {
            listener.onSyncChanged(success);
        }
    }

    /**
     * Clears the in-memory user and the stored info, so the next getCurrentUserInfo() rebuilds the
     * user from the client's current username.
     */
    public synchronized void reset() {
        // Clearing the flag here lets a new syncContacts start even while an earlier fetch is
        // still running.
        syncing = false;
        currentUser = null;
        PreferenceManager.getInstance().removeCurrentUserInfo();
    }



    /**
     * Built at most once until reset(). The nickname falls back to the username when none is
     * stored; the avatar may stay null.
     */
    public synchronized EaseUser getCurrentUserInfo() {
        if(currentUser == null){
            String username = EMClient.getInstance().getCurrentUser();
            currentUser = new EaseUser(username);
            String nick = getCurrentUserNick();
            if (nick == null) {
                nick = username;
            }
            currentUser.setNickname(nick);
            currentUser.setAvatar(getCurrentUserAvatar());
        }
        return currentUser;
    }

    /**
     * Builds the current user first if needed, then persists the value so a rebuild after reset()
     * picks it up.
     */
    public void setCurrentUserNick(String nickname){
        getCurrentUserInfo().setNickname(nickname);
        PreferenceManager.getInstance().setCurrentUserNick(nickname);
    }

    public void setCurrentUserAvatar(String avatar){
        getCurrentUserInfo().setAvatar(avatar);
        PreferenceManager.getInstance().setCurrentUserAvatar(avatar);
    }

    private String getCurrentUserNick() {
        return PreferenceManager.getInstance().getCurrentUserNick();
    }

    private String getCurrentUserAvatar(){
        return PreferenceManager.getInstance().getCurrentUserAvatar();
    }

}
