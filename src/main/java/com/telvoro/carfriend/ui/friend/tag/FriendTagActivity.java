/*
 * Creates, edits or deletes a friend tag, which is a name plus a member list. Three intent
 * factories choose the mode: an id and name to edit a tag whose members are fetched from the
 * server, a MemberTagBean to edit from data already in hand, or a friend list for a new tag. The
 * shared items list backs the grid adapter and holds friend entries followed by a plus entry, and
 * also a minus entry when there are friends. Clicks, deletions and picker results edit that list
 * in place and then notify the adapter. Saving either posts a new tag or puts changes, and
 * deleting asks for confirmation first. A new tag is announced through EventBus; updates and
 * deletions return through setResult.
 */
package com.telvoro.carfriend.ui.friend.tag;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseActivity;
import com.base.Presenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.noober.background.drawable.DrawableCreator;
import com.util.AppUtils;
import com.util.XToastHelper;
import com.view.dialog.ConfirmDialog;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.adapter.FriendTagListAdapter;
import com.telvoro.carfriend.entity.BaseMultiItemEntity;
import com.telvoro.carfriend.entity.friend.CreateTagBean;
import com.telvoro.carfriend.entity.friend.FriendBean;
import com.telvoro.carfriend.entity.friend.MemberTagBean;
import com.telvoro.carfriend.ui.friend.select.SelectFriendsActivity;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import unnamed.ApiError;
import unnamed.ClickGuard;
import unnamed.HttpCallback;

/**
 * Description: 添加、编辑标签
 */
