/*
 * Lets the user edit one of three friend lists, chosen by an int mode passed in the intent, shown
 * as a grid of tiles. initData reads the mode, sets the title and hint, builds the grid, and then
 * loadFriends fetches the current list from the server. The shared entities list holds friend
 * entries (itemType 0) first. Outside mode 2 these are followed by an add tile (1) and, when
 * friends exist, a type-2 tile. The click handlers and onActivityResult edit that list in place
 * and then refresh the adapter, while saving posts the ids of the remaining friend entries and
 * closes the screen on success.
 */
package com.telvoro.carfriend.ui.mine.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.BaseActivity;
import com.base.Presenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.hyphenate.easeui.R;
import com.util.AppUtils;
import com.util.XToastHelper;
import com.telvoro.carfriend.adapter.FriendTagListAdapter;
import com.telvoro.carfriend.entity.BaseMultiItemEntity;
import com.telvoro.carfriend.entity.friend.FriendBean;
import com.telvoro.carfriend.entity.friend.FriendListBean;
import com.telvoro.carfriend.ui.friend.select.SelectFriendsActivity;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ChatUiHelper;
import unnamed.ApiException;
import unnamed.ClickGuard;
import unnamed.HttpCallback;

public class PermissionActivity extends BaseActivity {

    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(com.telvoro.carfriend.R.id.tv_hint) TextView tvHint;

    private int permissionType;//0 不看TA的朋友圈 1 不让TA看我的朋友圈 2 黑名单

    /**
     * Shared with the adapter built in setupRecyclerView; code here changes it and then calls
     * notifyDataSetChanged so the grid matches.
     */
    private List<BaseMultiItemEntity> entities = new ArrayList<>();

    private FriendTagListAdapter friendAdapter;

    private TextView saveView;

    /**
     * The "type" extra becomes permissionType in initData, where a missing extra falls back to 0.
     */
    public static Intent createIntent(Context context, int type) {
        Intent intent = new Intent(context,PermissionActivity.class);
        intent.putExtra("type",type);
        return intent;
    }

