// Stand-in for the Hyphenate EaseUI kit (this app's fork): the chat screen: title, message list, input bar with voice, emoticons and extra actions (camera, album, location); sends and receives through the IM client.
package com.hyphenate.easeui.ui;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.PoiItem;
import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.domain.EaseGroup;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.EaseAtMessageHelper;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseCompat;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.widget.EaseChatExtendMenu;
import com.hyphenate.easeui.widget.EaseChatInputMenu;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.hyphenate.easeui.widget.EaseVoiceRecorderView;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.hyphenate.util.PathUtil;
import com.telvoro.maplib.ChooseMapActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class EaseChatFragment extends Fragment implements EMMessageListener {
    protected static final int REQUEST_CODE_MAP = 1, REQUEST_CODE_CAMERA = 2, REQUEST_CODE_LOCAL = 3;
    private static final String ACTION_TYPING = "TypingBegin";

    protected String toChatUsername;
    protected int chatType;
    protected boolean isRoaming;
    protected EaseTitleBar titleBar;
    protected EaseChatMessageList messageList;
    protected EaseChatInputMenu inputMenu;
    protected EaseVoiceRecorderView voiceRecorderView;
    protected EMConversation conversation;
    protected ClipboardManager clipboard;
    protected EMMessage contextMenuMessage;
    protected RecyclerView groupRecyclerView, mRecyclerView;
    protected View groupAnnounce, close;
    protected TextView announceTv;
    protected ImageView announceIv, ivChatBg;
    protected EaseChatExtendMenu.EaseChatExtendMenuItemClickListener extendMenuItemClickListener;
    private EaseChatFragmentHelper chatFragmentHelper;
    private File cameraFile;
    private final List<String> atUsers = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long lastTypingTime;

    public interface EaseChatFragmentHelper {
        void onSetMessageAttributes(EMMessage message);

        void onEnterToChatDetails();

        void onAvatarClick(String username);

        void onAvatarLongClick(String username);

        /** True when the tap was handled. */
        boolean onMessageBubbleClick(EMMessage message);

        void onMessageBubbleLongClick(EMMessage message);

        /** True when the item was handled. */
        boolean onExtendMenuItemClick(int itemId, View view);

        EaseCustomChatRowProvider onSetCustomChatRowProvider();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        chatType = args.getInt(EaseConstant.EXTRA_CHAT_TYPE, EaseConstant.CHATTYPE_SINGLE);
        toChatUsername = args.getString(EaseConstant.EXTRA_USER_ID);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, container, savedInstanceState, false);
    }

    /** roaming: load the conversation's history from the server too. */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, boolean roaming) {
        isRoaming = roaming;
        return inflater.inflate(R.layout.ease_fragment_chat, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        setUpView();
    }

    public void setChatFragmentHelper(EaseChatFragmentHelper helper) {
        chatFragmentHelper = helper;
    }

    protected void initView(View view) {
        titleBar = view.findViewById(R.id.title_bar);
        messageList = view.findViewById(R.id.message_list);
        inputMenu = view.findViewById(R.id.input_menu);
        voiceRecorderView = view.findViewById(R.id.voice_recorder);
        groupRecyclerView = view.findViewById(R.id.rv_group_menu);
        mRecyclerView = view.findViewById(R.id.rv_multi_select_menu);
        groupAnnounce = view.findViewById(R.id.ll_group_announce);
        announceIv = view.findViewById(R.id.iv_announce);
        announceTv = view.findViewById(R.id.tv_announce);
        close = view.findViewById(R.id.iv_announce_close);
        ivChatBg = view.findViewById(R.id.iv_chat_bg);
        clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        extendMenuItemClickListener = (itemId, v) -> {
            if (chatFragmentHelper != null && chatFragmentHelper.onExtendMenuItemClick(itemId, v)) return;
            if (itemId == 1) selectPicFromCamera();
            else if (itemId == 2) selectPicFromLocal();
            else if (itemId == 3) startActivityForResult(new Intent(getActivity(), ChooseMapActivity.class), REQUEST_CODE_MAP);
        };
        registerExtendMenuItem();
        inputMenu.init(null);
        inputMenu.setChatInputMenuListener(new EaseChatInputMenu.ChatInputMenuListener() {
            @Override
            public void onTyping(CharSequence s, int start, int before, int count) {
                sendTypingNotice();
            }

            @Override
            public void onSendMessage(String content) {
                sendTextMessage(content);
            }

            @Override
            public void onBigExpressionClicked(EaseEmojicon emojicon) {
                sendMessage(EaseCommonUtils.createExpressionMessage(toChatUsername, emojicon.getName(), emojicon.getIdentityCode()));
            }

            @Override
            public boolean onPressToSpeakBtnTouch(View v, MotionEvent event) {
                return voiceRecorderView.onPressToSpeakBtnTouch(v, event, (path, length) -> sendVoiceMessage(path, length));
            }

            @Override
            public void onToggleExtendClicked() {
            }

            @Override
            public void onToggleEmojiconClicked() {
            }

            @Override
            public void onEditTextClicked() {
            }
        });
    }

    /** Camera (1), album (2) and location (3, the app's map picker); subclasses add their own items. */
    protected void registerExtendMenuItem() {
        inputMenu.registerExtendMenuItem(R.string.attach_take_pic, R.drawable.ease_chat_menu_icon, 1, extendMenuItemClickListener);
        inputMenu.registerExtendMenuItem(R.string.attach_picture, R.drawable.ease_chat_menu_icon, 2, extendMenuItemClickListener);
        inputMenu.registerExtendMenuItem(R.string.attach_location, R.drawable.ease_chat_location_selector, 3, extendMenuItemClickListener);
    }

    protected void setUpView() {
        titleBar.setTitle(chatTitle());
        titleBar.setLeftLayoutClickListener(v -> onBackPressed());
        titleBar.setRightLayoutClickListener(v -> {
            if (chatFragmentHelper != null) chatFragmentHelper.onEnterToChatDetails();
        });
        onMessageListInit();
        onConversationInit();
        setChatBg();
    }

    private String chatTitle() {
        if (chatType == EaseConstant.CHATTYPE_SINGLE) {
            EaseUser user = EaseUserUtils.getUserInfo(toChatUsername);
            return user != null && !TextUtils.isEmpty(user.getNickname()) ? user.getNickname() : toChatUsername;
        }
        EaseGroup group = EaseUserUtils.getGroupInfo(toChatUsername);
        if (group != null && !TextUtils.isEmpty(group.getGroupName())) return group.getGroupName();
        EMGroup emGroup = EMClient.getInstance().groupManager().getGroup(toChatUsername);
        return emGroup != null ? emGroup.getGroupName() : toChatUsername;
    }

    protected void onMessageListInit() {
        messageList.init(toChatUsername, chatType, chatFragmentHelper != null ? chatFragmentHelper.onSetCustomChatRowProvider() : null);
        messageList.setItemClickListener(new EaseChatMessageList.MessageListItemClickListener() {
            @Override
            public boolean onBubbleClick(EMMessage message) {
                return chatFragmentHelper != null && chatFragmentHelper.onMessageBubbleClick(message);
            }

            @Override
            public void onBubbleLongClick(EMMessage message) {
                contextMenuMessage = message;
                if (chatFragmentHelper != null) chatFragmentHelper.onMessageBubbleLongClick(message);
            }

            @Override
            public void onUserAvatarClick(String username) {
                if (chatFragmentHelper != null) chatFragmentHelper.onAvatarClick(username);
            }

            @Override
            public void onUserAvatarLongClick(String username) {
                if (chatFragmentHelper != null) chatFragmentHelper.onAvatarLongClick(username);
            }

            @Override
            public void onResendClick(EMMessage message) {
                sendMessage(message);
            }
        });
    }

    /** Opens (or makes) the conversation, marks it read and shows it; with roaming, its server history is fetched too. */
    protected void onConversationInit() {
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername, EaseCommonUtils.getConversationType(chatType), true);
        conversation.markAllMessagesAsRead();
        EaseAtMessageHelper.get().removeAtMeGroup(toChatUsername);
        messageList.refreshSelectLast();
        if (isRoaming) {
            EMClient.getInstance().chatManager().asyncFetchHistoryMessage(toChatUsername, conversation.getType(), 20, "",
                    new com.hyphenate.EMValueCallBack<com.hyphenate.chat.EMCursorResult<EMMessage>>() {
                        @Override
                        public void onSuccess(com.hyphenate.chat.EMCursorResult<EMMessage> value) {
                            if (isAdded()) messageList.refreshSelectLast();
                        }

                        @Override
                        public void onError(int error, String errorMsg) {
                        }
                    });
        }
    }

    /** The chat's background; the kit's is plain. */
    protected void setChatBg() {
    }

    /** Whether to tell the other side (single chats) that this user is typing. */
    protected boolean turnOnTyping() {
        return false;
    }

    private void sendTypingNotice() {
        if (!turnOnTyping() || chatType != EaseConstant.CHATTYPE_SINGLE || System.currentTimeMillis() - lastTypingTime < 5000) return;
        lastTypingTime = System.currentTimeMillis();
        EMMessage typing = EMMessage.createSendMessage(EMMessage.Type.CMD);
        typing.addBody(new EMCmdMessageBody(ACTION_TYPING, null));
        typing.setTo(toChatUsername);
        EMClient.getInstance().chatManager().sendMessage(typing);
    }

    @Override
    public void onResume() {
        super.onResume();
        EMClient.getInstance().chatManager().addMessageListener(this);
        messageList.refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        EMClient.getInstance().chatManager().removeMessageListener(this);
    }

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        for (EMMessage m : messages) {
            String id = m.getChatType() == EMMessage.ChatType.Chat ? m.getFrom() : m.getTo();
            if (toChatUsername.equals(id)) {
                conversation.markAllMessagesAsRead();
                messageList.refreshSelectLast();
            }
        }
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
        for (EMMessage m : messages) {
            if (toChatUsername.equals(m.getFrom()) && ACTION_TYPING.equals(((EMCmdMessageBody) m.getBody()).action())) {
                titleBar.setTitle(getString(R.string.ease_other_typing));
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(() -> titleBar.setTitle(chatTitle()), 5000);
            }
        }
    }

    public void onBackPressed() {
        if (inputMenu.onBackPressed()) getActivity().finish();
    }

    /** Puts "@name " into the text box (group chats only) and mentions the user in the next text. */
    public void inputAtUsername(String username, boolean autoAddAtSymbol) {
        if (chatType != EaseConstant.CHATTYPE_GROUP || TextUtils.isEmpty(username)) return;
        boolean all = username.equals(getString(R.string.all_members));
        EaseUser user = all ? null : EaseUserUtils.getUserInfo(username);
        String name = user != null && !TextUtils.isEmpty(user.getNickname()) ? user.getNickname() : username;
        atUsers.add(all ? EaseAtMessageHelper.ALL : username);
        inputMenu.getPrimaryMenu().getEditText().append((autoAddAtSymbol ? "@" : "") + name + " ");
    }

    public void inputAtUsername(String username) {
        inputAtUsername(username, true);
    }

    protected void sendTextMessage(String content) {
        if (TextUtils.isEmpty(content.trim())) return;
        EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
        if (!atUsers.isEmpty()) {
            message.setAttribute(EaseAtMessageHelper.AT_LIST, atUsers.contains(EaseAtMessageHelper.ALL) ? EaseAtMessageHelper.ALL : new Gson().toJson(atUsers));
            atUsers.clear();
        }
        sendMessage(message);
    }

    protected void sendLocationMessage(double latitude, double longitude, String locationAddress) {
        sendMessage(EMMessage.createLocationSendMessage(latitude, longitude, locationAddress, toChatUsername));
    }

    protected void sendVoiceMessage(String filePath, int length) {
        sendMessage(EMMessage.createVoiceSendMessage(filePath, length, toChatUsername));
    }

    protected void sendImageMessage(String imagePath) {
        sendMessage(EMMessage.createImageSendMessage(imagePath, false, toChatUsername));
    }

    protected void sendVideoMessage(String videoPath, String thumbPath, int videoLength) {
        sendMessage(EMMessage.createVideoSendMessage(videoPath, thumbPath, videoLength, toChatUsername));
    }

    protected void sendFileByUri(Uri uri) {
        sendMessage(EMMessage.createFileSendMessage(uri, toChatUsername));
    }

    protected void sendMessage(EMMessage message) {
        if (chatFragmentHelper != null) chatFragmentHelper.onSetMessageAttributes(message);
        message.setChatType(chatType == EaseConstant.CHATTYPE_GROUP ? EMMessage.ChatType.GroupChat
                : chatType == EaseConstant.CHATTYPE_CHATROOM ? EMMessage.ChatType.ChatRoom : EMMessage.ChatType.Chat);
        EaseUI.setDefAttribute(message);
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                if (isAdded()) messageList.refresh();
            }

            @Override
            public void onError(int code, String error) {
                if (!isAdded()) return;
                messageList.refresh();
                Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
            }
        });
        EMClient.getInstance().chatManager().sendMessage(message);
        messageList.refreshSelectLast();
    }

    protected void selectPicFromCamera() {
        cameraFile = new File(PathUtil.getInstance().getImagePath(), EMClient.getInstance().getCurrentUser() + System.currentTimeMillis() + ".jpg");
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, EaseCompat.getUriForFile(getActivity(), cameraFile)), REQUEST_CODE_CAMERA);
    }

    protected void selectPicFromLocal() {
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_CODE_LOCAL);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) return;
        if (requestCode == REQUEST_CODE_CAMERA && cameraFile != null && cameraFile.exists()) {
            sendImageMessage(cameraFile.getAbsolutePath());
        } else if (requestCode == REQUEST_CODE_LOCAL && data != null && data.getData() != null) {
            String path = EaseCompat.getPath(getActivity(), data.getData());
            if (path != null && new File(path).exists()) sendImageMessage(path);
            else sendMessage(EMMessage.createImageSendMessage(data.getData(), false, toChatUsername));
        } else if (requestCode == REQUEST_CODE_MAP && data != null) {
            PoiItem place = data.getParcelableExtra("PoiItem");
            sendLocationMessage(place.getLatLonPoint().getLatitude(), place.getLatLonPoint().getLongitude(),
                    place.getProvinceName() + place.getCityName() + place.getTitle());
        }
    }
}
