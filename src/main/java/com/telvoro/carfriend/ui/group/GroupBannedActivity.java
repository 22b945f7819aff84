/*
 * Lists a chat group's individually muted members in a grid and lets the user mute more members or
 * unmute one. initData reads the group from the intent, seeds a single add-button row of type 1
 * and starts fetchMuteList, which pages through the chat SDK's mute list and inserts each member
 * before that button. Tapping the button opens GroupUserActivity with the ids already listed, and
 * the members it returns are muted and then prepended. A child click on a member row unmutes that
 * member and removes the row. Each SDK callback moves to the UI thread before it touches items,
 * the adapter or the count label.
 */
package com.telvoro.carfriend.ui.group;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.BaseActivity;
import com.base.Presenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.util.XToastHelper;
import com.util.AppUtils;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.adapter.FriendTagListAdapter;
import com.telvoro.carfriend.entity.BaseMultiItemEntity;
import com.telvoro.carfriend.entity.friend.FriendBean;
import com.telvoro.carfriend.entity.friend.FriendMemberBean;
import com.telvoro.carfriend.entity.group.GroupInfoBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx_activity_result2.ActivityResultStarter;
import rx_activity_result2.BaseResult;

/**
 * 群禁言
 */
public class GroupBannedActivity extends BaseActivity {


    @BindView(R.id.et_keyword)
    EditText etKeyword;
    @BindView(R.id.tv_banned_num)
    TextView tvBannedNum;
    @BindView(com.hyphenate.easeui.R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * The adapter is built on the same items list, so changes to items show after a
     * notifyDataSetChanged call.
     */
    private FriendTagListAdapter memberAdapter;
    /**
     * Member rows are type 0 and wrap a FriendBean, while the add button is the type 1 row; the
     * count label subtracts one from the size for that button.
     */
    private List<BaseMultiItemEntity> items = new ArrayList<>();
    private GroupInfoBean groupInfo;
    /**
     * Filled only by fetchMuteList and keyed by member id: page one replaces the map and later
     * pages merge into it.
     */
    private Map<String, Long> mutedMembers;//群被单个成员禁言名单
    /**
     * pageIndex starts at 1 and advances only when a page comes back holding exactly pageSize
     * entries.
     */
    private int pageIndex = 1, pageSize = 200;


    /**
     * The "groupInfo" key must match the one initData reads back with getSerializableExtra.
     */
    public static Intent createIntent(Context context, GroupInfoBean groupInfoBean) {
        Intent intent = new Intent(context, GroupBannedActivity.class);
        intent.putExtra("groupInfo", groupInfoBean);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_banned);
        setTitle("单个成员禁言");
    }

    @Override
    protected void initData() {
        groupInfo = (GroupInfoBean) getIntent().getSerializableExtra("groupInfo");
        initSearchHint();

        // With a screen 360 dp wide, (360 - 30) / 55 is 6 by integer division, so the grid gets 5
        // columns.
        int itemSize = (AppUtils.getScreenWidthDp(mContext) - 30) / 55;
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, itemSize - 1);
        // The add button is seeded before any fetch, so fetched members can be inserted in front
        // of it.
        items.add(new BaseMultiItemEntity(null, 1));
        memberAdapter = new FriendTagListAdapter(items);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(memberAdapter);
        // Item clicks act only on the add button, and child clicks unmute.
        memberAdapter.setOnItemClickListener(this::onAddMemberClick);
        memberAdapter.setOnItemChildClickListener(this::onUnmuteClick);

