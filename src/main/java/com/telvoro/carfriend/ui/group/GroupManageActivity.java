/*
 * Shows a chat group's settings and lets the user change them: the join-verification label, the
 * interval slider, and the invite, add-friends and export switches, plus the group-wide mute. The
 * settings start from the GroupInfoBean passed through createIntent. Each edit changes groupInfo
 * first, then sends the whole record through modifyGroupInfo; if the request fails, groupInfo is
 * restored from savedInfo and the views are redrawn. On success the bean is posted on EventBus,
 * and onGroupInfoEvent adopts any posted bean as both the current and the saved state. Group-wide
 * mute does not use that record: it goes through the Hyphenate group manager after a confirmation
 * dialog.
 */
package com.telvoro.carfriend.ui.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseActivity;
import com.base.Presenter;
import com.google.gson.Gson;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.util.XToastHelper;
import com.view.dialog.ConfirmDialog;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.group.GroupInfoBean;
import com.zhouyou.http.EasyHttp;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ClickGuard;
import unnamed.HttpCallback;
import unnamed.ApiException;

/**
 * 群管理
 */
public class GroupManageActivity extends BaseActivity {
    @BindView(R.id.admin_set_ll)
    LinearLayout llAdminSet;
    @BindView(R.id.group_verify_ll)
    LinearLayout llGroupVerify;
    @BindView(R.id.tv_verify)
    TextView tvVerify;
    @BindView(R.id.ban_invite)
    Switch banInvite;
    @BindView(R.id.all_silence)
    Switch allSilence;
    @BindView(R.id.ban_add_friends)
    Switch banAddFriends;
    @BindView(R.id.ban_export_chat)
    Switch banExportChat;
    @BindView(R.id.ban_modify_group_nick)
    Switch banModifyGroupNick;
    @BindView(R.id.screenshots_prompt)
    Switch screenshotsPrompt;
    @BindView(R.id.read_remind)
    Switch readRemind;
    @BindView(R.id.limit)
    SeekBar limit;

    /**
     * Working state that is edited before each request is answered; it is replaced by a copy of
     * savedInfo when a request fails, and by the posted bean in onGroupInfoEvent.
     */
    private GroupInfoBean groupInfo;
    /**
     * Request body for the latest edit, rebuilt from groupInfo on every change so the server
     * always gets the full record with one field overridden.
     */
    private Map<String, Object> params;
    /**
     * Copy of the last group record known to be stored on the server.
     */
    private GroupInfoBean savedInfo;

    /**
     * Deep copy made by a Gson round trip: the bean is serialized to JSON and parsed back, so
     * later setters on one object never reach the other.
     */
    private GroupInfoBean copyOf(GroupInfoBean info) {
        return new Gson().fromJson(new Gson().toJson(info), GroupInfoBean.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_manage);
        setTitle(R.string.group_manage);
    }

