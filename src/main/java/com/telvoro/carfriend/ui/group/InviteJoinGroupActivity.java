/*
 * Shows a group the user was invited to and lets them join it or open its chat. initData reads the
 * group id, key, inviter name and admin flag that createIntent stored, then loadGroupInfo fetches
 * the group. On success showGroupInfo fills the views and picks the button text. A tap on the
 * apply row either opens the chat of a group stored locally or checks the member cap and calls
 * joinGroup, which posts the join, sends a join notice to the group, saves the group locally and
 * opens its chat. groupInfo is shared by all of these, and taps before it loads do nothing.
 */
package com.telvoro.carfriend.ui.group;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseActivity;
import com.base.Presenter;
import com.peltalio.titlebar.widget.CommonTitleBar;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.EaseGroup;
import com.noober.background.drawable.DrawableCreator;
import com.noober.background.view.BLTextView;
import com.util.AppUtils;
import com.util.GlideUtils;
import com.util.XToastHelper;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.group.GroupInfoBean;
import com.telvoro.carfriend.entity.group.GroupTypeBean;
import com.telvoro.carfriend.im.ui.ChatActivity;
import com.telvoro.carfriend.singleton.GroupManager;
import com.telvoro.carfriend.singleton.UserManager;
import com.zhouyou.http.EasyHttp;

import java.util.HashMap;
import java.util.Map;

import unnamed.ApiException;
import unnamed.ChatHelper;
import unnamed.FriendRepository;
import unnamed.HttpCallback;
import unnamed.ClickGuard;

public class InviteJoinGroupActivity extends BaseActivity {

