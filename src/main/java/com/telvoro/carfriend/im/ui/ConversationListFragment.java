/*
 * Main conversation list, with shortcut rows for search, official announcements, system messages,
 * notice assistant and asset notices. A tap routes by conversation id: ids from
 * ChatConstants.getSysMsgIds open IMSystemMsgActivity, the communique and dynamicmsg ids open
 * their own screens, and every other id opens ChatActivity. A long press offers mark read, pin or
 * unpin through the JSON pin list in PreferenceManager, and delete. Mark read, delete and
 * SetSecretFriendEvent refresh the list and post "ReceiveImMessage"; pinning only saves the list
 * and posts. ClickGuard.allowClick throttles row taps and shortcut clicks, and EventBus
 * registration lasts from initView to onDestroy.
 */
package com.telvoro.carfriend.im.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.model.EaseAtMessageHelper;
import com.hyphenate.easeui.model.EaseDingMessageHelper;
import com.hyphenate.easeui.ui.EaseConversationListFragment;
import com.hyphenate.easeui.utils.PreferenceManager;
import com.hyphenate.util.NetUtils;
import com.util.AppUtils;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.event.SetSecretFriendEvent;
import com.telvoro.carfriend.ui.discover.circle.DynamicMessageActivity;
import com.telvoro.carfriend.ui.message.NoticeAssistantActivity;
import com.telvoro.carfriend.ui.message.SystemMessageActivity;
import com.telvoro.carfriend.ui.search.GlobalSearchActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import unnamed.ChatConstants;
import unnamed.ClickGuard;
import unnamed.InviteMessageDao;
import unnamed.ListPopup;

public class ConversationListFragment extends EaseConversationListFragment implements View.OnClickListener {
    /**
     * Error-row text view, set in initView and updated by onConnectionDisconnected.
     */
    private TextView tvConnectError;

