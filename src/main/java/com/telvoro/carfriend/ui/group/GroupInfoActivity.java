/*
 * Shows and edits one chat group for the current user. It loads the group record from the server,
 * binds it to the header and setting rows, and then loads the member list into a grid of at most
 * two rows: member tiles first, then invite and remove tiles. initData fixes the order: local
 * switch settings, grid setup, group fetch, an announcement fetch on a worker thread, then
 * EventBus registration. The handlers share the group record in groupInfo, the ordered members
 * list, the adapter-backed items list and the owner and admin flags, and most actions return early
 * until groupInfo is loaded. Edits go to the server through EasyHttp; on success they update
 * labels, local LitePal records, chat SDK messages and EventBus broadcasts.
 */
package com.telvoro.carfriend.ui.group;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseActivity;
import com.base.Presenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMCursorResult;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.domain.EaseGroup;
import com.hyphenate.easeui.domain.EaseGroupUser;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.PreferenceManager;
import com.hyphenate.exceptions.HyphenateException;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.util.AppUtils;
import com.util.GlideUtils;
import com.util.NumberUtils;
import com.util.PictureHelper;
import com.util.XToastHelper;
import com.view.dialog.EditDialog;
import com.view.dialog.SheetDialog;
import com.view.inputpwd.SelectPopupWindow;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.adapter.FriendTagListAdapter;
import com.telvoro.carfriend.entity.BaseMultiItemEntity;
import com.telvoro.carfriend.entity.friend.FriendBean;
import com.telvoro.carfriend.entity.group.GroupInfoBean;
import com.telvoro.carfriend.entity.group.GroupTypeBean;
import com.telvoro.carfriend.entity.group.InviteGroupBean;
import com.telvoro.carfriend.event.QuitGroupEvent;
import com.telvoro.carfriend.popup.SingleSelectionPopup;
import com.telvoro.carfriend.singleton.GroupManager;
import com.telvoro.carfriend.singleton.UserManager;
import com.telvoro.carfriend.ui.chat.SearchChatRecordActivity;
import com.telvoro.carfriend.ui.chat.SelectChatBgActivity;
import com.telvoro.carfriend.ui.friend.ComplaintActivity;
import com.telvoro.carfriend.ui.friend.select.SelectFriendsActivity;
import com.telvoro.carfriend.ui.group.archive.DerivedRecordActivity;
import com.telvoro.carfriend.user.bean.UserInfoBean;
import com.telvoro.maplib.RouteActivity;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

import rx_activity_result2.Result;
import rx_activity_result2.RxActivityResult;

import unnamed.ImageUploader;
import unnamed.ChatHelper;
import unnamed.FriendRepository;
import unnamed.ChatUiHelper;
import unnamed.HttpCallback;
import unnamed.ApiException;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.UploadCallback;
import unnamed.ClickGuard;

/**
 * Uses mContext, addDisposable and the loading-dialog helpers from BaseActivity. Every request
 * below is passed to addDisposable, and every server callback shows its error with XToastHelper.
 */
public class GroupInfoActivity extends BaseActivity {

    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;
    @BindView(R.id.group_name)
    TextView groupName;
    @BindView(R.id.group_member_num)
    TextView groupMemberNum;
    @BindView(R.id.group_nickname)
    TextView tvGroupNickname;
    @BindView(R.id.group_type)
    TextView groupType;
    @BindView(R.id.group_location)
    TextView groupLocation;
    @BindView(R.id.group_introduce)
    TextView groupIntroduce;
    @BindView(R.id.group_notice)
    TextView groupNotice;
    @BindView(R.id.group_manage)
    TextView groupManage;
    @BindView(R.id.group_dissolve)
    TextView groupDissolve;
    @BindView(R.id.group_invitation_ll)
    LinearLayout llGroupInvitation;
    @BindView(R.id.group_manage_ll)
    LinearLayout llGroupManage;
    @BindView(R.id.group_assistant_ll)
    LinearLayout llGroupAssistant;
    @BindView(R.id.complaint_ll)
    RelativeLayout rlComplaint;
    @BindView(com.telvoro.maplib.R.id.mRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.no_disturbing)
    Switch noDisturbing;
    @BindView(R.id.message_top)
    Switch messageTop;
    @BindView(R.id.show_near_group)
    Switch showNearGroup;
    @BindView(R.id.show_group_nickname)
    Switch showGroupNickname;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Chat SDK group id. It is read from the intent extra and then replaced by
     * groupInfo.getGroupid() in bindGroupInfo. It keys the pin, mute and nickname preferences and
     * the SDK conversation calls.
     */
    private String hxGroupId;
    /**
     * Server-side group id as text. It stays null until bindGroupInfo runs, so loadMembers and the
     * invite and complaint requests depend on a successful group fetch.
     */
    private String groupServerId;//群id
    /**
     * Latest group record, set by loadGroupInfo and by GroupInfoBean events. It is null until the
     * first fetch succeeds, which is why several click handlers check it first.
     */
    private GroupInfoBean groupInfo;
    private UserInfoBean currentUser;
    private FriendTagListAdapter memberAdapter;
    /**
     * Members in display order: owner first, then admins, then everyone else. It is a
     * CopyOnWriteArrayList, so removeMembers can remove entries while iterating over it without a
     * ConcurrentModificationException.
     */
    private List<FriendBean> members = new CopyOnWriteArrayList<>();
    /**
     * Backing list of memberAdapter. It holds member tiles (itemType 0), then the invite tile (1)
     * and the remove tile (2) when those are shown. Every change to it is followed by
     * notifyDataSetChanged.
     */
    private List<BaseMultiItemEntity> items = new ArrayList<>();
    /**
     * Member cap, replaced by the matching GroupTypeBean's people count in bindGroupInfo.
     * onActivityResult uses it to limit how many friends can be added.
     */
    private int maxMembers = 2000;
    /**
     * Grid column count, recomputed from the screen width in setupMemberGrid. Member loads trim
     * items to at most spanCount * 2 entries.
     */
    private int spanCount = 5;
    /**
     * Page 1 with a page size of 2000 asks for the whole member list in a single request, so there
     * is no paging here.
     */
    private int page = 1;
    private int pageCount = 2000;
    /**
     * Ids of members whose is_admin is 1, rebuilt on each member load. isAdmin is derived from
     * whether the current user's id is in it.
     */
    private List<String> adminIds = new ArrayList<>();
    private boolean isAdmin;
    private boolean groupOwner;

    /**
     * Chat ids with notifications muted and chat ids pinned to the top. Both are parsed from JSON
     * preferences, and each switch edits its list and writes the whole list back.
     */
    private List<String> noBotherList;
    private List<String> topChatList;

