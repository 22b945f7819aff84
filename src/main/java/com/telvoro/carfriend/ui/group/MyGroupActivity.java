/*
 * Shows the user's joined clubs in a list split under initial-letter headers, with a side index
 * bar for jumping, a keyword filter and pull-to-refresh. initData reads the mode flags from the
 * launch intent. loadGroups then fetches the groups, mirrors them into the local chat group store
 * and passes them to showGroupList, which rebuilds the items list that the adapter renders and the
 * index bar searches. groups holds the last loaded list, which search, selection results and quit
 * events work from. In select mode a tap returns one group at once or toggles a check; otherwise
 * it opens the group chat.
 */
package com.telvoro.carfriend.ui.group;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.BaseActivity;
import com.base.Presenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.citypicker.view.SideIndexBar;
import com.hyphenate.easeui.domain.EaseGroup;
import com.noober.background.drawable.DrawableCreator;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.util.AppUtils;
import com.util.PinyinHelper;
import com.util.XToastHelper;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.adapter.MyGroupListAdapter;
import com.telvoro.carfriend.entity.BaseMultiItemEntity;
import com.telvoro.carfriend.entity.group.GroupInfoBean;
import com.telvoro.carfriend.event.QuitGroupEvent;
import com.telvoro.carfriend.im.ui.ChatActivity;
import com.telvoro.carfriend.singleton.UserManager;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;
import org.litepal.LitePal;

import unnamed.ApiException;
import unnamed.ChatHelper;
import unnamed.ChatUiHelper;
import unnamed.HttpCallback;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

public class MyGroupActivity extends BaseActivity {
    @BindView(R.id.et_keyword)
    EditText etKeyword;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(com.telvoro.maplib.R.id.mRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.cp_no_result_text)
    TextView cpNoResultText;
    @BindView(R.id.cp_overlay)
    TextView cpOverlay;
    @BindView(R.id.cp_side_index_bar)
    SideIndexBar sideIndexBar;

    private MyGroupListAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Header rows (itemType 0, data is the initial string) interleaved with group rows (itemType
     * 1, data is the GroupInfoBean); the adapter is built on this very list, so it is cleared and
     * refilled in place rather than replaced.
     */
    private List<BaseMultiItemEntity> items = new ArrayList<>();
    /**
     * Last loaded groups after the create-mode filter; search filters from it and quit events
     * remove from it.
     */
    private List<GroupInfoBean> groups = new ArrayList<>();
    private boolean selectMode;
    private boolean signMode;
    private boolean createMode;
    /**
     * Ids of checked groups as strings of getId(); seeded from the selectedIds extra so earlier
     * picks show as checked, and showGroupList reapplies it to each group's checked flag.
     */
    private ArrayList<String> selectedIds;
    private TextView confirmButton;
    private Intent launchIntent;
    /**
     * Reset to 1 on refresh and advanced on load-more by the listeners set in initData.
     */
    private int page = 1;
    /**
     * A response shorter than this turns load-more off.
     */
    private int pageSize = 100;
    /**
     * Kept in step with selectedIds by onGroupItemClick; drives the confirm button's label and
     * enabled state.
     */
    private int selectedCount = 0;

    /**
     * Both isSign and isSelect are set, so a screen opened through this intent returns the group
     * at the first tap as the signGroup extra; isCreate narrows the list to groups the user owns.
     */
    public static Intent createIntent(Context context, boolean isCreate) {
        Intent intent = new Intent(context, MyGroupActivity.class);
        intent.putExtra("isSign", true);
        intent.putExtra("isSelect", true);
        intent.putExtra("isCreate", isCreate);

        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_group1);
        setTitle("我的俱乐部");

