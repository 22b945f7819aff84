/*
 * Runs a chat screen for single, group and chat-room conversations on top of the EaseUI chat
 * fragment, adding custom message rows, a long-press menu, a multi-select action bar and group
 * features. setUpView detects robot chats, hides input for the system account and, for groups,
 * starts loading the announcement and the server group info. The group info callback then loads
 * the member list, and that list sets the owner and admin state that the recall, export and menu
 * logic read. String events arrive over EventBus between onCreateView and onDestroy and refresh
 * the title, background, members and local messages. Selection lives in the static EaseChatRow
 * select flag plus a per-message "select" attribute, and setMultiSelectMode switches the screen
 * between the input menu and the action bar.
 */
package com.telvoro.carfriend.im.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.andy.qpopuwindow.QPopuWindow;

import com.WebViewActivity;
import com.bean.MenuBean;
import com.hjq.xtoast.XToast;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMFileMessageBody;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMLocationMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVideoMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.domain.EaseGroup;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.EaseDingMessageHelper;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.utils.EaseCompat;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.utils.PreferenceManager;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowVoicePlayer;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.EMLog;
import com.hyphenate.util.EasyUtils;
import com.hyphenate.util.PathUtil;
import com.hyphenate.util.VersionUtils;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.util.AppUtils;
import com.util.DateUtil;
import com.util.GlideImageEngine;
import com.util.GlideUtils;
import com.util.NumberUtils;
import com.util.PermissionUtils;
import com.util.PictureHelper;
import com.util.SpUtils;
import com.util.XToastHelper;
import com.telvoro.carfriend.MainActivity;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.adapter.GroupMenuAdapter;
import com.telvoro.carfriend.adapter.MessageMenuAdapter;
import com.telvoro.carfriend.entity.friend.FriendBean;
import com.telvoro.carfriend.entity.group.ArchiveBean;
import com.telvoro.carfriend.entity.group.GroupInfoBean;
import com.telvoro.carfriend.event.AnnouncementEvent;
import com.telvoro.carfriend.im.domain.EmojiconGroupProvider;
import com.telvoro.carfriend.im.domain.RobotUser;
import com.telvoro.carfriend.im.widget.ArchiveRowPresenter;
import com.telvoro.carfriend.im.widget.ClearMsgRowPresenter;
import com.telvoro.carfriend.im.widget.ConferenceInvitePresenter;
import com.telvoro.carfriend.im.widget.ConferenceOpInvitePresenter;
import com.telvoro.carfriend.im.widget.DynamicRowPresenter;
import com.telvoro.carfriend.im.widget.EventNoticePresenter;
import com.telvoro.carfriend.im.widget.FreeloadGoodRowPresenter;
import com.telvoro.carfriend.im.widget.FreeloadStoreRowPresenter;
import com.telvoro.carfriend.im.widget.HomePagerRowPresenter;
import com.telvoro.carfriend.im.widget.InviteJoinGroupRowPresenter;
import com.telvoro.carfriend.im.widget.PartyRowPresenter;
import com.telvoro.carfriend.im.widget.PersonalCardRowPresenter;
import com.telvoro.carfriend.im.widget.RecallRowPresenter;
import com.telvoro.carfriend.im.widget.RedPacketGetRowPresenter;
import com.telvoro.carfriend.im.widget.RedPacketRowPresenter;
import com.telvoro.carfriend.im.widget.ShopRowPresenter;
import com.telvoro.carfriend.im.widget.VoiceCallRowPresenter;
import com.telvoro.carfriend.popup.SharePopup;
import com.telvoro.carfriend.popup.SingleSelectionPopup;
import com.telvoro.carfriend.singleton.CollectRepository;
import com.telvoro.carfriend.singleton.UserManager;
import com.telvoro.carfriend.ui.chat.ChatInfoActivity;
import com.telvoro.carfriend.ui.chat.red_packet.SendGroupPacketActivity;
import com.telvoro.carfriend.ui.chat.red_packet.SendPrivacyPacketActivity;
import com.telvoro.carfriend.ui.friend.select.SelectFriendsActivity;
import com.telvoro.carfriend.ui.friend.select.SelectGroupsActivity;
import com.telvoro.carfriend.ui.group.GroupFilesActivity;
import com.telvoro.carfriend.ui.group.GroupInfoActivity;
import com.telvoro.carfriend.ui.group.GroupPhotoAlbumActivity;
import com.telvoro.carfriend.ui.group.GroupVoteListActivity;
import com.telvoro.carfriend.ui.group.archive.DerivedRecordActivity;
import com.telvoro.carfriend.ui.group.archive.RecordActivity;
import com.telvoro.carfriend.ui.group.collect.CollectActivity;
import com.telvoro.carfriend.ui.group.space.GroupSpaceActivity;
import com.telvoro.carfriend.ui.home.party.PartyInfoActivity;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.cache.model.CacheResult;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx_activity_result2.RxActivityResult;

import unnamed.ApiException;
import unnamed.ChatHelper;
import unnamed.ChatUiHelper;
import unnamed.ClickGuard;
import unnamed.FriendRepository;
import unnamed.HttpCallback;
import unnamed.MessageForwarder;
import unnamed.MessageListener;
import unnamed.ShareHelper;

/**
 * Registers itself as its own EaseChatFragmentHelper in setUpView, so the base fragment calls back
 * here for message attributes, custom rows, avatar and bubble clicks, the details button and
 * extend-menu items.
 */
