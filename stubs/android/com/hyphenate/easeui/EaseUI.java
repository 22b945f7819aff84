// Stand-in for the Hyphenate EaseUI kit: where the kit asks the app for its users, and the default attributes of outgoing messages.
package com.hyphenate.easeui;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.PreferenceManager;

public class EaseUI {
    private static final EaseUI INSTANCE = new EaseUI();
    private EaseUserProfileProvider userProvider;

    public interface EaseUserProfileProvider {
        EaseUser getUser(String username);
    }

    public static EaseUI getInstance() {
        return INSTANCE;
    }

    public void setUserProfileProvider(EaseUserProfileProvider provider) {
        userProvider = provider;
    }

    public EaseUserProfileProvider getUserProfileProvider() {
        return userProvider;
    }

    /** Puts the sender's nickname ("name") and avatar ("head_img") on an outgoing message. */
    public static void setDefAttribute(EMMessage message) {
        message.setAttribute("name", PreferenceManager.getInstance().getCurrentUserNick());
        message.setAttribute("head_img", PreferenceManager.getInstance().getCurrentUserAvatar());
    }
}