    @BindView(com.telvoro.maplib.R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.group_name)
    TextView groupName;
    @BindView(R.id.tv_group_type)
    BLTextView tvGroupType;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.introduce)
    TextView introduce;
    @BindView(R.id.general_situation)
    TextView generalSituation;
    @BindView(R.id.tv_pay_way)
    TextView tvPayWay;
    @BindView(R.id.tv_pay_price)
    TextView tvPayPrice;
    @BindView(R.id.apply_group)
    LinearLayout applyGroup;
    @BindView(R.id.tv_apply_group)
    TextView tvApplyGroup;
    @BindView(R.id.back_ll)
    LinearLayout backLl;
    /**
     * Starts as the id from the intent, is replaced in showGroupInfo by the fetched group's id,
     * and is the value joinGroup posts.
     */
    private String serverGroupId;
    private String key;
    private String fromName;
    private GroupInfoBean groupInfo;
    private boolean isAdmin;
    /**
     * Member cap used when the group's level matches no group type; a matching type's people count
     * overwrites it on the apply tap.
     */
    private int maxPeople = 2000;

    /**
     * These extra keys must match the ones read in initData, and the admin flag chooses which join
     * endpoint is called.
     */
    public static Intent createIntent(Context mContext, String groupId, String key, String fromName, boolean isAdmin) {
        Intent intent = new Intent(mContext, InviteJoinGroupActivity.class);
        intent.putExtra("key", key);
        intent.putExtra("serverGroupId", groupId);
        intent.putExtra("fromName", fromName);
        intent.putExtra("admin", isAdmin);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_join_group);
    }


    @Override
    public Presenter initPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        serverGroupId = getIntent().getStringExtra("serverGroupId");
        key = getIntent().getStringExtra("key");
        fromName = getIntent().getStringExtra("fromName");
        isAdmin = getIntent().getBooleanExtra("admin", false);
        // The title bar listener closes the screen on action 1 and ignores every other action.
        titleBar.setListener(this::onTitleBarAction);
        loadGroupInfo();
    }

    @Override
    protected int showToolBarType() {
        return CUSTOM_TITLE;
    }

    private void onTitleBarAction(View v, int action, String extra) {
        if (action == 1) {
            finish();
        }
    }

    private void loadGroupInfo() {
        FriendRepository.getInstance().fetchGroupInfo(null, serverGroupId, new HttpCallback<GroupInfoBean>() {
            @Override
            public void onSuccess(GroupInfoBean data) {
                // An empty chat group id in the result means the group no longer exists: a long
                // toast is shown and the screen closes without storing the data.
                if (TextUtils.isEmpty(data.getGroupid())) {
                    Toast.makeText(mContext, "群已经不存在", Toast.LENGTH_LONG).show();
                    finish();
                    return;
                }
                groupInfo = data;
                showGroupInfo();
            }

            @Override
            public void onFail(ApiException e) {
                // On failure only the error is shown; groupInfo stays null, so the apply tap
                // returns early.
                XToastHelper.showError(e.getMessage());
            }
        });
    }

    private void showGroupInfo() {
        if (groupInfo == null) {
            return;
        }
        // From here on serverGroupId holds the fetched id, which the later join request sends.
        this.serverGroupId = groupInfo.getId();
        GlideUtils.loadRoundedImage(mContext, this.groupInfo.getHead_image(), image);
        groupName.setText(this.groupInfo.getGroup_name());
        number.setText("群成员：" + this.groupInfo.getNum() + "人");
        // The type's colour must be two comma-separated colours that Color.parseColor accepts. For
        // example "#FF8800,#FF4400" gives a left-to-right gradient (angle 0) with 4dp corners.
        GroupTypeBean groupTypeBean = GroupManager.getInstance().findGroupTypeByLevel(this.groupInfo.getLevel());
        if (groupTypeBean != null) {
            String startColor = groupTypeBean.getColour().split(",")[0];
            String endColor = groupTypeBean.getColour().split(",")[1];
            Drawable drawable = new DrawableCreator.Builder()
                    .setCornersRadius(AppUtils.dp2px(mContext, 4))
                    .setGradientColor(Color.parseColor(startColor), Color.parseColor(endColor))
                    .setGradientAngle(0)
                    .build();

            tvGroupType.setBackground(drawable);
            tvGroupType.setText(groupTypeBean.getTitle());
        }
        // An empty description leaves the layout's own text in place.
        if (!TextUtils.isEmpty(this.groupInfo.getDesc())) {
            introduce.setText(this.groupInfo.getDesc());
        }
        // An allow value of 4 marks a paid group, so a price of 50 shows as "(50幸运劵)". Any other
        // value is shown as free and clears the price.
        if (groupInfo.getAllow() == 4) {
            tvPayWay.setText("付费加入");
            tvPayPrice.setText("(" + groupInfo.getPrice() + "幸运劵)");
        } else {
            tvPayWay.setText("免费加入");
            tvPayPrice.setText("");
        }

        // A chat group already stored locally means the user is a member, so the button becomes
        // "start chat" and the back row is hidden.
        if (GroupManager.getInstance().hasLocalGroup(groupInfo.getGroupid())) {
            tvApplyGroup.setText("发起聊天");
            backLl.setVisibility(View.GONE);
        } else {
            tvApplyGroup.setText("同意入群");
        }
    }

    @OnClick({R.id.apply_group, R.id.back_ll})
    public void onViewClicked(View view) {
        // Taps that ClickGuard rejects are dropped before either branch runs.
        if (!ClickGuard.allowClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.apply_group:
                if (groupInfo == null) {
                    return;
                }
                if (GroupManager.getInstance().hasLocalGroup(groupInfo.getGroupid())) {
                    startActivity(ChatActivity.newIntent(mContext, groupInfo.getGroupid(), 2));
                } else {
                    GroupTypeBean groupTypeBean = GroupManager.getInstance().findGroupTypeByLevel(groupInfo.getLevel());
                    if (groupTypeBean != null) {
                        maxPeople = groupTypeBean.getPeople();
                    }
                    // Joining is refused at or above the cap. For example, num 2000 with no
                    // matching type gives 2000 >= 2000, so only a warning is shown and no request
                    // is sent.
                    if (groupInfo.getNum() >= maxPeople) {
                        XToastHelper.showWarning(mContext, "群人数已达上限无法入群");
                    } else {
                        joinGroup(serverGroupId, key);
                    }
                }
                break;
            case R.id.back_ll:
                finish();
                break;
        }
    }

    private void joinGroup(String groupId, String key) {
        // The loading dialog is dismissed in both callbacks, so it closes whether the join
        // succeeds or fails.
        showLoadingDialog("");
        // Admin invitations post to one endpoint and all others to the second, both with group_id
        // and key. addDisposable registers the request with the activity.
        addDisposable(EasyHttp.post(isAdmin ? "group/v2/userroupJoin" : "group/v2/userroupJoins")
                .params("group_id", groupId)
                .params("key", key)
                .execute(new HttpCallback<Object>() {

                    @Override
                    public void onSuccess(Object data) {
                        dismissLoadingDialog();
                        // notify the group that a member joined
                        Map<String, String> extend = new HashMap<>();
                        // The notice names the current user as the joiner through toName and toId,
                        // with type "4", and is sent as a group chat message to the group's chat
                        // id.
                        extend.put("toName", UserManager.getInstance().getUserInfo().getNickname());
                        extend.put("toId", UserManager.getInstance().getUserInfo().getUid());
                        extend.put("type", "4");
                        extend.put("EventNoticeMsg", "1");
                        ChatHelper.getInstance().sendCustomMessage("EventNoticeMsg", extend, groupInfo.getGroupid(), EMMessage.ChatType.GroupChat);

                        // The local record links the chat id to the server id (as a string) with
                        // the group's name and avatar.
                        EaseGroup easeGroup = new EaseGroup(groupInfo.getGroupid());
                        easeGroup.setGroupName(groupInfo.getGroup_name());
                        easeGroup.setAvatar(groupInfo.getHead_image());
                        easeGroup.setServerGroupId("" + groupInfo.getId());
                        ChatHelper.getInstance().saveGroup(easeGroup);
                        // Opens the chat with type 2, as the member path does, then finishes so
                        // going back skips this screen.
                        startActivity(ChatActivity.newIntent(mContext, groupInfo.getGroupid(), 2));
                        finish();
                    }

                    @Override
                    public void onFail(ApiException e) {
                        dismissLoadingDialog();
                        XToastHelper.showError(e.getMessage());
                    }
                }));
    }
}