public class FriendTagActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.et_tag_name)
    EditText etTagName;
    @BindView(com.hyphenate.easeui.R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_delete_tag)
    TextView tvDeleteTag;

    /**
     * Set from the "id" extra. A non-empty value selects edit mode with members loaded from the
     * server.
     */
    private String tagId;
    private String tagName;
    /**
     * Set from the "tagBean" extra. It is used for edit mode only when tagId is empty.
     */
    private MemberTagBean tagBean;
    private List<FriendBean> selectedFriends;
    /**
     * Stays true unless the intent carries isCanDelete false, as createIntentWithBean can pass.
     */
    private boolean canDelete = true;

    private TextView saveButton;

    /**
     * The adapter holds the same items list, so every change to items needs a notifyDataSetChanged
     * call before it shows.
     */
    private FriendTagListAdapter adapter;
    //条目类型：0 好友，1 加号，2 减号
    private List<BaseMultiItemEntity> items = new ArrayList<>();

    /**
     * Edit mode by id: initData fetches the members, and tagName fills the name box.
     */
    public static Intent createEditIntent(Context context, String id, String tagName){
        Intent intent = new Intent(context,FriendTagActivity.class);
        intent.putExtra("id",id);
        intent.putExtra("tagName",tagName);
        return intent;
    }

    /**
     * Edit mode from a bean that already carries the name and member list; passing false for
     * isCanDelete hides the delete button.
     */
    public static Intent createIntentWithBean(Context context,MemberTagBean bean,boolean isCanDelete){
        Intent intent = new Intent(context,FriendTagActivity.class);
        intent.putExtra("tagBean",bean);
        intent.putExtra("isCanDelete",isCanDelete);
        return intent;
    }

    /**
     * The list is stored as Serializable, so it must be a serializable List such as ArrayList.
     */
    public static Intent createIntentWithFriends(Context context,List<FriendBean> selectedFriends){
        Intent intent = new Intent(context,FriendTagActivity.class);
        intent.putExtra("selectedFriends", (Serializable) selectedFriends);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_tag);

        View rightView = LinearLayout.inflate(mContext, R.layout.layout_text, null);
        saveButton = rightView.findViewById(R.id.text);
        saveButton.setText("保存");
        saveButton.setOnClickListener(this::onSaveClick);
        toolbar.setRightView(rightView);

        // The watcher is added before the text is set below, so each setText call runs
        // afterTextChanged and gives the save button its first state. Setting "" for a new tag
        // still runs it, which leaves the button disabled and grey.
        etTagName.addTextChangedListener(this);

        // Reads tagId, tagName and tagBean, so initData must have filled them before this point
        // runs.
        if (!TextUtils.isEmpty(tagId)){
            etTagName.setText(tagName);
        } else {
            if (tagBean != null){
                etTagName.setText(tagBean.getName());
            } else {
                etTagName.setText("");
            }
        }
    }

    private void onSaveClick(View view){
        if (!ClickGuard.isAllowed()){
            return;
        }

        //如果传递的对象为空，则表示新增
        if (TextUtils.isEmpty(tagId) && tagBean == null){
            createTag();
        } else {
            updateTag();
        }
    }


    @Override
    protected void initData() {
        // Runs before the extras are read. It seeds items with a lone plus entry and creates the
        // adapter that the branches below notify.
        setupRecyclerView();
        tagId = getIntent().getStringExtra("id");
        tagName = getIntent().getStringExtra("tagName");
        tagBean = (MemberTagBean) getIntent().getSerializableExtra("tagBean");
        selectedFriends = (List<FriendBean>) getIntent().getSerializableExtra("selectedFriends");
        canDelete = getIntent().getBooleanExtra("isCanDelete",true);
        // An id extra takes precedence over a bean: the screen shows the delete button and fetches
        // the members from the server.
        if (!TextUtils.isEmpty(tagId)){
            setTitle("编辑标签");
            tvDeleteTag.setVisibility(View.VISIBLE);
            loadTagMembers();
        } else {
            if (tagBean != null){
                setTitle("编辑标签");
                tvDeleteTag.setVisibility(View.VISIBLE);
                // A bean with no members keeps the single plus entry from setupRecyclerView.
                if (tagBean.getMember_list() != null && tagBean.getMember_list().size() > 0){
                    items.clear();
                    for (FriendBean friendBean : tagBean.getMember_list()){
                        items.add(new BaseMultiItemEntity(friendBean, 0));
                    }

                    //添加加号按钮
                    items.add(new BaseMultiItemEntity(null,1));

                    //添加减号按钮
                    items.add(new BaseMultiItemEntity(null,2));

                    adapter.notifyDataSetChanged();
                }
            } else {
                setTitle("新增标签");
                tvDeleteTag.setVisibility(View.GONE);
                // Preselected friends become friend entries followed by plus and minus; for
                // example, two friends give four entries.
                if (selectedFriends != null && selectedFriends.size() > 0){
                    items.clear();
                    for (FriendBean friendBean : selectedFriends) {
                        items.add(new BaseMultiItemEntity(friendBean, 0));
                    }

                    //添加加号按钮
                    items.add(new BaseMultiItemEntity(null, 1));

                    //添加减号按钮
                    items.add(new BaseMultiItemEntity(null, 2));

                    adapter.notifyDataSetChanged();
                }
            }
        }

        // Runs last, so it overrides the visibility set by either edit branch.
        if (!canDelete){
            tvDeleteTag.setVisibility(View.GONE);
        }
    }

    private void setupRecyclerView(){
        // Integer division: a 360dp-wide screen gives (360 - 30) / 55 = 6, minus 1 = 5 columns. A
        // width of at least 140dp is needed for one or more columns.
        int columnCount = (AppUtils.getScreenWidthDp(mContext) - 30) / 55 - 1;

        // Before any data arrives, the grid shows only the plus entry.
        items.add(new BaseMultiItemEntity(null,1));

        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext,columnCount);
        adapter = new FriendTagListAdapter(items);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onItemClick);
        // Clicks on a child view inside an entry go to onItemDelete instead of onItemClick.
        adapter.setOnItemChildClickListener(this::onItemDelete);
    }

    private void onItemClick(BaseQuickAdapter adapter,View view,int position){
        BaseMultiItemEntity bean = items.get(position);
        // Friend entries ignore item clicks; only the plus and minus entries act.
        if (bean.itemType != 0){
            if (bean.itemType == 1){
                // The current member ids are passed to the picker, and its result comes back to
                // onActivityResult under request code 100.
                ArrayList<String> friendIds = new ArrayList<>();
                for (int i = 0;i < items.size();i++){
                    if (items.get(i).getItemType() == 0){
                        friendIds.add(((FriendBean)items.get(i).data).getFriend_member_id());
                    }
                }

                //打开选择好友页面
                startActivityForResult(SelectFriendsActivity.createSelectedFriendsIntent(mContext,1,friendIds,false),100);
            } else {
                //删除
                for (int i = 0;i < items.size();i++){
                    // Every friend entry is flagged with setDelete(true) for the adapter to render
                    // after the refresh below.
                    if (items.get(i).getItemType() == 0){
                        ((FriendBean)items.get(i).data).setDelete(true);
                    }
                }

                // Removes the last two entries, which are the plus and minus while both are
                // present. For example, [f1, f2, plus, minus] becomes [f1, f2].
                items.remove(items.size() - 1);
                items.remove(items.size() - 1);
                this.adapter.notifyDataSetChanged();
            }
        }
    }

    private void onItemDelete(BaseQuickAdapter adapter,View view,int position){
        // Removes whatever entry is at position. Once the list is empty, a lone plus entry is put
        // back so that friends can be added again.
        items.remove(position);
        if (items.isEmpty()){
            items.add(new BaseMultiItemEntity(null,1));
        }
        this.adapter.notifyDataSetChanged();
    }

    //加载标签中的好友
    private void loadTagMembers(){
        // CACHEANDREMOTEDISTINCT can deliver a cached copy and then a differing network copy, so
        // onSuccess may run twice.
        addDisposable(EasyHttp.get("friend/v1/tag/member/list")
                .params("id",getTagId())
                .cacheKey("friend/v1/tag/member/list" + getTagId())
                .cacheMode(CacheMode.CACHEANDREMOTEDISTINCT)
                .execute(new HttpCallback<MemberTagBean>() {
                    @Override
                    public void onError(ApiError e) {
                        XToastHelper.showError(e.getMessage());
                    }

                    @Override
                    public void onSuccess(MemberTagBean bean) {
                        // Clearing first makes each delivery rebuild the list instead of appending
                        // to it; it also drops any entries shown before the load.
                        items.clear();

                        for (FriendBean friendBean : bean.getMember_list()){
                            items.add(new BaseMultiItemEntity(friendBean,0));
                        }

                        //添加加号按钮
                        items.add(new BaseMultiItemEntity(null,1));

                        //添加减号按钮
                        if (!bean.getMember_list().isEmpty()){
                            // A tag with no members gets only the plus entry, since there is
                            // nothing to remove.
                            items.add(new BaseMultiItemEntity(null,2));
                        }

                        adapter.notifyDataSetChanged();
                    }
                }));
    }

    //创建标签
    private void createTag(){
        showLoadingDialog("");

        List<String> friendIds = new ArrayList<>();
        List<FriendBean> friends = new ArrayList<>();
        // Only friend entries are collected. Each has its delete flag reset, so the objects handed
        // on are out of delete mode; for example, [f1, f2, plus, minus] sends two ids.
        for (BaseMultiItemEntity entity : items){
            if (entity.getItemType() == 0){
                FriendBean bean = (FriendBean) entity.data;
                bean.setDelete(false);
                friendIds.add(bean.getFriend_member_id());
                friends.add(bean);
            }
        }

        // The trimmed text is what gets saved. The save button is enabled on the trimmed text,
        // so a name of only spaces does not enable it.
        String name = etTagName.getText().toString().trim();

        Map<String,Object> jsonMap = new HashMap<>();
        jsonMap.put("name",name);
        // The body is the JSON object {"name": name, "member_id_arr": [ids]}.
        jsonMap.put("member_id_arr",friendIds);
        addDisposable(EasyHttp.post("friend/v1/tag")
        .upJson(new Gson().toJson(jsonMap))
        .execute(new HttpCallback<CreateTagBean>() {
            @Override
            public void onError(ApiError e) {
                dismissLoadingDialog();
                XToastHelper.showError(e.getMessage());
            }

            @Override
            public void onSuccess(CreateTagBean bean) {
                dismissLoadingDialog();

                // The new tag is built from the server's id and member_id plus the local name and
                // friends. It is broadcast on EventBus rather than returned through setResult.
                MemberTagBean tagBean = new MemberTagBean();
                tagBean.setId(bean.getFriend_tag().getId());
                tagBean.setName(name);
                tagBean.setMember_id(bean.getFriend_tag().getMember_id());
                tagBean.setMember_list(friends);

                EventBus.getDefault().post(tagBean);
                finish();
            }
        }));
    }

    //更新标签
    private void updateTag(){
        showLoadingDialog("");

        List<String> friendIds = new ArrayList<>();
        List<FriendBean> friends = new ArrayList<>();
        // Collects the members and resets their delete flags as createTag does.
        for (BaseMultiItemEntity entity : items){
            if (entity.getItemType() == 0){
                FriendBean bean = (FriendBean) entity.data;
                bean.setDelete(false);
                friendIds.add(bean.getFriend_member_id());
                friends.add(bean);
            }
        }

        String name = etTagName.getText().toString().trim();

        Map<String,Object> jsonMap = new HashMap<>();
        // Same body as createTag, plus the id from getTagId.
        jsonMap.put("id",getTagId());
        jsonMap.put("name",name);
        jsonMap.put("member_id_arr",friendIds);
        addDisposable(EasyHttp.put("friend/v1/tag")
                .upJson(new Gson().toJson(jsonMap))
                .execute(new HttpCallback<Object>() {
                    @Override
                    public void onError(ApiError e) {
                        dismissLoadingDialog();
                        XToastHelper.showError(e.getMessage());
                    }

                    @Override
                    public void onSuccess(Object o) {
                        dismissLoadingDialog();

                        Intent intent = new Intent();
                        // type 0 marks an update for the caller, which also receives the id, the
                        // trimmed name and the member list under "memberList".
                        intent.putExtra("type",0);
                        intent.putExtra("id",getTagId());
                        intent.putExtra("tagName",name);
                        intent.putExtra("memberList",(Serializable) friends);
                        setResult(RESULT_OK,intent);

                        finish();

                    }
                }));
    }

    //删除标签
    private void deleteTag(){
        showLoadingDialog("");
        addDisposable(EasyHttp.delete("friend/v1/tag")
                .params("id",getTagId() + "")
                .execute(new HttpCallback<List<FriendBean>>() {
                    @Override
                    public void onError(ApiError e) {
                        dismissLoadingDialog();
                        XToastHelper.showError(e.getMessage());
                    }

                    @Override
                    public void onSuccess(List<FriendBean> friendBeans) {
                        dismissLoadingDialog();

                        Intent intent = new Intent();
                        // type 1 marks a deletion, and only the id is returned; the response list
                        // is not used.
                        intent.putExtra("type",1);
                        intent.putExtra("id",getTagId());
                        setResult(RESULT_OK,intent);

                        finish();
                    }
                }));
    }

    /**
     * Prefers the "id" extra, then the bean's id, then an empty string. For example, no id extra
     * and a bean with id "7" gives "7".
     */
    private String getTagId(){
        String id = "";

        if (!TextUtils.isEmpty(tagId)){
            id = tagId;
        } else {
            if (tagBean != null){
                id = tagBean.getId();
            }
        }

        return id;
    }

    @Override
    public Presenter initPresenter() {
        return null;
    }


    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        Drawable drawable;
        // Save is enabled exactly when the field holds any text after trimming. Empty or blank text
        // disables it and turns the background grey.
        if (!TextUtils.isEmpty(editable.toString().trim())){
            drawable = new DrawableCreator.Builder()
                    .setCornersRadius(AppUtils.dp2px(mContext,4.0F))
                    .setSolidColor(0xFF1676FE)
                    .setGradientAngle(0)
                    .build();
            saveButton.setEnabled(true);
        } else {
            drawable = new DrawableCreator.Builder()
                    .setCornersRadius(AppUtils.dp2px(mContext,4.0F))
                    .setSolidColor(0xFFD3D3D3)
                    .build();
            saveButton.setEnabled(false);
        }

        // Runs for every edit, so the background always matches the enabled state chosen above.
        saveButton.setBackground(drawable);
    }

    @OnClick({R.id.tv_delete_tag})
    public void onClick(View view){
        if (!ClickGuard.isAllowed()){
            return;
        }

        // Deleting goes through a confirmation dialog, and only its confirm button leads to
        // deleteTag.
        if (view.getId() == R.id.tv_delete_tag){
            ConfirmDialog dialog = new ConfirmDialog(mContext);
            dialog.setTitleText("提示");
            dialog.setContentText("标签中的联系人不会被删除，是否删除标签？");
            dialog.setOnConfirmClickListener(v -> onDeleteConfirmed(dialog, v));
            dialog.show();
        }
    }

    private void onDeleteConfirmed(ConfirmDialog dialog, View view) {
        // The dialog closes first; deleteTag then shows its loading dialog and sends the request.
        dialog.dismiss();
        deleteTag();
    }

    @Override
    protected void onActivityResult(int requestCode,int resultCode,@Nullable Intent data){
        super.onActivityResult(requestCode,resultCode,data);

        // Only the friend picker's request code 100 with RESULT_OK is handled; other results are
        // ignored.
        if (requestCode == 100 && resultCode == RESULT_OK){
            List<FriendBean> friends = (List<FriendBean>) data.getSerializableExtra("selectedFriends");

            List<BaseMultiItemEntity> friendItems = new ArrayList<>();
            // A missing or empty pick leaves items unchanged.
            if (friends != null && !friends.isEmpty()){
                for (FriendBean bean : friends){
                    friendItems.add(new BaseMultiItemEntity(bean,0));
                }

                // Picked friends go in front of the existing entries, so the plus entry stays
                // after all the friends.
                items.addAll(0,friendItems);

                // A minus entry is appended unless the list already ends with one. For example,
                // [plus] with two picks becomes [f1, f2, plus, minus].
                if (items.get(items.size() - 1).itemType != 2){
                    items.add(new BaseMultiItemEntity(null,2));
                }

                adapter.notifyDataSetChanged();
            }
        }
    }

}
