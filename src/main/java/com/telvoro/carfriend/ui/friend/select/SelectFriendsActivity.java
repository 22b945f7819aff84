/*
 * Lets the user pick friends from a friend list grouped into sections by pinyin initial, with a
 * side index bar and a search box, in one of several modes chosen by the fromWhere extra. initData
 * reads the intent extras, sets the title and builds the search box, index bar and list before
 * loadFriends fetches the friends; showFriends flattens them into header and row entities in
 * friendEntities, which the adapter displays. Selection is stored on the FriendBean objects
 * themselves, and selectedCount tracks how many editable friends are selected and drives the
 * confirm label. A click returns one friend, opens a recommendation dialog or a profile, or
 * toggles a selection that onConfirmClicked passes on.
 */
package com.telvoro.carfriend.ui.friend.select;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.BaseActivity;
import com.base.Presenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.citypicker.view.SideIndexBar;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.noober.background.drawable.DrawableCreator;
import com.util.AppUtils;
import com.util.PinyinHelper;
import com.util.XToastHelper;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.adapter.FriendListAdapter;
import com.telvoro.carfriend.entity.BaseMultiItemEntity;
import com.telvoro.carfriend.entity.friend.FriendBean;
import com.telvoro.carfriend.entity.friend.FriendInfoBean;
import com.telvoro.carfriend.singleton.UserManager;
import com.telvoro.carfriend.ui.dialog.RecommendToFriendDialog;
import com.telvoro.carfriend.ui.friend.tag.FriendTagActivity;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.EasyHttp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.ChatHelper;
import unnamed.ChatUiHelper;
import unnamed.ApiException;
import unnamed.HttpCallback;
import unnamed.GetRequest;

public class SelectFriendsActivity extends BaseActivity {
    @BindView(R.id.et_keyword)
    EditText etKeyword;
    @BindView(com.telvoro.maplib.R.id.mRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.cp_overlay)
    TextView cpOverlay;
    @BindView(R.id.cp_side_index_bar)
    SideIndexBar sideIndexBar;
    /**
     * Built in setupFriendRecycler over friendEntities, so it must exist before showFriends calls
     * notifyDataSetChanged on it.
     */
    private FriendListAdapter friendAdapter;
    private LinearLayoutManager friendLayoutManager;
    protected TextView confirmButton;

    /**
     * Full list from the last successful load; search filters copy from it rather than replacing
     * it, so clearing the keyword brings every friend back.
     */
    protected List<FriendBean> friends = new ArrayList<>();
    /**
     * Rows backing the adapter, header entities (type 1, data is the section letter) followed by
     * friend entities (type 2); it is cleared and refilled in place because the adapter holds this
     * same list.
     */
    private List<BaseMultiItemEntity> friendEntities = new ArrayList<>();
    /**
     * 当前已选的数量
     */
    protected int selectedCount = 0;

    /**
     * 已选中的好友是否可编辑
     */
    protected boolean canEdit = true;
    /**
     * Ids of friends to show as already selected; each friend is matched by friend_member_id, or
     * by member_id when that is empty. initData replaces a missing extra with an empty list.
     */
    protected ArrayList<String> selectedIds;
    /**
     * 选择哪个模块的好友
     */
    protected int fromWhere = 0;
    protected boolean fromChatFlag;

    /**
     * Multi-select entry: selectedIds are shown pre-selected, and with canEdit false they are
     * locked, left out of the count and left out of the returned result.
     */
    public static Intent createSelectedFriendsIntent(Context context, int fromWhere, ArrayList<String> selectedIds, boolean canEdit) {
        Intent starter = new Intent(context, SelectFriendsActivity.class);
        starter.putExtra("fromWhere", fromWhere);
        starter.putStringArrayListExtra("selectedIds", selectedIds);
        starter.putExtra("selectedCanEdit", canEdit);
        return starter;
    }

    /**
     * With isSingleSelect true, the confirm button is hidden and a tap on a friend ends the screen
     * at once with that friend as the result.
     */
    public static Intent createSingleSelectIntent(Context context, int fromWhere, boolean isSingleSelect) {
        Intent starter = new Intent(context, SelectFriendsActivity.class);
        starter.putExtra("fromWhere", fromWhere);
        starter.putExtra("isSingleSelect", isSingleSelect);
        return starter;
    }