    /**
     * The intent carries only the chat SDK group id, under "hxGroupId", which is the one extra
     * initData reads.
     */
    public static Intent createIntent(Context context, String hxGroupId) {
        Intent intent = new Intent(context, GroupInfoActivity.class);
        intent.putExtra("hxGroupId", hxGroupId);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_info1);
        setTitle(R.string.group_info);
    }

    @Override
    public Presenter initPresenter() {
        // No presenter is used; every request is made directly in this activity.
        return null;
    }

    @Override
    protected void initData() {
        // hxGroupId must be set before loadGroupSettings, because every preference lookup and
        // switch listener keys on it.
        hxGroupId = getIntent().getStringExtra("hxGroupId");
        loadGroupSettings();
        // The grid and adapter are created before the group fetch so the member callback can fill
        // items and call notifyDataSetChanged. Passing 0 to loadGroupInfo selects the cache-first
        // member load.
        setupMemberGrid();
        loadGroupInfo(0);
        startAnnouncementFetch();
        // Registration enables the two @Subscribe handlers at the end of the class.
        registerEventBus();
    }

    /**
     * 加载群设置（免打扰、置顶、显示昵称、当前用户信息）
     */
    private void loadGroupSettings() {
        // Kept for the nickname fallback in saveGroupNickname and to find the current user's own
        // alias in loadMembers.
        currentUser = UserManager.getInstance().getUserInfo();

        // 群昵称显示开关
        boolean showNick = PreferenceManager.getInstance().getIsShowGroupUserName(hxGroupId);
        showGroupNickname.setChecked(showNick);
        showGroupNickname.setOnCheckedChangeListener((buttonView, isChecked) ->
                PreferenceManager.getInstance().setIsShowGroupUserName(hxGroupId, isChecked));

        // 置顶开关
        String topJson = PreferenceManager.getInstance().getTopChatListJson();
        // Gson returns null for a null or empty JSON string, hence the fallback to an empty list.
        topChatList = new Gson().fromJson(topJson, new TypeToken<List<String>>() {}.getType());
        if (topChatList == null) {
            topChatList = new ArrayList<>();
        }
        // The checked state is restored before the listener is attached, so restoring it neither
        // rewrites the preference nor posts an event.
        messageTop.setChecked(topChatList.contains(hxGroupId));
        // Checking appends the id and unchecking removes one occurrence. The whole list is then
        // stored as JSON, and the "ReceiveImMessage" string is posted to EventBus subscribers.
        messageTop.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                topChatList.add(hxGroupId);
            } else {
                topChatList.remove(hxGroupId);
            }
            PreferenceManager.getInstance().setTopChatListJson(new Gson().toJson(topChatList));
            EventBus.getDefault().post("ReceiveImMessage");
        });

        // 免打扰开关
        String noBotherJson = PreferenceManager.getInstance().getNoBotherChatListJson();
        noBotherList = new Gson().fromJson(noBotherJson, new TypeToken<List<String>>() {}.getType());
        if (noBotherList == null) {
            noBotherList = new ArrayList<>();
        }
        noDisturbing.setChecked(noBotherList.contains(hxGroupId));
        // The mute switch follows the same pattern, with its state restored before updateNoBother
        // is attached.
        noDisturbing.setOnCheckedChangeListener(this::updateNoBother);

        // Pull-to-refresh reloads with from = 1. Load-more is disabled because the whole member
        // list arrives in one page.
        refreshLayout.setOnRefreshListener(this::refreshGroupInfo);
        refreshLayout.setEnableLoadMore(false);
    }

    /**
     * The local mute list changes and is saved at once, while the SDK push setting is updated on a
     * new thread. If that SDK call throws, the exception is only printed and the local list keeps
     * the change.
     */
    private void updateNoBother(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            noBotherList.add(hxGroupId);
        } else {
            noBotherList.remove(hxGroupId);
        }
        new Thread(() -> updatePushService(isChecked)).start();
        PreferenceManager.getInstance().setNoBotherChatListJson(new Gson().toJson(noBotherList));
        EventBus.getDefault().post("ReceiveImMessage");
    }

    /** 后台调用环信SDK更新推送服务（耗时操作，放后台线程） */
    private void updatePushService(boolean isChecked) {
        try {
            List<String> groups = new ArrayList<>();
            groups.add(hxGroupId);
            // This SDK call blocks, which is why it runs off the main thread. It takes a list of
            // groups, so the single id is wrapped in one.
            EMClient.getInstance().pushManager().updatePushServiceForGroup(groups, isChecked);
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
    }

    /** 下拉刷新群信息 */
    private void refreshGroupInfo(RefreshLayout event) {
        // from = 1 makes the member reload that follows use ONLYREMOTE and skip the cache.
        loadGroupInfo(1);
    }

    /** 初始化成员网格 RecyclerView */
    private void setupMemberGrid() {
        // Fits tiles of about 55dp after 30dp of margins, minus one column. Example: at 360dp
        // wide, (360 - 30) / 55 = 6, minus 1 gives 5 columns.
        spanCount = (AppUtils.getScreenWidthDp(mContext) - 30) / 55 - 1;
        // The grid never scrolls vertically. Its height stays bounded because items is trimmed to
        // two rows of tiles.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, spanCount) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        memberAdapter = new FriendTagListAdapter(items);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(memberAdapter);
        memberAdapter.setOnItemClickListener(this::onMemberItemClick);
    }

    /** 成员列表 Item 点击处理：点击好友头像→进入好友信息；点击邀请图标→选择好友加入；点击移除图标→选择好友踢出 */
    private void onMemberItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position maps straight into items, because the adapter was built on that same list.
        BaseMultiItemEntity entity = items.get(position);
        if (entity.itemType == 0) {
            FriendBean friend = (FriendBean) entity.data;
            // Opens the tapped member's profile. The flag argument is true when the group's
            // getFriends() value is 0.
            ChatUiHelper.openFriendInfoFlag(
                    mContext, friend.getMember_id(), groupInfo.getFriends() == 0);
        } else if (entity.itemType == 1) {
            // 点击邀请图标
            ArrayList<String> selectedMemberIds = new ArrayList<>();
            // Current member ids are passed to the friend picker as already selected. The picked
            // friends come back to onActivityResult with request code 100.
            for (int i = 0; i < members.size(); i++) {
                selectedMemberIds.add(members.get(i).getMember_id());
            }
            startActivityForResult(
                    SelectFriendsActivity.createSelectedFriendsIntent(mContext, 1, selectedMemberIds, false),
                    100);
        } else {
            // Any item type other than 0 and 1 is the remove tile. The picker gets the server id
            // and owner id, and returns its selection with request code 101.
            Intent intent = RemoveUserActivity.createIntent(mContext, 1, groupInfo.getId());
            intent.putExtra("groupOwnerId", groupInfo.getMember_id());
            startActivityForResult(intent, 101);
        }
    }

    /**
     * 根据群信息刷新 UI（群名、人数、权限状态等）。
     */
    private void bindGroupInfo() {
        // Both ids are taken from the server record, so later requests and SDK calls use its
        // values rather than the intent extra.
        groupServerId = groupInfo.getId() + "";
        hxGroupId = groupInfo.getGroupid();
        GlideUtils.loadRoundedImage(mContext, groupInfo.getHead_image(), image);
        groupName.setText(groupInfo.getGroup_name());
        // Shows the server's member count. loadMembers later replaces this text with "loaded
        // count/maxMembers".
        groupMemberNum.setText("全部" + groupInfo.getNum() + "人");

        // Only the owner sees the nearby-listing switch and the edit icon. The bottom action is
        // labelled dissolve for the owner and quit for everyone else.
        groupOwner = groupInfo.isGroupOwner();
        if (groupOwner) {
            showNearGroup.setVisibility(View.VISIBLE);
            ivEdit.setVisibility(View.VISIBLE);
            groupDissolve.setText("解散该俱乐部");
        } else {
            showNearGroup.setVisibility(View.GONE);
            ivEdit.setVisibility(View.GONE);
            groupDissolve.setText("退出俱乐部");
        }

        // Looks up the group type by level. If no type matches, the label keeps its old text and
        // maxMembers keeps its previous value (2000 at first).
        GroupTypeBean typeBean = GroupManager.getInstance().findGroupTypeByLevel(groupInfo.getLevel());
        if (typeBean != null) {
            groupType.setText(typeBean.getTitle());
            maxMembers = typeBean.getPeople();
        }
        groupLocation.setText(groupInfo.getAddress());

        // An empty description shows a placeholder instead of a blank row.
        if (TextUtils.isEmpty(groupInfo.getDesc())) {
            groupIntroduce.setText("暂无介绍");
        } else {
            groupIntroduce.setText(groupInfo.getDesc());
        }

        // show == 1 means the group is listed as nearby. The switch reflects this even though only
        // the owner can see it.
        showNearGroup.setChecked(groupInfo.getShow() == 1);

        // Only non-owners get the complaint row.
        if (groupOwner) {
            rlComplaint.setVisibility(View.GONE);
        } else {
            rlComplaint.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fetches the group by its chat id. On success it stores an EaseGroup (server id, chat id,
     * avatar, name, owner id) through ChatHelper, posts "ReceiveImMessage", rebinds the views and
     * loads members. The refresh indicator is finished on both outcomes.
     */
    private void loadGroupInfo(int from) {
        FriendRepository.getInstance().fetchGroupInfo(hxGroupId, "", new HttpCallback<GroupInfoBean>() {
            @Override
            public void onError(ApiException e) {
                refreshLayout.finishRefresh(false);
                XToastHelper.showError(mContext, e.getMessage());
            }

            @Override
            public void onSuccess(GroupInfoBean bean) {
                refreshLayout.finishRefresh(true);
                groupInfo = bean;

                EaseGroup group = new EaseGroup(
                        bean.getId() + "",
                        bean.getGroupid(),
                        bean.getHead_image(),
                        bean.getGroup_name(),
                        bean.getMember_id());
                ChatHelper.getInstance().saveGroup(group);
                EventBus.getDefault().post("ReceiveImMessage");

                // bindGroupInfo must run before loadMembers, because loadMembers reads
                // groupServerId and groupInfo.
                bindGroupInfo();

                // from 1 (pull-to-refresh) forces a network load. Any other value, including the
                // initial 0, reads the cache first.
                if (from == 1) {
                    loadMembers(CacheMode.ONLYREMOTE);
                } else {
                    loadMembers(CacheMode.FIRSTCACHE);
                }
            }
        });
    }

    /** 在子线程获取群公告（耗时网络操作） */
    private void startAnnouncementFetch() {
        // The announcement fetch blocks, so it runs on a new thread and hands the text back
        // through runOnUiThread. On an SDK exception the notice label keeps its layout text.
        new Thread(() -> {
            try {
                String announcement = EMClient.getInstance()
                        .groupManager().fetchGroupAnnouncement(hxGroupId);
                runOnUiThread(() -> showAnnouncement(announcement));
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
        }).start();
    }

    private void showAnnouncement(String announcement) {
        // A null or empty announcement shows a placeholder.
        if (TextUtils.isEmpty(announcement)) {
            groupNotice.setText("暂无群公告");
        } else {
            groupNotice.setText(announcement);
        }
    }

    /**
     * Loads all members and rebuilds members, adminIds, isAdmin, the visibility of the manage and
     * invite rows, and items. The cache key combines the path with the server group id, the same
     * key that inviteFriendsDirectly and removeMembers clear.
     */
    private void loadMembers(CacheMode cacheMode) {
        addDisposable(EasyHttp.get("group/v1/user_list")
                .params("group_id", groupServerId)
                .params("page", page + "")
                .params("page_count", pageCount + "")
                .cacheKey("group/v1/user_list" + groupInfo.getId())
                .cacheMode(cacheMode)
                .execute(new HttpCallback<List<FriendBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        XToastHelper.showError(mContext, e.getMessage());
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(List<FriendBean> friendList) {
                        dismissLoadingDialog();
                        // Only a remote load posts "RefreshGroupUserLoca", so the initial
                        // cache-first load does not post it.
                        if (cacheMode == CacheMode.ONLYREMOTE) {
                            EventBus.getDefault().post("RefreshGroupUserLoca");
                        }
                        // A null or empty list returns after hiding the dialog and leaves members,
                        // items and the grid unchanged.
                        if (friendList == null || friendList.isEmpty()) {
                            return;
                        }

                        members.clear();
                        // insertToHeadIndex marks the last owner or admin slot. Example with the
                        // input [A admin, O owner, B, C admin]: A goes to index 0; O is inserted
                        // at 0 and the index becomes 1; B is appended; C goes to index 2. The
                        // result is [O, A, C, B].
                        int insertToHeadIndex = -1;
                        List<BaseMultiItemEntity> adminItems = new ArrayList<>();
                        adminIds.clear();

                        for (FriendBean friend : friendList) {
                            BaseMultiItemEntity item = new BaseMultiItemEntity(friend, 0);
                            if (friend.getMember_id().equals(groupInfo.getMember_id())) {
                                // 群主置顶
                                friend.setGroupOwner(true);
                                adminItems.add(0, item);
                                members.add(0, friend);
                                insertToHeadIndex++;
                            } else {
                                friend.setGroupOwner(false);
                                if (friend.getIs_admin() == 1) {
                                    // 管理员插在群主之后
                                    adminIds.add(friend.getMember_id());
                                    insertToHeadIndex++;
                                    adminItems.add(insertToHeadIndex, item);
                                    members.add(insertToHeadIndex, friend);
                                } else {
                                    adminItems.add(item);
                                    members.add(friend);
                                }
                            }
                            // The current user's own row sets the group nickname label, using the
                            // alias when present and the nickname otherwise.
                            if (friend.getMember_id().equals(currentUser.getUid())) {
                                if (!TextUtils.isEmpty(friend.getAlias())) {
                                    tvGroupNickname.setText(friend.getAlias());
                                } else {
                                    tvGroupNickname.setText(friend.getNickname());
                                }
                            }
                        }
                        // isAdmin can only be computed after the loop has collected every admin
                        // id. Both the visibility checks and the action tiles below depend on it.
                        isAdmin = adminIds.contains(UserManager.getInstance().getUserInfo().getUid());
                        // These rows are only ever made visible here, never hidden again.
                        if (groupOwner || isAdmin) {
                            llGroupManage.setVisibility(View.VISIBLE);
                        }
                        if (canInvite()) {
                            llGroupInvitation.setVisibility(View.VISIBLE);
                        }
                        // items is rebuilt from scratch: the invite tile if canInvite, then the
                        // remove tile if isManager, and the member tiles are placed in front of
                        // them below.
                        items.clear();
                        // 有邀请权限则添加邀请item
                        if (canInvite()) {
                            items.add(new BaseMultiItemEntity(null, 1));
                        }
                        // 如果是群主或管理员则添加踢人item
                        if (isManager()) {
                            items.add(new BaseMultiItemEntity(null, 2));
                        }
                        // Caps the grid at two rows. Example: spanCount 5 with both action tiles
                        // leaves 10 - 2 = 8 member slots, so a list of 12 members keeps the first
                        // 8 (owner and admins first).
                        if (adminItems.size() > spanCount * 2 - items.size()) {
                            adminItems.subList(spanCount * 2 - items.size(), adminItems.size()).clear();
                        }
                        // Inserting at 0 puts the member tiles ahead of the action tiles.
                        items.addAll(0, adminItems);

                        // Shows the loaded count against maxMembers, for example "8/500".
                        groupMemberNum.setText(members.size() + "/" + maxMembers);
                        memberAdapter.notifyDataSetChanged();
                    }
                }));
    }

    /**
     * 是否能邀请好友
     */
    private boolean canInvite() {
        // Before groupInfo exists only the owner and admin flags count. Once it is loaded,
        // getInvite() == 0 also lets ordinary members invite.
        if (groupInfo == null) {
            return groupOwner || isAdmin;
        } else {
            return groupOwner || isAdmin || groupInfo.getInvite() == 0;
        }
    }

    /**
     * True for the owner or an admin; it decides whether the remove tile is shown.
     */
    private boolean isManager() {
        return groupOwner || isAdmin;
    }

    @OnClick({R.id.group_assistant_ll, R.id.ll_edit, R.id.image, R.id.live_playback, R.id.group_space,
            R.id.group_sign, R.id.group_nickname_ll, R.id.group_type_ll, R.id.group_location_ll,
            R.id.group_introduce_ll, R.id.group_notice_ll, R.id.group_manage_ll, R.id.chat_background_ll, R.id.get_chat_record_ll,
            R.id.clear_chat_record_ll, R.id.complaint_ll, R.id.group_dissolve_ll, R.id.group_album, R.id.show_near_group,
            R.id.group_file, R.id.group_invitation_ll, R.id.find_chat_record_ll, R.id.group_elite, R.id.group_member_num})
    public void onViewClicked(View view) {
        // Returns without doing anything when ClickGuard.isAllowed() is false.
        if (!ClickGuard.isAllowed()) {
            return;
        }
        switch (view.getId()) {
            // Owner-only actions such as the avatar, name, type, introduction and notice return
            // silently for other users. Only the assistant and manage rows show a no-permission
            // toast.
            case R.id.image:
                if (!groupOwner) {
                    return;
                }
                pickGroupAvatar();
                break;
            case R.id.group_space:
                XToastHelper.showWarning(mContext, "暂未开放！");
                break;
            case R.id.group_sign:
                XToastHelper.showWarning(mContext, "暂未开放！");
                break;
            case R.id.live_playback:
                XToastHelper.showWarning(mContext, "暂未开放！");
                break;
            case R.id.group_file:
                startActivity(GroupFilesActivity.createIntent(mContext, hxGroupId));
                break;
            case R.id.group_assistant_ll:
                if (!groupOwner) {
                    XToastHelper.showError("无权限操作");
                    return;
                }
                startActivity(GroupAssistantActivity.getStartIntent(mContext, groupInfo));
                break;
            case R.id.group_elite: {
                if (groupInfo == null) {
                    return;
                }
                // This local variable shadows the isAdmin field. It is true for the owner or an
                // admin and is passed on as the record screen's admin flag.
                boolean isAdmin = groupOwner || this.isAdmin;
                startActivity(DerivedRecordActivity.newIntent(mContext, isAdmin, groupInfo.getId() + ""));
                break;
            }
            case R.id.ll_edit:
                if (!groupOwner) {
                    return;
                }
                editGroupName();
                break;
            case R.id.group_type_ll:
                if (!groupOwner) {
                    return;
                }
                showLevelUpgradeDialog();
                break;
            case R.id.chat_background_ll:
                startActivity(SelectChatBgActivity.newIntent(mContext, hxGroupId));
                break;
            case R.id.group_location_ll:
                if (groupInfo == null) {
                    return;
                }
                // Latitude and longitude are stored as strings and parsed with NumberUtils before
                // the route screen opens.
                RouteActivity.start(mContext,
                        NumberUtils.parseDouble(groupInfo.getLatitude()),
                        NumberUtils.parseDouble(groupInfo.getLongitude()),
                        groupInfo.getAddress());
                break;
            case R.id.group_member_num:
                if (groupInfo == null) {
                    return;
                }
                // Opens the full member list in single-select mode with admin setting off. It
                // passes the owner id and a friends flag that is true when getFriends() is 0.
                Intent intent = new Intent(mContext, GroupUserActivity.class);
                intent.putExtra("fromWhere", 8);
                intent.putExtra("groupId", groupInfo.getId());
                intent.putExtra("setAdmin", false);
                intent.putExtra("isSingleSelect", true);
                intent.putExtra("groupOwnerId", groupInfo.getMember_id());
                intent.putExtra("friends", groupInfo.getFriends() == 0);
                startActivity(intent);
                break;
            case R.id.group_nickname_ll:
                // Every member can edit their own group nickname, so there is no role check here.
                editGroupNickname();
                break;
            case R.id.group_introduce_ll:
                if (!groupOwner) {
                    return;
                }
                openIntroduceEditor();
                break;
            case R.id.group_notice_ll:
                if (!groupOwner) {
                    return;
                }
                openNoticeEditor();
                break;
            case R.id.group_manage_ll:
                if (!(groupOwner || isAdmin)) {
                    XToastHelper.showError("无权限操作");
                    return;
                }
                startActivity(GroupManageActivity.createIntent(mContext, groupInfo));
                break;
            case R.id.group_invitation_ll:
                // There is no role check here; the invitation row is only made visible in
                // loadMembers when canInvite holds.
                startActivity(GroupInviteActivity.createIntent(mContext, groupInfo));
                break;
            case R.id.get_chat_record_ll:
                confirmFetchChatRecords();
                break;
            case R.id.clear_chat_record_ll:
                confirmClearChatRecords();
                break;
            case R.id.group_dissolve_ll:
                confirmDissolveOrQuit();
                break;
            case R.id.group_album:
                startActivity(GroupPhotoAlbumActivity.newIntent(mContext, hxGroupId));
                break;
            case R.id.show_near_group: {
                if (groupInfo == null) {
                    return;
                }
                // A Switch toggles its state before its click handler runs, so isChecked already
                // holds the new value. groupInfo is updated before the request, and
                // modifyGroupInfo flips both back if the request fails.
                int showFlag = showNearGroup.isChecked() ? 1 : 0;
                Map<String, Object> params = groupInfo.objectToMap();
                params.put("show", showFlag);
                groupInfo.setShow(showFlag);
                modifyGroupInfo("show", params);
                break;
            }
            case R.id.find_chat_record_ll:
                startActivity(SearchChatRecordActivity.newIntent(mContext, hxGroupId));
                break;
            case R.id.complaint_ll:
                // Opens the complaint form for this server group id with type 2. A successful
                // result triggers only a toast.
                addDisposable(RxActivityResult.on(mContext)
                        .startIntent(ComplaintActivity.createIntent(mContext, groupServerId, 2))
                        .subscribe(this::onComplaintResult));
                break;
        }
    }

    private void onComplaintResult(Result result) throws Exception {
        if (result.getResultCode() == Activity.RESULT_OK) {
            XToastHelper.showSuccess(mContext, "您的投诉我们已收到，我们会及时跟进处理");
        }
    }

    /**
     * 升级俱乐部层级
     */
    private void showLevelUpgradeDialog() {
        // Offers only group types with a higher level than the current one. Example: at level 2
        // with types at levels 1 to 4, only levels 3 and 4 are listed. An empty list ends with a
        // toast.
        List<GroupTypeBean> groupTypes = GroupManager.getInstance().getGroupTypes();
        final int currentLevel = groupInfo.getLevel();

        List<GroupTypeBean> allowList = new ArrayList<>();
        for (GroupTypeBean bean : groupTypes) {
            if (bean.getLevel() > currentLevel) {
                allowList.add(bean);
            }
        }
        if (allowList.isEmpty()) {
            XToastHelper.showWarning("当前俱乐部已是最高等级！");
            return;
        }

        SingleSelectionPopup<GroupTypeBean> popup = new SingleSelectionPopup<>(this);
        popup.setTitle("请选择要升级的群类型");
        popup.setItems(allowList, new SingleSelectionPopup.ItemCallback<GroupTypeBean>() {
            @Override
            public void bindItemView(TextView view, GroupTypeBean data) {
                // Each row shows the type title, its member cap and its price with unit.
                view.setText(data.getTitle() + "（" + data.getPeople() + "人，" + data.getPrice() + data.getUnit() + "）");
            }

            @Override
            public void onItemChosen(GroupTypeBean data, int position) {
                // The flow continues only when the user has a pay password. The popup then
                // collects the password and reports whether it is valid.
                UserManager.getInstance().checkPayPassword(mContext, true, hasPassword -> {
                    if (hasPassword) {
                        new SelectPopupWindow(mContext,
                                "升级为" + data.getTitle() + "需要支付的" + data.getUnit() + "数量",
                                data.getPrice() + data.getUnit(),
                                (password, valid) -> {
                                    // An invalid entry sends nothing. A valid one sends group_id,
                                    // the target level and the password to the upgrade endpoint.
                                    if (valid) {
                                        showLoadingDialog("");
                                        Map<String, Object> map = new HashMap<>();
                                        map.put("group_id", groupInfo.getId());
                                        map.put("level", data.getLevel());
                                        map.put("pay_pass", password);
                                        addDisposable(EasyHttp.put("group/v1/up")
                                                .upJson(new Gson().toJson(map))
                                                .execute(new HttpCallback<Object>() {
                                                    @Override
                                                    public void onSuccess(Object object) {
                                                        dismissLoadingDialog();
                                                        XToastHelper.showSuccess("修改群类型成功");
                                                        // On success only the stored level and the type
                                                        // label change. maxMembers keeps its value until the
                                                        // next bindGroupInfo.
                                                        groupInfo.setLevel(data.getLevel());
                                                        groupType.setText(data.getTitle());
                                                    }

                                                    @Override
                                                    public void onError(ApiException e) {
                                                        dismissLoadingDialog();
                                                        XToastHelper.showError(e.getMessage());
                                                    }
                                                }));
                                    }
                                }).show();
                    }
                });
            }
        });
        popup.show();
    }

    /** 通过 Activity Result 打开群公告编辑页 */
    private void openNoticeEditor() {
        // Opens the notice editor for this group. Its result arrives in onNoticeResult.
        addDisposable(RxActivityResult.on(mContext)
                .startIntent(GroupNoticeCreateActivity.createIntent(mContext, groupInfo))
                .subscribe(this::onNoticeResult));
    }

    private void onNoticeResult(Result result) throws Exception {
        if (result.getResultCode() == Activity.RESULT_OK) {
            // The edited notice comes back in the "content" extra. An empty value leaves the label
            // unchanged, and the notice is not copied into groupInfo.
            String updatedNotice = result.getData().getStringExtra("content");
            if (!TextUtils.isEmpty(updatedNotice)) {
                groupNotice.setText(updatedNotice);
            }
        }
    }

    /** 通过 Activity Result 打开俱乐部简介编辑页 */
    private void openIntroduceEditor() {
        addDisposable(RxActivityResult.on(mContext)
                .startIntent(GroupIntroduceActivity.createIntent(mContext, groupInfo))
                .subscribe(this::onIntroduceResult));
    }

    private void onIntroduceResult(Result result) throws Exception {
        if (result.getResultCode() == Activity.RESULT_OK) {
            // Unlike the notice, the new introduction is also written to groupInfo so the record
            // matches the label.
            String updatedIntroduce = result.getData().getStringExtra("content");
            if (!TextUtils.isEmpty(updatedIntroduce)) {
                groupIntroduce.setText(updatedIntroduce);
                groupInfo.setDesc(updatedIntroduce);
            }
        }
    }

    /**
     * 弹出对话框用于修改本群中的群昵称
     */
    private void editGroupNickname() {
        EditDialog dialog = new EditDialog(mContext);
        // The field starts with the current label text and accepts a single line of at most 10
        // characters.
        dialog.getEditText().setSingleLine();
        dialog.getEditText().setText(tvGroupNickname.getText().toString());
        dialog.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        dialog.setTitle("群昵称");
        dialog.setSureClickListener(view -> saveGroupNickname(dialog, view));
        dialog.setCancelClickListener(view -> dismissNicknameDialog(dialog, view));
        dialog.show();
    }
    /**
     * 保存群昵称
     */
    private void saveGroupNickname(EditDialog dialog, View v) {
        // The dialog closes before the request is made. An empty trimmed entry falls back to the
        // current user's own nickname.
        dialog.dismiss();
        String alias = dialog.getEditText().getText().toString().trim();
        if (TextUtils.isEmpty(alias)) {
            alias = currentUser.getNickname();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("group_id", groupInfo.getId());
        params.put("alias", alias);
        addDisposable(EasyHttp.put("group/v1/alias").upJson(new Gson().toJson(params))
                .execute(new HttpCallback<Object>() {
                    @Override
                    public void onSuccess(Object object) {
                        // The label takes the alias that was actually sent, including the nickname
                        // fallback, and only after the server accepts it.
                        tvGroupNickname.setText((String) params.get("alias"));
                    }

                    @Override
                    public void onError(ApiException e) {
                        XToastHelper.showError(e.getMessage());
                    }
                }));
    }

    /**
     * Cancelling only closes the dialog.
     */
    private static void dismissNicknameDialog(EditDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * 打开图片选择器修改群头像
     */
    private void pickGroupAvatar() {
        // Only the first picked image is used, and an empty or null result is ignored.
        PictureHelper.openSingleImageGallery(mContext, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> result) {
                if (result == null || result.isEmpty()) {
                    return;
                }
                String path = PictureHelper.getDisplayPath(result.get(0));
                // The local image is shown before the upload, so the preview appears at once.
                GlideUtils.loadRoundedImage(mContext, path, image);
                ImageUploader.upload(mContext, path, new UploadCallback() {
                    @Override
                    public void onStart() {
                        showLoadingDialog("上传中..");
                    }

                    @Override
                    public void onSuccess(String url, List<String> files) {
                        dismissLoadingDialog();
                        // The uploaded URL replaces head_image in the full group map. groupInfo is
                        // updated before modifyGroupInfo sends it.
                        Map<String, Object> params = groupInfo.objectToMap();
                        params.put("head_image", url);
                        groupInfo.setHead_image(url);
                        modifyGroupInfo("head_image", params);
                    }

                    @Override
                    public void onError(String msg) {
                        dismissLoadingDialog();
                        // A failed upload clears the preview image.
                        image.setImageBitmap(null);
                        XToastHelper.showError(mContext, msg);
                    }
                });
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * 弹出修改群名称对话框
     */
    private void editGroupName() {
        EditDialog dialog = new EditDialog(mContext);
        // The name field starts empty and accepts a single line of at most 10 characters.
        dialog.getEditText().setSingleLine();
        dialog.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        dialog.setTitle("群名称");
        dialog.setSureClickListener(view -> saveGroupName(dialog, view));
        dialog.setCancelClickListener(view -> dismissNameDialog(dialog, view));
        dialog.show();
    }

    /**
     * 保存群名称
     */
    private void saveGroupName(EditDialog dialog, View v) {
        String newName = dialog.getEditText().getText().toString().trim();
        // An unchanged name shows the success toast without any request. In both cases the dialog
        // is closed afterwards.
        if (newName.equals(groupInfo.getGroup_name())) {
            XToastHelper.showSuccess("修改成功");
        } else {
            // groupInfo receives the new name before the request. The label itself is updated in
            // modifyGroupInfo's success callback.
            Map<String, Object> params = groupInfo.objectToMap();
            params.put("group_name", newName);
            groupInfo.setGroup_name(newName);
            modifyGroupInfo("group_name", params);
        }
        dialog.dismiss();
    }

    private static void dismissNameDialog(EditDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * 弹出确认清理群聊天记录对话框
     */
    private void confirmClearChatRecords() {
        // Needs groupInfo for the group name in the prompt.
        if (groupInfo == null) {
            return;
        }
        new SheetDialog.Builder(mContext)
                .setTitle("确定清除" + groupInfo.getGroup_name() + "聊天记录？")
                .addItem("清空", this::clearLocalChatRecords)
                .create()
                .show();
    }

    private void clearLocalChatRecords(DialogInterface di, int which) {
        di.dismiss();
        // Clears the local messages of this group conversation. The true argument creates the
        // conversation if it does not exist yet.
        EMClient.getInstance().chatManager().getConversation(
                hxGroupId, EaseCommonUtils.getConversationType(2), true).clearAllMessages();

        // 插入一条带"清除消息"标记属性的本地消息
        final EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.addBody(new EMTextMessageBody(" "));
        message.setFrom(UserManager.getInstance().getUserInfo().getUid());
        message.setTo(groupInfo.getGroupid());
        message.setUnread(false);
        message.setMsgTime(System.currentTimeMillis());
        message.setLocalTime(System.currentTimeMillis());
        message.setChatType(EMMessage.ChatType.GroupChat);
        message.setAttribute("message_clearAllMessages", true);
        message.setStatus(EMMessage.Status.SUCCESS);
        EMClient.getInstance().chatManager().saveMessage(message);
        XToastHelper.showSuccess(mContext, "清除成功");
    }

    /**
     * 弹出确认从环信获取群聊天记录对话框
     */
    private void confirmFetchChatRecords() {
        if (groupInfo == null) {
            return;
        }
        new SheetDialog.Builder(mContext)
                .setTitle("确定重新获取" + groupInfo.getGroup_name() + "聊天记录？")
                .addItem("获取", this::fetchChatRecords)
                .create()
                .show();
    }

    /**
     * 从环信服务器重新获取群聊天记录
     */
    private void fetchChatRecords(DialogInterface dialog, int which) {
        // Asks the SDK for up to 500 history messages of this group, with an empty start message
        // id.
        dialog.dismiss();
        showLoadingDialog("获取中..");
        // 从环信服务器获取聊天记录
        EMClient.getInstance().chatManager().asyncFetchHistoryMessage(hxGroupId, EMConversation.EMConversationType.GroupChat, 500, "", new EMValueCallBack() {
            @Override
            public void onSuccess(Object value) {
                // The returned messages are not read here. Success only closes the dialog, shows a
                // toast and posts "RefreshLocalMessage" for subscribers.
                onFetched((EMCursorResult<EMMessage>) value);
            }

            public void onFetched(final EMCursorResult<EMMessage> result) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        dismissLoadingDialog();
                        XToastHelper.showSuccess(mContext, "获取成功");
                        EventBus.getDefault().post("RefreshLocalMessage");
                    }
                });
            }

            @Override
            public void onError(final int code, final String message) {
                // SDK callbacks are not assumed to run on the main thread, so both outcomes switch
                // to it before touching the dialog or toasts.
                runOnUiThread(new Runnable() {
                    public void run() {
                        dismissLoadingDialog();
                        XToastHelper.showError(mContext, message);
                    }
                });
            }
        });
    }

    /**
     * 弹出确认解散/退出群对话框
     */
    private void confirmDissolveOrQuit() {
        // Builds a one-item popup shown in red. The label and title depend on whether the user
        // owns the group.
        List<String> items = new ArrayList<>();
        SingleSelectionPopup<String> popup = new SingleSelectionPopup<>(mContext);
        if (groupOwner) {
            items.add(getString(R.string.group_dissolve));
            popup.setTitle("确定解散该俱乐部吗？");
        } else {
            items.add("退出俱乐部");
            popup.setTitle("确定退出该俱乐部吗？");
        }
        popup.setItems(items, new SingleSelectionPopup.ItemCallback<String>() {
            @Override
            public void bindItemView(TextView view, String data) {
                view.setText(data);
                view.setTextColor(ContextCompat.getColor(mContext, R.color.red));
            }

            @Override
            public void onItemChosen(String data, int position) {
                // The owner check is made again when the item is chosen, which picks dissolution
                // or leaving.
                if (groupOwner) {
                    dissolveGroup();
                } else {
                    quitGroup();
                }
            }
        });
        popup.show();
    }

    /**
     * Sends the whole group map with one key overridden. key only selects side effects after the
     * response.
     */
    private void modifyGroupInfo(final String key, final Map<String, Object> params) {
        showLoadingDialog("");

        addDisposable(EasyHttp.put("group/v1/modifyGroup").upJson(new Gson().toJson(params))
                .execute(new HttpCallback<Object>() {
                    @Override
                    public void onSuccess(Object object) {
                        dismissLoadingDialog();
                        // A rename also updates the group name label and the locally stored
                        // EaseGroup, then posts "ReceiveImUpdateUser".
                        if ("group_name".equals(key)) {
                            groupName.setText((String) params.get("group_name"));
                            EaseGroup group = ChatHelper.getInstance().findGroup(hxGroupId);
                            group.setGroupName(groupName.getText().toString());
                            group.save();
                            EventBus.getDefault().post("ReceiveImUpdateUser");
                        }
                        XToastHelper.showSuccess(mContext, "修改成功");
                    }

                    @Override
                    public void onError(ApiException e) {
                        XToastHelper.showError(mContext, e.getMessage());
                        dismissLoadingDialog();
                        // A failed nearby-listing change flips the switch back and stores the
                        // restored state. Example: turning it on fails, so the switch goes back
                        // off and show becomes 0.
                        if ("show".equals(key)) {
                            showNearGroup.setChecked(!showNearGroup.isChecked());
                            groupInfo.setShow(showNearGroup.isChecked() ? 1 : 0);
                        }
                    }
                }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 returns friends picked for invitation in the "selectedFriends" extra. A null
        // or empty selection does nothing.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            // 选择好友加入
            List<FriendBean> friends = (List<FriendBean>) data.getSerializableExtra("selectedFriends");
            if (friends == null || friends.isEmpty()) {
                return;
            }

            // Remaining room in the group. Example: maxMembers 500 with 498 members leaves 2, so
            // picking 3 friends shows the "at most 2" warning and sends nothing.
            int max = maxMembers - members.size();
            if (max == 0) {
                XToastHelper.showWarning(mContext, "群人数已达上限");
            } else if (friends.size() > max) {
                XToastHelper.showWarning(mContext, "最多只能邀请" + max + "人进群");
            } else {
                // If the group would grow past 10 members, consent invitations are sent. Example:
                // 6 members plus 5 friends is 11, so invitations go out; 6 plus 4 is 10, so the
                // friends are added directly.
                if (members.size() + friends.size() > 10) {
                    // 如果入群后群成员总数超过10个则需要发送入群邀请消息
                    sendInviteRequests(friends);
                } else {
                    inviteFriendsDirectly(friends);
                }
            }
        } else if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            // Request 101 returns the members picked in RemoveUserActivity, and they are removed
            // in one request.
            List<FriendBean> friends = (List<FriendBean>) data.getSerializableExtra("selectedFriends");
            if (friends == null || friends.isEmpty()) {
                return;
            }
            removeMembers(friends);
        }
    }

    /**
     * 发送邀请请求
     * @param friends 被邀请的好友
     */
    private void sendInviteRequests(List<FriendBean> friends) {
        showLoadingDialog("邀请中..");

        // Invitations use friend_member_id rather than member_id. Owners and admins use the
        // group-join endpoint, and other members use the user-join endpoint.
        List<String> memberIds = new ArrayList<>();
        for (FriendBean friend : friends) {
            memberIds.add(friend.getFriend_member_id());
        }
        Map<String, Object> params = new HashMap<>();
        params.put("group_id", groupServerId);
        params.put("member_arr", memberIds);
        boolean admin = groupOwner || isAdmin;
        addDisposable(EasyHttp.post(admin ? "group/v2/groupJoinUser" : "group/v2/userJoins")
                .upJson(new Gson().toJson(params))
                .execute(new HttpCallback<InviteGroupBean>() {
                    @Override
                    public void onSuccess(InviteGroupBean bean) {
                        // For each friend, a one-to-one custom "InviteJoinGroup" message carries
                        // the server's key and end values, the group's id, name, avatar and
                        // description, and "1" or "0" for the inviter's admin role.
                        String admin = groupOwner || isAdmin ? "1" : "0";
                        for (FriendBean friend : friends) {
                            Map<String, String> map = new HashMap<>();
                            map.put("key", bean.getKey());
                            map.put("end", bean.getEnd());
                            map.put("group_id", groupInfo.getId() + "");
                            map.put("group_name", groupInfo.getGroup_name());
                            map.put("head_image", groupInfo.getHead_image());
                            map.put("desc", groupInfo.getDesc());
                            map.put("admin", admin);
                            map.put("InviteJoinGroup", "1");
                            // 发送自定义类型消息
                            ChatHelper.getInstance().sendCustomMessage(
                                    "InviteJoinGroup",
                                    map,
                                    friend.getFriend_member_id(),
                                    EMMessage.ChatType.Chat);
                        }
                        dismissLoadingDialog();
                        // The member list is left unchanged here, because invited users join only
                        // after they accept.
                        XToastHelper.showSuccess(mContext, "入群邀请已发出\n\n邀请后群人数超过10人，需要用户同意邀请才能进入俱乐部");
                    }

                    @Override
                    public void onError(ApiException e) {
                        XToastHelper.showError(mContext, e.getMessage());
                        dismissLoadingDialog();
                    }
                }));
    }

    /**
     * 直接邀请好友
     * @param friends 被邀请的好友
     */
    private void inviteFriendsDirectly(List<FriendBean> friends) {
        showLoadingDialog("邀请中..");
        List<JsonObject> memberList = new ArrayList<>();
        for (FriendBean friend : friends) {
            // member_id is overwritten with friend_member_id so these objects match server member
            // ids when they are later compared or removed.
            friend.setMember_id(friend.getFriend_member_id());
            JsonObject member = new JsonObject();
            member.addProperty("member_id", friend.getFriend_member_id());
            member.addProperty("avatar", friend.getAvatar());
            member.addProperty("nickname", friend.getNickname());
            memberList.add(member);
        }
        Map<String, Object> params = new HashMap<>();
        params.put("group_id", groupServerId);
        // The member array is encoded as a JSON string and then placed inside the JSON body.
        params.put("member", new Gson().toJson(memberList));
        boolean admin = groupOwner || isAdmin;
        addDisposable(EasyHttp.post(admin ? "group/v1/groupJoin" : "group/v1/userJoin")
                .upJson(new Gson().toJson(params))
                .execute(new HttpCallback<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        List<BaseMultiItemEntity> adapterItems = new ArrayList<>();
                        for (FriendBean friend : friends) {
                            adapterItems.add(new BaseMultiItemEntity(friend, 0));
                            // Each new member is also saved locally through ChatHelper with their
                            // nickname and remark name.
                            ChatHelper.getInstance().saveGroupUser(
                                    hxGroupId,
                                    friend.getMember_id(),
                                    friend.getNickname(),
                                    friend.getRemark_name());
                            // For each added friend, a custom "EventNoticeMsg" with type "2" is
                            // sent to the group chat.
                            Map<String, String> map = new HashMap<>();
                            map.put("toName", friend.getGeneral_name());
                            map.put("toId", friend.getFriend_member_id());
                            map.put("type", "2");
                            map.put("EventNoticeMsg", "1");
                            // 发送好友邀请消息到群聊
                            ChatHelper.getInstance().sendCustomMessage(
                                    "EventNoticeMsg",
                                    map,
                                    hxGroupId,
                                    EMMessage.ChatType.GroupChat);
                        }
                        // New tiles go just before the action tiles. Example: 7 items with both
                        // invite and remove tiles gives index 5. This trim-free insert can make
                        // the grid longer than two rows.
                        int index = items.size();
                        if (canInvite()) {
                            index--;
                        }
                        if (isManager()) {
                            index--;
                        }
                        items.addAll(index, adapterItems);
                        members.addAll(friends);


                        // The count switches back to the "all N" wording used in bindGroupInfo,
                        // not the "N/max" form.
                        groupMemberNum.setText("全部" + members.size() + "人");
                        memberAdapter.notifyDataSetChanged();
                        // Clears the cached member list so the next cache-first load asks the
                        // server. The key matches loadMembers because groupServerId is
                        // groupInfo.getId() as text.
                        EasyHttp.removeCache("group/v1/user_list" + groupServerId);
                        dismissLoadingDialog();
                        XToastHelper.showSuccess(mContext, "邀请成功");
                    }

                    @Override
                    public void onError(ApiException e) {
                        XToastHelper.showError(mContext, e.getMessage());
                        dismissLoadingDialog();
                    }
                }));
    }

    /**
     * 移除群成员
     * @param friends 被移除的群成员
     */
    private void removeMembers(List<FriendBean> friends) {
        showLoadingDialog("");
        List<JsonObject> memberList = new ArrayList<>();
        for (FriendBean friend : friends) {
            JsonObject member = new JsonObject();
            // Removal uses member_id, and only the ids are sent.
            member.addProperty("member_id", friend.getMember_id());
            memberList.add(member);
        }
        // The group id and the JSON member array are sent as parameters of a DELETE request.
        addDisposable(EasyHttp.delete("group/v1/outusers")
                .params("group_id", groupInfo.getId() + "")
                .params("member", new Gson().toJson(memberList))
                .execute(new HttpCallback<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        dismissLoadingDialog();
                        for (FriendBean friend : friends) {
                            // For each removed member, a custom "EventNoticeMsg" with type "3" is
                            // sent to the group chat.
                            Map<String, String> map = new HashMap<>();
                            map.put("toName", friend.getNickname());
                            map.put("toId", friend.getMember_id());
                            map.put("type", "3");
                            map.put("EventNoticeMsg", "1");
                            // 发送成员移除消息到群聊
                            ChatHelper.getInstance().sendCustomMessage(
                                    "EventNoticeMsg",
                                    map,
                                    hxGroupId,
                                    EMMessage.ChatType.GroupChat);
                        }

                        // Removes every entry whose member_id matches a removed one. This works
                        // while iterating because members is a CopyOnWriteArrayList.
                        for (FriendBean friend1 : members) {
                            for (FriendBean friend2 : friends) {
                                if (friend1.getMember_id().equals(friend2.getMember_id())) {
                                    members.remove(friend1);
                                }
                            }
                        }
                        groupMemberNum.setText("全部" + members.size() + "人");
                        List<BaseMultiItemEntity> adapterItems = new ArrayList<>();
                        // The tiles are rebuilt from the remaining members with the same
                        // owner-first, admins-next ordering as loadMembers.
                        int insertToHeadIndex = -1;
                        for (FriendBean friend : members) {
                            BaseMultiItemEntity entity = new BaseMultiItemEntity(friend, 0);
                            if (friend.getMember_id().equals(groupInfo.getMember_id())) {
                                // 群主置顶
                                friend.setGroupOwner(true);
                                adapterItems.add(0, entity);
                                insertToHeadIndex++;
                            } else {
                                friend.setGroupOwner(false);
                               if (friend.getIs_admin() == 1) {
                                    // 管理员插在群主之后
                                    insertToHeadIndex++;
                                    adapterItems.add(insertToHeadIndex, entity);
                                } else {
                                    adapterItems.add(entity);
                                }
                            }
                        }

                        // Here the invite tile is always added and the remove tile is added
                        // whenever members remain. canInvite and isManager are not consulted.
                        items.clear();
                        // 添加邀请item
                        items.add(new BaseMultiItemEntity(null, 1));
                        if (!members.isEmpty()) {
                            // 添加踢人item
                            items.add(new BaseMultiItemEntity(null, 2));
                        }
                        // Trims only when the member tiles alone exceed two rows, keeping
                        // spanCount * 2 minus the action tiles. Example: spanCount 5, 2 action
                        // tiles and 11 members keeps 8.
                        if (adapterItems.size() > spanCount * 2) {
                            adapterItems.subList(spanCount * 2 - items.size(), adapterItems.size()).clear();
                        }
                        items.addAll(0, adapterItems);
                        memberAdapter.notifyDataSetChanged();
                        // Clears the cached member list, as inviteFriendsDirectly does.
                        EasyHttp.removeCache("group/v1/user_list" + groupServerId);
                    }

                    @Override
                    public void onError(ApiException e) {
                        dismissLoadingDialog();
                        XToastHelper.showError(mContext, e.getMessage());
                    }
                }));
    }

    private void quitGroup() {
        showLoadingDialog("");
        // Leaving sends the group id and the current user's id.
        addDisposable(EasyHttp.put("group/v1/user_exit")
                .params("group_id", groupInfo.getId() + "")
                .params("member_id", UserManager.getInstance().getUserInfo().getUid() + "")
                .execute(new HttpCallback<Object>() {
                    @Override
                    public void onSuccess(Object object) {
                        dismissLoadingDialog();
                        // Leaving posts QuitGroupEvent, deletes the local group and group-user
                        // rows for this chat id, returns RESULT_OK with the launching intent and
                        // finishes.
                        EventBus.getDefault().post(new QuitGroupEvent(hxGroupId));
                        LitePal.deleteAll(EaseGroup.class, "groupId=?", hxGroupId);
                        LitePal.deleteAll(EaseGroupUser.class, "groupId=?", hxGroupId);
                        setResult(Activity.RESULT_OK, getIntent());
                        finish();
                    }

                    @Override
                    public void onError(ApiException e) {
                        XToastHelper.showError(mContext, e.getMessage());
                        dismissLoadingDialog();
                    }
                }));
    }

    private void dissolveGroup() {
        showLoadingDialog("");
        // Dissolution sends only the group id. Its success path does the same cleanup and finish
        // as quitGroup.
        addDisposable(EasyHttp.delete("group/v1/dissolution")
                .params("group_id", groupInfo.getId() + "")
                .execute(new HttpCallback<Object>() {
                    @Override
                    public void onSuccess(Object object) {
                        dismissLoadingDialog();
                        EventBus.getDefault().post(new QuitGroupEvent(hxGroupId));
                        LitePal.deleteAll(EaseGroup.class, "groupId=?", hxGroupId);
                        LitePal.deleteAll(EaseGroupUser.class, "groupId=?", hxGroupId);
                        setResult(Activity.RESULT_OK, getIntent());
                        finish();
                    }

                    @Override
                    public void onError(ApiException e) {
                        XToastHelper.showError(mContext, e.getMessage());
                        dismissLoadingDialog();
                    }
                }));
    }

    /**
     * Replaces the stored record sent by another screen, but does not rebind the views. They
     * change only on the next bindGroupInfo.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGroupInfoEvent(GroupInfoBean group) {
        groupInfo = group;
    }

    /**
     * Only the exact string "RefreshGroupUser" triggers a remote member reload, and only once
     * groupInfo exists. Other string events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGroupUserEvent(String eventName) {
        if (eventName.equals("RefreshGroupUser") && groupInfo != null) {
            loadMembers(CacheMode.ONLYREMOTE);
        }
    }
}
