/*
 * Shows the privacy screen. loadSettings fetches the member's settings, and initSwitches then sets
 * the friend-verification switch from them and wires it so that each toggle is posted through
 * updateSetting. Four rows open either another settings screen or PermissionActivity in one of its
 * three modes. The switch is set up only once a settings response arrives.
 */
package com.telvoro.carfriend.ui.mine.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseActivity;
import com.base.Presenter;
import com.google.gson.Gson;
import com.util.XToastHelper;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.user.MemberSettingBean;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;

import java.util.HashMap;
import java.util.Map;

import unnamed.ApiException;
import unnamed.ClickGuard;
import unnamed.HttpCallback;

public class PrivacyActivity extends BaseActivity {

    @BindView(R.id.switch_add_friend_verify)
    Switch switchAddFriendVerify;
    @BindView(R.id.switch_add_group_confirm)
    Switch switchAddGroupConfirm;

    /**
     * Filled by loadSettings and read by initSwitches, so it is null until the first response.
     */
    private MemberSettingBean memberSetting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        setTitle("隐私");
    }

    @Override
    public Presenter initPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        loadSettings();
    }

    /**
     * 获得设置数据
     */
    private void loadSettings() {

        // With CACHEANDREMOTEDISTINCT the cached copy is delivered first and the network result
        // only when it differs, so onSuccess can run more than once and initSwitches must cope
        // with being repeated.
        addDisposable(EasyHttp.get("friend/v1/setting")
                .cacheKey("friend/v1/setting")
                .cacheMode(CacheMode.CACHEANDREMOTEDISTINCT)
                .execute(new HttpCallback<MemberSettingBean>() {
                    @Override
                    public void onError(ApiException e) {
                        XToastHelper.showError(e.getMessage());
                    }

                    @Override
                    public void onSuccess(MemberSettingBean response) {
                        memberSetting = response;
                        initSwitches();
                    }
                }));
    }

    private void updateSetting(String key, int value) {

        Map<String, Object> params = new HashMap<>();
        // The body is a one-entry JSON object, e.g. {"is_ban_friend_validate":1}. Success needs no
        // action because the switch already shows the new state, and failure only shows a toast.
        params.put(key, value);
        addDisposable(EasyHttp.post("friend/v1/setting").upJson(new Gson().toJson(params))
                .execute(new HttpCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        XToastHelper.showError(e.getMessage());
                    }

                    @Override
                    public void onSuccess(Object response) {

                    }
                }));
    }

    private void initSwitches() {

        //添加好友验证
        switchAddFriendVerify.setOnCheckedChangeListener(null);
        // A server value of 1 checks the switch; any other value leaves it unchecked.
        switchAddFriendVerify.setChecked(memberSetting.getSetting().getIs_ban_friend_validate() == 1);
        // The listener is removed before and attached after setChecked so a value from the server
        // is not posted back on any load.
        switchAddFriendVerify.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateSetting("is_ban_friend_validate", isChecked ? 1 : 0);
            }
        });
    }

    @OnClick({R.id.rl_add_my_way, R.id.rl_no_see_him, R.id.rl_black, R.id.rl_not_allow_see_me})
    public void onClick(View view) {
        // Returns without navigating when ClickGuard.isAllowed() is false.
        if (!ClickGuard.isAllowed()) {
            return;
        }
        // Codes 0, 1 and 2 passed to createIntent pick the mode that sets PermissionActivity's
        // title, hint and server key.
        switch (view.getId()) {
            case R.id.rl_add_my_way:
                readyGo(AddMineWayActivity.class);
                break;
            case R.id.rl_no_see_him:
                startActivity(PermissionActivity.createIntent(mContext, 0));
                break;
            case R.id.rl_not_allow_see_me:
                startActivity(PermissionActivity.createIntent(mContext, 1));
                break;
            case R.id.rl_black:
                startActivity(PermissionActivity.createIntent(mContext, 2));
                break;
        }
    }
}
