/*
 * Shows and edits one contact's settings. It reads a FriendInfoBean from the intent and reveals
 * the friend-only rows when is_friend is nonzero. It then fetches the friend record into friendReq
 * and reflects its remark name, star flag and block flag. Toggling either switch writes the new
 * flag into friendReq at once and PUTs the whole record; a failed request flips that flag back and
 * redraws the switches. Deleting the contact, after a confirm dialog, removes the IM conversation,
 * posts update events on the default EventBus and closes the screen. friendInfo and friendReq are
 * shared by every handler, and friendInfo.getFriend() points at friendReq after each load or
 * successful save.
 */
package com.telvoro.carfriend.ui.friend;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseActivity;
import com.base.Presenter;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.util.XToastHelper;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.friend.FriendInfoBean;
import com.telvoro.carfriend.entity.friend.FriendReqBean;
import com.telvoro.carfriend.entity.friend.MemberTagBean;
import com.telvoro.carfriend.event.DeleteFriendEvent;
import com.telvoro.carfriend.ui.friend.select.SelectFriendsActivity;
import com.view.dialog.ConfirmDialog;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx_activity_result2.ActivityResultStarter;
import rx_activity_result2.BaseResult;

import unnamed.ApiException;
import unnamed.ClickGuard;
import unnamed.HttpCallback;

public class DataSettingActivity extends BaseActivity {

