/*
 * Lists a group's administrators, lets the user add one picked from the group's members and remove
 * existing ones, and tells other screens when the set changed. On success, loadAdmins fills
 * entities with one item-type-0 entry per admin and always ends it with a single type-1 entry
 * whose data is null; tapping that entry starts adding an admin. addAdmin, removeAdmin and
 * updateAdminCount all depend on that trailing entry. A picked member comes back from
 * GroupUserActivity through onActivityResult under request code 100. Each successful change sets
 * adminChanged, and onBackPressed turns that flag into a "RefreshGroupUser" EventBus post before
 * finishing.
 */
package com.telvoro.carfriend.ui.group;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.BaseActivity;
import com.base.Presenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.util.AppUtils;
import com.util.XToastHelper;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.adapter.FriendTagListAdapter;
import com.telvoro.carfriend.entity.BaseMultiItemEntity;
import com.telvoro.carfriend.entity.friend.FriendBean;
import com.telvoro.carfriend.entity.group.GroupInfoBean;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import unnamed.ApiException;
import unnamed.HttpCallback;

public class AdministratorSetActivity extends BaseActivity {

    @BindView(R.id.describe)
    TextView describe;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.mRecyclerView)
    RecyclerView recyclerView;

    /**
     * Read from the launching intent in initData. getId() is the group id sent to the HTTP
     * endpoints, while getGroupid() is the id passed to the EMClient group manager.
     */
    private GroupInfoBean groupInfo;
    /**
     * Backing list shared with the adapter: admin entries first, then exactly one type-1 entry
     * with null data at the end.
     */
    private List<BaseMultiItemEntity> entities = new ArrayList<>();
    private FriendTagListAdapter adapter;
    /**
     * Set after any successful add or remove, so onBackPressed knows whether to ask other screens
     * to refresh.
     */
    boolean adminChanged;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_admin_set);
        setTitle(R.string.group_admin_set);
        // Action 1 from the base listener is handled as a back press, so it also sends the refresh
        // event when one is needed.
        setListener((view, action, extra) -> {
            switch (action) {
                case 1:
                    onBackPressed();
                    break;
            }
        });
    }

    /**
     * Puts the group info under the "groupInfo" key, which initData reads back.
     */
    public static Intent getStartIntent(Context context, GroupInfoBean groupInfo) {
        Intent intent = new Intent(context, AdministratorSetActivity.class);
        intent.putExtra("groupInfo", groupInfo);
        return intent;
    }

    @Override
    protected void initData() {
        groupInfo = (GroupInfoBean) getIntent().getSerializableExtra("groupInfo");

        // The column count comes from the screen width in dp: 30 is taken off, the rest is divided
        // into 55 dp cells with integer division, and one fewer column is used. A 360 dp screen
        // gives (360 - 30) / 55 = 6, so 5 columns.
        int screenWidth = (AppUtils.getScreenWidthDp(mContext) - 30) / 55;
        int spanCount = screenWidth - 1;
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, spanCount);
        adapter = new FriendTagListAdapter(entities);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Only the trailing type-1 entry reacts to a tap; admin entries (type 0) ignore it.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            BaseMultiItemEntity entity = entities.get(position);
            switch (entity.itemType) {
                case 0:
                    break;
                case 1:
                    onAddAdminClick(entities.get(position));
                    break;
            }
        });
        // Any child-view click asks to remove the entry at that position; removeAdmin returns
        // early for the trailing entry because its data is null.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //删除管理员
                removeAdmin(position);
            }
        });
        loadAdmins();
    }


    /**
     * Opens GroupUserActivity in single-select admin mode with fromWhere 4. The chosen member
     * returns under "selectedFriend" to onActivityResult with request code 100.
     */
    private void onAddAdminClick(BaseMultiItemEntity entity) {
        switch (entity.getItemType()) {
            case 1:
                ArrayList<String> exists = new ArrayList<>();
                for (int i = 0; i < entities.size(); i++) {
                    if (entities.get(i).getItemType() == 0) {
                        exists.add(((FriendBean)entities.get(i).data).getMember_id());
                    }
                }
                Intent intent = new Intent(mContext, GroupUserActivity.class);
                intent.putExtra("fromWhere", 4);
                intent.putExtra("groupId", groupInfo.getId());
                intent.putExtra("isSingleSelect", true);
                intent.putExtra("setAdmin", true);
                startActivityForResult(intent, 100);
                break;
        }
    }

    /**
     * 获取当前群管理员
     */
    private void loadAdmins() {
        // Fetches up to 1000 members in a single page. The cache key includes the group id, so
        // each group keeps its own cached list.
        addDisposable(EasyHttp.get("group/v1/user_list")
                .params("group_id", groupInfo.getId() + "")
                .params("page", "" + 1)
                .params("page_count", "" + 1000)
                .cacheKey("group/v1/user_list" + groupInfo.getId())
                .cacheMode(CacheMode.CACHEANDREMOTEDISTINCT)
                .execute(new HttpCallback<List<FriendBean>>() {
                    @Override
                    public void onError(ApiException error) {
                        XToastHelper.showError(mContext, error.getMessage());
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(List<FriendBean> response) {
                        dismissLoadingDialog();
                        entities.clear();
                        for (FriendBean bean : response) {
                            // Keeps only members with is_admin == 1 and leaves out the member
                            // whose id equals groupInfo's member id; every kept member gets
                            // setDelete(true). getMember_id() must not be null, because equals is
                            // called on it.
                            if (bean.getIs_admin() == 1 && !bean.getMember_id().equals(groupInfo.getMember_id())) {
                                bean.setDelete(true);
                                entities.add(new BaseMultiItemEntity(bean, 0));
                            }
                        }
                        // The list was cleared first and the trailing entry is added last, so
                        // repeated callbacks never stack extra add entries.
                        entities.add(new BaseMultiItemEntity(null,1));
                        adapter.notifyDataSetChanged();
                        updateAdminCount();
                    }

                }));
    }

    private void updateAdminCount() {
        // Subtracts 1 for the trailing entry: with two admins, entities holds three entries and
        // the label reads "Current admins(2)".
        number.setText("当前管理员(" + (entities.size() - 1) + ")");
    }


    /**
     * Only request 100 with RESULT_OK is handled. A missing "selectedFriend" extra gives null,
     * which addAdmin treats as nothing to do.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            FriendBean friend = (FriendBean) data.getSerializableExtra("selectedFriend");
            addAdmin(friend);
        }
    }


    /**
     * 设置管理员
     */
    private void addAdmin(FriendBean friend) {
        // Null arrives when the picker returned no "selectedFriend" extra.
        if (friend == null) {
            return;
        }
        showLoadingDialog("");
        Map<String, String> params = new HashMap<>();
        params.put("group_id", groupInfo.getId() + "");
        params.put("member_id", friend.getMember_id());
        // Sends a PUT with {"group_id", "member_id"} as JSON to group/v1/set_admin.
        addDisposable(EasyHttp.put("group/v1/set_admin")
                .upJson(new Gson().toJson(params))
                .execute(new HttpCallback<Object>() {
                    @Override
                    public void onError(ApiException error) {
                        XToastHelper.showError(mContext, error.getMessage());
                        dismissLoadingDialog();
                    }
                    @Override
                    public void onSuccess(Object response) {
                        dismissLoadingDialog();
                        friend.setDelete(true);
                        friend.setIs_admin(1);
                        // Inserted at size - 1, so the new admin lands just before the trailing
                        // entry, which stays last.
                        entities.add(entities.size() - 1, new BaseMultiItemEntity(friend, 0));
                        adapter.notifyDataSetChanged();
                        updateAdminCount();
                        adminChanged = true;

                        // After the server accepts the new admin, one page of up to 200 entries
                        // from the chat group's mute list is fetched, and only that page is
                        // checked.
                        EMClient.getInstance().groupManager().asyncFetchGroupMuteList(groupInfo.getGroupid(), 1, 200, new EMValueCallBack() {
                            @Override
                            public void onSuccess(Object o) {
                                onMuteListFetched((Map) o);
                            }


                            public void onMuteListFetched(Map<String, Long> muteMap) {
                                // The mute map is checked, and the unmute request made, on the UI
                                // thread through runOnUiThread.
                                runOnUiThread(() -> unmuteIfMuted(muteMap, friend));

                            }

                            private void unmuteIfMuted(Map muteMap, FriendBean friend) {
                                // Mute-list keys are member ids, so only a new admin found among
                                // them is unmuted. Success and failure of both SDK calls are
                                // ignored.
                                if (muteMap.containsKey(friend.getMember_id())) {
                                    List<String> members = new ArrayList<>();
                                    members.add(friend.getMember_id());
                                    EMClient.getInstance().groupManager().asyncUnMuteGroupMembers(groupInfo.getGroupid(), members, new EMValueCallBack() {
                                        @Override
                                        public void onSuccess(Object o) {
                                            onUnmuted((EMGroup) o);
                                        }

                                        public void onUnmuted(EMGroup group) {
                                        }

                                        @Override
                                        public void onError(int i, String s) {
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onError(int i, String s) {
                            }

                        });
                    }

                }));
    }

    /**
     * The trailing entry has null data, so a click on it returns here before any request is sent.
     */
    private void removeAdmin(int position) {
        FriendBean item = (FriendBean) entities.get(position).data;
        if (item == null) {
            return;
        }
        showLoadingDialog("");
        Map<String, String> params = new HashMap<>();
        params.put("group_id", groupInfo.getId() + "");
        params.put("member_id", item.getMember_id());
        addDisposable(EasyHttp.put("group/v1/oldadmin")
                .upJson(new Gson().toJson(params))
                .execute(new HttpCallback<Object>() {
                    @Override
                    public void onError(ApiException error) {
                        XToastHelper.showError(mContext, error.getMessage());
                        dismissLoadingDialog();
                    }


                    @Override
                    public void onSuccess(Object response) {
                        dismissLoadingDialog();
                        // Removes by the position captured at click time, then recomputes the
                        // count label from the shorter list.
                        entities.remove(position);
                        adapter.notifyDataSetChanged();
                        updateAdminCount();
                        adminChanged = true;
                    }

                }));
    }

    @Override
    public void onBackPressed() {
        // The refresh event is a plain string and is posted only when this screen changed an
        // admin; finish runs either way.
        if (adminChanged) {
            EventBus.getDefault().post("RefreshGroupUser");
        }
        finish();
    }

    @Override
    public Presenter initPresenter() {
        // No presenter is used; all work happens in the activity.
        return null;
    }
}