    /**
     * Mode 7 with single select: a tap on a friend opens a dialog that sends infoBean to that
     * friend as a card, so infoBean must not be null here.
     */
    public static Intent createFriendInfoIntent(Context mContext, FriendInfoBean infoBean) {
        Intent starter = new Intent(mContext, SelectFriendsActivity.class);
        starter.putExtra("infoBean", infoBean);
        starter.putExtra("fromWhere", 7);
        starter.putExtra("isSingleSelect", true);
        return starter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_friends);
        // The confirm button is created in every mode, even when it is not added to the toolbar,
        // because updateConfirmButton always writes to it.
        View rightText = LinearLayout.inflate(mContext, R.layout.layout_text, null);
        confirmButton = rightText .findViewById(R.id.text);
        confirmButton.setText("确定");
        confirmButton.setOnClickListener(this::onConfirmClicked);
        // Single-select and mode 8 (tapping opens a profile) have nothing to confirm, so the
        // button is left off the toolbar.
        if (!isSingleSelect && fromWhere != 8) {
            toolbar.setRightView(rightText);
        }
        // Relies on initData having already read selectedIds, canEdit, fromWhere and
        // isSingleSelect from the intent. Pre-selected ids count only when they stay editable,
        // which matches the recount in loadFriends.
        if (canEdit) {
            selectedCount = selectedIds.size();
        }
        updateConfirmButton();
    }

    /**
     * 右上角 确定
     */
    private void onConfirmClicked(View v) {
        // Friends selected but locked by canEdit false are left out in modes 3 and default, since
        // the caller already has them; mode 5 sends every selected friend.
        List<FriendBean> list = new ArrayList<>();
        if (fromWhere == 3) {
            // 选择好友后进入标签页
            for (FriendBean friend : friends) {
                if (friend.isSelected() && friend.isSelectedCanEdit()) {
                    list.add(friend);
                }
            }
            startActivity(FriendTagActivity.createIntentWithFriends(mContext, list));
        } else if (fromWhere == 5) {
            // 发起俱乐部
            for (FriendBean friend : friends) {
                if (friend.isSelected()) {
                    list.add(friend);
                }
            }
            ChatUiHelper.startGroupCreate(list);
        } else {
            for (FriendBean friend : friends) {
                if (friend.isSelected() && friend.isSelectedCanEdit()) {
                    list.add(friend);
                }
            }
            Intent intent = new Intent();
            intent.putExtra("selectedFriends", (Serializable) list);
            // The list is put as one Serializable extra, so the caller reads "selectedFriends"
            // back as a list of FriendBean.
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    @Override
    protected void initData() {
        // All extras are optional: fromWhere defaults to 0, canEdit to true and single-select to
        // false.
        fromWhere = getIntent().getIntExtra("fromWhere", 0);
        selectedIds = getIntent().getStringArrayListExtra("selectedIds");
        if (selectedIds == null) {
            // 未选择任何好友
            selectedIds = new ArrayList<>();
        }
        canEdit = getIntent().getBooleanExtra("selectedCanEdit", true);
        isSingleSelect = getIntent().getBooleanExtra("isSingleSelect", false);
        infoBean = (FriendInfoBean) getIntent().getSerializableExtra("infoBean");

        // Only the title depends on fromWhere here; the behaviour differences are in onCreate,
        // onConfirmClicked and onFriendItemClicked. A value outside 0..8 keeps the default title.
        if (fromWhere == 0) {
            setTitle("提醒谁看");
        } else if (fromWhere == 1) {
            setTitle("选择好友");
        } else if (fromWhere == 2) {
            setTitle("选择联系人");
        } else if (fromWhere == 3) {
            setTitle("选择好友");
        } else if (fromWhere == 4) {
            setTitle("群成员");
        } else if (fromWhere == 5) {
            setTitle("发起俱乐部");
        } else if (fromWhere == 6) {
            setTitle("转账给好友");
        } else if (fromWhere == 7) {
            setTitle("选择联系人");
        }  else if (fromWhere == 8) {
            setTitle("群成员");
        }
        setupFriendSearch();
        setupFriendSideIndex();
        setupFriendRecycler();
        loadFriends();
    }

    private void setupFriendSearch() {
        // The leading spaces give the icon a character to replace: the ImageSpan covers index 0 to
        // 1 with a 12dp search icon, followed by the hint text.
        SpannableString ss = new SpannableString("   快速搜索");
        Drawable drawable = getResources().getDrawable(R.drawable.ic_search_gray);
        drawable.setBounds(0, 0, AppUtils.dp2px(mContext, 12.0F), AppUtils.dp2px(mContext, 12.0F));
        ss.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        etKeyword.setHint(ss);
        etKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty keyword matches every friend, since String.contains("") is true.
                // Passing false keeps the selection flags as they are, so choices survive
                // filtering and the count stays correct.
                String keyword = s.toString().trim();
                List<FriendBean> list = new ArrayList<>();
                for (FriendBean friend : friends) {
                    if (friend.getShowName().contains(keyword)) {
                        list.add(friend);
                    }
                }
                showFriends(list, false);
            }
        });
    }

    private void setupFriendSideIndex() {
        sideIndexBar.setNavigationBarHeight(1);
        sideIndexBar.setOnIndexChangedListener((s, position) -> scrollToFriendSection(s, position));
        sideIndexBar.setOverlayTextView(cpOverlay);
    }

    /**
     * Finds the header whose data equals the tapped index letter and scrolls it to the top; a
     * letter with no friends has no header, so nothing moves.
     */
    private void scrollToFriendSection(String s, int position) {
        int selectPosition = -1;
        for (int i = 0, size = friendEntities.size(); i < size; i++) {
            if (friendEntities.get(i).data instanceof String && friendEntities.get(i).data.equals(s)) {
                selectPosition = i;
                break;
            }
        }
        if (selectPosition == -1) {
            return;
        }
        friendLayoutManager.scrollToPositionWithOffset(selectPosition, 0);
    }

    private void setupFriendRecycler() {
        // Check boxes are shown only in multi-select mode.
        friendAdapter = new FriendListAdapter(friendEntities, !isSingleSelect);
        // 默认打开多选模式
        friendLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(friendLayoutManager);
        recyclerView.setAdapter(friendAdapter);
        friendAdapter.setOnItemClickListener((QuickAdapter, view, position) -> onFriendItemClicked(QuickAdapter, view, position));
    }

    /**
     * Upper limit on selectedCount in multi-select mode, used in the warning text as well.
     */
    private int maxSelectCount = 60;
    private FriendInfoBean infoBean;
    private boolean isSingleSelect;

    /**
     * Header rows (type 1) ignore taps. The branches are tried in order: mode 8 before
     * single-select before toggling.
     */
    private void onFriendItemClicked(BaseQuickAdapter QuickAdapter, View view, int position) {
        BaseMultiItemEntity item = friendEntities.get(position);
        if (item.itemType != 2) {
            return;
        }
        FriendBean data = (FriendBean) item.data;
        if (fromWhere == 8) {
            ChatUiHelper.openFriendInfoFlag(mContext, data.getMember_id(), fromChatFlag);
        } else if (isSingleSelect) {
            if (fromWhere == 7) {
                RecommendToFriendDialog dialog = new RecommendToFriendDialog(mContext, data.getFriend_member().getAvatar(), data.getShowName(), infoBean.getNickname(), text -> {
                    shareInfoCard(data, text);
                });
                dialog.show();
            } else {
                Intent intent = new Intent();
                intent.putExtra("selectedFriend", data);
                setResult(RESULT_OK, intent);
                finish();
            }
        } else {
            // Locked pre-selected friends cannot be unticked.
            if (!data.isSelectedCanEdit()) {
                return;
            }
            // The limit only blocks adding: at 60 selected, tapping a new friend shows the
            // warning, but tapping a selected one still unticks it.
            if (selectedCount >= maxSelectCount && !data.isSelected()) {
                XToastHelper.showWarning(mContext, "每次最多选" + maxSelectCount + "人");
                return;
            }
            data.setSelected(!data.isSelected());
            friendAdapter.notifyDataSetChanged();
            // The count moves with the new state, so after a tick selectedCount goes from 2 to 3,
            // and after an untick from 3 to 2.
            if (data.isSelected()) {
                selectedCount++;
            } else {
                selectedCount--;
            }
            updateConfirmButton();
        }
    }

    /**
     * 分享名片给联系人
     */
    private void shareInfoCard(FriendBean data, String text) {
        // The card carries infoBean's id, number, avatar and nickname in a custom
        // "ChatRowPersonalCard" message to the friend's friend_member_id; the dialog text, if any,
        // follows as a separate text message to the same friend.
        Map<String, String> map = new HashMap<>();
        map.put("id", infoBean.getId());
        map.put("anynumber", infoBean.getPing_id());
        map.put("head_image", infoBean.getAvatar());
        map.put("nickname", infoBean.getNickname());
        map.put("ChatRowPersonalCardMsg", "1");
        ChatHelper.getInstance().sendCustomMessage("ChatRowPersonalCard", map, data.getFriend_member_id(),
                EMMessage.ChatType.Chat);
        if (!TextUtils.isEmpty(text)) {
            {
                EMMessage message = EMMessage.createTxtSendMessage(text, data.getFriend_member_id());
                EMClient.getInstance().chatManager().sendMessage(message);
            }
        }
        XToastHelper.showSuccess(mContext ,"分享成功");
        finish();
    }

    /**
     * 右上角确定按钮状态
     */
    protected void updateConfirmButton() {
        // With 3 selected the label reads "确定(3)"; with none it is plain "确定".
        if (selectedCount == 0) {
            confirmButton.setText("确定");
        } else {
            confirmButton.setText("确定(" + selectedCount + ")");
        }
        // Only when canEdit is false does the button also get a gradient background and become
        // enabled at a count above zero, or grey and disabled at zero.
        if (canEdit) {
            return;
        }
        Drawable drawable;
        if (selectedCount != 0) {
            drawable = new DrawableCreator.Builder()
                    .setCornersRadius(AppUtils.dp2px(mContext, 4.0F))
                    .setGradientColor(0xFFB99AFF, 0xFF2BA5FF)
                    .setGradientAngle(0)
                    .build();
            confirmButton.setEnabled(true);
        } else {
            drawable = new DrawableCreator.Builder()
                    .setCornersRadius(AppUtils.dp2px(mContext, 4.0F))
                    .setSolidColor(0xFFD3D3D3)
                    .build();
            confirmButton.setEnabled(false);
        }
        confirmButton.setBackground(drawable);
    }

    @Override
    public Presenter initPresenter() {
        return null;
    }

    protected void loadFriends() {
        GetRequest getRequest = EasyHttp.get("friend/v1/friend/list");
        // The cache key includes the user's uid, so cached lists of different accounts are kept
        // apart.
        GetRequest mGetRequest = getRequest.cacheKey("friend/v1/friend/list" + UserManager.getInstance().getUserInfo().getUid());
        addDisposable(mGetRequest
                .cacheMode(CacheMode.CACHEANDREMOTEDISTINCT)
                .execute(new HttpCallback<List<FriendBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        XToastHelper.showError(e.getMessage());
                    }

                    @Override
                    public void onSuccess(List<FriendBean> data) {
                        friends.clear();
                        friends.addAll(data);
                        // true makes showFriends set each friend's selected and editable flags
                        // from selectedIds, which is why the count can only be taken after this
                        // call.
                        showFriends(friends, true);
                        selectedCount = 0;
                        for (FriendBean friend : friends) {
                            if (friend.isSelected() && friend.isSelectedCanEdit()) {
                                selectedCount++;
                            }
                        }
                        updateConfirmButton();
                    }
                }));
    }

    protected void showFriends(List<FriendBean> list, boolean determineSelected) {
        Map<String, List<FriendBean>> groupedFriends = groupFriendsByInitial(list);
        friendEntities.clear();
        // Sections appear in the order of SideIndexBar.DEFAULT_INDEX_ITEMS. A key absent from that array ("★",
        // "#" or a letter) never reaches the list.
        for (int i = 0; i < SideIndexBar.DEFAULT_INDEX_ITEMS.length; i++) {
            String groupName = SideIndexBar.DEFAULT_INDEX_ITEMS[i];
            if (groupedFriends.get(groupName) != null) {
                friendEntities.add(new BaseMultiItemEntity(groupName, 1));
                for (FriendBean friend : groupedFriends.get(groupName)) {
                    // Only done on a fresh load; search calls pass false so the user's own choices
                    // are not reset to the pre-selection.
                    if (determineSelected) {
                        boolean selected;
                        if (!TextUtils.isEmpty(friend.getFriend_member_id())) {
                            selected = selectedIds.contains(friend.getFriend_member_id());
                        } else {
                            selected = selectedIds.contains(friend.getMember_id());
                        }
                        friend.setSelected(selected);
                        if (selected) {
                            // A pre-selected friend becomes locked when canEdit is false; every
                            // other friend stays editable.
                            friend.setSelectedCanEdit(canEdit);
                        } else {
                            friend.setSelectedCanEdit(true);
                        }
                    }
                    friendEntities.add(new BaseMultiItemEntity(friend, 2));
                }
            }
        }
        friendAdapter.notifyDataSetChanged();
    }

    /**
     * Builds a map from section key to friends: "★" for group owners and managers, otherwise the
     * upper-case first letter of the pinyin of the show name, or "#" when that character is not a
     * Latin letter. For example, a pinyin of "zhang" gives "Z", and one starting with "1" gives
     * "#".
     */
    private Map<String, List<FriendBean>> groupFriendsByInitial(List<FriendBean> list) {
        Map<String, List<FriendBean>> group = new HashMap<>();
        for (FriendBean friend : list) {
            String key;
            if (friend.isGroupOwner() || friend.isGroupManager()) {
                key = "★";
            } else {
                String initial = PinyinHelper.toPinyin(mContext, friend.getShowName());
                if (initial.length() > 1) {
                    initial = initial.substring(0, 1);
                }
                String pattern = "[a-zA-Z]";
                Pattern r = Pattern.compile(pattern);
                Matcher m = r.matcher(initial);
                if (m.matches()) {
                    key = initial.toUpperCase();
                } else {
                    key = "#";
                }
            }

            List<FriendBean> value;
            if (group.get(key) != null) {
                value = group.get(key);
            } else {
                value = new ArrayList<>();
            }
            // Owners go to the front of the "★" list, so they come before managers whatever the
            // input order.
            if (friend.isGroupOwner()) {
                value.add(0, friend);
            } else {
                value.add(friend);
            }
            group.put(key, value);
        }
        return group;
    }
}
