/*
 * Shows the conversation list filtered by setConversationType(1), with the search bar hidden and a
 * connection-error row whose text follows network state. Tapping a row opens ChatActivity with
 * chatType 3 for chat rooms, 2 for other group conversations and no chatType for single chats,
 * then marks that conversation read. A long press offers mark read, pin or unpin, and delete. The
 * pin list is a JSON array of conversation ids kept in PreferenceManager, the same store
 * ConversationListFragment reads, and pin changes are announced with "ReceiveImMessage". The
 * fragment is registered on EventBus from initView to onDestroy and drops a conversation when a
 * SetSecretFriendEvent reports is_secret 0.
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
import com.hyphenate.easeui.model.EaseAtMessageHelper;
import com.hyphenate.easeui.model.EaseDingMessageHelper;
import com.hyphenate.easeui.ui.EaseConversationListFragment;
import com.hyphenate.easeui.utils.PreferenceManager;
import com.hyphenate.util.NetUtils;
import com.util.AppUtils;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.event.SetSecretFriendEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import unnamed.InviteMessageDao;
import unnamed.ListPopup;

/**
 * 密友的会话列表
 */
public class CloseConversationListFragment extends EaseConversationListFragment {

    /**
     * The text view inside the inflated error row, assigned in initView and updated by
     * onConnectionDisconnected.
     */
    private TextView tvConnectError;

    @Override
    protected void initView() {
        super.initView();
        // Paired with the unregister call in onDestroy; onSetSecretEvent receives events only
        // between the two.
        EventBus.getDefault().register(this);
        View errorView = (LinearLayout) View.inflate(getActivity(), R.layout.em_chat_neterror_item, null);
        errorItemContainer.addView(errorView);
        tvConnectError = errorView.findViewById(R.id.tv_connect_errormsg);

        llSearch.setVisibility(View.GONE);

        setConversationType(1);
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        conversationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Subtracts the header views so the position indexes the adapter; for example,
                // with one header, a tap at position 3 reads item 2.
                EMConversation conversation = conversationListView.getItem(position - conversationListView.getHeaderViewsCount());
                String userName = conversation.conversationId();
                // Tapping your own conversation only shows a toast, but the conversation is still
                // marked read below.
                if (userName.equals(EMClient.getInstance().getCurrentUser()))
                    Toast.makeText(getActivity(), R.string.Cant_chat_with_yourself, Toast.LENGTH_SHORT).show();
                else {
                    // start chat acitivity
                    Intent intent = new Intent(getActivity(), ChatActivity.class);
                    // Single chats get no chatType extra, so ChatActivity reads 0 for them.
                    if (conversation.isGroup()) {
                        if (conversation.getType() == EMConversation.EMConversationType.ChatRoom)
                            intent.putExtra("chatType", 3);
                        else
                            intent.putExtra("chatType", 2);
                    }
                    intent.putExtra("userId", userName);
                    startActivity(intent);
                }
                // Runs in both branches, after the chat launch or after the toast.
                conversation.markAllMessagesAsRead();
                refreshConversations();
            }
        });

        conversationListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                EMConversation conversation = conversationListView.getItem(position - conversationListView.getHeaderViewsCount());
                String conversationId = conversation.conversationId();
                List<String> items = new ArrayList<>();
                items.add("标记已读");
                // Read once per long press. Both the label choice and the toggle below work from
                // this snapshot, so the toggle writes back a list derived from it.
                String topListJson = PreferenceManager.getInstance().getTopChatListJson();
                // The same membership check picks the menu label here and the add or remove action
                // below, so both stay in step.
                if (isPinned(topListJson, conversationId))
                    items.add("取消置顶");
                else
                    items.add("置顶聊天");
                // The menu therefore has exactly three entries: mark read, pin or unpin, delete.
                items.add("删除聊天");
                ListPopup popup = new ListPopup(view.getContext());
                popup.setCenterAnchor(true);
                popup.setAnchorView(view);
                popup.setItems(items);
                popup.setFocusable(true);
                // The popup width is 96 dp converted to pixels.
                popup.setPopupWidth(AppUtils.dp2px(getActivity(), 96));
                popup.show();
                popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        popup.dismiss();
                        // Index 0 marks every message read and reloads the list.
                        if (position == 0) {
                            conversation.markAllMessagesAsRead();
                            refreshConversations();
                            refresh();
                        } else if (position == 1) {
                            //置顶
                            List<String> topList;
                            // Toggles the id in a fresh parse of the snapshot. When Gson returns
                            // null, as it does for a null string, the toggle starts from an empty
                            // list; an id already present is removed once, and a new id is
                            // appended at the end.
                            topList = new Gson().fromJson(topListJson, new TypeToken<List<String>>() {
                            }.getType());
                            if (topList == null)
                                topList = new ArrayList<>();

                            if (topList.contains(conversationId)) {
                                topList.remove(conversationId);
                            } else
                                topList.add(conversationId);
                            // Saves the new list and posts "ReceiveImMessage"; this branch does
                            // not call refresh() itself.
                            PreferenceManager.getInstance().setTopChatListJson(new Gson().toJson(topList));
                            EventBus.getDefault().post("ReceiveImMessage");
                        } else if (position == 2) {
                            //置顶或删除
                            if (items.size() == 3) {
                                // With the three entries built above, index 2 is the delete entry,
                                // so this path is the one taken.
                                deleteConversationAndRefresh(conversation);
                            } else {
                                pinConversation(conversation);
                            }
                        } else if (position == 3) {
                            deleteConversationAndRefresh(conversation);
                        }
                    }
                });
                // Returning true consumes the long press, so no item click follows it.
                return true;
            }
        });

        llSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    private void refreshConversations() {
    }

    private void pinConversation(EMConversation conversation) {
    }

    /**
     * A null result from Gson, as for a null stored string, counts as not pinned.
     */
    private boolean isPinned(String topListJson, String conversationId) {
        List<String> topList = new Gson().fromJson(topListJson, new TypeToken<List<String>>() {
        }.getType());
        return topList != null && topList.contains(conversationId);
    }

    /**
     * 删除该会话
     */
    private void deleteConversationAndRefresh(EMConversation conversation) {
        // For a group chat the @-me record is dropped before the conversation itself is removed.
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

        refreshConversations();
        refresh();
    }

    @Override
    protected void onConnectionDisconnected() {
        super.onConnectionDisconnected();
        // On disconnect the error text depends on whether the device has a network: with one it
        // shows the server-connection message, without one the current-network message.
        if (NetUtils.hasNetwork(getActivity())) {
            tvConnectError.setText(R.string.can_not_connect_chat_server_connection);
        } else {
            tvConnectError.setText(R.string.the_current_network);
        }
    }

    @Subscribe
    public void onSetSecretEvent(SetSecretFriendEvent event) {
        // Only is_secret 0 removes the conversation, keyed by member_id converted to a string; the
        // messages are kept because the second argument is false.
        if (event.getIs_secret() == 0) {
            //取消密友
            EMClient.getInstance().chatManager().deleteConversation(event.getMember_id() + "", false);
            refresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
