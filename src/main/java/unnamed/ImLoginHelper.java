package unnamed;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.utils.PreferenceManager;
import com.hyphenate.util.EMLog;
import com.telvoro.carfriend.common.RentApp;
import com.telvoro.carfriend.user.bean.UserInfoBean;

import org.greenrobot.eventbus.EventBus;

/**
 * Logs the member into the IM under their uid; on success saves their name and avatar for the
 * chat screens, loads their friends as the chat contacts and posts "ImLoginSuccess".
 */
public class ImLoginHelper {
    public static void login(String uid) {
        ChatHelper.getInstance();
        EMClient.getInstance().login(uid, uid, new EMCallBack() {
            @Override
            public void onSuccess() {
                PreferenceManager.getInstance().setCurrentUserName(uid);
                UserInfoBean user = RentApp.getUserInfo();
                if (user != null) {
                    PreferenceManager.getInstance().setCurrentUserNick(user.getNickname());
                    PreferenceManager.getInstance().setCurrentUserAvatar(user.getAvatar());
                }
                ChatHelper.getInstance().syncContacts();
                EventBus.getDefault().post("ImLoginSuccess");
                EventBus.getDefault().post("ReceiveImMessage");
            }

            @Override
            public void onError(int code, String error) {
                EMLog.e("ImLoginHelper", "IM login failed: " + code + " " + error);
            }
        });
    }
}
