/*
 * Lets the user pick a group member to mention, then returns that member's id, or the all-members
 * string, through setResult and finishes. initData reads the group id and a required GroupInfoBean
 * from the intent, sets up the side index, adapter and search box, works out whether the current
 * user owns the group, and then loads the member list over HTTP. Loaded members other than the
 * current user go into allUsers; owners and admins also get a synthetic "所有成员" entry with id "0".
 * showUsers buckets any subset into letter sections and rebuilds items, and the search box calls
 * it again with a filtered subset.
 */
package com.telvoro.carfriend.im.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.BaseActivity;
import com.base.Presenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.citypicker.view.SideIndexBar;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.util.PinyinHelper;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.adapter.GroupUserListAdapter;
import com.telvoro.carfriend.entity.BaseMultiItemEntity;
import com.telvoro.carfriend.entity.friend.FriendBean;
import com.telvoro.carfriend.entity.group.GroupInfoBean;
import com.telvoro.carfriend.entity.message.SystemUserBean;
import com.telvoro.carfriend.singleton.UserManager;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.cache.model.CacheResult;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import unnamed.HttpCallback;
import unnamed.ApiException;
import unnamed.ClickGuard;

public class PickAtUserActivity extends BaseActivity {

    EMGroup group;

    String groupId;
    @BindView(R.id.et_search_friend)
    EditText etSearchFriend;
    @BindView(com.telvoro.maplib.R.id.mRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.cp_side_index_bar)
    SideIndexBar sideIndexBar;
    @BindView(R.id.cp_overlay)
    TextView cpOverlay;
    private GroupUserListAdapter adapter;
    /**
     * isOwner is set in initData and isCurrentUserAdmin after the member list loads; together they
     * decide whether id "0" returns the all-members string.
     */
    private boolean isOwner;
    private boolean isCurrentUserAdmin;
    private LinearLayoutManager layoutManager;

    private GroupInfoBean groupInfo;


    /**
     * friends is the server list, adminIds holds non-owner members with is_admin 1, and allUsers
     * is the unfiltered source for every search.
     */
    private List<FriendBean> friends = new ArrayList<>();
    private List<String> adminIds = new ArrayList<>();
    private List<Object> allUsers = new ArrayList<>();
    /**
     * Flattened header and member rows. It is filled in place by showUsers and never reassigned,
     * and it is the same list handed to the adapter and indexed by clicks and section scrolling.
     */
    private List<BaseMultiItemEntity> items = new ArrayList<>();