        fetchMuteList();//获取群禁言名单
    }

    //选择要禁言的成员
    private void onAddMemberClick(BaseQuickAdapter adapter, View view, int position) {
        BaseMultiItemEntity item = items.get(position);
        if (item.itemType == 1) {//禁言添加按钮
            // The ids of every member row already listed go to the picker as selectedIds, together
            // with the other extras GroupUserActivity reads.
            ArrayList<String> selectedIds = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getItemType() == 0) {
                    BaseMultiItemEntity baseItem = items.get(i);
                    FriendBean admin = (FriendBean) baseItem.data;
                    selectedIds.add(admin.getMember_id());
                }
            }
            Intent intent = new Intent(mContext, GroupUserActivity.class);
            intent.putExtra("fromWhere", 4);
            intent.putStringArrayListExtra("selectedIds", selectedIds);
            intent.putExtra("selectedCanEdit", false);
            intent.putExtra("groupId", groupInfo.getId());
            intent.putExtra("setAdmin", true);
            // The picked result is delivered to onMemberSelected, and the subscription is handed
            // to addDisposable.
            addDisposable(ActivityResultStarter.on(mContext)
                    .startIntent(intent)
                    .subscribe(this::onMemberSelected)
            );
        }
    }

    @SuppressWarnings("unchecked")
    private void onMemberSelected(BaseResult result) throws Exception {
        // Other result codes, and a null or empty selection, change nothing.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            List<FriendBean> selectedFriends = (List<FriendBean>) data.getSerializableExtra("selectedFriends");
            List<BaseMultiItemEntity> newItems = new ArrayList<>();
            if (selectedFriends != null && !selectedFriends.isEmpty()) {
                //单个成员禁言
                Long muteDuration = 1039228928l;
                List<String> muteMembers = new ArrayList<>();
                for (int i = 0; i < selectedFriends.size(); i++) {
                    FriendBean friendBean = selectedFriends.get(i);
                    // New rows get the same delete flag as rows built from the fetched mute list.
                    friendBean.setDelete(true);
                    newItems.add(new BaseMultiItemEntity(friendBean, 0));
                    muteMembers.add(friendBean.getMember_id());
                }
                // The rows are built before the call but added only in onSuccess, so a failed mute
                // leaves the list as it was.
                EMClient.getInstance().groupManager().aysncMuteGroupMembers(groupInfo.getGroupid(), muteMembers, muteDuration, new EMValueCallBack() {
                    @Override
                    public void onSuccess(Object value) {
                        handleSuccess((EMGroup) value);
                    }

                    public void handleSuccess(final EMGroup value) {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                // Prepending keeps the add button last. With 3 members plus the
                                // button (4 items), muting 2 more gives 6 items, and the label
                                // reads 5.
                                items.addAll(0, newItems);//更新禁言列表, 添加到最前面
                                memberAdapter.notifyDataSetChanged();
                                tvBannedNum.setText("当前禁言(" + (items.size() - 1) + ")");
                            }
                        });
                    }

                    @Override
                    public void onError(int error, String errorMsg) {
                        // The callback may arrive off the UI thread, so the toast is posted
                        // through runOnUiThread.
                        runOnUiThread(() -> {
                            showErrorMessage(errorMsg);
                        });
                    }

                    private void showErrorMessage(String errorMsg) {
                        XToastHelper.showError(mContext, errorMsg);
                    }
                });
            }
        }
    }

    private void onUnmuteClick(BaseQuickAdapter adapter, View view, int position) {
        // The clicked row is captured at click time and looked up again after the async unmute returns.
        final BaseMultiItemEntity clicked = items.get(position);
        // The clicked row's data is cast to FriendBean, so this expects a member row.
        FriendBean member = (FriendBean) clicked.data;
        final List<String> members = new ArrayList<>();
        members.add(member.getMember_id());
        EMClient.getInstance().groupManager().asyncUnMuteGroupMembers(groupInfo.getGroupid(), members, new EMValueCallBack() {
            @Override
            public void onSuccess(Object value) {
                handleSuccess((EMGroup) value);
            }

            public void handleSuccess(final EMGroup value) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        // The list may have changed while the unmute call ran. A row that is no
                        // longer listed removes nothing.
                        if(items.remove(clicked)) {//删除项
                            // The count is recomputed from the list after removal rather than
                            // decremented.
                            memberAdapter.notifyDataSetChanged();
                            tvBannedNum.setText("当前禁言(" + (items.size() - 1) + ")");
                        }
                    }
                });
            }

            @Override
            public void onError(int error, String errorMsg) {
                runOnUiThread(() -> {
                    showUnmuteError(error, errorMsg);
                });
            }

            private void showUnmuteError(int error, String errorMsg) {
                // Codes 204 and 602 share the "user has left the club" message and also post the
                // string event "RefreshGroupUser" on the default EventBus. Codes 2, 605 and 302
                // get fixed messages, and any other code shows the SDK's errorMsg.
                if (error == 204 || error == 602) {
                    XToastHelper.showError(mContext, "此用户已不在俱乐部");
                    EventBus.getDefault().post("RefreshGroupUser");
                } else if (error == 2) {
                    XToastHelper.showError(mContext, "网络异常");
                } else if (error == 605) { // 群组不存在
                    XToastHelper.showError(mContext, "俱乐部已不存在");
                } else if (error == 302) {
                    XToastHelper.showError(mContext, "服务器繁忙");
                } else {
                    XToastHelper.showError(mContext, errorMsg);
                }
            }
        });
    }


    private void initSearchHint() {
        // The leading spaces leave room for the icon: the ImageSpan replaces the first character,
        // index 0 to 1, with a 12 dp search drawable aligned to the baseline.
        SpannableString ss = new SpannableString("   快速查找");
        Drawable drawable = getResources().getDrawable(R.drawable.ic_search_gray);
        drawable.setBounds(0, 0, AppUtils.dp2px(mContext, 12.0F), AppUtils.dp2px(mContext, 12.0F));
        ss.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        etKeyword.setHint(ss);

        etKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                editable.toString().trim();
            }
        });
    }

    /**
     * Requests page pageIndex of size pageSize. On a full page, updateMuteList calls this again
     * with the next index, so pages load one after another, never in parallel.
     */
    private void fetchMuteList() {
        EMClient.getInstance().groupManager().asyncFetchGroupMuteList(groupInfo.getGroupid(), pageIndex, pageSize, new EMValueCallBack() {
            @Override
            public void onSuccess(Object value) {
                handleSuccess((Map) value);
            }

            public void handleSuccess(final Map value) {
                runOnUiThread(() -> {
                    updateMuteList(value);
                });
            }

            private void updateMuteList(Map value) {
                // The label is set before the loop using the incoming page size. With only the
                // button present (1 item) and a page of 3, it reads 1 - 1 + 3 = 3, matching the
                // rows about to be added.
                tvBannedNum.setText("当前禁言(" + (items.size() - 1 + value.size()) + ")");
                for (Object object : value.entrySet()) {
                    Map.Entry entry = (Map.Entry) object;
                    String key = (String) entry.getKey();
                    Long value2 = (Long) entry.getValue();
                    // Each key is a member id; the avatar and nickname come from
                    // EaseUserUtils.getUserInfo for that id.
                    EaseUser easeUser = EaseUserUtils.getUserInfo(key);
                    FriendBean bean = new FriendBean();
                    FriendMemberBean member = new FriendMemberBean();
                    bean.setMember_id(key);
                    member.setId(key);
                    member.setAvatar(easeUser.getAvatar());
                    member.setNickname(easeUser.getNickname());
                    bean.setFriend_member(member);
                    bean.setDelete(true);
                    // Inserting at size() - 1 places each member just before the add button, in
                    // the map's iteration order.
                    items.add(items.size() - 1, new BaseMultiItemEntity(bean, 0));
                }
                if (pageIndex == 1) {
                    mutedMembers = value;
                } else {
                    mutedMembers.putAll(value);
                }
                // With pageSize 200, a page of 200 requests page 2 and a page of 150 stops. An
                // exact multiple ends with one more request that returns an empty page and adds
                // nothing.
                if (value.size() == pageSize) {
                    pageIndex++;
                    fetchMuteList();//获取群被禁言单个成员名单, 分页保存到全局
                }
            }

            @Override
            public void onError(int error, String errorMsg) {
                runOnUiThread(() -> {
                    showErrorMessage(errorMsg);
                });
            }

            private void showErrorMessage(String errorMsg) {
                XToastHelper.showError(mContext, errorMsg);
            }
        });
    }

    @Override
    public Presenter initPresenter() {
        return null;
    }
}
