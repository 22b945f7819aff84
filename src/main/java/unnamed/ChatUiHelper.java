package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import android.widget.Toast;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.util.EMLog;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.common.RentApp;
import com.telvoro.carfriend.entity.group.GroupJoinApplyBean;
import com.telvoro.carfriend.im.domain.InviteMessage;
import com.util.ActivityStack;
import com.util.SpUtils;

import org.litepal.LitePal;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Opens the app's screens around the chat (main screen, member page, chat, club creation) and a
 * few small helpers that go with them. Screens are named by class name, so this helper does not
 * need them to be built first.
 */
public class ChatUiHelper {
    private static final String MAIN = "com.telvoro.carfriend.MainActivity",
            FRIEND_INFO = "com.telvoro.carfriend.ui.friend.FriendInfoActivity",
            CHAT = "com.telvoro.carfriend.im.ui.ChatActivity",
            CUSTOMER = "com.telvoro.carfriend.ui.mine.customer.CustomerActivity",
            GROUP_CREATE = "com.telvoro.carfriend.ui.group.GroupCreateActivity";

    private static Intent screen(Context context, String className) {
        Intent intent = new Intent().setClassName(context, className);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /** Logs into the IM first when needed, then opens the main screen. */
    public static void openMainActivity(Context context) {
        if (!ChatHelper.getInstance().isLoggedIn()) ImLoginHelper.login(RentApp.getInstance().getUid());
        context.startActivity(screen(context, MAIN));
    }

    public static void openFriendInfo(Context context, String uid) {
        openFriendInfoWithSource(context, uid, null);
    }

    public static void openUserProfile(Context context, String uid) {
        openFriendInfo(context, uid);
    }

    /** source: where the member was found, sent with a friend request. */
    public static void openFriendInfoWithSource(Context context, String uid, String source) {
        context.startActivity(screen(context, FRIEND_INFO).putExtra("uid", uid).putExtra("from", source));
    }

    /** From a club chat: canAddFriend false when the club forbids members befriending each other. */
    public static void openFriendInfoFlag(Context context, String uid, boolean canAddFriend) {
        context.startActivity(screen(context, FRIEND_INFO).putExtra("uid", uid).putExtra("canAddfriend", canAddFriend).putExtra("from", "4"));
    }

    /** With the avatar and nickname moving into the member page. */
    public static void openFriendInfoWithViews(Context context, String uid, String source, ImageView photo, TextView nickname, String avatar, String nickName) {
        Activity activity = (Activity) context;
        Intent intent = screen(context, FRIEND_INFO).putExtra("uid", uid).putExtra("from", source)
                .putExtra("avatar", avatar).putExtra("nickName", nickName);
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                new Pair<View, String>(photo, "friendDetail:header:image"), new Pair<View, String>(nickname, "friendDetail:header:text"));
        ActivityCompat.startActivity(activity, intent, options.toBundle());
    }

    /** A one-to-one chat; the member's name and avatar are kept for its title and rows. */
    public static void openChatUi(Context context, String uid, String nickname, String avatar, boolean isWbc) {
        EaseUser user = ChatHelper.getInstance().getContacts().get(uid);
        if (user == null) {
            user = new EaseUser(uid);
            user.setNickname(nickname);
            user.setAvatar(avatar);
            ChatHelper.getInstance().saveContact(user);
        }
        context.startActivity(screen(context, CHAT).putExtra(EaseConstant.EXTRA_USER_ID, uid).putExtra("EXTRA_WBC", isWbc));
    }

    public static void openChatByTarget(Context context, String uid, String nickname, String avatar) {
        openChatUi(context, uid, nickname, avatar, false);
    }

    /** The chat of a club or party group. */
    public static void openSingleChat(Context context, String groupId, String title) {
        context.startActivity(screen(context, CHAT).putExtra(EaseConstant.EXTRA_USER_ID, groupId)
                .putExtra(EaseConstant.EXTRA_CHAT_TYPE, EaseConstant.CHATTYPE_GROUP));
    }

    public static void openCustomerService(Context context) {
        context.startActivity(screen(context, CUSTOMER));
    }

    /** Opens club creation on the top screen, with these friends already chosen (none when null). */
    public static void startGroupCreate(List<? extends Serializable> selectedFriends) {
        Activity top = ActivityStack.getTopActivity();
        Intent intent = screen(top, GROUP_CREATE);
        if (selectedFriends != null) intent.putExtra("selectedFriends", new ArrayList<>(selectedFriends));
        top.startActivity(intent);
    }

    /** A club is made of IM group members, so the IM has to be connected. */
    public static boolean canCreateGroup() {
        if (EMClient.getInstance().isConnected()) return true;
        Toast.makeText(EMClient.getInstance().getContext(), R.string.not_connect_to_server, Toast.LENGTH_SHORT).show();
        return false;
    }

    /** A chat opened from a shared link is noted in the log once the IM is logged in. */
    public static void recordChatClick(String uid) {
        EMLog.i("ChatHelper2", "chat opened from a link: " + uid);
    }

    /** Club join applications that the logged-in owner has not handled yet. */
    public static int getUnreadApplyCount() {
        return LitePal.where("userId = ? and operate = 0", RentApp.getInstance().getUid()).find(GroupJoinApplyBean.class).size();
    }

    /** New friend invitations plus unhandled club applications. */
    public static int getUnreadFriendRequestCount() {
        int count = getUnreadApplyCount();
        for (InviteMessage m : ContactDao.getInstance().getInviteMessages()) {
            if (m.getStatus() == InviteMessage.InviteStatus.NEWINVITE) count++;
        }
        return count;
    }

    /** Text for a profile field: empty for a missing value (null or "null"). */
    public static String sanitizeText(String text) {
        return text == null || "null".equals(text) ? "" : text;
    }

    /** sex: "1" male, "2" female. */
    public static String getGenderText(String sex) {
        return "1".equals(sex) ? "男" : "2".equals(sex) ? "女" : "";
    }

    /** The per-store switch ("Feature_" + umeng channel) that hides ad tasks while a store reviews the app. */
    public static boolean isFeatureEnabled(Context context, String channel) {
        return (Boolean) SpUtils.getValue(context, "Feature_" + channel, false);
    }

    public static void showSoftInput(Context context, View view) {
        view.requestFocus();
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideSoftInput(Context context, View view) {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
