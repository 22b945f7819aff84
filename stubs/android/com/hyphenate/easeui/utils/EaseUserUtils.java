// Stand-in for the Hyphenate EaseUI kit: users (from the app's provider) and cached groups (LitePal), and showing them.
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.domain.EaseGroup;
import com.hyphenate.easeui.domain.EaseGroupUser;
import com.hyphenate.easeui.domain.EaseUser;

import org.litepal.LitePal;

public class EaseUserUtils {
    public static EaseUser getUserInfo(String username) {
        EaseUI.EaseUserProfileProvider provider = EaseUI.getInstance().getUserProfileProvider();
        return provider == null || username == null ? null : provider.getUser(username);
    }

    public static EaseGroup getGroupInfo(String groupId) {
        return LitePal.where("groupId = ?", groupId).findFirst(EaseGroup.class);
    }

    /** The name shown for a message's sender: group alias, remark, nickname, the message's own "name", else the id. */
    public static String getSenderName(EMMessage message) {
        if (message.getChatType() == EMMessage.ChatType.GroupChat) {
            EaseGroupUser member = LitePal.where("groupId = ? and userId = ?", message.getTo(), message.getFrom()).findFirst(EaseGroupUser.class);
            if (member != null && !TextUtils.isEmpty(member.getShowName())) return member.getShowName();
        }
        EaseUser user = getUserInfo(message.getFrom());
        if (user != null && !TextUtils.isEmpty(user.getRemark_name())) return user.getRemark_name();
        if (user != null && !TextUtils.isEmpty(user.getNickname())) return user.getNickname();
        return message.getStringAttribute("name", message.getFrom());
    }

    /** The sender's avatar: the contact's, else the one the message carries. */
    public static void setSenderAvatar(Context context, EMMessage message, ImageView view) {
        EaseUser user = getUserInfo(message.getFrom());
        String avatar = user != null && !TextUtils.isEmpty(user.getAvatar()) ? user.getAvatar() : message.getStringAttribute("head_img", null);
        setAvatar(context, avatar, view);
    }

    public static void setAvatar(Context context, String avatar, ImageView view) {
        if (TextUtils.isEmpty(avatar)) view.setImageResource(R.drawable.ease_default_avatar);
        else Glide.with(context).load(avatar).placeholder(R.drawable.ease_default_avatar).into(view);
    }

    public static void setUserNick(String username, TextView view) {
        EaseUser user = getUserInfo(username);
        view.setText(user == null ? username : !TextUtils.isEmpty(user.getRemark_name()) ? user.getRemark_name()
                : !TextUtils.isEmpty(user.getNickname()) ? user.getNickname() : username);
    }
}
