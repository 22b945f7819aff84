/*
 * Lets the user pick who may see a circle post: public, private, only selected friends and tags,
 * or everyone except selected friends and tags. The choice goes back as a CirclePermissionBean
 * result. The incoming bean from the "permission" extra sets the checked option. The tag list
 * fetched from the server fills the child rows of the last two options and restores earlier tag
 * and friend picks. Group and child clicks change shared option and child lists that the inner
 * adapter reads, and the done button turns the checked state back into the bean's type, friends
 * and tags.
 */
package com.telvoro.carfriend.ui.discover.circle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.base.BaseActivity;
import com.base.Presenter;
import com.util.AppUtils;
import com.util.XToastHelper;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.circle.CirclePermissionBean;
import com.telvoro.carfriend.entity.friend.FriendBean;
import com.telvoro.carfriend.entity.friend.MemberTagBean;
import com.telvoro.carfriend.ui.friend.select.SelectFriendsActivity;
import com.telvoro.carfriend.ui.friend.tag.FriendTagActivity;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiException;
import unnamed.HttpCallback;

public class CirclePermissionActivity extends BaseActivity {


    @BindView(R.id.listView)
    ExpandableListView listView;

    /**
     * #0 公开
     * #1 私密
     * #2 部分可见
     * #3 不给谁看
     */
    private List<CirclePermissionBean> options = new ArrayList<>();
    /**
     * One child list per option, indexed like options; the first two stay empty, while indexes 2
     * and 3 hold a "choose from contacts" row followed by one row per tag.
     */
    private List<List<CirclePermissionBean>> childGroups = new ArrayList<>();
    private PermissionAdapter adapter;
    /**
     * 部分可见标签
     */
    private List<CirclePermissionBean> partialTagItems = new ArrayList<>();

    /**
     * 排除标签
     */
    private List<CirclePermissionBean> excludeTagItems = new ArrayList<>();

    /**
     * 传入的权限
     */
    private CirclePermissionBean permission;

    /**
     * 起始跳转
     * @param context 上下文
     * @param permission 权限
     * @return intent
     */
    public static Intent newIntent(Context context, CirclePermissionBean permission) {
        // The bean travels under the "permission" key, the same key initData reads and onDoneClick
        // writes the result under.
        Intent intent = new Intent(context, CirclePermissionActivity.class);
        intent.putExtra("permission", permission);
        return intent;
    }

