/*
 * Searches the signed-in user's friends and local chat history as the user types. onCreate starts
 * an HTTP fetch that fills friendList, and each text change rebuilds two LinearLayouts by hand.
 * One holds friends whose display name contains the keyword, with the match coloured. The other
 * holds conversations that have matching messages, with pinned conversations first and the rest
 * newest first. After each text change exactly one of the no-data panel and the result scroll view
 * is visible, and tapping a row opens either the friend's info page or a record search for that
 * conversation.
 */
package com.telvoro.carfriend.ui.search;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseActivity;
import com.base.Presenter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.EaseGroup;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.PreferenceManager;
import com.util.DateUtil;
import com.util.GlideUtils;
import com.util.XToastHelper;
import com.view.ClearWriteEditText;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.friend.FriendBean;
import com.telvoro.carfriend.im.ui.IMSystemMsgActivity;
import com.telvoro.carfriend.singleton.UserManager;
import com.telvoro.carfriend.ui.chat.SearchChatRecordActivity;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

import unnamed.ChatConstants;
import unnamed.ChatHelper;
import unnamed.ChatUiHelper;
import unnamed.HttpCallback;
import unnamed.ApiException;
import unnamed.GetRequest;
import unnamed.ClickGuard;

/**
 * 全局搜索
 */
public class GlobalSearchActivity extends BaseActivity {

    @BindView(R.id.et_search)
    ClearWriteEditText etSearch;
    @BindView(R.id.sv_search_result)
    ScrollView svSearchResult;
    @BindView(R.id.ll_friend_list)
    LinearLayout llFriendList;
    @BindView(R.id.ll_chat_record_list)
    LinearLayout llChatRecordList;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;

    /**
     * Filled only in loadFriendList's success callback, so a search that runs before the request
     * answers finds no friends.
     */
    protected List<FriendBean> friendList = new ArrayList<>();

    @Override
    protected int showToolBarType() {
        return NO_TITLE;
    }