        View headerView = LinearLayout.inflate(mContext, R.layout.layout_text, null);
        confirmButton = headerView.findViewById(R.id.text);
        // Reads selectMode, createMode and selectedIds, which initData fills from the launch
        // intent, so those must be set before this branch runs.
        if (selectMode) {
            if (createMode)
                setTitle("我创建的俱乐部");
            confirmButton.setText("确定");
            // Starting the count at the seeded list size keeps the label right; two preselected
            // ids give 确定(2) before any tap.
            if (selectedIds != null) {
                selectedCount = selectedIds.size();
            } else {
                // An empty list is created so the later add, remove and contains calls do not run
                // on null.
                selectedIds = new ArrayList<>();
            }
            updateConfirmButton();
            confirmButton.setOnClickListener(v -> returnSelectedGroups(v));
        } else {
            confirmButton.setText("新建");
            confirmButton.setOnClickListener(v -> onCreateGroupClick(v));
        }
        toolbar.setRightView(headerView);
    }

    /**
     * Walks groups rather than items, so checked groups hidden by the current search filter are
     * still returned.
     */
    private void returnSelectedGroups(View v) {
        List<GroupInfoBean> selectedGroups = new ArrayList<>();
        for (GroupInfoBean group : groups) {
            if (group.isChecked()) {
                selectedGroups.add(group);
            }
        }
        Intent intent = new Intent();
        // The ArrayList is cast to Serializable for the extra; the receiver reads it back under
        // selectedGroup.
        intent.putExtra("selectedGroup", (Serializable) selectedGroups);
        setResult(RESULT_OK, intent);
        finish();
    }

    private static void onCreateGroupClick(View v) {
        ChatUiHelper.startGroupCreate(null);
    }

    @Override
    protected void initData() {
        // The launch intent is kept because sign mode puts the picked group into it and hands it
        // back as the result.
        launchIntent = getIntent();
        selectedIds = launchIntent.getStringArrayListExtra("selectedIds");
        selectMode = launchIntent.getBooleanExtra("isSelect", false);
        signMode = launchIntent.getBooleanExtra("isSign", false);
        createMode = launchIntent.getBooleanExtra("isCreate", false);

        setupSearch();
        setupSideIndex();
        setupRecyclerView();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                page = 1;
                loadGroups();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                page++;
                loadGroups();
            }
        });

        // First load; later loads come from the refresh and load-more listeners, autoRefresh, or
        // none at all for quit events.
        loadGroups();

        // Registration is what delivers QuitGroupEvent to onQuitGroupEvent.
        registerEventBus();
    }

    /**
     * With a count of 3 the button reads 确定(3) on a gradient and is enabled; at 0 it turns grey
     * and disabled, so nothing can be returned until a group is checked.
     */
    private void updateConfirmButton() {
        if (selectedCount != 0) {
            confirmButton.setText("确定(" + selectedCount + ")");
        } else {
            confirmButton.setText("确定");
        }

        Drawable drawable;
        if (selectedCount != 0) {
            drawable = new DrawableCreator.Builder()
                    .setCornersRadius(AppUtils.dp2px(mContext, 4))
                    .setGradientColor(0xffb99aff, 0xff2ba5ff)
                    .setGradientAngle(0)
                    .build();

            confirmButton.setEnabled(true);
        } else {
            drawable = new DrawableCreator.Builder()
                    .setCornersRadius(AppUtils.dp2px(mContext, 4))
                    .setSolidColor(0xffd3d3d3)
                    .build();

            confirmButton.setEnabled(false);
        }
        confirmButton.setBackground(drawable);
    }

    private void setupSearch() {
        // The first of the three leading spaces is drawn as a 12dp search icon through the
        // ImageSpan over range 0 to 1.
        SpannableString ss = new SpannableString("   快速搜索");
        Drawable drawable = getResources().getDrawable(R.drawable.ic_search_gray);
        drawable.setBounds(0, 0, AppUtils.dp2px(mContext, 12), AppUtils.dp2px(mContext, 12));
        ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
        ss.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        etKeyword.setHint(ss);
        etKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Filters the loaded groups by plain substring match on the trimmed keyword; an empty
            // keyword matches every name, so clearing the box restores the full list.
            @Override
            public void afterTextChanged(Editable s) {
                String keyword = s.toString().trim();

                List<GroupInfoBean> groupList = new ArrayList<>();
                for (GroupInfoBean group : groups) {
                    if (group.getGroup_name().contains(keyword)) {
                        groupList.add(group);
                    }
                }
                showGroupList(groupList);
            }
        });
    }

    private void setupSideIndex() {
        sideIndexBar.setNavigationBarHeight(1);
        sideIndexBar.setOnIndexChangedListener((section, position) -> scrollToSection(section, position));
        sideIndexBar.setOverlayTextView(cpOverlay);
    }

    /**
     * Finds the header row whose string equals the touched letter; letters with no groups have no
     * header, and then the list stays where it is. The position argument is not read.
     */
    private void scrollToSection(String section, int position) {
        // 滚动到指定index
        // RecyclerView的scrollToPosition()和smoothScrollToPosition()只能保证指定项出现在列表中，且不能实现置顶功能。
        // 下面的可以精确控制Item的位置
        int itemIndex = -1;
        for (int i = 0; i < items.size(); i++) {
            if ((items.get(i).data instanceof String) && items.get(i).data.equals(section)) {
                itemIndex = i;
                break;
            }
        }

        if (itemIndex == -1) {
            return;
        }

        // Offset 0 pins the header row to the top of the list.
        layoutManager.scrollToPositionWithOffset(itemIndex, 0);
    }

    private void setupRecyclerView() {
        adapter = new MyGroupListAdapter(items, selectMode);
        layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> onGroupItemClick(adapter, view, position));
    }

    private void onGroupItemClick(BaseQuickAdapter adapter, View view, int position) {
        BaseMultiItemEntity item = items.get(position);
        // Header rows (itemType 0) ignore taps.
        if (item.itemType == 1) {
            GroupInfoBean group = (GroupInfoBean) item.data;
            if (selectMode) {
                // Sign mode returns the tapped group at once, reusing the launch intent as the
                // result.
                if (signMode) {
                    launchIntent.putExtra("signGroup", group);
                    setResult(RESULT_OK, launchIntent);
                    finish();
                } else {
                    // Toggling the flag and then notifying the whole adapter redraws the check
                    // mark; the count and the id list change together so they stay the same size.
                    group.setChecked(!group.isChecked());
                    this.adapter.notifyDataSetChanged();
                    if (group.isChecked()) {
                        selectedCount++;
                        // Ids are stored as the string form of getId(), the same form that
                        // showGroupList and the seeded list compare against.
                        selectedIds.add(group.getId() + "");
                    } else {
                        selectedCount--;
                        selectedIds.remove(group.getId() + "");
                    }
                    updateConfirmButton();
                }
            } else {
                // Opens the group chat keyed by getGroupid(), not by the getId() used for
                // selection.
                Intent intent = new Intent(mContext, ChatActivity.class);
                intent.putExtra("chatType", 2);
                intent.putExtra("userId", group.getGroupid());
                startActivity(intent);
            }
        }
    }

    private void loadGroups() {
        // The cache key includes the uid, so each account has its own cached copy.
        String uid = UserManager.getInstance().getUserInfo().getUid();
        addDisposable(EasyHttp.get("group/v1/my_join")
                .cacheKey("group/v1/my_join" + uid)
                .cacheMode(CacheMode.CACHEANDREMOTEDISTINCT).execute(new HttpCallback<List<GroupInfoBean>>() {
            @Override
            public void onError(ApiException e) {
                // Both the refresh and the load-more spinner are stopped, because the same
                // loadGroups serves refresh and load-more.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);

                XToastHelper.showError(mContext, e.getMessage());
            }

            @Override
            public void onSuccess(List<GroupInfoBean> data) {
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadMore(true);

                // The local EaseGroup table is wiped and rebuilt from this response, so groups
                // missing from it drop out of the local store.
                LitePal.deleteAll(EaseGroup.class);
                List<GroupInfoBean> ownGroups = new ArrayList<>();
                for (GroupInfoBean group : data) {
                    EaseGroup easeGroup = new EaseGroup(group.getId() + "", group.getGroupid(), group.getHead_image(), group.getGroup_name(), group.getMember_id());
                    // Style 7 groups are flagged as party in the stored copy.
                    if (group.getStyle() == 7) {
                        easeGroup.setParty(true);
                    }
                    ChatHelper.getInstance().saveGroup(easeGroup);

                    // Owned groups are gathered only in create mode; every fetched group is still
                    // saved locally either way.
                    if (createMode && group.isGroupOwner()) {
                        ownGroups.add(group);
                    }
                }

                groups.clear();
                if (createMode) {
                    groups.addAll(ownGroups);
                } else {
                    groups.addAll(data);
                }

                if (groups.isEmpty()) {
                    cpNoResultText.setText("您还未加入任何俱乐部~");
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    llNoData.setVisibility(View.GONE);
                }

                // For example, 40 groups, under the page size of 100, turn load-more off, while
                // exactly 100 keep it on.
                if (data.size() < pageSize) {
                    refreshLayout.setEnableLoadMore(false);
                } else {
                    refreshLayout.setEnableLoadMore(true);
                }
                showGroupList(groups);
            }
        }));
    }

    /**
     * Rebuilds items by walking DEFAULT_INDEX_ITEMS in order, adding a header row for each initial
     * that has groups followed by those groups; keys in the map that are absent from that array
     * get no rows.
     */
    private void showGroupList(List<GroupInfoBean> groups) {
        Map<String, List<GroupInfoBean>> groupMap = groupByInitial(groups);

        items.clear();
        for (int i = 0; i < SideIndexBar.DEFAULT_INDEX_ITEMS.length; i++) {
            String initial = SideIndexBar.DEFAULT_INDEX_ITEMS[i];
            if (groupMap.get(initial) != null) {
                BaseMultiItemEntity initialGroupItem = new BaseMultiItemEntity(initial, 0);
                items.add(initialGroupItem);

                for (GroupInfoBean group : groupMap.get(initial)) {
                    if (selectMode) {
                        // Reapplying the check from selectedIds keeps the ticks right after a
                        // search or reload replaces the shown rows.
                        group.setChecked(selectedIds.contains(group.getId() + ""));
                    }
                    BaseMultiItemEntity groupItem = new BaseMultiItemEntity(group, 1);
                    items.add(groupItem);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Groups whose member_id equals the current uid all go under the first index entry. The others
     * go under the uppercase first letter of their name's pinyin, or under # when that letter is
     * not A to Z. For example, a pinyin starting with b lands under B, and one starting with a
     * digit lands under #.
     */
    private Map<String, List<GroupInfoBean>> groupByInitial(List<GroupInfoBean> groups) {
        Map<String, List<GroupInfoBean>> groupMap = new HashMap<>();

        for (GroupInfoBean group : groups) {
            String initial;
            if (UserManager.getInstance().getUserInfo().getUid().equals(group.getMember_id())) {
                initial = SideIndexBar.DEFAULT_INDEX_ITEMS[0];
            } else {
                String pinyin = PinyinHelper.toPinyin(mContext, group.getGroup_name());
                // substring(0, 1) throws on an empty string, so toPinyin must return at least one
                // character for every group name.
                String initialStr = pinyin.substring(0, 1); // 取字符串的第一个字符
                // 正则表达式，判断首字母是否是英文字母
                Pattern pattern = Pattern.compile("[a-zA-Z]");
                if (pattern.matcher(initialStr).matches()) {
                    initial = initialStr.toUpperCase();
                } else {
                    initial = "#";
                }
            }

            List<GroupInfoBean> groupList;
            // Groups keep their input order inside each initial.
            if (groupMap.get(initial) != null) {
                groupList = groupMap.get(initial);
            } else {
                groupList = new ArrayList<>();
            }
            groupList.add(group);
            groupMap.put(initial, groupList);
        }

        return groupMap;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A 1212 result with RESULT_OK calls autoRefresh, which runs onRefresh and so reloads from
        // page 1.
        if (requestCode == 1212 && resultCode == RESULT_OK) {
            refreshLayout.autoRefresh();
        }
    }

    @Subscribe
    public void onQuitGroupEvent(QuitGroupEvent event) {
        // Removes only the first group whose chat group id matches the event, then redraws from
        // the remaining list.
        for (int i = 0; i < groups.size(); i++) {
            if (groups.get(i).getGroupid().equals(event.groupId)) {
                groups.remove(i);
                break;
            }
        }
        showGroupList(groups);
    }

    @Override
    public Presenter initPresenter() {
        // The activity does its own loading and returns no presenter.
        return null;
    }
}
