/*
 * Shows the signed-in user's friends grouped under letter headers, with a search box, a side
 * letter bar, an unread badge and shortcut rows to related screens. initData wires the views, then
 * autoRefresh fires loadFriends. The loaded list fills friendList, filterAndShow narrows it by the
 * search text, and groupAndShow rebuilds entityList, which the adapter displays, and hands friend
 * profiles to the chat cache on a background thread. EventBus messages reload the list, refresh
 * the badge, patch a remark name or drop a deleted friend. Side-bar jumps and row clicks read
 * entityList, so they follow the last grouping.
 */
package com.telvoro.carfriend.ui.message;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseActivity;
import com.base.Presenter;
import com.peltalio.titlebar.widget.CommonTitleBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.citypicker.view.SideIndexBar;
import com.google.gson.Gson;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.domain.EaseUser;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.util.AppUtils;
import com.util.PinyinHelper;
import com.util.SpUtils;
import com.util.XToastHelper;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.adapter.NewFriendListAdapter;
import com.telvoro.carfriend.entity.BaseMultiItemEntity;
import com.telvoro.carfriend.entity.friend.FriendBean;
import com.telvoro.carfriend.entity.message.SystemUserBean;
import com.telvoro.carfriend.event.DeleteFriendEvent;
import com.telvoro.carfriend.event.UpdateFriendInfoEvent;
import com.telvoro.carfriend.im.ui.IMSystemMsgActivity;
import com.telvoro.carfriend.singleton.UserManager;
import com.telvoro.carfriend.ui.friend.NewFriendActivity;
import com.telvoro.carfriend.ui.friend.tag.MyFriendTagActivity;
import com.telvoro.carfriend.ui.group.MyGroupActivity;
import com.telvoro.carfriend.ui.mine.MassAssistantActivity;
import com.telvoro.carfriend.ui.mine.customer.CustomerActivity;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiException;
import unnamed.ChatHelper;
import unnamed.ChatUiHelper;
import unnamed.ClickGuard;
import unnamed.HttpCallback;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class FriendActivity extends BaseActivity {
    @BindView(R.id.et_search_friend)
    EditText etSearchFriend;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(com.telvoro.maplib.R.id.mRecyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.cp_overlay)
    TextView cpOverlay;
    @BindView(R.id.cp_side_index_bar)
    SideIndexBar sideIndexBar;
    @BindView(R.id.tv_friend_unread)
    TextView tvFriendUnread;
    @BindView(R.id.tv_friend_num)
    TextView tvFriendNum;

    private NewFriendListAdapter adapter;
    /**
     * Full, unfiltered result of the last friend load. The search filter only reads it, while the
     * delete and remark events edit it in place.
     */
    private List<Object> friendList = new ArrayList<>();
    /**
     * Rows backing the adapter. itemType 1 is a letter header whose data is the letter String, 2
     * wraps a FriendBean and 3 a SystemUserBean. The adapter holds this same list, so it is
     * cleared and refilled in place, never reassigned.
     */
    private List<BaseMultiItemEntity> entityList = new ArrayList<>();
    /**
     * Kept as a field so scrollToSection can move a header to the top.
     */
    private LinearLayoutManager layoutManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend);
        setTitle("好友");
        Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_black_list);
        // setCompoundDrawables draws using the drawable's own bounds, so they are set here to a
        // 20dp square before it is attached.
        drawable.setBounds(0, 0, AppUtils.dp2px(mContext, 20.0F), AppUtils.dp2px(mContext, 20.0F));
        getRightView().setCompoundDrawables(drawable, null, null, null);
        getRightView().setText("黑名单");
        setListener(new CommonTitleBar.OnTitleBarActionListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Action 1 closes the screen. Action 3 opens UserRelationActivity with argument 3,
                // after ClickGuard throttles repeated taps. Other actions are ignored.
                if (action == 1) {
                    finish();
                } else if (action == 3) {
                    if (!ClickGuard.canClick()) return;
                    startActivity(UserRelationActivity.createIntent(mContext, 3));
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Order matters here. The adapter must exist before autoRefresh, because the refresh path
        // ends in groupAndShow, which notifies the adapter.
        initSideIndexBar();
        initAdapter();
        registerEventBus();
        //搜索
        etSearchFriend.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so each keystroke regroups the whole friendList against
                // the new text.
                filterAndShow(s.toString());
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadFriends();
            }
        });
        // Only pull-to-refresh is used, because the list comes back in one request.
        refreshLayout.setEnableLoadMore(false);
        // autoRefresh fires the listener registered just above, which performs the first load. The
        // listener must be set before this call.
        refreshLayout.autoRefresh();
        refreshUnreadCount();
    }

    /**
     * Keeps entries whose display name contains str, case-sensitively, in their friendList order.
     * For example, "Li" keeps "Li Lei" but not "li lei". The result goes to groupAndShow, and
     * friendList is left unchanged.
     */
    private void filterAndShow(String str) {
        List<Object> matchedList = new ArrayList<>();
        for (Object item : friendList) {
            if (item instanceof FriendBean) {
                if (((FriendBean) item).getShowName().contains(str)) {
                    matchedList.add(item);
                }
            } else if (item instanceof SystemUserBean) {
                if (((SystemUserBean) item).getName().contains(str)) {
                    matchedList.add(item);
                }
            }
        }
        groupAndShow(matchedList);
    }

    private void initSideIndexBar() {
        sideIndexBar.setNavigationBarHeight(1);
        // Scrolling is driven by the letter alone; the position the bar also reports is not used.
        sideIndexBar.setOnIndexChangedListener((letter, position) -> {
            scrollToSection(letter, position);
        });
        sideIndexBar.setOverlayTextView(cpOverlay);
    }

    /**
     * Finds the first header row whose letter equals the tapped one and scrolls it to the top with
     * zero offset. If no header has that letter, for example no friend files under "Q", nothing
     * scrolls.
     */
    private void scrollToSection(String letter, int position) {
        int section = -1;
        for (int i = 0; i < entityList.size(); i++) {
            BaseMultiItemEntity obj = entityList.get(i);
            if (!(obj.data instanceof String)) continue;
            if (obj.data.equals(letter)) {
                section = i;
                break;
            }
        }
        if (section == -1) return;
        layoutManager.scrollToPositionWithOffset(section, 0);
    }

    private void initAdapter() {
        // The adapter keeps entityList by reference, which is why groupAndShow mutates that list
        // instead of creating a new one.
        adapter = new NewFriendListAdapter(entityList);
        layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Child clicks are routed by the clicked view's id to shortcut screens, and ids not listed
        // do nothing. ClickGuard.canClick throttles repeated taps.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (!ClickGuard.canClick()) return;
                switch (view.getId()) {
                    case R.id.ll_new_friend:
                        readyGo(NewFriendActivity.class);
                        break;
                    case R.id.ll_system_message:
                        IMSystemMsgActivity.start(mContext, "系统消息", "");
                        break;
                    case R.id.ll_mine_tag:
                        //标签
                        readyGo(MyFriendTagActivity.class);
                        break;
                    case R.id.ll_asset_notice:
                        // Opens the system message screen with the asset-notice id from
                        // EaseConstant. The ll_system_message case passes an empty id instead.
                        startActivity(IMSystemMsgActivity.createIntent(mContext, "系统消息", EaseConstant.SYSMSG.AssetNotice.id));
                        break;
                    case R.id.ll_mine_group:
                        readyGo(MyGroupActivity.class);
                        break;
                    case R.id.ll_online_customer:
                        readyGo(CustomerActivity.class);
                        break;
                    case R.id.ll_mine_export:
                        readyGo(MassAssistantActivity.class);
                        break;
                    case R.id.ll_official_announce:
                        //官方公告
                        readyGo(SystemMessageActivity.class);
                        break;
                }
            }
        });
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            onFriendItemClick(adapter1, view, position);
        });
    }

    private void onFriendItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Header rows (itemType 1) match neither branch below, so tapping them does nothing.
        if (!ClickGuard.canClickAfter(500L)) return;
        BaseMultiItemEntity entity = entityList.get(position);
        if (entity.itemType == 2) {
            FriendBean friendBean = (FriendBean) entity.data;
            ImageView imageView = view.findViewById(R.id.iv_avatar);
            TextView textView = view.findViewById(R.id.tv_name);
            // Passes the row's avatar and name views, together with the friend's member id, avatar
            // and nickname, to ChatUiHelper.openFriendInfoWithViews.
            ChatUiHelper.openFriendInfoWithViews(mContext, friendBean.getFriend_member_id(), "5", imageView, textView, friendBean.getAvatar(), friendBean.getNickname());
        } else if (entity.itemType == 3) {
            SystemUserBean bean = (SystemUserBean) entity.data;
            // System users open their message screen by target id, with an empty title.
            IMSystemMsgActivity.start(mContext, "", bean.getTargetId());
        }
    }

    private void loadFriends() {
        // The cache key includes the user's uid, so cached lists are kept per account. With
        // CACHEANDREMOTEDISTINCT the callback can run once with cached data and again with network
        // data when it differs. onSuccess therefore clears before adding, so repeated calls stay
        // correct.
        addDisposable(EasyHttp.get("friend/v1/friend/list")
                .cacheKey("friend/v1/friend/list" + UserManager.getInstance().getUserInfo().getUid())
                .cacheMode(CacheMode.CACHEANDREMOTEDISTINCT)
                .execute(new HttpCallback<List<FriendBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        // finishRefresh(false) ends the spinner as failed, and the previous list
                        // stays on screen.
                        refreshLayout.finishRefresh(false);
                        XToastHelper.showError(mContext, e.getMessage());
                    }

                    @Override
                    public void onSuccess(List<FriendBean> result) {
                        refreshLayout.finishRefresh(true);
                        friendList.clear();
                        friendList.addAll(result);
                        tvFriendNum.setText("- 共有" + friendList.size() + "个好友 -");
                        // Reapplies the current search text, so a reload keeps an active filter.
                        filterAndShow(etSearchFriend.getText().toString());
                    }
                }));
    }

    /**
     * Rebuilds entityList as header rows followed by their entries. Keys are emitted in
     * SideIndexBar.DEFAULT_INDEX_ITEMS order, and a key missing from that array is not shown at all.
     */
    private void groupAndShow(List<Object> result) {
        List<String> secretIds = new ArrayList<>();
        entityList.clear();
        Map<String, List<Object>> map = new HashMap<>();
        for (Object friendBean : result) {
            String str = "";
            if (friendBean instanceof FriendBean) {
                str = ((FriendBean) friendBean).getShowName();
            } else if (friendBean instanceof SystemUserBean) {
                str = ((SystemUserBean) friendBean).getName();
            }
            // PinyinHelper converts the display name, and only the first character of the result
            // decides the bucket.
            String pinyin = PinyinHelper.toPinyin(mContext, str);
            // 取拼音首字母
            String firstLetter = pinyin.length() > 1 ? pinyin.substring(0, 1) : pinyin;

            // 然后将这些首字母相同的联系人以首字母为标签, 放在一个链表中, 规则按照 A-Z #
            String letter;
            // A pinyin starting with an ASCII letter is filed under that letter in upper case, for
            // example "bob" gives "B". A leading digit or symbol, or an empty pinyin, is filed
            // under "#".
            Pattern pattern = Pattern.compile("[a-zA-Z]");
            Matcher matcher = pattern.matcher(firstLetter);
            if (matcher.matches()) {
                letter = firstLetter.toUpperCase();
            } else {
                letter = "#";
            }
            List<Object> tempList;
            // Appends to the bucket and creates it on first use, so entries keep their input order
            // within a letter.
            if (map.get(letter) != null) {
                tempList = map.get(letter);
            } else {
                tempList = new ArrayList<>();
            }
            tempList.add(friendBean);
            map.put(letter, tempList);
        }
        for (int i = 0; i < SideIndexBar.DEFAULT_INDEX_ITEMS.length; i++) {
            String letter = SideIndexBar.DEFAULT_INDEX_ITEMS[i];
            if (map.get(letter) != null) {
                // Each non-empty bucket yields one header row (type 1), followed by its entries as
                // type 2 or type 3 rows.
                entityList.add(new BaseMultiItemEntity(letter, 1));
                for (Object obj : map.get(letter)) {
                    if (obj instanceof FriendBean)
                        entityList.add(new BaseMultiItemEntity((FriendBean) obj, 2));
                    else if (obj instanceof SystemUserBean)
                        entityList.add(new BaseMultiItemEntity((SystemUserBean) obj, 3));
                }
            }
        }
        SpUtils.putValue(mContext, "SecretFriendIds" + UserManager.getInstance().getUserInfo().getUid(), new Gson().toJson(secretIds));
        // Redraws every row at once, because entityList was rebuilt as a whole.
        adapter.notifyDataSetChanged();
        //缓存好友信息
        List<EaseUser> users = new ArrayList<>();
        // Only FriendBean entries in result become EaseUser records. Each is keyed by
        // friend_member's id and carries that member's avatar plus the bean's nickname and remark
        // name.
        for (Object obj : result) {
            if (obj instanceof FriendBean) {
                FriendBean friendBean = (FriendBean) obj;
                EaseUser user = new EaseUser(friendBean.getFriend_member().getId());
                user.setAvatar(friendBean.getFriend_member().getAvatar());
                user.setNickname(friendBean.getNickname());
                user.setRemark_name(friendBean.getRemark_name());
                users.add(user);
            }
        }
        // The sync runs off the main thread. users is fully built before the thread starts and is
        // not touched again here.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ChatHelper.getInstance().onContactsSynced(users);
                ChatHelper.getInstance().getUserCache().setSynced(true);
            }
        }).start();
    }

    /**
     * Plain string messages: "RefreshFriendList" reloads from the server, "RefreshUnReadNotice"
     * updates the badge, and any other string is ignored. This runs on the main thread because
     * both actions touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String msg) {
        if ("RefreshFriendList".equals(msg)) {
            loadFriends();
        } else if ("RefreshUnReadNotice".equals(msg)) {
            refreshUnreadCount();
        }
    }

    /**
     * With no thread mode set, EventBus delivers on the posting thread. Sets the remark name of
     * the first friend whose member id matches, then redraws. The friend's letter group is not
     * recomputed.
     */
    @Subscribe
    public void onUpdateFriendInfoEvent(UpdateFriendInfoEvent safe) {
        for (int i = 0; i < friendList.size(); i++) {
            if (!(friendList.get(i) instanceof FriendBean)) continue;
            FriendBean bean = (FriendBean) friendList.get(i);
            if (safe.getMemberId().equals(bean.getFriend_member_id())) {
                bean.setRemark_name(safe.getRemarkName());
                adapter.notifyDataSetChanged();
                return;
            }
        }
    }

    private void refreshUnreadCount() {
        // Hides the badge when the count is 0 and otherwise shows the count as text.
        if (ChatUiHelper.getUnreadFriendRequestCount() != 0) {
            tvFriendUnread.setVisibility(View.VISIBLE);
            tvFriendUnread.setText("" + ChatUiHelper.getUnreadFriendRequestCount());
        } else {
            tvFriendUnread.setVisibility(View.GONE);
        }
    }

    /**
     * Removes the first friend whose member id matches, updates the count text and regroups the
     * whole friendList. If nothing matches, everything stays as is. Delivered on the posting
     * thread.
     */
    @Subscribe
    public void onDeleteFriendEvent(DeleteFriendEvent event) {
        for (int i = 0; i < friendList.size(); i++) {
            if (!(friendList.get(i) instanceof FriendBean)) continue;
            FriendBean bean = (FriendBean) friendList.get(i);
            if (event.member_id.equals(bean.getFriend_member_id())) {
                friendList.remove(i);
                tvFriendNum.setText("- 共有" + friendList.size() + "个好友 -");
                groupAndShow(friendList);
                return;
            }
        }
    }

    /**
     * Handles the four header shortcuts wired in FriendActivity_ViewBinding. They open the same
     * screens as the matching adapter child clicks.
     */
    @OnClick({R.id.ll_new_friend, R.id.ll_mine_group, R.id.ll_mine_tag, R.id.ll_mine_export})
    public void onClick(View view) {
        if (!ClickGuard.canClick()) return;
        switch (view.getId()) {
            case R.id.ll_new_friend:
                readyGo(NewFriendActivity.class);
                break;
            case R.id.ll_mine_group:
                readyGo(MyGroupActivity.class);
                break;
            case R.id.ll_mine_tag:
                //标签
                readyGo(MyFriendTagActivity.class);
                break;
            case R.id.ll_mine_export:
                readyGo(MassAssistantActivity.class);
                break;
        }
    }

    @Override
    public Presenter initPresenter() {
        return null;
    }
}