public class ChatFragment extends EaseChatFragment
        implements EaseChatFragment.EaseChatFragmentHelper {

    /**
     * 红包消息点击监听
     */
    private MessageListener redPacketListener;


    /**
     * Read from ChatHelper's local group cache by conversation id in setUpView, and only for group
     * chats. It stays null in other chats and when the group isn't cached, and in that case the
     * group menu bar is never built.
     */
    private EaseGroup easeGroup;
    /**
     * Server-side group details, set only when loadGroupInfo succeeds. It is null in single chats
     * and until that request returns, which is why avatar clicks, member refresh and export checks
     * test it before use.
     */
    private GroupInfoBean groupInfo;
    /**
     * Replaced as a whole by updateMemberRoles with the latest non-empty member list; an empty or
     * null server result leaves the previous list in place.
     */
    private ArrayList<FriendBean> members = new ArrayList<>();


    /**
     * Created on the first entry into multi-select and reused afterwards, because leaving select
     * mode only detaches it from the RecyclerView.
     */
    private MessageMenuAdapter messageMenuAdapter;

    /**
     * Exists only for group chats whose EaseGroup was found in the cache; the ids of its items
     * drive handleGroupMenuItem.
     */
    private GroupMenuAdapter groupMenuAdapter;


    /**
     * True only in a single chat whose peer id is a key in ChatHelper's robot user map;
     * onSetMessageAttributes then tags every outgoing message.
     */
    private boolean isRobotChat;

    // 是否是群主
    private boolean isGroupOwner;

    // 群主和管理员的id
    private List<String> ownerAndAdminIds = new ArrayList<>();

    // 是否是管理员 or 群主
    private boolean isGroupAdmin;

    //长按菜单
    String[] menuTitles;
    /**
     * Rebuilt in parallel with menuTitles on every long press, in the same order as the menu list,
     * so index i holds the icon for title i and handleMessageMenuItem can map a tapped position
     * back to its title.
     */
    Integer[] menuIcons;

    /**
     * Set in onDestroy and polled by FriendSyncTask between members, so the background save loop
     * stops early once the fragment is gone.
     */
    private boolean isDestroyed;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Clears the static multi-select flag before the view is built, so a select mode left on
        // by an earlier chat screen does not carry into this one.
        EaseChatRow.setIsSelect(false);
        //注册EventBus
        EventBus.getDefault().register(this);
        // Message roaming from the server is turned on only when the roaming setting is enabled
        // and the conversation is not a chat room.
        return super.onCreateView(inflater, container, savedInstanceState, ChatHelper.getInstance().getSettings().isMsgRoaming() && chatType != EaseConstant.CHATTYPE_CHATROOM);
    }

    @Override
    protected void setUpView() {
        // isRobotChat is settled below before super.setUpView runs, so it already holds for
        // anything sent once the base view exists.
        setChatFragmentHelper(this);
        if (chatType == EaseConstant.CHATTYPE_SINGLE) { // 单聊
            Map<String, RobotUser> robotMap = ChatHelper.getInstance().getRobotUsers();
            // The robot map may be null; a missing map or a missing key leaves isRobotChat false.
            if (robotMap != null && robotMap.containsKey(toChatUsername)) {
                isRobotChat = true;
            }
        }
        super.setUpView();
        // 系统消息会话隐藏输入框
        if (toChatUsername.equals(EaseConstant.SYSMSG.admin.id)) {
            titleBar.setTitle(EaseConstant.SYSMSG.admin.name);
            inputMenu.setVisibility(View.GONE);
        }
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When this chat is the only activity in the task, the main screen is started
                // first so that going back lands there; onBackPressed then either leaves
                // multi-select or goes back.
                if (EasyUtils.isSingleActivity(getActivity())) {//栈中只有当前activity时先打开主页
                    Intent intent = new Intent(getActivity(), MainActivity.class);
                    startActivity(intent);
                }
                onBackPressed();
            }
        });

        // 添加自定义表情
        inputMenu.getEmojiconMenu().addEmojiconGroup(EmojiconGroupProvider.getEmojiconGroups());


        // Announcement and group info load asynchronously, while easeGroup is read from the local
        // cache right away, so whether the group menu bar appears depends only on the cache and
        // not on the network result.
        if (chatType == EaseConstant.CHATTYPE_GROUP) {
            loadAnnouncement();
            loadGroupInfo();
            easeGroup = ChatHelper.getInstance().findGroup(toChatUsername);
            inputMenu.getPrimaryMenu().getEditText().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Opens the member picker only when exactly one character was inserted and
                    // that character is "@". Pasting text that contains "@" (count > 1) or
                    // deleting text does not trigger it. The picked member comes back through
                    // request code 15 in onActivityResult.
                    if (count == 1 && "@".equals(String.valueOf(s.charAt(start)))) {
                        Intent intent = new Intent(getActivity(), PickAtUserActivity.class);
                        intent.putExtra("groupId", toChatUsername);
                        // groupInfo can still be null here if the group info request has not
                        // returned yet.
                        intent.putExtra("groupInfoBean", groupInfo);
                        startActivityForResult(intent, 15);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            //如果是群聊则才设置
            if (easeGroup != null) {
                groupRecyclerView.setVisibility(View.VISIBLE);
                groupRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                groupMenuAdapter = new GroupMenuAdapter(getActivity());
                groupRecyclerView.setAdapter(groupMenuAdapter);
                // Tapped positions go to handleGroupMenuItem, which reads the item id from the
                // adapter's data.
                groupMenuAdapter.setOnItemClickListener(this::handleGroupMenuItem);
            }
        }
        // 标记为已读
        conversation.markAllMessagesAsRead();

        //cancel notification
        ChatHelper.getInstance().getNotifier().cancelNotification();

        // This fragment is itself registered for string events, but onEvent has no branch for this
        // one, so only other subscribers act on it.
        EventBus.getDefault().post("ReceiveImMessage");
    }

    private void handleGroupMenuItem(int position) {
        // Dispatches on the menu item's id, not its position. Ids 6 and any id not listed fall
        // through with no action.
        MenuBean menuBean = groupMenuAdapter.getData().get(position);
        switch (menuBean.getId()) {
            case 1:
                // Id 1 shows the announcement bar only when text was already loaded into
                // announceTv by showAnnouncement; otherwise it warns that there is no club
                // announcement.
                if (TextUtils.isEmpty(announceTv.getText().toString())) {
                    XToastHelper.showWarning(getActivity(), "暂无俱乐部公告");
                    return;
                }
                groupAnnounce.setVisibility(View.VISIBLE);
                break;
            case 2:
                // easeGroup is non-null here because the adapter that produces these clicks is
                // only created when easeGroup exists. The boolean passed is true when the current
                // user is the group's member_id or isGroupAdmin is set.
                startActivity(DerivedRecordActivity.newIntent(getActivity(), UserManager.getInstance().getUserInfo().getUid().equals(easeGroup.getMember_id()) || isGroupAdmin, easeGroup.getServerGroupId() + ""));
                break;
            case 3:
                startActivity(GroupSpaceActivity.createIntent(getActivity(), easeGroup.getServerGroupId() + ""));
                break;
            case 4:
                startActivity(GroupPhotoAlbumActivity.newIntent(getActivity(), toChatUsername));
                break;
            case 5:
                startActivity(GroupFilesActivity.createIntent(getActivity(), toChatUsername));

                break;

            case 7:
                startActivity(new Intent(getActivity(), GroupVoteListActivity.class));

                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        // Events arrive on the main thread, so the view updates here need no posting. Strings with
        // no branch here are ignored.
        if ("RefreshChatBgEvent".equals(event)) {
            setChatBg();
        } else if ("ReceiveImUpdateUser".equals(event)) {
            if (chatType == EaseConstant.CHATTYPE_SINGLE) {
                // 设置标题
                if (EaseUserUtils.getUserInfo(toChatUsername) != null) {
                    // The system account keeps its fixed name and the method returns early; any
                    // other peer gets the cached user's nickname.
                    if (toChatUsername.equals(EaseConstant.SYSMSG.admin.id)) {
                        titleBar.setTitle(EaseConstant.SYSMSG.admin.name);
                        return;
                    }
                    EaseUser user = EaseUserUtils.getUserInfo(toChatUsername);
                    if (user != null) {
                        titleBar.setTitle(user.getNickname());
                    }
                }
            } else if (chatType == EaseConstant.CHATTYPE_GROUP) {
                // Prefers the app's cached EaseGroup name and falls back to the SDK's group
                // object; if neither exists the title is left unchanged.
                EaseGroup group = EaseUserUtils.getGroupInfo(toChatUsername);
                if (group != null) {
                    titleBar.setTitle(group.getGroupName());
                } else {
                    EMGroup emGroup = EMClient.getInstance().groupManager().getGroup(toChatUsername);
                    if (emGroup != null) {
                        titleBar.setTitle(emGroup.getGroupName());
                    }
                }
            }
        } else if ("updateRedPacketRow".equals(event)) {
            messageList.refresh();
        } else if ("RefreshGroupUserLoca".equals(event)) {
            // 群信息未加载（如单聊）时无法刷新群成员
            if (groupInfo != null) {
                loadGroupMembers(CacheMode.FIRSTCACHE);
            }
        } else if ("RefreshLocalMessage".equals(event)) {
            // Reloads the conversation's local messages through the base class's initialisation
            // path.
            onConversationInit();
        }
    }

    /**
     * 公告发生变化了
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAnnouncementEvent(AnnouncementEvent event) {
        // Reloads only when the event carries non-empty text and type 0; any other type is
        // ignored.
        if (!TextUtils.isEmpty(event.getCement()) && event.getType() == 0) {
            loadAnnouncement();
        }
    }

    /**
     * 更新聊天背景图
     */
    @Override
    protected void setChatBg() {
        //读取本地生效的背景图
        String chatBg = PreferenceManager.getInstance().getChatBg(toChatUsername);
        // The per-conversation background is tried first, then the "GlobalChatBg" key. The
        // ease_chat_bg drawable is passed to Glide as the placeholder for the target view.
        if (TextUtils.isEmpty(chatBg)) {
            //没有聊天背景图，加载全局默认背景图
            chatBg = PreferenceManager.getInstance().getChatBg("GlobalChatBg");
        }
        GlideUtils.loadImageWithPlaceholder(getContext(), chatBg, R.drawable.ease_chat_bg, ivChatBg);
    }

    @Override
    protected void registerExtendMenuItem() {
        super.registerExtendMenuItem();
        // Ids 11, 12 and 17 are registered for every chat type, and 13 and 14 only for single
        // chats. They are the ids onExtendMenuItemClick switches on, and 12 is also the request
        // code the file picker returns with.
        inputMenu.registerExtendMenuItem(R.string.attach_video, R.drawable.em_chat_video_selector, 11, extendMenuItemClickListener);
        inputMenu.registerExtendMenuItem(R.string.attach_file, R.drawable.em_chat_file_selector, 12, extendMenuItemClickListener);
        inputMenu.registerExtendMenuItem(R.string.chat_redbag, R.mipmap.chat_redbag, 17, extendMenuItemClickListener);
        if (chatType == EaseConstant.CHATTYPE_SINGLE) {
            inputMenu.registerExtendMenuItem(R.string.attach_voice_call, R.drawable.em_chat_voice_call_selector, 13, extendMenuItemClickListener);
            inputMenu.registerExtendMenuItem(R.string.attach_video_call, R.drawable.em_chat_video_call_selector, 14, extendMenuItemClickListener);
        } else {
            if (chatType == EaseConstant.CHATTYPE_GROUP) {
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; a cancelled picker sends nothing and inserts no
        // mention.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 12: // 添加文件
                    if (data != null) {
                        Uri uri = data.getData();
                        if (uri != null) {
                            // The content Uri is turned into a file path only to measure its size;
                            // the message itself is sent from the Uri.
                            String path = EaseCompat.getPath(getActivity(), uri);
                            File f = new File(path);
                            // The limit is 10 * 1024 * 1024 = 10,485,760 bytes; a file of exactly
                            // that size is still sent, and anything larger is refused with a
                            // warning.
                            if (f.length() > 10 * 1024 * 1024) {
                                XToastHelper.showWarning(getActivity(), "发送的文件不能超过10MB");
                                Toast.makeText(getActivity(), "发送的视频不能超过10MB", Toast.LENGTH_LONG).show();
                            } else {
                                sendFileByUri(uri);
                            }
                        }

                    }
                    break;
                case 15: // 选中@用户
                    if (data != null) {
                        String username = data.getStringExtra("username");
                        // Inserts the chosen member as an @mention through the base class's
                        // two-argument inputAtUsername.
                        inputAtUsername(username, false);
                    }
                    break;
            }
        }
    }

    @Override
    public void onSetMessageAttributes(EMMessage message) {
        // Only robot chats get the "em_robot_message" attribute; every other message is left
        // unchanged.
        if (isRobotChat) {
            // 设置消息扩展属性
            message.setAttribute("em_robot_message", isRobotChat);
        }
    }

    @Override
    public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
        // A fresh provider is returned on each call; it holds no state of its own.
        return new ChatRowProvider();
    }

    @Override
    public void onEnterToChatDetails() {
        // Returns early when ClickGuard rejects the tap, so rapid repeated taps open the detail
        // screen only once.
        if (!ClickGuard.isAllowed()) {
            return;
        }

        if (chatType == EaseConstant.CHATTYPE_GROUP) {
            EaseGroup group = ChatHelper.getInstance().findGroup(toChatUsername);
            // A group missing from the local cache cannot open any detail screen and only shows a
            // toast.
            if (group == null) {
                Toast.makeText(getActivity(), R.string.gorup_not_found, Toast.LENGTH_SHORT).show();
                return;
            }
            // Party groups open the party screen keyed by the server group id parsed to an int by
            // NumberUtils; ordinary groups open group info keyed by the conversation id.
            if (group.isParty()) {
                Intent intent = new Intent(getContext(), PartyInfoActivity.class);
                intent.putExtra("groupId", NumberUtils.toInt(group.getServerGroupId()));
                startActivity(intent);
            } else {
                startActivity(GroupInfoActivity.createIntent(getContext(), toChatUsername));
            }

        } else if (chatType == EaseConstant.CHATTYPE_SINGLE) {
            // The system account has no detail screen, so tapping the title action there does
            // nothing.
            if (toChatUsername.equals(EaseConstant.SYSMSG.admin.id)) {
                return;
            }
            getActivity().startActivity(ChatInfoActivity.newIntent(getActivity(), toChatUsername));
        }
    }

    @Override
    public void onAvatarClick(String username) {
        if (!ClickGuard.isAllowed()) {
            return;
        }
        // Taps on the system account's avatar are ignored, as with the title action.
        if (username.equals(EaseConstant.SYSMSG.admin.id)) {
            return;
        }
        // With group info loaded, the flag passed is true when getFriends() returns 0 and false
        // for any other value. Without group info the source string is "8" in single chats and "4"
        // in every other chat type.
        if (groupInfo != null) {
            ChatUiHelper.openFriendInfoFlag(getActivity(), username, groupInfo.getFriends() != 0 ? false : true);
        } else {
            if (chatType == EaseConstant.CHATTYPE_SINGLE) {
                ChatUiHelper.openFriendInfoWithSource(getActivity(), username, "8");
            } else {
                ChatUiHelper.openFriendInfoWithSource(getActivity(), username, "4");
            }
        }
    }

    @Override
    public void onAvatarLongClick(String username) {
        // Long-pressing an avatar inserts an @mention for that user into the input field.
        inputAtUsername(username);
    }

    @Override
    public boolean onMessageBubbleClick(EMMessage message) {
        //多选模式下切换选中状态
        if (EaseChatRow.isIsSelect()) {
            // Flips this message's "select" attribute and redraws the list, then consumes the tap
            // so no other bubble action runs while selecting.
            message.setAttribute("select", !message.getBooleanAttribute("select", false));
            messageList.refresh();
            return true;
        }

        // 红包消息
        if (message.getBody() instanceof EMCustomMessageBody) {
            EMCustomMessageBody body = (EMCustomMessageBody) message.getBody();
            if (body.event().equals("RedPacketMsg")) {
                if (redPacketListener != null) {
                    redPacketListener.onMessageReceived(message);
                }
            }
        } else if (message.getBody() instanceof EMTextMessageBody) {
            String data = ((EMTextMessageBody) message.getBody()).getMessage();
            ArrayList<String> urls = NumberUtils.extractLinks(data);
            if (urls.size() > 0) {
                SingleSelectionPopup<String> popup = new SingleSelectionPopup<>(getActivity());
                popup.setItems(urls, new SingleSelectionPopup.ItemCallback<String>() {
                    @Override
                    public void bindItemView(TextView itemView, String data) {
                        itemView.setText("打开 " + data);
                    }

                    @Override
                    public void onItemChosen(String data, int position) {
                        String url = data.startsWith("www.") ? "https://" + data : data;
                        WebViewActivity.startWithUrl(getActivity(), url, "");
                    }
                });
                popup.show();

                // Returns true only when the chooser was shown; text without links, like all other
                // body types, returns false.
                return true;
            }
        }

        return false;
    }

    public void setRedPacketListener(MessageListener redPacketListener) {
        this.redPacketListener = redPacketListener;
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
        // Pure pass-through to the base class; no extra handling of command messages here.
        super.onCmdMessageReceived(messages);
    }

    @Override
    public void onMessageBubbleLongClick(EMMessage message) {

        // Entries are added in a fixed order (copy, forward, delete, recall, favourite,
        // multi-select), each only when its condition holds, and this order carries through to
        // menuTitles.
        List<MenuBean> menuList = new ArrayList<>();

        // Copy is offered only for text that isn't flagged as a big-expression sticker.
        if (message.getBody() instanceof EMTextMessageBody && !message.getBooleanAttribute(EaseConstant.MESSAGE_ATTR_IS_BIG_EXPRESSION, false)) {
            menuList.add(new MenuBean(R.mipmap.cacopy, "复制"));
        }
        // Forward covers every standard body type and every custom body except red-packet and
        // group-invite events.
        if (message.getBody() instanceof EMTextMessageBody
                || message.getBody() instanceof EMImageMessageBody
                || message.getBody() instanceof EMVideoMessageBody
                || message.getBody() instanceof EMVoiceMessageBody
                || message.getBody() instanceof EMLocationMessageBody
                || message.getBody() instanceof EMFileMessageBody
                ||  (message.getBody() instanceof EMCustomMessageBody
                && !"RedPacketMsg".equals(((EMCustomMessageBody) message.getBody()).event())
                && !"InviteJoinGroup".equals(((EMCustomMessageBody) message.getBody()).event()))

        ) {
            menuList.add(new MenuBean(R.mipmap.casend, "转发"));
        }
        // Delete is offered for every message.
        menuList.add(new MenuBean(R.mipmap.cadel, "删除"));


        // Since && binds tighter than ||, recall is considered for the user's own message younger
        // than 3 minutes (180,000 ms) or for any message when the user is owner or admin. Example:
        // own text sent 2 minutes ago gives 120,000 < 180,000, so recall is offered.
        if (message.direct() == EMMessage.Direct.SEND && System.currentTimeMillis() - message.getMsgTime() < 3 * 60 * 1000
                || isGroupAdmin) {
            //群主撤销群主和管理员的消息
            if (ownerAndAdminIds.contains(message.getFrom())
                    && !message.getFrom().equals(UserManager.getInstance().getUserInfo().getUid())) {
                if (isGroupOwner) {
                    if (!(message.getBody() instanceof EMCustomMessageBody) || !"RedPacketMsg".equals(((EMCustomMessageBody) message.getBody()).event())) {
                        //红包消息不能撤回
                        menuList.add(new MenuBean(R.mipmap.careturn, "撤回"));
                    }
                }
            } else {
                // Every other message qualifies unless it is a red-packet custom message.
                if (!(message.getBody() instanceof EMCustomMessageBody) || !"RedPacketMsg".equals(((EMCustomMessageBody) message.getBody()).event())) {
                    //红包消息不能撤回
                    menuList.add(new MenuBean(R.mipmap.careturn, "撤回"));
                }
            }
        }
        // Favourite covers non-sticker text, the standard media, location and file bodies, and
        // custom archive rows.
        if ((message.getBody() instanceof EMTextMessageBody && !message.getBooleanAttribute(EaseConstant.MESSAGE_ATTR_IS_BIG_EXPRESSION, false))
                || message.getBody() instanceof EMImageMessageBody
                || message.getBody() instanceof EMVideoMessageBody
                || message.getBody() instanceof EMVoiceMessageBody
                || message.getBody() instanceof EMLocationMessageBody
                || message.getBody() instanceof EMFileMessageBody
                || (message.getBody() instanceof EMCustomMessageBody && "ChatRowArchive".equals(((EMCustomMessageBody) message.getBody()).event()))
        ) {
            menuList.add(new MenuBean(R.mipmap.casave, "收藏"));
        }

        // Multi-select covers text, image, video and voice bodies, plus file bodies that carry a
        // non-empty "GIFMsg" attribute.
        if (message.getBody() instanceof EMTextMessageBody
                || message.getBody() instanceof EMImageMessageBody
                || message.getBody() instanceof EMVideoMessageBody
                || message.getBody() instanceof EMVoiceMessageBody
                || ((message.getBody() instanceof EMFileMessageBody) && !TextUtils.isEmpty(message.getStringAttribute("GIFMsg", "")))
        ) {
            menuList.add(new MenuBean(R.mipmap.casave, "多选"));
        }


        // The popup library takes plain arrays, so titles and icon ids are copied out of the menu
        // list index by index.
        menuTitles = new String[menuList.size()];
        menuIcons = new Integer[menuList.size()];
        for (int i = 0; i < menuList.size(); i++) {
            MenuBean menuBean = menuList.get(i);
            menuTitles[i] = menuBean.getTitle();
            menuIcons[i] = menuBean.getResId();
        }

        // The popup is anchored on the message list at the touch point recorded by the hosting
        // activity; the casts require the host to be ChatActivity.
        QPopuWindow.getInstance(getActivity()).builder
                .bindView(messageList, 0)
                .setPopupItemList(menuTitles)
                .setTextDrawableRes(menuIcons)
                .setTextDrawableSize(AppUtils.dp2px(getActivity(), 23.0F))
                .setDividerVisibility(false)
                .setTextPadding(AppUtils.dp2px(getActivity(), 13.0F), AppUtils.dp2px(getActivity(), 8.0F), AppUtils.dp2px(getActivity(), 13.0F), AppUtils.dp2px(getActivity(), 8.0F))
                .setPointers(((ChatActivity) getActivity()).getTouchX(), ((ChatActivity) getActivity()).getTouchY())
                .setOnPopuListItemClickListener((view, i, position) -> handleMessageMenuItem(message, view, i, position))
                .show();
    }

    private void handleMessageMenuItem(EMMessage message, View view, int i, int position) {
        // Dispatch uses the title string at the tapped index, so each case label must match the
        // titles built in onMessageBubbleLongClick exactly.
        String title = menuTitles[position];
        switch (title) {
            case "复制":
                // The body type is checked again, and a sticker or non-text body only gets a
                // warning.
                if (message.getBody() instanceof EMTextMessageBody) {
                    if (message.getBooleanAttribute(EaseConstant.MESSAGE_ATTR_IS_BIG_EXPRESSION, false)) {
                        XToastHelper.showWarning(getActivity(), "只能复制文字消息");
                    } else {
                        final String text = ((EMTextMessageBody) message.getBody()).getMessage();
                        ClipData plainText = ClipData.newPlainText(null, text);
                        clipboard.setPrimaryClip(plainText);
                        XToastHelper.showSuccess(getActivity(), "已复制");
                    }
                } else {
                    XToastHelper.showWarning(getActivity(), "只能复制文字消息");
                }
                break;
            case "多选":
                // Pre-selects the long-pressed message before switching to multi-select mode, so
                // it starts out checked.
                message.setAttribute("select", true);
                showMultiSelectMenu();
                break;
            case "撤回":
                // The user's own message under 3 minutes old is recalled through the SDK on a new
                // thread. Otherwise admins and the owner go through the server API, and everyone
                // else gets the time-limit toast.
                if (message.direct() == EMMessage.Direct.SEND && System.currentTimeMillis() - message.getMsgTime() < 3 * 60 * 1000) {
                    new Thread(() -> recallOwnMessage(message)).start();
                } else {
                    if (isGroupAdmin) {
                        recallGroupMessage(message);
                    } else {
                        getActivity().runOnUiThread(() -> showRecallTimeoutToast());
                    }
                }

                break;
            case "删除":
                // Removes the message from the local conversation only, redraws the list, then
                // drops any ding-message data kept for it.
                conversation.removeMessage(message.getMsgId());
                messageList.refresh();
                EaseDingMessageHelper.get().delete(message);
                break;
            case "转发":
                List<EMMessage> messages = new ArrayList<>();
                // A single message is wrapped in a list so the share flow used for multi-select
                // can be reused.
                messages.add(message);
                showShareMenu(messages);
                break;
            case "收藏":
                CollectRepository.getInstance().collectMessage(contextMenuMessage);
                XToastHelper.showTip(getActivity(), "已添加至“我的-我的收藏”", (toast, view1) -> openCollectFromCopyToast(toast, view1));
                break;
        }
    }
    /**
     * Runs on a worker thread. A local placeholder text is built for the same recipient with the
     * "message_recall" attribute, so ChatRowProvider draws it with RecallRowPresenter. The recall
     * call comes before the save, so if it throws the placeholder is never stored and the error is
     * shown on the UI thread.
     */
    private void recallOwnMessage(EMMessage message) {

        try {
            EMMessage replaceCmd = EMMessage.createTxtSendMessage(" ", message.getTo());
            replaceCmd.addBody(new EMTextMessageBody(getResources().getString(R.string.msg_recall_by_self)));
            // Copying the original's server and local times puts the placeholder at the recalled
            // message's place in the timeline.
            replaceCmd.setMsgTime(message.getMsgTime());
            replaceCmd.setLocalTime(message.getMsgTime());
            replaceCmd.setAttribute("message_recall", true);
            // Marked as already sent, since it is only saved locally and never sent.
            replaceCmd.setStatus(EMMessage.Status.SUCCESS);

            EMClient.getInstance().chatManager().recallMessage(message);
            EMClient.getInstance().chatManager().saveMessage(replaceCmd);
            messageList.refresh();
        } catch (HyphenateException e) {
            e.printStackTrace();
            getActivity().runOnUiThread(() -> showRecallError(e));
        }
    }

    private void showRecallError(HyphenateException e) {
        XToastHelper.showError(getActivity(), e.getMessage());
    }

    /**
     * The 3-minute window in this text matches the check in handleMessageMenuItem.
     */
    private void showRecallTimeoutToast() {
        XToastHelper.showError(getActivity(), "只能撤回自己3分钟内发的消息");
    }


    /**
     * Tapping the favourites tip shown after a single-message favourite opens the favourites list.
     */
    private void openCollectFromCopyToast(XToast toast, View view) {
        startActivity(new Intent(getActivity(), CollectActivity.class));
    }

    /**
     * The server recall takes the message id and the server group id. groupInfo is set whenever
     * isGroupAdmin is true, because that flag is only set in updateMemberRoles after group info
     * has loaded. Success redraws the list; failure shows the server's message.
     */
    private void recallGroupMessage(EMMessage message) {
        EasyHttp.put("group/v1/msg")
                .params("msg_id", message.getMsgId())
                .params("group_id", groupInfo.getId())
                .execute(new HttpCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        XToastHelper.showError(getActivity(), e.getMessage());
                    }

                    @Override
                    public void onSuccess(Object result) {
                        messageList.refresh();
                    }
                });
    }

    private void showMultiSelectMenu() {
        // Select mode is switched on first, then the action adapter is attached.
        setMultiSelectMode(true);
        if (messageMenuAdapter == null) {
            // The 4-column grid and adapter are built once; later entries just reattach the
            // adapter, because setMultiSelectMode(false) sets the RecyclerView's adapter to null.
            mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
            messageMenuAdapter = new MessageMenuAdapter(getActivity());

            mRecyclerView.setAdapter(messageMenuAdapter);

            messageMenuAdapter.setOnItemClickListener(this::handleMultiSelectMenuItem);
        } else {
            mRecyclerView.setAdapter(messageMenuAdapter);
        }
    }

    private void handleMultiSelectMenuItem(int position) {
        // Selected messages are found by scanning every loaded message of the conversation for the
        // "select" attribute; with none selected, taps do nothing and select mode stays on.
        List<EMMessage> messages1 = conversation.getAllMessages();
        List<EMMessage> selectList = new ArrayList<>();
        for (EMMessage message : messages1) {
            boolean isSelect = message.getBooleanAttribute("select", false);
            if (isSelect) {
                selectList.add(message);
            }
        }
        if (selectList.size() == 0) {
            return;
        }
        MenuBean menuBean = messageMenuAdapter.getData().get(position);

        // Action ids: 1 forward, 2 copy text, 3 archive, 4 delete, 7 favourite, 8 recall; any
        // other id does nothing.
        switch (menuBean.getId()) {
            case 1:
                showShareMenu(selectList);
                break;
            case 2:
                List<String> items = new ArrayList<>();

                SingleSelectionPopup<String> singleSelectionPopup = new SingleSelectionPopup<>(getActivity());

                items.add("纯内容");
                items.add("显示昵称和时间");

                singleSelectionPopup.setItems(items, new SingleSelectionPopup.ItemCallback<String>() {
                    @Override
                    public void bindItemView(TextView itemView, String data) {
                        itemView.setText(data);
                    }

                    @Override
                    public void onItemChosen(String data, int position) {
                        // Only text bodies add to the copied text. Option 0 writes each message on
                        // its own line; option 1 writes a "name<TAB>time" line before each
                        // message. trim then drops the final newline.
                        StringBuilder sb = new StringBuilder();
                        for (EMMessage message : selectList) {
                            if (message.getBody() instanceof EMTextMessageBody) {
                                EMTextMessageBody body = (EMTextMessageBody) message.getBody();
                                if (position == 0) {
                                    sb.append(body.getMessage() + "\n");
                                } else if (position == 1) {
                                    // A message without a "name" attribute gives a null sender,
                                    // which the string concatenation writes as "null".
                                    sb.append(message.getStringAttribute("name", null) + "\t" + DateUtil.formatMillis(message.getMsgTime()) + "\n");
                                    sb.append(body.getMessage() + "\n");
                                }
                            }
                        }
                        final String text = sb.toString().trim();
                        ClipData plainText = ClipData.newPlainText(null, text);
                        clipboard.setPrimaryClip(plainText);
                        XToastHelper.showSuccess(getActivity(), "已复制");
                    }
                });

                //退出多选
                setMultiSelectMode(false);
                break;
            case 3:
                archiveMessages(selectList);
                break;
            case 4:
                // Each message is removed from the local conversation and its ding data dropped;
                // the list is redrawn after every removal.
                for (EMMessage message : selectList) {
                    conversation.removeMessage(message.getMsgId());
                    messageList.refresh();
                    EaseDingMessageHelper.get().delete(message);
                }
                setMultiSelectMode(false);
                break;

            case 7:
                // All selected messages are passed to the collect repository in one call.
                CollectRepository.getInstance().collectMessages(selectList);
                XToastHelper.showTip(getActivity(), "已添加至“我的-我的收藏”", (toast, view) -> openCollectFromMultiToast(toast, view));
                //退出多选
                setMultiSelectMode(false);
                break;
            case 8:
                // Batch recall runs on a worker thread; select mode is left in
                // recallRecentMessages, not here.
                new Thread(() -> recallRecentMessages(selectList)).start();
                break;
            default:
                break;
        }
    }

    private void openCollectFromMultiToast(XToast toast, View view) {
        startActivity(new Intent(getActivity(), CollectActivity.class));
    }

    /**
     * Only the user's own messages younger than 2 minutes (120,000 ms) are recalled, a tighter
     * window than the 3 minutes for a single recall. Example: three selected, one own from 90 s
     * ago and two from others, gives a count of 1 and no error toast. The first exception stops
     * the loop; messages recalled before it stay recalled and select mode stays on.
     */
    private void recallRecentMessages(List<EMMessage> selectList) {

        int index = 0;
        try {
            for (EMMessage message : selectList) {
                if (message.direct() == EMMessage.Direct.SEND && System.currentTimeMillis() - message.getMsgTime() < 2 * 60 * 1000) {
                    EMClient.getInstance().chatManager().recallMessage(message);
                    index++;
                }
            }

            // Copied into an effectively final local so the lambda can capture the count.
            int recallCount = index;
            getActivity().runOnUiThread(() -> onRecallFinished(recallCount));
        } catch (HyphenateException e) {
            e.printStackTrace();
            getActivity().runOnUiThread(() -> showBatchRecallError(e));
        }
    }

    /**
     * Select mode is left in every case; the error toast appears only when no message qualified.
     */
    private void onRecallFinished(int recallCount) {
        setMultiSelectMode(false);
        if (recallCount == 0) {
            XToastHelper.showError(getActivity(), "只能撤回自己2分钟内发的消息");
        }
    }

    private void showBatchRecallError(HyphenateException e) {
        XToastHelper.showError(getActivity(), e.getMessage());
    }


    private void archiveMessages(List<EMMessage> selectList) {
        //禁止导出且不是管理员
        if (groupInfo != null && groupInfo.getExport() == 1 && !isGroupAdmin) {
            XToastHelper.showWarning(getActivity(), getString(R.string.ban_export_chat));
            return;
        }

        List<ArchiveBean> archiveBeans = new ArrayList<>();
        for (EMMessage message : selectList) {
            // Each message maps to at most one ArchiveBean; bodies that match no branch, and
            // filtered-out text, stay null and are dropped.
            ArchiveBean archiveBean = null;
            if (message.getBody() instanceof EMTextMessageBody) {
                // Only plain text is exported: stickers, call records, recall placeholders and
                // conference messages are skipped, using the same attributes ChatRowProvider
                // reads.
                if (!message.getBooleanAttribute(EaseConstant.MESSAGE_ATTR_IS_BIG_EXPRESSION, false) &&
                        !message.getBooleanAttribute("is_voice_call", false) &&
                        !message.getBooleanAttribute("is_video_call", false) &&
                        !message.getBooleanAttribute("message_recall", false) &&
                        "".equals(message.getStringAttribute("conferenceId", "")) &&
                        !"invite".equals(message.getStringAttribute("em_conference_op", ""))
                ) {
                    EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
                    // Type codes used here: "0" for text, "1" for images and GIF file messages,
                    // "2" for video with thumbnail, duration and size, "3" for voice with its
                    // length.
                    archiveBean = new ArchiveBean("0", txtBody.getMessage());
                }


            } else if (message.getBody() instanceof EMImageMessageBody) {
                EMImageMessageBody imageBody = (EMImageMessageBody) message.getBody();
                archiveBean = new ArchiveBean("1", imageBody.getRemoteUrl(), null);
            } else if (message.getBody() instanceof EMVideoMessageBody) {

                EMVideoMessageBody videoBody = (EMVideoMessageBody) message.getBody();
                archiveBean = new ArchiveBean("2", videoBody.getRemoteUrl(), videoBody.getThumbnailUrl(), videoBody.getDuration(), videoBody.getVideoFileLength());
            } else if (message.getBody() instanceof EMVoiceMessageBody) {
                EMVoiceMessageBody videoBody = (EMVoiceMessageBody) message.getBody();
                archiveBean = new ArchiveBean("3", videoBody.getRemoteUrl(), videoBody.getLength());
            } else if (message.getBody() instanceof EMFileMessageBody) {
                if (!TextUtils.isEmpty(message.getStringAttribute("GIFMsg", ""))) {
                    EMFileMessageBody emFileMessageBody = (EMFileMessageBody) message.getBody();
                    archiveBean = new ArchiveBean("1", emFileMessageBody.getRemoteUrl(), null);

                }
            }
            if (archiveBean != null) {
                // Sender details are copied from the message onto the bean before it is added.
                archiveBean.setUser(message);
                archiveBeans.add(archiveBean);
            }
        }

        RxActivityResult.Builder<FragmentActivity> builder = RxActivityResult.on(getActivity());

        // An empty string is passed as the group id when easeGroup is null.
        builder
                .startIntent(RecordActivity.createExportIntent(getActivity(), archiveBeans, easeGroup == null ? "" : easeGroup.getServerGroupId() + ""))
                .subscribe(activityResult -> {
                    // Only an OK result carrying a non-empty "archive_id" counts as done. It shows
                    // a tip that opens the exported records and clears the "select" attribute on
                    // the exported messages.
                    if (activityResult.getResultCode() == Activity.RESULT_OK) {
                        if (!TextUtils.isEmpty(activityResult.data().getStringExtra("archive_id"))) {
                            XToastHelper.showTip(getActivity(), "导出已完成", (toast, view) -> openDerivedRecords(toast, view));
                            for (EMMessage message : selectList) {
                                message.setAttribute("select", false);
                            }
                        }
                    }
                });

        // Select mode is left right away, before the export screen returns.
        setMultiSelectMode(false);

    }

    /**
     * Opens the exported-records list and cancels the tip that was tapped.
     */
    private void openDerivedRecords(XToast toast, View view) {
        startActivity(new Intent(getContext(), DerivedRecordActivity.class));
        toast.cancel();
    }

    private void showShareMenu(List<EMMessage> selectList) {
        // Friends (id 0) and clubs (id 4) are always offered. Ids 2 and 1 are added only when
        // exactly one message is selected and it is an image, because those cases share that
        // single image's URL.
        List<MenuBean> menuBeanList = new ArrayList<>();
        menuBeanList.add(new MenuBean(R.mipmap.wdly, "我的好友", 0));
        menuBeanList.add(new MenuBean(R.drawable.chwl_fxql, "我的俱乐部", 4));
        if (selectList.size() == 1) {
            EMMessage emMessage = selectList.get(0);
            if (emMessage.getType() == EMMessage.Type.IMAGE) {
                menuBeanList.add(new MenuBean(R.mipmap.wechat, "微信", 2));
                menuBeanList.add(new MenuBean(R.mipmap.pyq, "朋友圈", 1));
            }

        }

        SharePopup sharePopup = new SharePopup(getActivity());
        // Each choice goes to onShareItemClick together with the same selection list.
        sharePopup.setOnSelectListener((bean, position) -> onShareItemClick(selectList, bean, position));
        sharePopup.setMenuItems(menuBeanList);

        // Select mode is left as soon as the share menu is set up, whichever option is later
        // chosen.
        setMultiSelectMode(false);

    }

    private void onShareItemClick(List<EMMessage> selectList, MenuBean menuBean, int position) {
        switch (menuBean.getId()) {
            case 0:
                RxActivityResult.on(getActivity())
                        .startIntent(SelectFriendsActivity.createSingleSelectIntent(getActivity(), 7, false))
                        .subscribe(activityResult -> {
                            if (activityResult.getResultCode() == Activity.RESULT_OK) {
                                // Each chosen friend gets its own MessageForwarder sending the
                                // whole selection. Each forwarder's finished callback dismisses
                                // the host's loading dialog and shows a success toast on the UI
                                // thread, so with several recipients this happens once per
                                // recipient.
                                List<FriendBean> friendBeans = (List<FriendBean>) activityResult.data().getSerializableExtra("selectedFriends");
                                for (FriendBean friendBean : friendBeans) {
                                    new MessageForwarder(EMMessage.ChatType.Chat, friendBean.getFriend_member_id() + "", selectList)
                                            .forwardMessages((success, failure, total, finished) -> {
                                                if (finished) {
                                                    //发送完毕，关闭进度条
                                                    getActivity().runOnUiThread(() -> {
                                                        //关闭加载
                                                        ((ChatActivity) getActivity()).dismissLoadingDialog();
                                                        XToastHelper.showSuccess(getActivity(), "转发成功");
                                                    });
                                                }
                                            });
                                }
                            }

                        });
                break;
            case 1:
                // Type and body class are checked again before the cast. The first selected
                // message's remote image URL is passed to ShareHelper along with the platform name
                // given here.
                if (selectList.get(0).getType() == EMMessage.Type.IMAGE && selectList.get(0).getBody() instanceof EMImageMessageBody) {
                    EMImageMessageBody body = (EMImageMessageBody) selectList.get(0).getBody();
                    ShareHelper.shareToPlatform(getActivity(), "WechatMoments", "分享图片", "分享一张好图", body.getRemoteUrl(), null, null);
                }

                break;
            case 2:
                if (selectList.get(0).getType() == EMMessage.Type.IMAGE && selectList.get(0).getBody() instanceof EMImageMessageBody) {
                    EMImageMessageBody body = (EMImageMessageBody) selectList.get(0).getBody();
                    ShareHelper.shareToPlatform(getActivity(), "Wechat", "分享图片", "分享一张好图", body.getRemoteUrl(), null, null);
                }
                break;
            case 4:
                RxActivityResult.on(getActivity())
                        .startIntent(SelectGroupsActivity.createIntent(getActivity()))
                        .subscribe(activityResult -> {
                            if (activityResult.getResultCode() == Activity.RESULT_OK) {
                                // Same per-recipient forwarding as for friends, sent as group
                                // chats to each selected group's id.
                                List<GroupInfoBean> groupInfoBeans = (List<GroupInfoBean>) activityResult.data().getSerializableExtra("selectedGroups");
                                for (GroupInfoBean groupInfoBean : groupInfoBeans) {
                                    new MessageForwarder(EMMessage.ChatType.GroupChat, groupInfoBean.getGroupid() + "", selectList)
                                            .forwardMessages((success, failure, total, finished) -> {
                                                if (finished) {
                                                    //发送完毕，关闭进度条
                                                    getActivity().runOnUiThread(() -> {
                                                        //关闭加载
                                                        ((ChatActivity) getActivity()).dismissLoadingDialog();
                                                        XToastHelper.showSuccess(getActivity(), "转发成功");
                                                    });
                                                }
                                            });
                                }
                            }
                        });
                break;
        }
    }


    /**
     * Fetches server group info by conversation id. On success it caches an EaseGroup in
     * ChatHelper, sets isGroupOwner, then loads members. Errors are ignored, which leaves
     * groupInfo null and the owner and admin flags false.
     */
    private void loadGroupInfo() {
        FriendRepository.getInstance().fetchGroupInfo(toChatUsername, "", new HttpCallback<GroupInfoBean>() {
            @Override
            public void onSuccess(GroupInfoBean result) {
                groupInfo = result;
                // This local EaseGroup only goes to ChatHelper; the field easeGroup keeps the
                // value read from the cache in setUpView.
                EaseGroup easeGroup = new EaseGroup(groupInfo.getId() + "", groupInfo.getGroupid(), groupInfo.getHead_image(), groupInfo.getGroup_name(), groupInfo.getMember_id());
                //保存群信息
                ChatHelper.getInstance().saveGroup(easeGroup);
                //群主
                isGroupOwner = groupInfo.getMember_id().equals(UserManager.getInstance().getUserInfo().getUid());

                // Cache-and-remote mode can deliver both a cached list and a network list, so
                // updateMemberRoles may run twice for one load.
                loadGroupMembers(CacheMode.CACHEANDREMOTEDISTINCT);


            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }

    /**
     * 加载群成员
     */
    private void loadGroupMembers(CacheMode cacheMode) {
        // Requests a single page of up to 2000 members. The cache key includes the server group
        // id, so each group has its own cached list.
        EasyHttp.get("group/v1/user_list")
                .params("group_id", groupInfo.getId() + "")
                .params("page", "1")
                .params("page_count", "2000")
                .cacheKey("group/v1/user_list" + groupInfo.getId())
                .cacheMode(cacheMode)
                .execute(new HttpCallback<CacheResult<List<FriendBean>>>() {
                    @Override
                    public void onSuccess(CacheResult<List<FriendBean>> result) {
                        // Roles are updated for cached and network results alike. The contact sync
                        // runs only for network data, on a new thread after a 3-second sleep.
                        updateMemberRoles(result.data);

                        //网络数据延时同步至通讯录
                        if (!result.isFromCache) {
                            new Thread(() -> {
                                try {
                                    Thread.sleep(3000);

                                    cacheMemberUsers(result.data);

                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }).start();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {

                    }
                });
    }

    private void updateMemberRoles(List<FriendBean> data) {
        // A null or empty list leaves the previous members, owner and admin ids and isGroupAdmin
        // unchanged.
        if (data != null && !data.isEmpty()) {
            members = (ArrayList<FriendBean>) data;
            //过滤得到群主和管理员
            ownerAndAdminIds = new ArrayList<>();
            for (FriendBean member : data) {
                // The owner is the member whose id equals the group's member_id; admins are
                // members with is_admin == 1. Both kinds go into ownerAndAdminIds.
                if (member.getMember_id().equals(groupInfo.getMember_id())) {
                    member.setGroupOwner(true);
                    ownerAndAdminIds.add(member.getMember_id());
                } else {
                    member.setGroupOwner(false);
                    if (member.getIs_admin() == 1) {
                        ownerAndAdminIds.add(member.getMember_id());
                    }
                }
            }
            //是否是该群的管理员
            isGroupAdmin = ownerAndAdminIds.contains(UserManager.getInstance().getUserInfo().getUid());
        }
    }

    /**
     * 缓存成员用户信息
     */
    private void cacheMemberUsers(List<FriendBean> data) {
        if (data != null && !data.isEmpty()) {
            for (FriendBean friendBean : data) {
                // Only members missing from ChatHelper's contacts get a new contact with nickname
                // and avatar; existing contacts are left untouched.
                EaseUser user = ChatHelper.getInstance().getContacts().get(friendBean.getMember_id());
                if (user == null) {
                    EaseUser user1 = new EaseUser(friendBean.getMember_id());
                    user1.setNickname(friendBean.getNickname());
                    user1.setAvatar(friendBean.getAvatar());
                    ChatHelper.getInstance().saveContact(user1);
                }
            }
            // The task is started at most once per fragment, so member lists from later loads are
            // not saved as group users by this path.
            if (friendSyncTask == null) {
                friendSyncTask = new FriendSyncTask(data);
                new Thread(friendSyncTask).start();
            }
        }
    }

    private FriendSyncTask friendSyncTask;

    /**
     * 保存群成员通讯录信息的任务
     */
    private class FriendSyncTask implements Runnable {

        List<FriendBean> friends;

        public FriendSyncTask(List<FriendBean> friends) {
            this.friends = friends;
        }

        @Override
        public void run() {
            // Saves each member's nickname and alias under this conversation id, and checks
            // isDestroyed before each member so the loop ends soon after the fragment is
            // destroyed.
            for (FriendBean friend : friends) {
                if (!isDestroyed) {
                    ChatHelper.getInstance().saveGroupUser(toChatUsername, friend.getMember_id(), friend.getNickname(), friend.getAlias());
                } else {
                    break;
                }
            }
        }
    }

    @Override
    public boolean onExtendMenuItemClick(int itemId, View view) {
        // Returns false for every id. Video and file items first request storage permissions; id
        // 17 opens the group or the private red-packet screen by chat type, and chat rooms get
        // nothing.
        switch (itemId) {
            case 11:
                PermissionUtils.requestPermissionsWithCallback(getActivity(), o -> selectVideo(o), "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE");
                break;
            case 12:
                PermissionUtils.requestPermissionsWithCallback(getActivity(), o -> selectFile(o), "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE");
                break;
            case 13:
                startVoiceCall();
                break;
            case 14:
                startVideoCall();
                break;
            case 17:
                if (chatType == EaseConstant.CHATTYPE_GROUP) {
                    startActivity(SendGroupPacketActivity.newIntent(getContext(), toChatUsername));
                    break;
                }
                if (chatType == EaseConstant.CHATTYPE_SINGLE) {
                    startActivity(SendPrivacyPacketActivity.newIntent(getContext(), toChatUsername));
                }
                break;
            default:
                break;
        }
        return false;
    }

    private void selectVideo(Object o) {
        openVideoSelector(new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> list) {
                // Only the first picked item is used. The duration is cast from the library's long
                // value to int.
                if (list.size() > 0) {
                    LocalMedia media = list.get(0);
                    int duration = (int) media.getDuration();
                    String path = PictureHelper.getDisplayPath(media);
                    // Videos over 10,485,760 bytes are refused before any thumbnail is made,
                    // matching the file limit in onActivityResult.
                    if (new File(path).length() > 10 * 1024 * 1024) {
                        XToastHelper.showWarning(getActivity(), "发送的视频不能超过10MB");
                        Toast.makeText(getActivity(), "发送的视频不能超过10MB", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // The thumbnail is written as JPEG at quality 100 under a name built from the
                    // current time. If creating or writing it fails, the video is not sent and the
                    // user is told so.
                    if (!TextUtils.isEmpty(path)) {
                        // 生成视频缩略图
                        File file = new File(PathUtil.getInstance().getVideoPath(), "thvideo" + System.currentTimeMillis());
                        try {
                            try (FileOutputStream stream = new FileOutputStream(file)) {
                                ThumbnailUtils.createVideoThumbnail(path, 3).compress(Bitmap.CompressFormat.JPEG, 100, stream);
                            }
                            sendVideoMessage(path, file.getAbsolutePath(), duration);
                        } catch (Exception e) {
                            e.printStackTrace();
                            EMLog.e("EaseChatFragment", e.getMessage());
                            XToastHelper.showError(getActivity(), "视频发送失败");
                        }
                    }
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    private void selectFile(Object o) {
        // Once the storage permissions are granted, opens the system document picker.
        selectFileFromLocal();
    }

    private void openVideoSelector(OnResultCallbackListener listener) {
        // Configures single video selection with camera capture, compression and the library's
        // query size, length and recording limits; the chosen video comes back through the
        // listener, not onActivityResult.
        PictureSelectionModel model = PictureSelector.create(getActivity())
                .openGallery(PictureMimeType.ofVideo())
                .imageEngine(GlideImageEngine.getInstance())
                .isWeChatStyle(true);
        PictureHelper.applyWeChatStyle(model, getActivity());
        model.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .selectionMode(PictureConfig.SINGLE)
                .isSingleDirectReturn(true)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .isCamera(true)
                .isZoomAnim(true)
                .isCompress(true)
                .isPageStrategy(true, true)
                .synOrAsy(true)
                .queryMaxFileSize(10.0F)
                .videoMinSecond(1)
                .videoMaxSecond(600)
                .recordVideoSecond(10)
                .minimumCompressSize(100);
        // Launches the picker; the result is delivered to the listener passed in by selectVideo.
        model.forResult(listener);
    }

    /**
     * 选择本地文件
     */
    protected void selectFileFromLocal() {
        Intent intent = new Intent();
        // Apps targeting Android Q or later use ACTION_OPEN_DOCUMENT, others GET_CONTENT. Any
        // openable type is accepted, and the result returns with request code 12 to
        // onActivityResult.
        if (VersionUtils.isTargetQ(getActivity())) {
            intent.setAction("android.intent.action.OPEN_DOCUMENT");
        } else {
            intent.setAction("android.intent.action.GET_CONTENT");
        }
        intent.addCategory("android.intent.category.OPENABLE");
        intent.setType("*/*");
        startActivityForResult(intent, 12);
    }

    protected void startVoiceCall() {
        // Without a live connection only a toast is shown; otherwise RECORD_AUDIO is requested and
        // openVoiceCall starts an outgoing call.
        if (!EMClient.getInstance().isConnected()) {
            Toast.makeText(getActivity(), R.string.not_connect_to_server, Toast.LENGTH_SHORT).show();
        } else {
            EMLog.i("EaseChatFragment", "Intent to the ding-msg send activity.");
            PermissionUtils.requestPermissionsWithCallback(getActivity(), o -> openVoiceCall(o), "android.permission.RECORD_AUDIO");
        }
    }

    private void openVoiceCall(Object o) {
        // Starts the call screen as outgoing to this peer, then closes the extend menu.
        startActivity(new Intent(getActivity(), VoiceCallActivity.class).putExtra("username", toChatUsername)
                .putExtra("isComingCall", false));
        inputMenu.hideExtendMenuContainer();
    }

    protected void startVideoCall() {
        if (!EMClient.getInstance().isConnected()) {
            Toast.makeText(getActivity(), R.string.not_connect_to_server, Toast.LENGTH_SHORT).show();
        } else if (ActivityCompat.checkSelfPermission(getActivity(), "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
            startActivity(new Intent(getActivity(), VideoCallActivity.class).putExtra("username", toChatUsername)
                    .putExtra("isComingCall", false));
            inputMenu.hideExtendMenuContainer();
        } else {
            PermissionUtils.requestPermissionsWithCallback(getActivity(), o -> openVideoCall(o), "android.permission.RECORD_AUDIO",
                    "android.permission.CAMERA");
        }
    }

    private void openVideoCall(Object o) {
        // Same outgoing-call launch as the branch above, reached after the permissions are
        // granted.
        startActivity(new Intent(getActivity(), VideoCallActivity.class).putExtra("username", toChatUsername)
                .putExtra("isComingCall", false));
        inputMenu.hideExtendMenuContainer();
    }

    @Override
    public void onPause() {
        // Stops any voice message still playing so audio does not go on after the chat screen is
        // paused.
        if (EaseChatRowVoicePlayer.getInstance(getActivity()).isPlaying()) {
            EaseChatRowVoicePlayer.getInstance(getActivity()).stop();
        }
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // Back first leaves multi-select; only when not selecting does it go to the base class.
        if (EaseChatRow.isIsSelect()) {
            setMultiSelectMode(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // The flag is set first so a running FriendSyncTask can stop at its next member.
        isDestroyed = true;
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected boolean turnOnTyping() {
        return true;
    }

    private final class ChatRowProvider implements EaseCustomChatRowProvider {
        @Override
        public int getCustomChatRowType(EMMessage message) {
            // The order of checks matters: a text message flagged both as a voice call and as
            // recalled reports the call type. Voice calls give 1 when sent and 2 when received,
            // video calls 3 and 4, recall 9, conference messages 5 and 6, and everything else,
            // including custom-event rows, gives 0.
            if (message.getType() == EMMessage.Type.TXT) {
                if (message.getBooleanAttribute("is_voice_call", false)) {
                    return message.direct() == EMMessage.Direct.RECEIVE ? 2 : 1;
                } else if (message.getBooleanAttribute("is_video_call", false)) {
                    return message.direct() == EMMessage.Direct.RECEIVE ? 4 : 3;
                } else if (message.getBooleanAttribute("message_recall", false)) {
                    return 9;
                } else if (!"".equals(message.getStringAttribute("conferenceId", ""))) {
                    return 5;
                } else if ("invite".equals(message.getStringAttribute("em_conference_op", ""))) {
                    return 6;
                }
            }
            return 0;
        }

        @Override
        public EaseChatRowPresenter getCustomChatRow(EMMessage message, int position, BaseAdapter adapter) {
            if (message.getType() == EMMessage.Type.TXT) {
                // Voice and video call records share one presenter, while the type codes above
                // still tell them apart by direction.
                if (message.getBooleanAttribute("is_voice_call", false) ||
                        message.getBooleanAttribute("is_video_call", false)) {
                    return new VoiceCallRowPresenter();
                } else if (message.getBooleanAttribute("message_recall", false)) {
                    return new RecallRowPresenter();
                } else if (message.getBooleanAttribute("message_clearAllMessages", false)) {
                    return new ClearMsgRowPresenter();
                } else if (!"".equals(message.getStringAttribute("conferenceId", ""))) {
                    return new ConferenceInvitePresenter();
                } else if ("invite".equals(message.getStringAttribute("em_conference_op", ""))) {
                    return new ConferenceOpInvitePresenter();
                }
            } else if (message.getType() == EMMessage.Type.CUSTOM) {
                // Custom messages are matched by their exact event string; an empty event or one
                // not listed falls through to null.
                String event = ((EMCustomMessageBody) message.getBody()).event();
                if (!TextUtils.isEmpty(event)) {
                    if ("ChatRowArchive".equals(event)) {
                        return new ArchiveRowPresenter();
                    } else if ("ChatRowPersonalCard".equals(event)) {
                        return new PersonalCardRowPresenter();
                    } else if ("ChatRowParty".equals(event)) {
                        return new PartyRowPresenter();
                    } else if ("RedPacketMsg".equals(event)) {
                        return new RedPacketRowPresenter();
                    } else if ("RedPacketGetMsg".equals(event)) {
                        return new RedPacketGetRowPresenter();
                    } else if ("ChatRowShopMsg".equals(event)
                    ) {
                        return new ShopRowPresenter();
                    } else if ("EventNoticeMsg".equals(event)
                    ) {
                        return new EventNoticePresenter();
                    } else if ("DynamicMsg".equals(event)
                    ) {
                        return new DynamicRowPresenter();
                    } else if ("InviteJoinGroup".equals(event)
                    ) {
                        return new InviteJoinGroupRowPresenter();
                    } else if ("FreeloadStoreMsg".equals(event)
                    ) {
                        return new FreeloadStoreRowPresenter();
                    } else if ("FreeloadGoodMsg".equals(event)
                    ) {
                        return new FreeloadGoodRowPresenter();
                    } else if ("HomePager".equals(event)
                    ) {
                        return new HomePagerRowPresenter();
                    }
                }
            }
            // Null tells the base class that no custom presenter applies to this message.
            return null;
        }

        @Override
        public int getCustomChatRowTypeCount() {
            return 14;
        }
    }

    /**
     * 公告
     */
    private void loadAnnouncement() {
        // Runs on a new thread so the SDK fetch stays off the main thread.
        new Thread(this::fetchAnnouncement).start();
    }

    private void fetchAnnouncement() {
        try {
            String gonggao = EMClient.getInstance().groupManager().fetchGroupAnnouncement(toChatUsername);
            // If the fragment has been detached meanwhile, the result is dropped; SDK errors are
            // only logged.
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(() -> showAnnouncement(gonggao));
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
    }

    private void showAnnouncement(String gonggao) {
        // An empty announcement hides the bar. Otherwise the text is loaded and the bar shown,
        // unless the text equals the last dismissed one stored under "NoShowAnnounce"; a changed
        // announcement shows again.
        if (TextUtils.isEmpty(gonggao)) {
            //没有公告
            groupAnnounce.setVisibility(View.GONE);
        } else {
            // The string "null" is the default when nothing has been dismissed yet.
            String noShowAnnounce = (String) SpUtils.getValue(getActivity(), "NoShowAnnounce", "null");
            announceTv.setText(gonggao);
            announceIv.setImageResource(R.mipmap.qgg);
            close.setOnClickListener(v -> dismissAnnouncement(gonggao, v));
            if (!noShowAnnounce.equals(gonggao)) {
                groupAnnounce.setVisibility(View.VISIBLE);
            }
        }
    }

    private void dismissAnnouncement(String gonggao, View v) {
        groupAnnounce.setVisibility(View.GONE);
        // The key is shared by all conversations and stores only the dismissed text, so the bar
        // stays hidden wherever that same text appears until it changes.
        SpUtils.putValue(getActivity(), "NoShowAnnounce", gonggao);
    }

    private void setMultiSelectMode(boolean enable) {
        // Turning on sets the static row flag, shows the action bar and hides the input menu.
        // Turning off also detaches the adapter and makes the bar INVISIBLE, which keeps its
        // layout space. Per-message "select" attributes are not cleared here, and the list is
        // redrawn either way.
        if (enable) {
            EaseChatRow.setIsSelect(true);
            mRecyclerView.setVisibility(View.VISIBLE);
            inputMenu.setVisibility(View.GONE);
        } else {
            EaseChatRow.setIsSelect(false);
            mRecyclerView.setAdapter(null);
            mRecyclerView.setVisibility(View.INVISIBLE);
            inputMenu.setVisibility(View.VISIBLE);
        }
        messageList.refresh();
    }
}