    @BindView(R.id.rl_nickname)
    RelativeLayout rlNickName;
    @BindView(R.id.rl_friend_permission)
    RelativeLayout rlFriendPermission;
    @BindView(R.id.rl_recommend_to_friend)
    RelativeLayout rlRecommendToFriend;
    @BindView(R.id.rl_star_friend)
    RelativeLayout rlStarFriend;
    @BindView(R.id.tv_delete_friend)
    TextView tvDeleteFriend;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.switch_star)
    Switch switchStar;
    @BindView(R.id.switch_black)
    Switch switchBlack;


    /**
     * Packs the contact under the "infoBean" key that initData reads back with
     * getSerializableExtra, so the bean has to be Serializable and the key has to match.
     */
    public static Intent createIntent(Context context, FriendInfoBean friendInfoBean) {
        Intent intent = new Intent(context, DataSettingActivity.class);
        intent.putExtra("infoBean", friendInfoBean);
        return intent;
    }

    /**
     * The contact passed in. onUserInfoEvent replaces it whole with any FriendInfoBean posted
     * later.
     */
    private FriendInfoBean friendInfo;
    /**
     * The friend record from the server, null until loadFriend succeeds. The switch listeners are
     * only attached once it is set, so the switch handlers never see it null.
     */
    private FriendReqBean friendReq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_setting);
        setTitle("资料设置");
    }

    @Override
    protected void initData() {
        registerEventBus();
        // friendInfo has to be read before showFriendViews and loadFriend, because both
        // dereference it.
        friendInfo = (FriendInfoBean) getIntent().getSerializableExtra("infoBean");
        showFriendViews();
        loadFriend();
    }

    private void showFriendViews() {
        // The rows are shown only for a friend (is_friend nonzero). For 0 they keep whatever
        // visibility the layout gives them.
        if (friendInfo.getIs_friend() != 0) {
            rlNickName.setVisibility(View.VISIBLE);
            rlFriendPermission.setVisibility(View.VISIBLE);
            rlRecommendToFriend.setVisibility(View.VISIBLE);
            tvDeleteFriend.setVisibility(View.VISIBLE);
        }
    }

    private void showFriendInfo() {
        if (friendReq != null) {
            // Shows the remark name, and falls back to the contact's nickname when the remark is
            // null or empty.
            tvNickname.setText(TextUtils.isEmpty(friendReq.getRemark_name()) ? friendInfo.getNickname() : friendReq.getRemark_name());
            // On the first call the checked state is set before any listener is attached, so
            // loading the record does not send an update.
            switchStar.setChecked(friendReq.getIs_star() == 1);
            switchStar.setOnCheckedChangeListener((buttonView, isChecked) -> onStarChanged(buttonView,isChecked));
            switchBlack.setChecked(friendReq.getIs_block() == 1);
            switchBlack.setOnCheckedChangeListener((buttonView, isChecked) -> onBlackChanged(buttonView,isChecked));
        }
    }

    private void onStarChanged(CompoundButton buttonView, boolean isChecked) {
        // friendReq is changed before the request. onError puts back the old value in friendReq
        // and the switch.
        friendReq.setIs_star(isChecked?1:0);
        updateFriend("is_star");
    }

    /**
     * Follows the same pattern as onStarChanged, for the block flag: 1 when checked, 0 when not.
     * onError in updateFriend flips it back if the save fails.
     */
    private void onBlackChanged(CompoundButton buttonView, boolean isChecked) {
        friendReq.setIs_block(isChecked?1:0);
        updateFriend("is_block");
    }

    private void loadFriend() {
        // Both callbacks dismiss this dialog.
        showLoadingDialog("");
        // The cache key includes the member id, so each contact has its own cached record.
        // CACHEANDREMOTEDISTINCT can deliver a cached copy and then a differing network copy, so
        // onSuccess may run twice and simply redraws.
        addDisposable(EasyHttp.get("friend/v1/friend")
                .params("member_id", friendInfo.getId())
                .cacheKey("friend/v1/friend" + friendInfo.getId())
                .cacheMode(CacheMode.CACHEANDREMOTEDISTINCT)
                .execute(new HttpCallback<FriendReqBean>() {
                    @Override
                    public void onError(ApiException e) {
                        dismissLoadingDialog();
                        XToastHelper.showError(mContext, e.getMessage());
                    }

                    @Override
                    public void onSuccess(FriendReqBean data) {
                        dismissLoadingDialog();
                        friendReq = data;
                        // Links friendInfo to the same record, so the remark, permission and
                        // recommend screens and updateFriend's mobile_arr all see it.
                        friendInfo.setFriend(friendReq);
                        showFriendInfo();
                    }
                }));
    }

    @Override
    public Presenter initPresenter() {
        return null;
    }

    @OnClick({R.id.rl_nickname, R.id.rl_friend_permission,
            R.id.rl_recommend_to_friend,  R.id.tv_delete_friend
            , R.id.rl_complain})
    public void onClick(View view) {
        // When ClickGuard.canClick() is false the click is dropped entirely.
        if (!ClickGuard.canClick()) return;
        switch (view.getId()) {
            case R.id.rl_complain://投诉
                // Starts the complaint screen for this member and waits for its result code.
                addDisposable(ActivityResultStarter.on(mContext).startIntent(ComplaintActivity.createIntent(mContext,
                        friendInfo.getId(), 1)).subscribe(result -> handleComplainResult(result)));
                break;
            case R.id.rl_nickname://设置昵称和标签
                // The remark and permission screens need the loaded friend record, so these rows
                // ignore clicks until loadFriend or an event has set it.
                if (friendInfo.getFriend() == null) return;
                startActivity(SetRemarkAndTagActivity.newIntent(mContext, friendInfo));
                break;
            case R.id.rl_friend_permission://朋友权限
                if (friendInfo.getFriend() == null) return;
                startActivity(FriendPermissionActivity.start(mContext, friendInfo));
                break;
            case R.id.rl_recommend_to_friend://推荐给朋友
                // Recommending needs only the passed-in info, so this row has no such check.
                startActivity(SelectFriendsActivity.createFriendInfoIntent(mContext, friendInfo));
                break;
            case R.id.tv_delete_friend:
                ConfirmDialog dialog = new ConfirmDialog(mContext);
                dialog.setTitleText("删除联系人");
                dialog.setContentText("将联系人“" + friendInfo.getNickname() + "”删除,将同时删除与该联系人的聊天记录");
                // Only a confirm click deletes. onDeleteConfirmed dismisses the dialog before the
                // request starts.
                dialog.setOnConfirmClickListener(v -> onDeleteConfirmed(dialog, v));
                dialog.show();
                break;
        }
    }
    /**
     * 处理投诉页面回退结果
     */
    private void handleComplainResult(BaseResult result) throws Exception{
        // Any other result code, such as RESULT_CANCELED from a back press, shows nothing.
        if(result.getResultCode() == Activity.RESULT_OK){//提交了投诉信息

            XToastHelper.showSuccess(mContext,"您的投诉我们已收到，我们会及时跟进处理");
        }
    }
    private void onDeleteConfirmed(ConfirmDialog dialog, View view) {
        dialog.dismiss();
        deleteFriend();
    }

    /**
     * 删除朋友
     */
    private void deleteFriend() {
        showLoadingDialog("");
        addDisposable(EasyHttp.delete("friend/v1/friend")
                .params("member_id", friendInfo.getId() + "")
                .execute(new HttpCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        dismissLoadingDialog();
                        XToastHelper.showError(e.getMessage());
                    }

                    @Override
                    public void onSuccess(Object data) {
                        dismissLoadingDialog();
                        // Removes the local chat conversation with this member, which matches the
                        // dialog's warning that the chat history goes too.
                        EMClient.getInstance().chatManager().deleteConversation(friendInfo.getId(), true);
                        EventBus.getDefault().post("ReceiveImMessage");
                        EventBus.getDefault().post(new DeleteFriendEvent(friendInfo.getId()));
                        // is_friend is cleared before friendInfo is posted, so subscribers see the
                        // contact as no longer a friend. finish runs only after all three posts.
                        friendInfo.setIs_friend(0);
                        EventBus.getDefault().post(friendInfo);
                        finish();
                    }
                }));

    }

    /**
     * Sends the full friend record, not only the changed flag. key only picks which flag onError
     * reverts and whether a block-list refresh is posted. Example: turning star on makes is_star
     * 1, which is sent as the string "1". If the request fails, onError turns it back to 0 and the
     * switch is redrawn unchecked.
     */
    private void updateFriend(String key) {
        if (friendReq == null) return;
        Map<String, Object> map = new HashMap<>();

        map.put("member_id", friendReq.getFriend_member_id());
        map.put("remark_name", friendReq.getRemark_name());

        map.put("is_ban_my_moment", "" + friendReq.getIs_ban_my_moment());
        map.put("is_ban_her_moment", "" + friendReq.getIs_ban_her_moment());

        map.put("is_star", "" + friendReq.getIs_star());
        // mobile_arr comes from friendInfo.getFriend(), which loadFriend and onUserInfoEvent keep
        // pointing at friendReq.
        map.put("mobile_arr", friendInfo.getFriend().getMobile_arr());

        map.put("is_block", "" + friendReq.getIs_block());

        map.put("desc", friendReq.getDesc());

        List<String> tags = new ArrayList<>();
        // A null or empty tag list sends an empty tag_id_arr.
        if (friendReq.getTag() != null) for (MemberTagBean bean : friendReq.getTag()) tags.add(bean.getId());
        // Holds only the tag ids, in friendReq's tag order.
        map.put("tag_id_arr", tags);

        addDisposable(EasyHttp.put("friend/v1/friend")
                .upJson(new Gson().toJson(map))
                .execute(new HttpCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        XToastHelper.showError(e.getMessage());
                        // Put back the value that did not save, without firing the listeners.
                        switchStar.setOnCheckedChangeListener(null);
                        switchBlack.setOnCheckedChangeListener(null);
                        // Any key other than "is_block" is treated as the star flag.
                        if (key.equals("is_block")) {
                            friendReq.setIs_block(friendReq.getIs_block() == 1 ? 0 : 1);
                        } else {
                            friendReq.setIs_star(friendReq.getIs_star() == 1 ? 0 : 1);
                        }
                        // Redraws both switches from friendReq and reattaches their listeners
                        // after the checked state is set.
                        showFriendInfo();
                    }

                    @Override
                    public void onSuccess(Object data) {
                        if (key.equals("is_block")){
                            // Only a block change posts "RefreshBlockList".
                            EventBus.getDefault().post("RefreshBlockList");
                        }
                        friendInfo.setFriend(friendReq);
                        // This activity subscribes to FriendInfoBean, so posting here also reaches
                        // onUserInfoEvent when it is registered, and that redraws from the same
                        // record.
                        EventBus.getDefault().post(friendInfo);
                    }
                }));
    }


    @Subscribe()
    public void onUserInfoEvent(FriendInfoBean userInfo) {
        // Accepts any posted FriendInfoBean, including the ones this screen posts, and adopts its
        // friend record. If that record is null, showFriendInfo leaves the views as they are.
        this.friendInfo = userInfo;
        friendReq = userInfo.getFriend();
        showFriendInfo();
    }

}