    @Override
    protected void initData() {
        // Done before any save can be sent, so that the bean posted after a successful save comes
        // back to onGroupInfoEvent.
        registerEventBus();
        // Reads the bean that createIntent stores under the key "groupInfo"; the key must match in
        // both places.
        groupInfo = (GroupInfoBean) getIntent().getSerializableExtra("groupInfo");
        // Baseline taken before any edit, so a failed request can roll back to exactly this state.
        savedInfo = copyOf(groupInfo);

        limit.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Snaps the slider to the middle of one of five bands of width 20 and picks the
                // matching interval. Example: releasing at 47 fails the < 40 test and passes < 60,
                // so the thumb moves to 50 and eff becomes 10.
                int progress = seekBar.getProgress();
                int eff = 0;
                if (progress < 20) {
                    seekBar.setProgress(10);
                    eff = 0;
                } else if (progress < 40) {
                    seekBar.setProgress(30);
                    eff = 3;
                } else if (progress < 60) {
                    seekBar.setProgress(50);
                    eff = 10;
                } else if (progress < 80) {
                    seekBar.setProgress(70);
                    eff = 20;
                } else {
                    seekBar.setProgress(90);
                    eff = 60;
                }
                // Nothing is sent when the band did not change; releasing at 55 while the interval
                // is already 10 makes no request.
                if(groupInfo.getInterval() != eff) {
                    params = groupInfo.objectToMap();
                    params.put("interval", eff);
                    // The local bean is updated before the response arrives, so onSuccess posts
                    // the new value and onError can still restore the old one from savedInfo.
                    groupInfo.setInterval(eff);
                    modifyGroupInfo(params);
                }
            }
        });

        refreshViews();
    }

    /**
     * Pushes groupInfo into the widgets. Calling setChecked does not fire the switches' click
     * listeners, so a redraw never sends a request.
     */
    private void refreshViews() {
        // The admin and verification rows are shown only to the group owner.
        if(groupInfo.isGroupOwner()) {
            llAdminSet.setVisibility(View.VISIBLE);
            llGroupVerify.setVisibility(View.VISIBLE);
        } else {
            llAdminSet.setVisibility(View.GONE);
            llGroupVerify.setVisibility(View.GONE);
        }

        // Allow codes 1 to 4 each map to a fixed label; any other code leaves the previous text in
        // place.
        switch (groupInfo.getAllow()) {
            case 1:
                tvVerify.setText("需要验证");
                break;
            case 2:
                tvVerify.setText("无需验证");
                break;
            case 3:
                tvVerify.setText("禁止申请加群");
                break;
            case 4:
                tvVerify.setText("付费进群");
                break;
            default:
                break;

        }

        // Inverse of the snapping in onStopTrackingTouch: each stored interval moves the thumb to
        // the middle of its band. An unknown value leaves the slider where it is.
        switch (groupInfo.getInterval()) {
            case 0:
                limit.setProgress(10);
                break;
            case 3:
                limit.setProgress(30);
                break;
            case 10:
                limit.setProgress(50);
                break;
            case 20:
                limit.setProgress(70);
                break;
            case 60:
                limit.setProgress(90);
                break;
            default:
                break;
        }

        if(groupInfo.getInvite() == 1) {
            banInvite.setChecked(true);
        } else {
            banInvite.setChecked(false);
        }

        // Mute state comes from the Hyphenate local group cache, not from groupInfo; if the group
        // is not cached, the switch keeps its current state.
        if(EMClient.getInstance().groupManager().getGroup(groupInfo.getGroupid()) != null) {
            allSilence.setChecked(EMClient.getInstance().groupManager().getGroup(groupInfo.getGroupid()).isAllMemberMuted());
        }

        banAddFriends.setChecked(groupInfo.getFriends() == 1);
        // Only 1 counts as on for friends, while any nonzero value counts as on for export.
        banExportChat.setChecked(groupInfo.getExport() != 0);
    }

    /**
     * Sends the record as JSON in a PUT request behind a loading dialog. Both callbacks close the
     * dialog. Failure rolls groupInfo back and redraws, which also flips the changed switch or
     * slider back. Success relies on the EventBus round trip to refresh savedInfo.
     */
    private void modifyGroupInfo(Map<String, Object> params) {
        showLoadingDialog("");
        addDisposable(EasyHttp.put("group/v1/modifyGroup").upJson(new Gson().toJson(params))
                .execute(new HttpCallback<Object>() {
            @Override
            public void onError(ApiException e) {
                dismissLoadingDialog();
                // Copies again so that savedInfo stays independent of the object that will be
                // edited next.
                groupInfo = copyOf(savedInfo);
                refreshViews();
                XToastHelper.showError(mContext, e.getMessage());
            }

            @Override
            public void onSuccess(Object result) {
                dismissLoadingDialog();
                // 修改成功，同步修改后的资料
                EventBus.getDefault().post(groupInfo);
            }
        }));
    }

    @Override
    public Presenter initPresenter() {
        // This screen has no presenter.
        return null;
    }

    @OnClick({R.id.admin_set_ll, R.id.all_silence, R.id.ban_invite, R.id.ban_modify_group_nick,
              R.id.group_verify_ll, R.id.ban_add_friends, R.id.screenshots_prompt,
              R.id.read_remind, R.id.ban_export_chat, R.id.sign_silence_ll})
    public void onViewClicked(View view) {
        if (!ClickGuard.isAllowed()) {
            return;
        }
        
        switch (view.getId()) {
            case R.id.sign_silence_ll:
                startActivity(GroupBannedActivity.createIntent(mContext, groupInfo));
                break;
            case R.id.admin_set_ll:
                startActivity(AdministratorSetActivity.getStartIntent(mContext, groupInfo));
                break;
            case R.id.group_verify_ll:
                startActivity(GroupVerifyActivity.newIntent(mContext, groupInfo));
                break;
            case R.id.ban_invite:
                // Switch toggles itself before its click listener runs, so isChecked already holds
                // the new state; checked is sent as 1 and unchecked as 0.
                boolean invite = banInvite.isChecked();
                params = groupInfo.objectToMap();
                params.put("invite",invite?1:0);
                groupInfo.setInvite(invite?1:0);
                modifyGroupInfo(params);
                break;
            case R.id.all_silence:
                toggleAllSilence();
                break;
            case R.id.ban_add_friends:
                boolean friends = banAddFriends.isChecked();
                params = groupInfo.objectToMap();
                params.put("friends",friends?1:0);
                groupInfo.setFriends(friends?1:0);
                modifyGroupInfo(params);
                break;
            case R.id.ban_export_chat:
                boolean export = banExportChat.isChecked();
                params = groupInfo.objectToMap();
                params.put("export",export?1:0);
                groupInfo.setExport(export?1:0);
                modifyGroupInfo(params);
                break;
            default:
                break;
        }

    }

    /**
     * When this runs, the switch already shows the requested state. Each cancel button sets it
     * back (off after trying to mute, on after trying to unmute). Outside touches are disabled, so
     * the dialog closes only through its buttons or the SDK callbacks.
     */
    private void toggleAllSilence() {
        boolean checked = allSilence.isChecked();
        if(checked) {
            ConfirmDialog dialog = new ConfirmDialog(mContext);
            dialog.setContentText("确定要禁言所有成员吗？");
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnConfirmClickListener(v -> {
                onMuteAllConfirmed(dialog, v);
            });
            dialog.setOnCancelClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    allSilence.setChecked(false);
                }
            });
            dialog.show();
        } else {
            ConfirmDialog dialog = new ConfirmDialog(mContext);
            dialog.setContentText("确定要解除所有成员禁言吗？");
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnConfirmClickListener(v -> {
                onUnmuteAllConfirmed(dialog, v);
            });
            dialog.setOnCancelClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    allSilence.setChecked(true);
                }
            });
            dialog.show();
        }
    }

    private void onMuteAllConfirmed(ConfirmDialog dialog, View v) {
        // The SDK reports through callbacks that move to the UI thread with runOnUiThread before
        // they touch the dialog or the views.
        EMClient.getInstance().groupManager().muteAllMembers(groupInfo.getGroupid(), new EMValueCallBack() {
            @Override
            public void onSuccess(Object value) {
                notifySuccess((EMGroup)value);
            }

            private void notifySuccess(EMGroup group) {
                runOnUiThread(() -> dismissAndToast(dialog));
            }

            private void dismissAndToast(ConfirmDialog dialog) {
                dialog.dismiss();
                XToastHelper.showSuccess(mContext, "已禁言所有成员");
            }

            @Override
            public void onError(int code, String error) {
                runOnUiThread(() -> revertAndShowError(error));
            }

            private void revertAndShowError(String error) {
                // The switch was turned on before the user confirmed, so flipping it restores the
                // unmuted state.
                allSilence.setChecked(!allSilence.isChecked());
                XToastHelper.showError(mContext, error);
            }
        });
    }
    /**
     * Mirror of onMuteAllConfirmed for lifting the group-wide mute.
     */
    private void onUnmuteAllConfirmed(ConfirmDialog dialog, View v) {
        EMClient.getInstance().groupManager().unmuteAllMembers(groupInfo.getGroupid(), new EMValueCallBack() {
            @Override
            public void onSuccess(Object value) {
                notifySuccess((EMGroup)value);
            }

            private void notifySuccess(EMGroup group) {
                runOnUiThread(() -> dismissAndToast(dialog));
            }

            private void dismissAndToast(ConfirmDialog dialog) {
                dialog.dismiss();
                XToastHelper.showSuccess(mContext, "已解除所有成员禁言");
            }

            @Override
            public void onError(int code, String error) {
                runOnUiThread(() -> revertAndShowError(error));
            }

            private void revertAndShowError(String error) {
                // Here the flip restores the checked state, because the user had turned the switch
                // off.
                allSilence.setChecked(!allSilence.isChecked());
                XToastHelper.showError(mContext, error);
            }
        });
    }

    /**
     * Bundles the bean as a Serializable extra; initData reads it back with getSerializableExtra
     * under the same key.
     */
    public static Intent createIntent(Context context, GroupInfoBean groupInfo) {
        Intent intent = new Intent(context, GroupManageActivity.class);
        intent.putExtra("groupInfo", groupInfo);
        return intent;
    }

    /**
     * Runs on the main thread for every GroupInfoBean posted on the default bus, including this
     * activity's own post after a save. It keeps the posted object itself as groupInfo and stores
     * a separate copy as the new rollback baseline.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGroupInfoEvent(GroupInfoBean groupInfo) {
        this.groupInfo = groupInfo;
        savedInfo = copyOf(groupInfo);
        refreshViews();
    }
}
