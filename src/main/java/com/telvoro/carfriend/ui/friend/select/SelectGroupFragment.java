/*
 * Shows the groups the current user has joined, grouped into sections by pinyin initial with a
 * side index and a search box, and lets the user tick up to 60 of them. initViews builds the
 * search, index and list and then calls loadGroups; showGroups flattens the groups into header
 * entities (type 0) and group entities (type 1) in groupEntities for the adapter. The tick state
 * is stored on each GroupInfoBean, and selectedGroupCount is pushed to the host activity after
 * every change, to setSelectedCount on SelectGroupsActivity or setGroupCount on
 * SelectFriendGroupActivity. The host reads the final choice through getSelectedGroups.
 */
package com.telvoro.carfriend.ui.friend.select;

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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.BaseFragment;
import com.base.Presenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.citypicker.view.SideIndexBar;
import com.util.AppUtils;
import com.util.PinyinHelper;
import com.util.XToastHelper;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.adapter.MyGroupListAdapter;
import com.telvoro.carfriend.entity.BaseMultiItemEntity;
import com.telvoro.carfriend.entity.group.GroupInfoBean;
import com.telvoro.carfriend.singleton.UserManager;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.ApiException;
import unnamed.HttpCallback;
import unnamed.GetRequest;

public class SelectGroupFragment extends BaseFragment {
    @BindView(R.id.et_keyword)
    EditText etKeyword;
    @BindView(com.telvoro.maplib.R.id.mRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.cp_overlay)
    TextView cpOverlay;
    @BindView(R.id.cp_side_index_bar)
    SideIndexBar sideIndexBar;
    private MyGroupListAdapter groupAdapter;
    private LinearLayoutManager groupLayoutManager;

    /**
     * Rows backing the adapter; it is cleared and refilled in place because the adapter holds this
     * same list.
     */
    private List<BaseMultiItemEntity> groupEntities = new ArrayList<>();
    /**
     * Full list from the last load; searches filter a copy, so ticks made while filtering stay on
     * these same objects.
     */
    private List<GroupInfoBean> groups = new ArrayList<>();
    /**
     * 选择的俱乐部数量
     */
    protected int selectedGroupCount = 0;

    @Override
    protected int getLayoutId() {
        // Shares its layout with SelectFriendsActivity, so the same view ids are bound.
        return R.layout.activity_select_friends;
    }

    @Override
    public Presenter initPresenter() {
        return null;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setupGroupSearch();
        setupGroupSideIndex();
        setupGroupRecycler();
        loadGroups();
    }

