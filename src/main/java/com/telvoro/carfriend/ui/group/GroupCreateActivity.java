/*
 * Builds a new group from a form (avatar, name, location and a grid of invited friends), creates
 * it on the server and registers it with the chat layer. initData seeds the location from
 * LocationCache and the grid from the launching intent. Tapping the grid's add entry opens a
 * friend picker, and its result replaces the list through setMembers. The toolbar's right-hand
 * text runs submitGroup, which validates the form, uploads the generated avatar when no image URL
 * is held yet, and then calls createGroup. On success createGroup sends each invitee a custom
 * group message, saves the group locally and finishes with RESULT_OK.
 */
package com.telvoro.carfriend.ui.group;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.base.BaseActivity;
import com.base.Presenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.EaseGroup;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.util.AppUtils;
import com.util.AvatarUtils;
import com.util.GlideUtils;
import com.util.PermissionUtils;
import com.util.PictureHelper;
import com.util.XToastHelper;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.adapter.FriendTagListAdapter;
import com.telvoro.carfriend.entity.BaseMultiItemEntity;
import com.telvoro.carfriend.entity.friend.FriendBean;
import com.telvoro.carfriend.entity.group.GroupCreateBean;
import com.telvoro.carfriend.entity.group.GroupTypeBean;
import com.telvoro.carfriend.popup.SingleSelectionPopup;
import com.telvoro.carfriend.singleton.GroupManager;
import com.telvoro.carfriend.singleton.UserManager;
import com.telvoro.carfriend.ui.friend.select.SelectFriendsActivity;
import com.telvoro.maplib.ChooseMapActivity;
import com.telvoro.maplib.LocationCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import rx_activity_result2.Result;
import rx_activity_result2.RxActivityResult;

import unnamed.ChatHelper;
import unnamed.ApiException;
import unnamed.ClickGuard;
import unnamed.HttpCallback;
import unnamed.ImageUploader;
import unnamed.UploadCallback;

import com.zhouyou.http.EasyHttp;
import org.greenrobot.eventbus.EventBus;

/*
 *  @描述：         创建群
 */
