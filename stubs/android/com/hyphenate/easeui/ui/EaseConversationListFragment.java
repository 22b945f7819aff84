// Stand-in for the Hyphenate EaseUI kit (this app's fork): the conversation list with the app's shortcut header; pinned chats first, then newest first.
package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.model.EaseAtMessageHelper;
import com.hyphenate.easeui.utils.PreferenceManager;
import com.hyphenate.easeui.widget.EaseConversationList;
import com.util.SpUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EaseConversationListFragment extends Fragment {
    protected EaseConversationList conversationListView;
    protected FrameLayout errorItemContainer;
    protected LinearLayout llSearch, llOfficialAnnounce, llSystemMessage, llNoticeAssistant, llAssetNotice;
    protected final List<EMConversation> conversationList = new ArrayList<>();
    /** 0: every chat but close friends'; 1: close friends' chats only. */
    private int conversationType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ease_fragment_conversation_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        setUpView();
    }

    protected void initView() {
        View view = getView();
        conversationListView = view.findViewById(R.id.list);
        errorItemContainer = view.findViewById(R.id.fl_error_item);
        View header = getLayoutInflater().inflate(R.layout.ease_conversation_list_header, conversationListView, false);
        conversationListView.addHeaderView(header);
        llSearch = header.findViewById(R.id.ll_search);
        llOfficialAnnounce = header.findViewById(R.id.ll_official_announce);
        llSystemMessage = header.findViewById(R.id.ll_system_message);
        llNoticeAssistant = header.findViewById(R.id.ll_notice_assistant);
        llAssetNotice = header.findViewById(R.id.ll_asset_notice);
    }

    protected void setUpView() {
        conversationListView.init(conversationList);
    }

    public void setConversationType(int type) {
        conversationType = type;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
        if (EMClient.getInstance().isConnected()) errorItemContainer.setVisibility(View.GONE);
        else onConnectionDisconnected();
    }

    /** Shows the connection-error banner. */
    protected void onConnectionDisconnected() {
        errorItemContainer.setVisibility(View.VISIBLE);
    }

    public void refresh() {
        if (conversationListView == null) return;
        conversationList.clear();
        conversationList.addAll(loadConversationList());
        conversationListView.refresh();
    }

    private List<EMConversation> loadConversationList() {
        String me = EMClient.getInstance().getCurrentUser();
        List<String> secret = ids((String) SpUtils.getValue(getContext(), "SecretFriendIds" + me, ""));
        List<String> top = ids(PreferenceManager.getInstance().getTopChatListJson());
        List<EMConversation> list = new ArrayList<>();
        for (EMConversation c : EMClient.getInstance().chatManager().getAllConversations().values()) {
            if (c.getLastMessage() == null || secret.contains(c.conversationId()) != (conversationType == 1)) continue;
            if (c.isGroup()) EaseAtMessageHelper.get().parseMessages(c.getAllMessages());
            list.add(c);
        }
        Collections.sort(list, (a, b) -> {
            int ta = top.indexOf(a.conversationId()), tb = top.indexOf(b.conversationId());
            if (ta >= 0 || tb >= 0) return ta < 0 ? 1 : tb < 0 ? -1 : ta - tb;
            return Long.compare(b.getLastMessage().getMsgTime(), a.getLastMessage().getMsgTime());
        });
        return list;
    }

    private static List<String> ids(String json) {
        List<String> ids = new Gson().fromJson(json, new TypeToken<List<String>>() {
        }.getType());
        return ids == null ? new ArrayList<>() : ids;
    }
}
