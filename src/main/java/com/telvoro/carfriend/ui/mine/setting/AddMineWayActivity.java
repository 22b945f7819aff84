/*
 * Lets the member choose which ways others may use to send them friend requests: phone number,
 * chat id, QR code or group. loadSettings fetches the current settings from friend/v1/setting and
 * caches them under the same key. The cache mode can deliver the stored copy before the network
 * copy. bindSwitches turns each is_ban_* flag into a switch state, with 1 meaning checked, and
 * then attaches a listener. Each later toggle PUTs only that one key, with 1 or 0, back to the
 * same endpoint.
 */
package com.telvoro.carfriend.ui.mine.setting;

import android.os.Bundle;
import android.widget.Switch;

import butterknife.BindView;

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
import unnamed.HttpCallback;

public class AddMineWayActivity extends BaseActivity {
    @BindView(R.id.switch_way_phone)
    Switch switchWayPhone;
    @BindView(R.id.switch_way_chat_id)
    Switch switchWayChatId;
    @BindView(R.id.switch_way_qr_code)
    Switch switchWayQrCode;
    @BindView(R.id.switch_way_group)
    Switch switchWayGroup;
    private MemberSettingBean memberSetting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_mine_way);
        setTitle("添加我的方式");
    }

    @Override
    protected void initData() {
        loadSettings();
    }

    @Override
    public Presenter initPresenter() {
        return null;
    }

    private void loadSettings() {
        addDisposable(EasyHttp.get("friend/v1/setting")
                .cacheKey("friend/v1/setting")
                .cacheMode(CacheMode.CACHEANDREMOTEDISTINCT)
                .execute(new HttpCallback<MemberSettingBean>() {
                    @Override
                    public void onError(ApiException e) {
                        XToastHelper.showError(e.getMessage());
                    }

                    @Override
                    public void onSuccess(MemberSettingBean memberSetting) {
                        // Stored before bindSwitches runs, because bindSwitches reads every flag
                        // from this field.
                        AddMineWayActivity.this.memberSetting = memberSetting;
                        bindSwitches();
                    }
                }));
    }

    private void bindSwitches() {
        // The checked state is set before the listener is attached, so on the first bind this
        // assignment does not call saveSetting.
        switchWayPhone.setChecked(memberSetting.getSetting().getIs_ban_mobile_friend_apply() == 1);
        // Switching on sends 1 and switching off sends 0; for example, turning the phone switch on
        // PUTs {"is_ban_mobile_friend_apply":1}.
        switchWayPhone.setOnCheckedChangeListener((buttonView, isChecked) -> saveSetting("is_ban_mobile_friend_apply", isChecked ? 1 : 0));

        switchWayChatId.setChecked(memberSetting.getSetting().getIs_ban_ping_id_friend_apply() == 1);
        switchWayChatId.setOnCheckedChangeListener((buttonView, isChecked) -> saveSetting("is_ban_ping_id_friend_apply", isChecked ? 1 : 0));

        switchWayQrCode.setChecked(memberSetting.getSetting().getIs_ban_qrcode_friend_apply() == 1);
        switchWayQrCode.setOnCheckedChangeListener((buttonView, isChecked) -> saveSetting("is_ban_qrcode_friend_apply", isChecked ? 1 : 0));

        switchWayGroup.setChecked(memberSetting.getSetting().getIs_ban_group_friend_apply() == 1);
        switchWayGroup.setOnCheckedChangeListener((buttonView, isChecked) -> saveSetting("is_ban_group_friend_apply", isChecked ? 1 : 0));
    }

    /**
     * Builds a JSON body with a single key, so each call changes one flag on the server. On
     * success nothing happens, and on failure only an error toast is shown.
     */
    private void saveSetting(String key, int value) {
        Map<String, Object> params = new HashMap<>();
        params.put(key, value);
        addDisposable(EasyHttp.put("friend/v1/setting")
                .upJson(new Gson().toJson(params)).execute(new HttpCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        XToastHelper.showError(e.getMessage());
                    }

                    @Override
                    public void onSuccess(Object o) {
                    }
                }));
    }
}