public class GroupCreateActivity extends BaseActivity {
    @BindView(R.id.iv_group_head)
    ImageView groupHeadIv;
    @BindView(R.id.group_name)
    EditText groupName;
    @BindView(R.id.group_type)
    TextView groupType;
    @BindView(R.id.group_location)
    TextView groupLocation;
    @BindView(R.id.members_num)
    TextView membersNum;
    @BindView(com.telvoro.maplib.R.id.mRecyclerView)
    RecyclerView recyclerView;
    /**
     * Friends passed in by the launching intent; read only in initData to fill the grid at start.
     */
    private List<FriendBean> selectedFriends;
    private FriendTagListAdapter memberAdapter;
    /**
     * Backing list of the member grid: friend entries carry item type 0, and setMembers always
     * appends one type 1 entry, the add button, last.
     */
    private List<BaseMultiItemEntity> memberItems = new ArrayList<>();
    /**
     * True while the avatar is generated from the name; set false only after a picked image
     * uploads, which stops the name watcher from redrawing over it.
     */
    private boolean useDefaultHead;
    /**
     * Generated avatar bitmap; submitGroup uploads it when headImageUrl is still empty.
     */
    private Bitmap headBitmap;
    private int headColor;
    private String address;
    private double longitude;
    private double latitude;
    private GroupTypeBean selectedGroupType;
    /**
     * Fallback cap, replaced in onCreate by the people count of the level 0 group type when
     * GroupManager has one.
     */
    private int memberLimit = 999;
    /**
     * Cap on friends sent with the create request, checked in submitGroup before memberLimit.
     */
    private int inviteLimit = 9;
    /**
     * Null until an upload succeeds; once set, submitGroup skips the bitmap upload, so a retry
     * after a failed create reuses the same URL.
     */
    private String headImageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_create);
        setTitle(R.string.create_group);

        View textView = LinearLayout.inflate(mContext, R.layout.layout_text, null);
        TextView mTv = textView.findViewById(R.id.text);
        mTv.setText("完成");
        toolbar.setRightView(textView);
        // One of three colors is drawn at random and kept in headColor, so every later
        // regeneration of the avatar keeps the same background as the name changes.
        int[] colorList = {0xff22c6b1, 0xfffc6070, 0xff7786f8};
        headColor = colorList[new Random().nextInt(colorList.length)];
        headBitmap = AvatarUtils.createDefaultAvatar(mContext, headColor, "群");
        GlideUtils.loadRoundedImage(mContext, headBitmap, groupHeadIv);
        useDefaultHead = true;
        groupName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Redraws only while the generated avatar is in use. The letter is the name's
                // first character, or the fixed fallback character when the field is empty or
                // holds the preset name literal.
                if (useDefaultHead) {
                    if (s.length() > 0) {
                        if (groupName.getText().toString().equals("新的俱乐部")) {
                            headBitmap = AvatarUtils.createDefaultAvatar(mContext, headColor, "群");
                        } else {
                            headBitmap = AvatarUtils.createDefaultAvatar(mContext, headColor, groupName.getText().toString().substring(0, 1));
                        }
                    }else {
                        headBitmap = AvatarUtils.createDefaultAvatar(mContext, headColor, "群");
                    }
                    groupHeadIv.setImageBitmap(headBitmap);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        textView.setOnClickListener(this::onSaveClick);
        // The form always starts on level 0, which matches the level createGroup sends.
        selectedGroupType = GroupManager.getInstance().findGroupTypeByLevel(0);
        if (selectedGroupType != null) {
            memberLimit = selectedGroupType.getPeople();
            // Same count/limit format that setMembers and the remove handler rewrite later.
            membersNum.setText("1/" + memberLimit);
        }
    }

    private void onSaveClick(View view) {
        // Returns early when ClickGuard refuses the tap, so rapid taps do not start a second
        // submission.
        if (!ClickGuard.isAllowed()) {
            return;
        }
        submitGroup();
    }

    private void submitGroup() {
        String name = groupName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            XToastHelper.showWarning(mContext, getString(R.string.input_group_name));
            return;
        }
        if (TextUtils.isEmpty(name)) {
            XToastHelper.showWarning(mContext, getString(R.string.input_group_name));
            return;
        }
        // A latitude of exactly 0 counts as no location chosen; the value comes from LocationCache
        // in initData or from the map picker.
        if (latitude == 0 || TextUtils.isEmpty(address)) {
            XToastHelper.showWarning(mContext, "请选择" + getString(R.string.group_location));
            return;
        }
        List<JsonObject> members = new ArrayList<>();
        // Builds the invite payload from friend entries only, skipping the add entry and the
        // signed-in user's own id.
        for (BaseMultiItemEntity item : memberItems) {
            // item type 0: a friend entry
            if (item.itemType == 0) {
                if (item.data instanceof FriendBean) {
                    FriendBean mFriendBean = (FriendBean) item.data;
                    if (UserManager.getInstance().getUserInfo().getUid().equals(mFriendBean.getFriend_member_id())) {//过滤掉自己
                        continue;
                    }
                    JsonObject mObject = new JsonObject();
                    mObject.addProperty("member_id", mFriendBean.getFriend_member_id());
                    mObject.addProperty("avatar", mFriendBean.getAvatar());
                    mObject.addProperty("nickname", mFriendBean.getNickname());
                    members.add(mObject);
                }
            }
        }
        if (members.size() == 0) {
            XToastHelper.showWarning(mContext, "请最少邀请1名俱乐部成员");
            return;
        }
        // With the defaults of 9 and 999 this check fires first: ten selected friends give 10 > 9
        // and show the error, so memberLimit only matters if it falls below inviteLimit.
        if (members.size() > inviteLimit) {
            XToastHelper.showError(mContext, "创建俱乐部时最多能邀请" + inviteLimit + "人，请先移除一些人，若需要邀请更多人，您可创建俱乐部成功后再次邀请");
            return;
        }
        if (members.size() > memberLimit) {
            XToastHelper.showWarning(mContext, "最多邀请" + memberLimit + "名俱乐部成员");
            return;
        }
        //上传头像
        if (TextUtils.isEmpty(headImageUrl)) {
            // Uploads the generated bitmap; on success the URL is stored and createGroup runs with
            // the name and members captured above; on failure the form stays open with an error
            // toast.
            ImageUploader.uploadBitmap(headBitmap, new UploadCallback() {
                @Override
                public void onStart() {
                    showLoadingDialog("上传中..");
                }

                @Override
                public void onSuccess(String url, List<String> urls) {
                    dismissLoadingDialog();
                    headImageUrl = url;
                    createGroup(name, members);
                }

                @Override
                public void onFailure(String msg) {
                    dismissLoadingDialog();
                    XToastHelper.showError(mContext, msg);
                }
            });

        } else {
            createGroup(name, members);
        }

    }

    /**
     * Shows a loading dialog for the whole request; both callbacks dismiss it.
     */
    private void createGroup(String name, List<JsonObject> members) {
        showLoadingDialog("创建中..");
        Map<String, Object> params = new HashMap<>();
        params.put("group_name", name);
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        params.put("address", address);
        // The group is always created at level 0.
        params.put("level", 0);
        // The member list is serialized to a JSON string before going into params, and params are
        // serialized again, so the server receives member as a string field holding JSON, not as a
        // nested array.
        params.put("member", new Gson().toJson(members));
        params.put("head_image", headImageUrl);
        addDisposable(EasyHttp.post("group/v1/groupCreate")
                .upJson(new Gson().toJson(params))
                .execute(new HttpCallback<GroupCreateBean>() {
                    @Override
                    public void onError(ApiException e) {
                        XToastHelper.showError(mContext, e.getMessage());
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(GroupCreateBean bean) {
                        dismissLoadingDialog();
                        //发送自定义群消息
                        for (BaseMultiItemEntity item : memberItems) {
                            if (item.itemType == 0) {
                                if (item.data instanceof FriendBean) {
                                    FriendBean mFriendBean = (FriendBean) item.data;
                                    Map<String, String> params = new HashMap<>();
                                    params.put("toName", mFriendBean.getNickname());
                                    params.put("toId", mFriendBean.getFriend_member_id());
                                    params.put("type", "4");
                                    params.put("EventNoticeMsg", "1");
                                    ChatHelper.getInstance().sendCustomMessage("EventNoticeMsg", params, bean.getGroup_id(), EMMessage.ChatType.GroupChat);
                                }
                            }
                        }
                        // The chat-side group stores both ids from the response, the uploaded
                        // avatar URL and the submitted name before being saved through ChatHelper.
                        EaseGroup group = new EaseGroup(bean.getGroup_id());
                        group.setServerGroupId(bean.getGroupid());
                        group.setAvatar(headImageUrl);
                        group.setGroupName(name);
                        ChatHelper.getInstance().saveGroup(group);
                        // Posts a plain string event so EventBus subscribers listening for it can
                        // refresh their chat lists.
                        EventBus.getDefault().post("ReceiveImMessage");
                        // Hands the launching intent back unchanged with RESULT_OK.
                        setResult(RESULT_OK, getIntent());
                        finish();
                    }
                }));

    }

    @Override
    protected void initData() {
        // Unchecked cast of the serializable extra; null when the caller passed none, which the
        // branch below handles.
        selectedFriends = (List<FriendBean>) getIntent().getSerializableExtra("selectedFriends");
        latitude = LocationCache.getInstance().getLatitude();
        longitude = LocationCache.getInstance().getLongitude();
        // When LocationCache holds no location, address stays null, so submitGroup keeps asking
        // for a location until the map picker sets one.
        if (LocationCache.getInstance().getLocation() != null) {
            address = LocationCache.getInstance().getLocation().getAddress();
        }
        groupLocation.setText(address);
        // Columns derived from screen width in dp: a 360 dp screen gives (360 - 30) / 55 = 6,
        // minus 1, so 5 columns.
        int cols = (AppUtils.getScreenWidthDp(mContext) - 30) / 55 - 1;
        GridLayoutManager memberLayoutManager = new GridLayoutManager(mContext, cols);

        memberAdapter = new FriendTagListAdapter(memberItems);
        recyclerView.setLayoutManager(memberLayoutManager);
        recyclerView.setAdapter(memberAdapter);
        memberAdapter.setOnItemClickListener(this::onMemberItemClick);
        memberAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Removes the tapped entry and recounts from the remaining list, which still
                // includes the add entry.
                memberItems.remove(position);
                membersNum.setText(memberItems.size() + "/" + memberLimit);
                adapter.notifyDataSetChanged();
            }
        });
        if (selectedFriends != null) {
            setMembers(selectedFriends);
        } else {
            setMembers(null);
        }
    }

    /**
     * Only taps on the add button act. The ids already in the grid, minus the signed-in user, go
     * to the picker so it can show them as chosen, and the result arrives in onFriendsSelected.
     */
    private void onMemberItemClick(BaseQuickAdapter adapter, View view, int position) {
        // item type 1: the add button
        if (memberItems.get(position).itemType == 1) {
            //添加成员
            ArrayList<String> selectedFriendIds = new ArrayList<>();
            // Type 0 entries are cast to FriendBean without an instanceof check, relying on
            // setMembers being the only source of type 0 entries.
            for (int i = 0; i < memberItems.size(); i++) {//已选中的列表
                if (memberItems.get(i).getItemType() == 0) {
                    FriendBean mFriendBean = (FriendBean) memberItems.get(i).data;
                    if (UserManager.getInstance().getUserInfo().getUid().equals(mFriendBean.getFriend_member_id())) {//过滤掉自己
                        continue;
                    }
                    selectedFriendIds.add("" + mFriendBean.getFriend_member_id());
                }
            }
            Intent intent = SelectFriendsActivity.createSelectedFriendsIntent(mContext, 1, selectedFriendIds, true);
            addDisposable(RxActivityResult.on(mContext)
                    .startIntent(intent).subscribe(result -> onFriendsSelected(result)));
        }
    }

    /**
     * Exceeding inviteLimit here only warns; the list is still applied, and submitGroup blocks the
     * request until entries are removed.
     */
    private void onFriendsSelected(Result result) throws Exception {
        if (result.resultCode() == RESULT_OK) {
            List<FriendBean> selectedFriends = (List<FriendBean>) result.data().getSerializableExtra("selectedFriends");
            if (selectedFriends.size() > inviteLimit) {
                XToastHelper.showWarning(mContext, "创建俱乐部时最多能邀请" + inviteLimit + "人，若需要邀请更多人，您可创建群成功后再次邀请");
            }
            setMembers(selectedFriends);
        }
    }

    /**
     * Replaces the whole grid. For example, two friends produce three items (two friends plus the
     * add button), and the label reads 3/memberLimit.
     */
    private void setMembers(List<FriendBean> list) {
        memberItems.clear();
        if (list != null && !list.isEmpty()) {
            for (FriendBean mFriendBean : list) {
                // Sets each friend's delete flag before wrapping, so the adapter can treat the
                // entry as removable.
                mFriendBean.setDelete(true);
                memberItems.add(new BaseMultiItemEntity(mFriendBean, 0));
            }
        }
        //添加的按钮
        memberItems.add(new BaseMultiItemEntity(null, 1));
        membersNum.setText(memberItems.size() + "/" + memberLimit);
        memberAdapter.notifyDataSetChanged();
    }

    /**
     * Handles the avatar, group type and location rows; the same ClickGuard check as the save
     * button drops rapid repeat taps.
     */
    @OnClick({R.id.iv_add_group_head, R.id.group_type_ll, R.id.group_location_ll})
    public void onViewClicked(View view) {
        if (!ClickGuard.isAllowed()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_add_group_head:
                // The picked image is shown at once and uploaded right away, so headImageUrl is
                // usually already set by the time the user submits.
                PictureHelper.openSingleImageGallery(mContext, new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        if (result.size() > 0) {
                            String path = PictureHelper.getDisplayPath(result.get(0));
                            GlideUtils.loadStringImage(mContext, path, groupHeadIv);
                            ImageUploader.uploadFile(mContext, path, new UploadCallback() {
                                @Override
                                public void onStart() {
                                    showLoadingDialog("上传中..");
                                }

                                @Override
                                public void onSuccess(String url, List<String> urls) {
                                    dismissLoadingDialog();
                                    headImageUrl = url;
                                    // Clearing the flag keeps later name edits from overwriting
                                    // the uploaded picture.
                                    useDefaultHead = false;
                                }

                                @Override
                                public void onFailure(String msg) {
                                    dismissLoadingDialog();
                                    // Clearing the URL makes the next submit upload headBitmap
                                    // instead. The avatar is redrawn from the name only when the
                                    // field is not empty, and useDefaultHead keeps its previous
                                    // value.
                                    headImageUrl = null;
                                    if (groupName.getText().toString().length()>0){
                                        //设置默认头像
                                        if (groupName.getText().toString().equals("新的俱乐部")) {
                                            headBitmap = AvatarUtils.createDefaultAvatar(mContext, headColor, "群");
                                            groupHeadIv.setImageBitmap(headBitmap);
                                        } else {
                                            headBitmap = AvatarUtils.createDefaultAvatar(mContext, headColor, groupName.getText().toString().substring(0, 1));
                                            groupHeadIv.setImageBitmap(headBitmap);
                                        }
                                    }
                                    XToastHelper.showError(mContext, msg);
                                }
                            });
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                break;
            case R.id.group_location_ll:
                // The picker opens only through the permission callback, after the fine and coarse
                // location request completes.
                PermissionUtils.requestPermissionsWithCallback(this, this::openLocationPicker, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
                break;
            case R.id.group_type_ll:
                new SingleSelectionPopup<GroupTypeBean>(mContext).setItems(GroupManager.getInstance().getGroupTypes(), new SingleSelectionPopup.ItemCallback<GroupTypeBean>() {
                    @Override
                    public void bindItemView(TextView textView, GroupTypeBean data) {
                        // Each row shows the type's title, member count and price, taken from
                        // GroupTypeBean.
                        textView.setText(String.format("%s(%d人，%d券，会员免费)", data.getTitle(), data.getPeople(), data.getPrice()));
                    }

                    @Override
                    public void onItemChosen(GroupTypeBean data, int index) {
                        groupType.setText(data.getTitle());
                    }
                });
                break;
        }
    }

    /**
     * Callback argument from the permission helper is not read; it only triggers the map picker.
     */
    private void openLocationPicker(Object o) {
        ChooseMapActivity.start(mContext, this::onLocationPicked);
    }

    /**
     * Replaces the cached coordinates and builds the display address by joining province, city and
     * POI title with no separator.
     */
    private void onLocationPicked(PoiItem item, RegeocodeAddress address) {
        latitude = item.getLatLonPoint().getLatitude();
        longitude = item.getLatLonPoint().getLongitude();
        this.address = item.getProvinceName() + item.getCityName() + item.getTitle();
        groupLocation.setText(this.address);
    }

    @Override
    public Presenter initPresenter() {
        // No presenter; all logic runs directly in this activity.
        return null;
    }
}