    @Override
    public Presenter initPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.telvoro.carfriend.R.layout.activity_permission1);
        // A separately inflated text view serves as the toolbar's right-hand save button.
        View view = LinearLayout.inflate(mContext,com.telvoro.carfriend.R.layout.layout_text,null);
        saveView = view.findViewById(com.telvoro.carfriend.R.id.text);
        saveView.setText("保存");
        saveView.setOnClickListener(this::onSaveClick);
        toolbar.setRightView(view);
    }

    private void onSaveClick(View view){
        if(!ClickGuard.isAllowed()){
            return;
        }
        batchUpdateFriends();
    }

    @Override
    protected void initData() {
        // The mode must be set first because the title, the hint text and the request key from
        // getSettingKey all depend on it; a value other than 0, 1 or 2 leaves the title unset and
        // the key empty.
        permissionType = getIntent().getIntExtra("type", 0);
        if(permissionType == 0){
            setTitle("不看TA的朋友圈");
        }else if(permissionType == 1){
            setTitle("不让TA看我的朋友圈");
        }else if(permissionType == 2){
            setTitle("黑名单");
        }
        // Runs before any data arrives, so the hint first shows a count of 0.
        updateHintText();
        setupRecyclerView();
        loadFriends();
    }

    private void updateHintText() {

        // Counts only friend entries, so the add and type-2 tiles never raise the number.
        int count = 0;
        for(BaseMultiItemEntity entity:entities){
            if(entity.itemType == 0){
                count+=1;
            }
        }

        if(permissionType == 0){
            tvHint.setText("已屏蔽TA的朋友圈("+count+")");
        }else if(permissionType == 1){
            tvHint.setText("已禁止TA看我的朋友圈("+count+")");
        }else if(permissionType == 2){
            tvHint.setText("黑名单("+count+")");
        }
    }

    private void setupRecyclerView() {
        // Columns are the screen width in dp minus 30, divided by 55 with integer truncation, less
        // one; e.g. 360dp gives 330 / 55 = 6, so 5 columns.
        int itemWidth =(AppUtils.getScreenWidthDp(mContext)-30) / 55;
        int spanCount = itemWidth - 1;
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, spanCount);
        friendAdapter = new FriendTagListAdapter(entities);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(friendAdapter);

        // A click on a whole tile goes to onItemClick, and a click on a child view inside a tile
        // goes to onRemoveItem, which drops that entry.
        friendAdapter.setOnItemClickListener(this::onItemClick);
        friendAdapter.setOnItemChildClickListener(this::onRemoveItem);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        BaseMultiItemEntity entity = entities.get(position);
        // Type 0 opens the friend's profile, type 1 launches friend selection, and any other type
        // switches the friends into delete state.
        if(entity.itemType == 0){
            FriendBean friendBean = (FriendBean) entity.data;
            //进入好友信息页面
            ChatUiHelper.openFriendInfo(mContext,friendBean.getFriend_member_id());
        }else if(entity.itemType == 1){
            //添加好友
            ArrayList<String> excludeList = new ArrayList<>();
            // Friends already in the list are passed to the picker as an exclusion list of id
            // strings.
            for(int i = 0;i<entities.size();i++){
                if(entities.get(i).getItemType() == 0){
                    excludeList.add(((FriendBean)entities.get(i).data).getFriend_member_id()+"");
                }
            }
            Intent intent = SelectFriendsActivity.createSelectedFriendsIntent(mContext,1,excludeList,false);
            // Request code 100 is the one onActivityResult checks.
            startActivityForResult(intent,100);
        }else{
            // Flags each friend entry for deletion and then removes the last two entries. In the
            // list built by loadFriends and onActivityResult, those are the add tile and the
            // type-2 tile.
            for(int i = 0;i<entities.size();i++){
                if(entities.get(i).getItemType() == 0){
                    ((FriendBean)entities.get(i).data).setDelete(true);
                }
            }
            entities.remove(entities.size()-1);
            entities.remove(entities.size()-1);
            friendAdapter.notifyDataSetChanged();
        }
    }

    private void onRemoveItem(BaseQuickAdapter adapter, View view, int position) {
        // Removing the only remaining entry empties the list, so an add tile is put back and the
        // grid is never left blank.
        entities.remove(position);
        if(entities.isEmpty()){
            //加入添加项目
            entities.add(new BaseMultiItemEntity(null,1));
        }
        updateHintText();
        friendAdapter.notifyDataSetChanged();
    }

    /**
     * 获得列表数据
     */
    private void loadFriends(){

        // Sends the mode's key with value "1" as a query parameter; the returned friends replace
        // whatever the list held.
        addDisposable(EasyHttp.get("friend/v1/friend/choose")
                .params(getSettingKey(),"1")
                .execute(new HttpCallback<FriendListBean>() {
            @Override
            public void onError(ApiException e) {
                XToastHelper.showError(e.getMessage());
            }

            @Override
            public void onSuccess(FriendListBean response) {
                List<BaseMultiItemEntity> items = new ArrayList<>();
                List<FriendBean> friendBeanList = response.getFriend_list();
                for(FriendBean bean:friendBeanList){
                    items.add(new BaseMultiItemEntity(bean,0));
                }
                // Clearing first means a repeated load does not duplicate entries.
                entities.clear();
                entities.addAll(0,items);
                // Mode 2 gets no add or type-2 tile, so its grid holds only friends. In the other
                // modes an empty result yields just the add tile.
                if(permissionType!=2){
                    //黑名单没有添加和删除项
                    entities.add(new BaseMultiItemEntity(null,1));
                    if(!items.isEmpty()){
                        entities.add(new BaseMultiItemEntity(null,2));
                    }
                }
                updateHintText();
                friendAdapter.notifyDataSetChanged();
            }
        }));

    }

    private void batchUpdateFriends(){
        // Ids come from every type-0 entry still in the list, so the post carries the full list to
        // keep and removed friends are simply absent. An empty list sends an empty array.
        List<Object> ids = new ArrayList<>();
        for(BaseMultiItemEntity item:entities){
            if(item.getItemType() == 0){
                ids.add(((FriendBean)item.data).getFriend_member_id());
            }
        }
        Map<String,Object> params = new HashMap<>();
        // The same key as in loadFriends, with value "1", tells the batch call which of the three
        // lists the ids belong to.
        params.put(getSettingKey(),"1");
        params.put("friend_member_id_arr",ids);
        addDisposable(EasyHttp.post("friend/v1/friend/batch").upJson(new Gson().toJson(params))
                .execute(new HttpCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        XToastHelper.showError(e.getMessage());
                    }

                    @Override
                    public void onSuccess(Object response) {
                        // The screen closes only after the server accepts the list; on error it
                        // stays open with a toast.
                        finish();
                    }
                }));
    }

    /**
     * 接口需要的键
     */
    private String getSettingKey(){
        // Any mode outside 0 to 2 yields the empty string.
        String key = "";
        if(permissionType == 0){
            key = "is_ban_her_moment";
        }else if(permissionType == 1){
            key = "is_ban_my_moment";
        }else if(permissionType == 2){
            key = "is_black";
        }
        return key;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the picker started in onItemClick with code 100 and confirmed with
        // RESULT_OK are handled.
        if(requestCode == 100 && resultCode == Activity.RESULT_OK){
            List<FriendBean> selectedFriends = (List<FriendBean>) data.getSerializableExtra("selectedFriends");
            List<BaseMultiItemEntity> items = new ArrayList<>();
            // A null or empty selection leaves the list and the hint untouched.
            if(selectedFriends != null && !selectedFriends.isEmpty()){
                for(FriendBean item:selectedFriends){
                    items.add(new BaseMultiItemEntity(item,0));
                }
                // New friends go to the front, ahead of the tiles.
                entities.addAll(0,items);
                // Appends the type-2 tile only when it is missing. For example, [add] plus picks A
                // and B becomes [A, B, add, type-2], while a list already ending in the type-2
                // tile keeps just one.
                if(entities.get(entities.size()-1).itemType!=2){
                  entities.add(new BaseMultiItemEntity(null,2));
                }
                updateHintText();
                friendAdapter.notifyDataSetChanged();
            }
        }
    }


}