    private void setupGroupSearch() {
        SpannableString ss = new SpannableString("   快速搜索");
        Drawable drawable = getResources().getDrawable(R.drawable.ic_search_gray);
        drawable.setBounds(0, 0, AppUtils.dp2px(activity, 12.0F), AppUtils.dp2px(activity, 12.0F));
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
                // An empty keyword matches every group, because String.contains("") is true.
                String keyword = s.toString().trim();
                List<GroupInfoBean> list = new ArrayList<>();
                for (GroupInfoBean group : groups) {
                    if (group.getGroup_name().contains(keyword)) {
                        list.add(group);
                    }
                }
                showGroups(list);
            }
        });
    }

    private void setupGroupSideIndex() {
        sideIndexBar.setNavigationBarHeight(1);
        sideIndexBar.setOnIndexChangedListener((s, position) -> scrollToGroupSection(s, position));
        sideIndexBar.setOverlayTextView(cpOverlay);
    }

    /**
     * Finds the header whose data equals the tapped letter and scrolls it to the top; a letter
     * with no groups leaves the list where it is.
     */
    private void scrollToGroupSection(String s, int position) {
        int selectPosition = -1;
        for (int i = 0, size = groupEntities.size(); i < size; i++) {
            if (groupEntities.get(i).data instanceof String && groupEntities.get(i).data.equals(s)) {
                selectPosition = i;
                break;
            }
        }
        if (selectPosition == -1) {
            return;
        }
        groupLayoutManager.scrollToPositionWithOffset(selectPosition, 0);
    }

    private void setupGroupRecycler() {
        // The true flag is passed as the adapter's second argument for every group list built
        // here.
        groupAdapter = new MyGroupListAdapter(groupEntities, true);
        groupLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(groupLayoutManager);
        recyclerView.setAdapter(groupAdapter);
        groupAdapter.setOnItemClickListener((QuickAdapter, view, position) -> onGroupItemClicked(QuickAdapter, view, position));
    }

    /**
     * With 60 ticked, tapping an unticked group shows the warning; tapping a ticked one still
     * unticks it.
     */
    private int maxSelectGroupCount = 60;

    private void onGroupItemClicked(BaseQuickAdapter QuickAdapter, View view, int position) {
        BaseMultiItemEntity item = groupEntities.get(position);
        // Only type 1 rows are groups; section headers (type 0) ignore taps.
        if (item.itemType != 1) {
            return;
        }
        GroupInfoBean data = (GroupInfoBean) item.data;
        if (selectedGroupCount >= maxSelectGroupCount && !data.isChecked()) {
            XToastHelper.showWarning(activity, "每次最多选" + maxSelectGroupCount + "个群");
            return;
        }
        data.setChecked(!data.isChecked());
        groupAdapter.notifyDataSetChanged();
        if (data.isChecked()) {
            selectedGroupCount++;
        } else {
            selectedGroupCount--;
        }
        // Only the two known host activities get the count; any other host gets no update.
        if (getActivity() instanceof SelectGroupsActivity) {
            ((SelectGroupsActivity) getActivity()).setSelectedCount(selectedGroupCount);
        } else if (getActivity() instanceof SelectFriendGroupActivity) {
            ((SelectFriendGroupActivity) getActivity()).setGroupCount(selectedGroupCount);
        }
    }

    private void loadGroups() {
        GetRequest mGetRequest = EasyHttp.get("group/v1/my_join");
        // The cache key includes the user's uid, so each account's cached group list is kept
        // apart.
        mGetRequest = mGetRequest.cacheKey("group/v1/my_join" + UserManager.getInstance().getUserInfo().getUid());
        addDisposable(mGetRequest
                .cacheMode(CacheMode.CACHEANDREMOTEDISTINCT)
                .execute(new HttpCallback<List<GroupInfoBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        XToastHelper.showError(activity, e.getMessage());
                    }

                    @Override
                    public void onSuccess(List<GroupInfoBean> data) {
                        groups.clear();
                        groups.addAll(data);
                        showGroups(groups);
                        // The count starts from the checked flags in the loaded data. It is
                        // applied on the UI thread, so the field and the host's label change
                        // together.
                        int checkedCount = 0;
                        for (GroupInfoBean group : groups) {
                            if (group.isChecked()) {
                                checkedCount++;
                            }
                        }
                        final int count = checkedCount;
                        getActivity().runOnUiThread(() -> {
                            selectedGroupCount = count;
                            if (getActivity() instanceof SelectGroupsActivity) {
                                ((SelectGroupsActivity) getActivity()).setSelectedCount(selectedGroupCount);
                            } else if (getActivity() instanceof SelectFriendGroupActivity) {
                                ((SelectFriendGroupActivity) getActivity()).setGroupCount(selectedGroupCount);
                            }
                        });
                    }
                }));
    }

    private void showGroups(List<GroupInfoBean> list) {
        Map<String, List<GroupInfoBean>> grouped = groupGroupsByInitial(list);
        groupEntities.clear();
        // Sections follow SideIndexBar.DEFAULT_INDEX_ITEMS; a key not in that array is never shown.
        for (int i = 0; i < SideIndexBar.DEFAULT_INDEX_ITEMS.length; i++) {
            String groupName = SideIndexBar.DEFAULT_INDEX_ITEMS[i];
            if (grouped.get(groupName) != null) {
                groupEntities.add(new BaseMultiItemEntity(groupName, 0));
                for (GroupInfoBean group : grouped.get(groupName)) {
                    groupEntities.add(new BaseMultiItemEntity(group, 1));
                }
            }
        }

        // notifyDataSetChanged runs through runOnUiThread, as showGroups is called both from the
        // load callback and from the search listener.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                groupAdapter.notifyDataSetChanged();
            }
        });
    }

    private Map<String, List<GroupInfoBean>> groupGroupsByInitial(List<GroupInfoBean> list) {
        Map<String, List<GroupInfoBean>> group = new HashMap<>();
        for (GroupInfoBean group1 : list) {
            String key;
            // Groups whose member_id equals the current user's uid are placed under the first
            // index item, which puts them in the top section.
            if (UserManager.getInstance().getUserInfo().getUid().equals(group1.getMember_id())) {
                /*
                 *管理员
                 */
                key = SideIndexBar.DEFAULT_INDEX_ITEMS[0];
            } else {
                // For example, a pinyin of "chezu" gives "c", which becomes section "C"; a first
                // character that is not a Latin letter files the group under "#".
                String initial = PinyinHelper.toPinyin(activity, group1.getGroup_name()).substring(0, 1);
                String pattern = "[a-zA-Z]";
                Pattern r = Pattern.compile(pattern);
                Matcher m = r.matcher(initial);
                if (m.matches()) {
                    key = initial.toUpperCase();
                } else {
                    key = "#";
                }
            }

            List<GroupInfoBean> value;
            if (group.get(key) != null) {
                value = group.get(key);
            } else {
                value = new ArrayList<>();
            }
            value.add(group1);
            group.put(key, value);
        }
        return group;
    }

    /**
     * Collects ticked groups from the full list, not the filtered view, so groups hidden by the
     * current search keyword are still returned.
     */
    public List<GroupInfoBean> getSelectedGroups() {
        List<GroupInfoBean> list = new ArrayList<>();
        for (GroupInfoBean group : groups) {
            if (group.isChecked()) {
                list.add(group);
            }
        }
        return list;
    }

    @Override
    protected void lazyLoad() {

    }
}