    @Override
    public Presenter initPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_permission);
        setTitle("谁可以看");
        // The "done" text view is inflated without a parent and placed as the title bar's
        // right-side view.
        View rightView = LinearLayout.inflate(mContext, R.layout.layout_text, null);
        TextView tvDone = rightView.findViewById(R.id.text);
        tvDone.setText("完成");
        tvDone.setOnClickListener(this::onDoneClick);
        toolbar.setRightView(rightView);
    }

    /**
     * Maps the first checked option at index i to type i + 1, so "partial visible" at index 2
     * becomes type 3; if no option is checked, the incoming type is kept.
     */
    private void onDoneClick(View view) {
        //判断当前选择
        for (int i = 0; i < options.size(); i++) {
            if (options.get(i).isChecked()) {
                permission.setType(i + 1);
                break;
            }
        }
        // For types 3 and 4 the child list at index type - 1 is read: checked tag rows become the
        // tag list, and row 0 supplies the friends picked from contacts. Example: type 4 with no
        // friends and no checked tags shows the warning and keeps the screen open instead of
        // returning.
        if (permission.getType() == 3 || permission.getType() == 4) {
            int child = permission.getType() - 1;
            List<MemberTagBean> tagBeanList = new ArrayList<>();//最终选中的标签
            for (int i = 0; i < childGroups.get(permission.getType() - 1).size(); i++) {
                CirclePermissionBean childBean = childGroups.get(child).get(i);
                if (childBean.isChecked() && childBean.getTagBean() != null) {
                    tagBeanList.add(childBean.getTagBean());
                }
            }
            // Row 0 exists only once the tag list has loaded; before that the child list is empty
            // and the friends become null.
            permission.setSelectedFriends(childGroups.get(child).isEmpty() ? null : childGroups.get(child).get(0).getSelectedFriends());
            permission.setTagList(tagBeanList);
            if ((permission.getSelectedFriends() == null || permission.getSelectedFriends().isEmpty()) && permission.getTagList().isEmpty()) {
                XToastHelper.showWarning("请选择一个标签");
                return;
            }
        }
        Intent intent = new Intent();
        intent.putExtra("permission", permission);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void initData() {
        // The extra is read without a null check, so callers must always pass a permission; its
        // type picks the initially checked option.
        permission = (CirclePermissionBean) getIntent().getSerializableExtra("permission");

        options.add(new CirclePermissionBean("公开", "所有人可见"));
        options.add(new CirclePermissionBean("私密", "仅自己可见"));
        options.add(new CirclePermissionBean("部分可见", "选中的朋友可见"));
        options.add(new CirclePermissionBean("不给谁看", "选中的朋友不可见"));
        // Type t checks option t - 1, so type 3 checks "partial visible"; a type outside 1 to 4
        // leaves every option unchecked.
        for (int i = 0; i < options.size(); i++) {
            if ((permission.getType() - 1) == i) {
                options.get(i).setChecked(true);
            } else {
                options.get(i).setChecked(false);
            }
        }
        // Four empty child lists are added up front so the adapter's getChildrenCount works before
        // the tag request returns.
        childGroups.add(new ArrayList<CirclePermissionBean>());
        childGroups.add(new ArrayList<CirclePermissionBean>());
        childGroups.add(new ArrayList<CirclePermissionBean>());
        childGroups.add(new ArrayList<CirclePermissionBean>());
        adapter = new PermissionAdapter();
        // Removing the default indicator leaves the select icons in the rows as the only marker.
        listView.setGroupIndicator(null);
        listView.setAdapter(adapter);
        listView.setOnGroupClickListener(this::onGroupClick);
        listView.setOnChildClickListener(this::onChildClick);

        loadTagList();
    }

    /**
     * Clicking an unchecked option makes it the only checked one and expands only the matching tag
     * group (2 or 3), collapsing the other. Returning true stops the list's own expand toggling.
     * Clicking the already checked option returns false, so the list toggles that group's
     * expansion itself.
     */
    private boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
        if (!options.get(i).isChecked()) {
            for (int k = 0; k < options.size(); k++) {
                if (k == i) {
                    options.get(k).setChecked(true);
                } else {
                    options.get(k).setChecked(false);
                }
            }
            if (i == 2) {
                listView.expandGroup(2);
                listView.collapseGroup(3);
            } else if (i == 3) {
                listView.collapseGroup(2);
                listView.expandGroup(3);
            } else {
                listView.collapseGroup(2);
                listView.collapseGroup(3);
            }
            adapter.notifyDataSetChanged();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Row 0 of a group opens the friend picker preloaded with the ids already chosen. Request code
     * 99 is used for group 2 and 100 for group 3; onActivityResult uses that code to tell which
     * group's row 0 gets the result. Every other row is a tag and just toggles its checked mark,
     * and returning false leaves default handling in place.
     */
    private boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {
        CirclePermissionBean permissionBean = childGroups.get(i).get(i1);
        if (i1 == 0) {
            //已选好友
            List<FriendBean> linked = permissionBean.getSelectedFriends();
            ArrayList<String> linkedIds = new ArrayList<>();
            if (linked != null) {
                for (FriendBean member : linked) {
                    linkedIds.add(member.getFriend_member_id());
                }
            }
            //从通讯录选择好友
            Intent intent = SelectFriendsActivity.createSelectedFriendsIntent(mContext, 1, linkedIds, true);
            if (i == 2) {
                startActivityForResult(intent, 99);
            } else {
                startActivityForResult(intent, 100);
            }
            return false;
        } else {
            permissionBean.setChecked(!permissionBean.isChecked());
            adapter.notifyDataSetChanged();
            return false;
        }
    }

    private void loadTagList() {
        // On failure only a toast is shown, and the tag groups keep whatever rows they had.
        addDisposable(EasyHttp.get("friend/v1/tag/list")
                .cacheKey("friend/v1/tag/list")
                .cacheMode(CacheMode.CACHEANDREMOTEDISTINCT)
                .execute(new HttpCallback<List<MemberTagBean>>() {
                    @Override
                    public void onFail(ApiException e) {
                        XToastHelper.showError(e.getMessage());
                    }

                    @Override
                    public void onSuccess(List<MemberTagBean> t) {
                        applyTagList(t);
                    }
                }));
    }

    /**
     * Both tag groups are rebuilt from scratch, so calling this again replaces rows instead of
     * appending. Each tag gets two separate beans, one per group, so checking a tag under "partial
     * visible" leaves the same tag unchecked under "exclude".
     */
    private void applyTagList(List<MemberTagBean> items) {
        partialTagItems.clear();
        excludeTagItems.clear();
        childGroups.get(2).clear();
        childGroups.get(3).clear();
        partialTagItems.add(new CirclePermissionBean("从通讯录选择"));
        excludeTagItems.add(new CirclePermissionBean("从通讯录选择"));
        for (MemberTagBean tag : items) {
            partialTagItems.add(new CirclePermissionBean(tag, false));
            excludeTagItems.add(new CirclePermissionBean(tag, false));
        }
        childGroups.get(2).addAll(partialTagItems);
        childGroups.get(3).addAll(excludeTagItems);
        //设置原先的标签信息
        if (permission.getTagList() != null) {
            if (permission.getType() == 3) {
                childGroups.get(2).get(0).setSelectedFriends(permission.getSelectedFriends());
                for (CirclePermissionBean tag : partialTagItems) {
                    if (tag.getTagBean() != null && permission.getTagList().contains(tag.getTagBean())) {
                        tag.setChecked(true);
                    } else {
                        tag.setChecked(false);
                    }
                }
            } else if (permission.getType() == 4) {
                childGroups.get(3).get(0).setSelectedFriends(permission.getSelectedFriends());
                for (CirclePermissionBean tag : excludeTagItems) {
                    if (tag.getTagBean() != null && permission.getTagList().contains(tag.getTagBean())) {
                        tag.setChecked(true);
                    } else {
                        tag.setChecked(false);
                    }
                }
            }
        }
        // Needed because the adapter reads childGroups directly and would otherwise keep showing
        // the old rows.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 99 and 100 come from onChildClick and store the picked friends on row 0 of the
        // partial or exclude group; 101 comes from the tag editor opened by a tag row's edit icon.
        if (requestCode == 99 && resultCode == RESULT_OK) {
            //部分可见
            List<FriendBean> members = (List<FriendBean>) data.getSerializableExtra("selectedFriends");
            childGroups.get(2).get(0).setSelectedFriends(members);
            adapter.notifyDataSetChanged();
        } else if (requestCode == 100 && resultCode == RESULT_OK) {
            //不给谁看
            List<FriendBean> members = (List<FriendBean>) data.getSerializableExtra("selectedFriends");
            childGroups.get(3).get(0).setSelectedFriends(members);
            adapter.notifyDataSetChanged();
        } else if (requestCode == 101 && resultCode == RESULT_OK) {//处理返回的标签
            // Only type 0 is handled: it renames the tag and replaces its member list in every row
            // whose tag id matches, which covers both copies in groups 2 and 3. Other type values
            // are ignored.
            int type = data.getIntExtra("type", 0);
            String id = data.getStringExtra("id");
            String tagName = data.getStringExtra("tagName");
            List memberList = (List) data.getSerializableExtra("memberList");
            if (type == 0) {//修改标签
                // options.size() equals childGroups.size(), which is 4, so the loop visits every
                // child list.
                for (int i = 0; i < options.size(); i++) {
                    List<CirclePermissionBean> beans = childGroups.get(i);
                    for (int j = 0; j < beans.size(); j++) {
                        CirclePermissionBean temp = beans.get(j);
                        if (temp.getTagBean() != null && temp.getTagBean().getId().equals(id)) {
                            temp.getTagBean().setName(tagName);
                            temp.getTagBean().setMember_list(memberList);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Draws the four options as groups and each option's child list as its rows, reading options
     * and childGroups directly, so the activity must call notifyDataSetChanged after changing
     * them.
     */
    private class PermissionAdapter extends BaseExpandableListAdapter {

        private final LayoutInflater inflater = LayoutInflater.from(mContext);

        @Override
        public int getGroupCount() {
            return options.size();
        }

        @Override
        public int getChildrenCount(int i) {
            return childGroups.get(i).size();
        }

        @Override
        public Object getGroup(int i) {
            return options.get(i);
        }

        @Override
        public Object getChild(int i, int i1) {
            return childGroups.get(i).get(i1);
        }

        @Override
        public long getGroupId(int i) {
            // Ids are plain positions, which is why hasStableIds returns false.
            return i;
        }

        @Override
        public long getChildId(int i, int i1) {
            return i1;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {
            // Group rows all share one layout, so a recycled view can be reused as is.
            if (view == null) {
                view = inflater.inflate(R.layout.item_circle_permission, viewGroup, false);
            }
            CirclePermissionBean item = options.get(i);
            ImageView ivSelect = view.findViewById(R.id.iv_selected);
            TextView tvTitle = view.findViewById(R.id.tv_title);
            TextView tvContent = view.findViewById(R.id.tv_content);
            if (item.isChecked()) {
                ivSelect.setImageResource(R.drawable.ic_select3);
            } else {
                ivSelect.setImageResource(R.drawable.ic_select0);
            }
            tvTitle.setText(item.getTitle());
            tvContent.setText(item.getContent());
            return view;
        }

        @Override
        public View getChildView(int i, int i1, boolean b, View view, ViewGroup viewGroup) {
            // Child rows always inflate a new view because row 0 and tag rows use different
            // layouts, and a recycled view could be of either kind.
            View itemView;
            if (i1 == 0) {
                itemView = inflater.inflate(R.layout.item_circle_permission1, viewGroup, false);
            } else {
                itemView = inflater.inflate(R.layout.item_circle_permission, viewGroup, false);
            }
            CirclePermissionBean permissionBean = childGroups.get(i).get(i1);
            TextView tvTitle = itemView.findViewById(R.id.tv_title);
            TextView tvContent = itemView.findViewById(R.id.tv_content);
            if (i1 == 0) {//第一行：选择
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tvTitle.getLayoutParams();
                // Indents the row-0 texts by 33 dp so they sit under the group's text rather than
                // under its select icon.
                params.setMargins(AppUtils.dp2px(mContext, 33.0F), 0, 0, 0);
                LinearLayout.LayoutParams paramsC = (LinearLayout.LayoutParams) tvContent.getLayoutParams();
                paramsC.setMargins(AppUtils.dp2px(mContext, 33.0F), 0, 0, 0);
                tvTitle.setText(permissionBean.getTitle());
                List<FriendBean> memberList = permissionBean.getSelectedFriends();
                // The content line under row 0 appears only once at least one friend has been
                // picked.
                if (memberList != null && !memberList.isEmpty()) {
                    tvContent.setText(permissionBean.getContent());
                    tvContent.setVisibility(View.VISIBLE);
                } else {
                    tvContent.setVisibility(View.GONE);
                }
            } else {
                ImageView ivSelect = itemView.findViewById(R.id.iv_selected);
                ImageView ivEdit = itemView.findViewById(R.id.iv_edit);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivSelect.getLayoutParams();
                // Tag rows indent the select icon by the same 33 dp instead of the texts.
                params.setMargins(AppUtils.dp2px(mContext, 33.0F), 0, 0, 0);
                if (permissionBean.isChecked()) {
                    ivSelect.setImageResource(R.drawable.ic_select3);
                } else {
                    ivSelect.setImageResource(R.drawable.ic_select0);
                }
                // The edit icon is shown only on rows that carry a tag.
                if (permissionBean.getTagBean() != null) {
                    ivEdit.setVisibility(View.VISIBLE);
                } else {
                    ivEdit.setVisibility(View.GONE);
                }
                tvTitle.setText(permissionBean.getTitle());
                tvContent.setText(permissionBean.getContent());
                ivEdit.setOnClickListener(v -> openTagEditor(permissionBean, v));
            }
            return itemView;
        }

        private void openTagEditor(CirclePermissionBean permissionBean, View view) {
            // Request code 101 makes onActivityResult apply the edited tag to the matching rows in
            // both groups.
            startActivityForResult(FriendTagActivity.createIntentWithBean(mContext, permissionBean.getTagBean(), false), 101);
        }

        @Override
        public boolean isChildSelectable(int i, int i1) {
            // Returning true for every child lets onChildClick fire for row 0 and for all tag
            // rows.
            return true;
        }
    }
}