    @Override
    public Presenter initPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_at_user);
        setTitle("选择联系人");
    }

    @Override
    protected void initData() {

        groupId = getIntent().getStringExtra("groupId");
        group = EMClient.getInstance().groupManager().getGroup(groupId);
        // The groupInfoBean extra is required, since isOwner and loadGroupUsers both dereference
        // it.
        groupInfo = (GroupInfoBean) getIntent().getSerializableExtra("groupInfoBean");
        initSideIndex();
        initAdapter();

        etSearchFriend.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Case-sensitive substring match over allUsers; an empty keyword matches every
                // name and restores the full list. SystemUserBean entries can match, but showUsers
                // renders only FriendBean rows.
                String keyword = editable.toString();
                List<Object> tempList = new ArrayList<>();
                for (Object bean : allUsers) {
                    if (bean instanceof FriendBean) {
                        if (((FriendBean) bean).getShowName().contains(keyword)) {
                            tempList.add(bean);
                        }
                    }
                    else if (bean instanceof SystemUserBean) {
                        if (((SystemUserBean) bean).getName().contains(keyword)) {
                            tempList.add(bean);
                        }
                    }
                }
                showUsers(tempList);

            }
        });

        isOwner = groupInfo.getMember_id().equals(UserManager.getInstance().getUserInfo().getUid());

        loadGroupUsers();
    }

    private void initSideIndex() {
        sideIndexBar.setNavigationBarHeight(1);
        sideIndexBar.setOnIndexChangedListener((section, position) -> {
            scrollToSection(section, position);
        });
        sideIndexBar.setOverlayTextView(cpOverlay);
    }

    /**
     * Searches items for the header row whose data equals the tapped section and scrolls it to the
     * top; a section with no header does nothing.
     */
    private void scrollToSection(String section, int position) {

        int index = -1;
        for (int i = 0; i < items.size(); i++) {
            BaseMultiItemEntity itemEntity = items.get(i);
            if (itemEntity.data instanceof String) {
                if (itemEntity.data.equals(section)) {
                    index = i;
                    break;
                }
            }
        }
        if (index == -1) {
            return;
        }
        layoutManager.scrollToPositionWithOffset(index, 0);

    }

    private void initAdapter() {
        adapter = new GroupUserListAdapter(items);
        layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
    }


    /**
     * Taps are throttled to one per 500 ms. Only member rows (type 2) set a result, and tapping
     * your own row returns without finishing. Owners and admins who tap id "0" return the
     * all-members string; every other row returns its member id. Tapping a header finishes with no
     * result set.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (!ClickGuard.canClick(500)) {
            return;
        }

        BaseMultiItemEntity multiItemEntity = items.get(position);
        if(multiItemEntity.itemType == 2) {
            FriendBean friendBean = (FriendBean) multiItemEntity.data;
            if(EMClient.getInstance().getCurrentUser().equals(friendBean.getMember_id()))
                return;
            if (isOwner || isCurrentUserAdmin) {
                if (friendBean.getMember_id().equals("0")) {
                    setResult(RESULT_OK, new Intent().putExtra("username", getString(R.string.all_members)));
                } else {
                    setResult(RESULT_OK, new Intent().putExtra("username", friendBean.getMember_id()));
                }
            } else {
                setResult(RESULT_OK, new Intent().putExtra("username", friendBean.getMember_id()));
            }
        }
        finish();
    }

    private void showUsers(List<Object> list) {
        items.clear();
        Map<String, List<Object>> map = new HashMap<>();
        for (Object bean : list) {

            String name = "";
            if (bean instanceof FriendBean) {
                name = ((FriendBean) bean).getShowName();
                // 管理员放入★分组
                if (((FriendBean) bean).getIs_admin() > 0) {
                    List<Object> mapFriend = new ArrayList<>();
                    if (map.get("★") != null) {
                        mapFriend = map.get("★");
                    }
                    mapFriend.add(bean);
                    map.put("★", mapFriend);
                    continue;
                }
            }
            // The key is the first character of the pinyin, uppercased if it is a Latin letter and
            // "#" otherwise. For example, pinyin "zhang" gives "Z", and a leading digit gives "#".
            String py = PinyinHelper.toPinyin(mContext, name);
            if (py.length() > 1) {
                py = py.substring(0, 1);
            }
            String key = "";
            if (Pattern.compile("[a-zA-Z]").matcher(py).matches()) {
                key = py.toUpperCase();
            } else {
                key = "#";
            }
            List<Object> mapFriend = new ArrayList<>();
            if (map.get(key) != null) {
                mapFriend = map.get(key);
            }
            mapFriend.add(bean);
            map.put(key, mapFriend);
        }
        // Sections come out in SideIndexBar.DEFAULT_INDEX_ITEMS order with a type-1 header holding
        // the section string, and empty sections get no header. A key missing from that array is
        // dropped.
        for (int i = 0; i < SideIndexBar.DEFAULT_INDEX_ITEMS.length; i++) {
            String section = SideIndexBar.DEFAULT_INDEX_ITEMS[i];
            if (map.get(section) != null) {
                items.add(new BaseMultiItemEntity(section, 1));
                for (Object bean : map.get(section)) {
                    if (bean instanceof FriendBean) {
                        items.add(new BaseMultiItemEntity((FriendBean) bean, 2));
                    }
                }
            }
        }
        adapter.notifyDataSetChanged();

    }

    private void loadGroupUsers() {
        // Fetches up to 2000 members as a single page, in cache-first mode keyed by group id.
        EasyHttp.get("group/v1/user_list")
                //可以单独配置某个请求的缓存模式
                .params("group_id", "" + groupInfo.getId())
                .params("page", "1")
                .params("page_count", "2000")
                .cacheKey("group/v1/user_list" + groupInfo.getId())
                .cacheMode(CacheMode.FIRSTCACHE)
                .execute(new HttpCallback<CacheResult<List<FriendBean>>>() {

                    @Override
                    public void onSuccess(CacheResult<List<FriendBean>> result) {
                        friends = result.data;
                        if (friends != null) {
                            for (FriendBean bean : friends) {
                                // The owner is the member whose id equals the group's member_id;
                                // only non-owners with is_admin exactly 1 count toward adminIds.
                                if (bean.getMember_id().equals(groupInfo.getMember_id())) {
                                    bean.setGroupOwner(true);
                                } else {
                                    bean.setGroupOwner(false);
                                    if (bean.getIs_admin() == 1) {
                                        adminIds.add(bean.getMember_id());
                                    }
                                }
                                // The current user never appears in allUsers, so they cannot pick
                                // themselves from the list.
                                if(!bean.getMember_id().equals(UserManager.getInstance().getUserInfo().getUid()))
                                    allUsers.add(bean);
                            }
                            // Computed only after the loop, once adminIds is complete.
                            isCurrentUserAdmin = adminIds.contains(UserManager.getInstance().getUserInfo().getUid());
                            if (isOwner || isCurrentUserAdmin) {
                                FriendBean bean = new FriendBean();
                                bean.setMember_id("0");
                                bean.setNickname("所有成员");
                                bean.setIs_admin(3);
                                // Inserted at index 0 with id "0" and is_admin 3, so it lands in
                                // the ★ section that onItemClick maps to the all-members string.
                                allUsers.add(0, bean);
                            }
                            showUsers(allUsers);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {

                    }
                });
    }
}
