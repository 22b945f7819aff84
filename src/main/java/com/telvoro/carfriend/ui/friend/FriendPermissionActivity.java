/*
 * Shows two switches that control moment visibility between the user and one friend, and saves
 * each change to the server. The friend record arrives in the intent extra "infoBean" and is read
 * in initData. Each toggle writes its 1/0 flag into that record and sends the whole record as JSON
 * in a PUT. On success the same FriendInfoBean instance is posted on the default EventBus for
 * other screens, and on failure an error toast is shown.
 */
package com.telvoro.carfriend.ui.friend;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.BindView;

import com.base.BaseActivity;
import com.base.Presenter;
import com.google.gson.Gson;
import com.util.XToastHelper;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.friend.FriendInfoBean;
import com.telvoro.carfriend.entity.friend.FriendReqBean;
import com.telvoro.carfriend.entity.friend.MemberTagBean;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import unnamed.HttpCallback;
import unnamed.ApiException;

public class FriendPermissionActivity extends BaseActivity {
    @BindView(R.id.switch_not_allow_see_me)
    Switch switchNotAllowSeeMe;
    @BindView(R.id.switch_not_see_him)
    Switch switchNotSeeHim;

    private FriendInfoBean friendInfo;

    /**
     * Only builds the Intent; the caller must launch it. The extra key must match the one initData
     * reads.
     */
    public static Intent start(Context context, FriendInfoBean friendInfo) {
        Intent intent = new Intent(context, FriendPermissionActivity.class);
        intent.putExtra("infoBean", friendInfo);
        return intent;
    }

    @Override
    public Presenter initPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_permission);
        setTitle("朋友权限");
    }

    @Override
    protected void initData() {
        // Expects the extra to hold a FriendInfoBean with a non-null getFriend(), since both are
        // dereferenced straight away.
        friendInfo = (FriendInfoBean) getIntent().getSerializableExtra("infoBean");
        // The checked state is set before each listener is attached, so opening the screen does
        // not send a request.
        switchNotAllowSeeMe.setChecked(friendInfo.getFriend().getIs_ban_my_moment() == 1);
        switchNotAllowSeeMe.setOnCheckedChangeListener((buttonView, isChecked) -> onNotAllowSeeMeChanged(buttonView, isChecked));
        switchNotSeeHim.setChecked(friendInfo.getFriend().getIs_ban_her_moment() == 1);
        switchNotSeeHim.setOnCheckedChangeListener((buttonView, isChecked) -> onNotSeeHimChanged(buttonView, isChecked));
    }


    private void onNotAllowSeeMeChanged(CompoundButton buttonView, boolean isChecked) {
        // The bean is changed before the request and is not rolled back on failure, so the switch
        // and the record keep the new value.
        friendInfo.getFriend().setIs_ban_my_moment(isChecked ? 1 : 0);
        updateFriendPermission();
    }

    private void onNotSeeHimChanged(CompoundButton buttonView, boolean isChecked) {
        friendInfo.getFriend().setIs_ban_her_moment(isChecked ? 1 : 0);
        updateFriendPermission();
    }


    /**
     * Sends the full friend record rather than just the changed flag, so each field here
     * overwrites the server's copy. The numeric flags go as strings, for example "1" or "0".
     */
    private void updateFriendPermission() {
        FriendReqBean bean = friendInfo.getFriend();
        Map<String, Object> parames = new HashMap<>();
        parames.put("member_id", bean.getFriend_member_id());
        parames.put("remark_name", bean.getRemark_name());
        parames.put("is_ban_my_moment", bean.getIs_ban_my_moment() + "");
        parames.put("is_ban_her_moment", bean.getIs_ban_her_moment() + "");
        parames.put("is_star", bean.getIs_star() + "");
        parames.put("mobile_arr", friendInfo.getFriend().getMobile_arr());
        parames.put("is_block", bean.getIs_block() + "");
        parames.put("desc", bean.getDesc());
        // The server gets tag ids only, in list order; a record with three tags sends three ids.
        List<String> tagIds = new ArrayList<>();
        // A null tag list sends no ids. Only tag ids are sent.
        if (bean.getTag() != null) {
            for (MemberTagBean tagBean : bean.getTag()) {
                tagIds.add(tagBean.getId());
            }
        }
        parames.put("tag_id_arr", tagIds);
        // Gson turns the map into the JSON body sent with upJson.
        String json = new Gson().toJson(parames);
        addDisposable(EasyHttp.put("friend/v1/friend")
                .upJson(json)
                .execute(new HttpCallback<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        // Subscribers receive the same instance this screen changed, already
                        // holding the new flags.
                        EventBus.getDefault().post(friendInfo);
                    }

                    @Override
                    public void onFail(ApiException e) {
                        // Only the message is shown; the switch stays in its new position.
                        XToastHelper.showError(e.getMessage());
                    }
                }));
    }


}