    @Override
    public Presenter initPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_global_search);
        // onSuccess refills friendList but does not redraw any results, so friends that arrive
        // later appear on the next text change.
        loadFriendList();

    }

    @Override
    protected void initData() {

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed, so input made only of spaces counts as empty and shows the
                // no-data panel.
                String keyword = s.toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    llNoData.setVisibility(View.VISIBLE);
                    svSearchResult.setVisibility(View.GONE);
                } else {
                    // Both builders run synchronously and clear their containers first, so the
                    // child counts checked next reflect only this keyword.
                    showFriendResults(keyword);
                    showChatRecordResults(keyword);
                    // Example: keyword "ab" matching no friend and no message leaves both
                    // containers with zero children, so the no-data panel shows instead of an
                    // empty scroll view.
                    if (llFriendList.getChildCount() == 0 && llChatRecordList.getChildCount() == 0) {
                        llNoData.setVisibility(View.VISIBLE);
                        svSearchResult.setVisibility(View.GONE);
                    } else {
                        llNoData.setVisibility(View.GONE);
                        svSearchResult.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

    }
    /**
     * 显示好友结果
     */
    private void showFriendResults(String keyword) {
        // Cleared first, so each text change replaces the friend rows instead of appending to
        // them.
        llFriendList.removeAllViews();

        // 1. 从 friendList 中筛选名称包含关键字的好友
        List<FriendBean> filterFriendList = new ArrayList<>();
        for (FriendBean friendBean : friendList) {
            // String.contains is case-sensitive, so the name "Tom" does not match the keyword
            // "tom".
            if (friendBean.getShowName().contains(keyword)) {
                filterFriendList.add(friendBean);
            }
        }

        // 2. 动态添加好友数据到 llFriendList
        for (FriendBean friendBean : filterFriendList) {
            // 加载好友项的布局
            View friendItemView = LayoutInflater.from(mContext).inflate(R.layout.item_search_friend_layout, llFriendList, false);
            ImageView ivAvatar = friendItemView.findViewById(R.id.iv_avatar);
            TextView tvName = friendItemView.findViewById(R.id.tv_name);

            // 设置头像
            GlideUtils.loadRoundedImageWithPlaceholder(mContext, friendBean.getAvatar(), R.drawable.ic_default_img, ivAvatar);

            // 设置关键字高亮
            int highlightColor = Color.parseColor("#ED1E1E");
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(highlightColor);
            SpannableStringBuilder spannable = new SpannableStringBuilder(friendBean.getShowName());
            // indexOf returns the first occurrence, which must exist because the filter used
            // contains. Example: name "Alan Lan" with keyword "Lan" gives start 5 and end 8, which
            // colours characters 5 to 7, and any later occurrence stays uncoloured.
            int startIndex = friendBean.getShowName().indexOf(keyword);
            spannable.setSpan(foregroundColorSpan,
                    startIndex,  // 开始位置
                    startIndex + keyword.length(),  // 结束位置
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tvName.setText(spannable);

            // 设置点击事件
            friendItemView.setOnClickListener(v -> openFriendProfile(friendBean, v));

            // 添加到 llFriendList
            llFriendList.addView(friendItemView);
        }
    }
    private void openFriendProfile(FriendBean friendBean, View view) {
        if (!ClickGuard.isAllowed()) return;
        // The numeric id is turned into a String by concatenating it with an empty string.
        ChatUiHelper.openFriendInfo(mContext, "" + friendBean.getFriend_member_id());
    }

    /**
     * 显示聊天结果
     */
    private void showChatRecordResults(String keyword) {

        // Each text change queries the local store of every conversation that
        // getSortedConversations returns, with a cap of 50000 matching messages per conversation.
        llChatRecordList.removeAllViews();
        List<EMConversation> conversations = getSortedConversations();
        for (EMConversation conversation : conversations) {
            List<EMMessage> result = conversation.searchMsgFromDB(keyword, 0, 50000, "", EMConversation.EMSearchDirection.DOWN);
            // A conversation with no match adds no row, so the rows keep the order from
            // getSortedConversations.
            if(result!=null&&!result.isEmpty()){
                String avatar = "";
                String name = "";
                // Name and avatar stay empty strings for other conversation types, or when the
                // contact or group lookup returns null, and the row is still added.
                if (conversation.getType() == EMConversation.EMConversationType.Chat) {
                    EaseUser unifiedUserInfo = ChatHelper.getInstance().getContacts().get(conversation.conversationId());
                    if (unifiedUserInfo != null) {
                        avatar = unifiedUserInfo.getAvatar();
                        // The username is used only when the nickname is null, so an empty
                        // nickname shows as a blank name.
                        name = unifiedUserInfo.getNickname() == null ? unifiedUserInfo.getUsername() : unifiedUserInfo.getNickname();
                    }
                } else if (conversation.getType() == EMConversation.EMConversationType.GroupChat) {
                    EaseGroup easeGroup = ChatHelper.getInstance().findGroup(conversation.conversationId());
                    if (easeGroup != null) {
                        avatar = easeGroup.getAvatar();
                        name = easeGroup.getGroupName();
                    }
                }

                // 加载聊天记录项的布局
                View recordItemView = LayoutInflater.from(mContext).inflate(R.layout.item_search_chat_record_layout, llChatRecordList, false);
                ImageView ivAvatar = recordItemView.findViewById(R.id.iv_avatar);
                TextView tvName = recordItemView.findViewById(R.id.tv_name);
                TextView tvRecordNum = recordItemView.findViewById(R.id.tv_record_num);
                TextView tvCreateTime = recordItemView.findViewById(R.id.tv_create_time);
                GlideUtils.loadRoundedImageWithPlaceholder(mContext, avatar, R.drawable.ic_default_img, ivAvatar);
                tvName.setText(name);
                tvRecordNum.setText(result.size() + "条聊天记录");//总共几条
                // result is non-empty here, so size() - 1 is a valid index, and the date is shown
                // as a day in yyyy-MM-dd form.
                long timeMillis = result.get(result.size() - 1).getMsgTime();
                String time = DateUtil.formatDateWithPattern(new Date(timeMillis), "yyyy-MM-dd");
                tvCreateTime.setText(time);//最后一条匹配消息的时间

                // 设置点击事件
                recordItemView.setOnClickListener(v -> openChatRecord(conversation, keyword, v));

                // 添加到 llChatRecordList
                llChatRecordList.addView(recordItemView);
            }
        }
    }

    private void openChatRecord(EMConversation conversation, String keyword, View view) {
        if (!ClickGuard.isAllowed()) return;
        // Conversations whose id is a system-message id open the system message screen titled
        // "系统消息", and the keyword is not passed to it.
        if (ChatConstants.getSysMsgIds().contains(conversation.conversationId())) {
            startActivity(IMSystemMsgActivity.createIntent(mContext, "系统消息", conversation.conversationId()));
        } else {
            startActivity(SearchChatRecordActivity.newIntentWithKeyword(mContext, conversation.conversationId(),keyword));
        }
    }

    /**
     * Returns only conversations that have messages. Pinned ones come first, in the map's
     * iteration order, and the rest follow newest first by last message time. The pinned id list
     * is read from preferences as JSON, and a null result from Gson is replaced by an empty list
     * so that contains can be called.
     */
    protected List<EMConversation> getSortedConversations() {
        Map<String, EMConversation> allConversations = EMClient.getInstance().chatManager().getAllConversations();
        List<String> topChatList = new Gson().fromJson(PreferenceManager.getInstance().getTopChatListJson(), new TypeToken<List<String>>() {
        }.getType());
        if (topChatList == null)
            topChatList = new ArrayList<>();
        // 置顶会话在前，其余会话按最后消息时间倒序
        List<Pair<Long, EMConversation>> topPairList = new ArrayList<>();
        // Holds the lock of the map returned by the SDK while iterating its values, so other code
        // locking the same map cannot change it mid-iteration.
        synchronized (allConversations) {
            for (EMConversation conversation : allConversations.values()) {
                // A conversation counts as pinned when its id is an entry of the stored list.
                if ((conversation.getAllMessages().size() != 0) && topChatList.contains(conversation.conversationId())) {
                    topPairList.add(new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(), conversation));
                }
            }
        }
        List<Pair<Long, EMConversation>> pairList = new ArrayList<Pair<Long, EMConversation>>();
        synchronized (allConversations) {
            for (EMConversation conversation : allConversations.values()) {
                // The size check runs before getLastMessage, so every pair that is added has a
                // message time.
                if (conversation.getAllMessages().size() != 0 && !topChatList.contains(conversation.conversationId())) {
                    pairList.add(new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(), conversation));
                }
            }
        }
        // A sort exception is printed and swallowed, so the search still lists every unpinned
        // conversation, just not in sorted order.
        try {
            sortConversations(pairList);
        } catch (Exception e) {
            e.printStackTrace();
        }

        List<EMConversation> list = new ArrayList<EMConversation>();
        for (Pair<Long, EMConversation> sortItem : topPairList) {
            list.add(sortItem.second);
        }
        for (Pair<Long, EMConversation> sortItem : pairList) {
            list.add(sortItem.second);
        }
        return list;
    }

    private void sortConversations(List<Pair<Long, EMConversation>> pairList) {
        Collections.sort(pairList, new Comparator<Pair<Long, EMConversation>>() {
            @Override
            public int compare(Pair<Long, EMConversation> con1, Pair<Long, EMConversation> con2) {
                // Sorts in descending order: for times 300 and 500, compare returns 1, which
                // places 500 before 300. The Long values are compared with equals rather than ==,
                // so equal boxed times tie even outside the small-value cache.
                if (con1.first.equals(con2.first)) {
                    return 0;
                } else if (con2.first > con1.first) {
                    return 1;
                } else {
                    return -1;
                }
            }

        });
    }


    protected void loadFriendList() {
        GetRequest get = EasyHttp.get("friend/v1/friend/list");
        // The key includes the current user's uid, so each account has its own cached friend list.
        get.cacheKey("friend/v1/friend/list" + UserManager.getInstance().getUserInfo().getUid());
        // In this EasyHttp mode a cached copy can be delivered before the network reply, so
        // onSuccess may run more than once per request.
        get.cacheMode(CacheMode.CACHEANDREMOTEDISTINCT);
        addDisposable(get.execute(new HttpCallback<List<FriendBean>>() {
            @Override
            public void onError(ApiException e) {
                XToastHelper.showError(e.getMessage());
            }

            @Override
            public void onSuccess(List<FriendBean> data) {
                // The list is replaced as a whole on each success, so a second delivery overwrites
                // the friends instead of duplicating them.
                friendList.clear();
                friendList.addAll(data);
            }
        }));
    }

    @OnClick(R.id.iv_back)
    public void onClick(View v) {
        // The binding class wires only R.id.iv_back to this method.
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }
}