    @Override
    protected void initView() {
        super.initView();
        View errorView = (LinearLayout) View.inflate(getActivity(), R.layout.em_chat_neterror_item, null);
        errorItemContainer.addView(errorView);
        tvConnectError = errorView.findViewById(R.id.tv_connect_errormsg);

        // Registered after the error row is built and unregistered in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        conversationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps rejected by ClickGuard return early without opening anything.
                if (!ClickGuard.allowClick())
                    return;
                EMConversation conversation = conversationListView.getItem(position - conversationListView.getHeaderViewsCount());
                String userName = conversation.conversationId();

                // The checks run in order, so a system or notice id never reaches the self-chat
                // check or ChatActivity.
                if (ChatConstants.getSysMsgIds().contains(userName)) {
                    IMSystemMsgActivity.start(getActivity(), "系统消息", userName);
                } else if (EaseConstant.SYSMSG.communique.id.equals(userName)) {
                    //通告
                    startActivity(new Intent(getActivity(), SystemMessageActivity.class));
                } else if (EaseConstant.SYSMSG.dynamicmsg.id.equals(userName)) {
                    //动态
                    startActivity(new Intent(getActivity(), DynamicMessageActivity.class));
                } else if (userName.equals(EMClient.getInstance().getCurrentUser()))
                    Toast.makeText(getActivity(), R.string.Cant_chat_with_yourself, Toast.LENGTH_SHORT).show();
                else {
                    // start chat acitivity
                    Intent intent = new Intent(getActivity(), ChatActivity.class);
                    // Group conversations get chatType 3 for chat rooms and 2 otherwise; single
                    // chats carry no chatType, which ChatActivity reads as 0.
                    if (conversation.isGroup()) {
                        if (conversation.getType() == EMConversation.EMConversationType.ChatRoom)
                            intent.putExtra("chatType", 3);
                        else
                            intent.putExtra("chatType", 2);
                    }
                    intent.putExtra("userId", userName);
                    // Unlike the close-friend list, a tap here does not mark the conversation
                    // read.
                    startActivity(intent);
                }
            }
        });

        conversationListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                EMConversation conversation = conversationListView.getItem(position - conversationListView.getHeaderViewsCount());
                String conversationId = conversation.conversationId();
                List<String> items = new ArrayList<>();
                items.add("标记已读");
                String topListJson = PreferenceManager.getInstance().getTopChatListJson();
                // The label here and the toggle below use the same membership check on the stored
                // pin list, so what the menu says matches what happens.
                List<String> pinnedList = new Gson().fromJson(topListJson, new TypeToken<List<String>>() {
                }.getType());
                // A null parse counts as not pinned, matching the empty-list fallback in the
                // toggle below.
                if (pinnedList != null && pinnedList.contains(conversationId))
                    items.add("取消置顶");
                else
                    items.add("置顶聊天");
                items.add("删除聊天");
                ListPopup popup = new ListPopup(view.getContext());
                popup.setCenterAnchor(true);
                popup.setAnchorView(view);
                popup.setItems(items);
                popup.setFocusable(true);
                popup.setPopupWidth(AppUtils.dp2px(getActivity(), 96));
                popup.show();
                popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        popup.dismiss();
                        if (position == 0) {
                            //设为已读
                            if (conversation.getType() == EMConversation.EMConversationType.GroupChat) {
                                EaseAtMessageHelper.get().removeAtMeGroup(conversation.conversationId());
                            }
                            conversation.markAllMessagesAsRead();
                            refreshConversations();
                        } else if (position == 1) {
                            //置顶
                            List<String> topList;
                            // Same toggle as the close-friend list: a null parse becomes an empty
                            // list, an id already present is removed, and a new id is appended.
                            topList = new Gson().fromJson(topListJson, new TypeToken<List<String>>() {
                            }.getType());
                            if (topList == null)
                                topList = new ArrayList<>();

                            if (topList.contains(conversationId)) {
                                topList.remove(conversationId);
                            } else
                                topList.add(conversationId);
                            // Only the stored JSON changes and "ReceiveImMessage" is posted; this
                            // branch does not call refresh().
                            PreferenceManager.getInstance().setTopChatListJson(new Gson().toJson(topList));
                            EventBus.getDefault().post("ReceiveImMessage");
                        } else if (position == 2) {
                            //置顶或删除
                            if (items.size() == 3) {
                                // With the three entries built above, index 2 is the delete entry,
                                // so deletion happens here.
                                deleteConversationAndRefresh(conversation);
                            } else {
                                pinConversation(conversation);
                            }
                        } else if (position == 3) {
                            //删除
                            deleteConversationAndRefresh(conversation);
                        }
                    }
                });
                return true;
            }
        });

        // All five shortcut rows share onClick, which dispatches by view id.
        llSearch.setOnClickListener(this);
        llOfficialAnnounce.setOnClickListener(this);
        llSystemMessage.setOnClickListener(this);
        llNoticeAssistant.setOnClickListener(this);
        llAssetNotice.setOnClickListener(this);
    }

    private void pinConversation(EMConversation conversation) {
    }

    /**
     * 删除该会话
     */
    private void deleteConversationAndRefresh(EMConversation conversation) {
        if (conversation.getType() == EMConversation.EMConversationType.GroupChat) {
            EaseAtMessageHelper.get().removeAtMeGroup(conversation.conversationId());
        }
        try {
            // delete conversation
            EMClient.getInstance().chatManager().deleteConversation(conversation.conversationId(), true);
            InviteMessageDao inviteMessgeDao = new InviteMessageDao(getActivity());
            inviteMessgeDao.deleteInviteMessagesByUsername(conversation.conversationId());
            EaseDingMessageHelper.get().delete(conversation);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs even after a failed delete, so the list reloads from whatever state remains.
        refreshConversations();
    }

    /**
     * Posts "ReceiveImMessage" before reloading this list, so other subscribers to that string
     * update as well.
     */
    private void refreshConversations() {
        EventBus.getDefault().post("ReceiveImMessage");
        refresh();
    }

    @Override
    protected void onConnectionDisconnected() {
        super.onConnectionDisconnected();
        // The error text depends on whether the device has a network: the server-connection
        // message with one, the current-network message without.
        if (NetUtils.hasNetwork(getActivity())) {
            tvConnectError.setText(R.string.can_not_connect_chat_server_connection);
        } else {
            tvConnectError.setText(R.string.the_current_network);
        }
    }

    @Subscribe
    public void onSetSecretEvent(SetSecretFriendEvent event) {
        // Unlike the close-friend list, every SetSecretFriendEvent removes the member's
        // conversation here, whatever its is_secret value, and keeps the messages because the
        // second argument is false.
        EMClient.getInstance().chatManager().deleteConversation(event.getMember_id() + "", false);
        refresh();
        EventBus.getDefault().post("ReceiveImMessage");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        if (!ClickGuard.allowClick())
            return;
        // Ids other than the five listed fall through with no action.
        switch (v.getId()) {
            case R.id.ll_search:
                startActivity(new Intent(getContext(), GlobalSearchActivity.class));
                break;
            case R.id.ll_system_message:
                //系统消息
                IMSystemMsgActivity.start(getContext(), "系统消息", EaseConstant.SYSMSG.sendoutmsg.id);
                break;
            case R.id.ll_official_announce:
                startActivity(new Intent(getContext(), SystemMessageActivity.class));
                break;
            case R.id.ll_notice_assistant:
                startActivity(new Intent(getContext(), NoticeAssistantActivity.class));
                break;
            case R.id.ll_asset_notice:
                IMSystemMsgActivity.start(getContext(), "系统消息", EaseConstant.SYSMSG.AssetNotice.id);
                break;
        }
    }
}
