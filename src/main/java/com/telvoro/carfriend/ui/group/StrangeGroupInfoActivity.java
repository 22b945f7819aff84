/*
 * Shows one group's details and handles the request to join it. The screen opens with either a
 * ready GroupInfoBean or a pair of group ids. initData reads those extras and either renders at
 * once or fetches the bean first. showGroupInfo then fills the views and replaces both ids with
 * the bean's own. Tapping the apply row opens the chat for a group already held locally.
 * Otherwise, after a member-limit check, it takes the join route that the bean's allow value
 * selects. Direct and paid joins both end in submitApply, which chains two requests and, on
 * success, opens the group chat and closes this screen.
 */
package com.telvoro.carfriend.ui.group;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseActivity;
import com.base.Presenter;
import com.peltalio.titlebar.widget.CommonTitleBar;
import com.google.gson.Gson;
import com.hyphenate.easeui.domain.EaseGroup;
import com.util.GlideUtils;
import com.util.XToastHelper;
import com.view.inputpwd.SelectPopupWindow;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.group.GroupInfoBean;
import com.telvoro.carfriend.entity.group.GroupTypeBean;
import com.telvoro.carfriend.im.ui.ChatActivity;
import com.telvoro.carfriend.singleton.GroupManager;
import com.telvoro.carfriend.singleton.UserManager;
import com.zhouyou.http.EasyHttp;

import java.util.HashMap;
import java.util.Map;

import rx_activity_result2.ActivityResultStarter;

import unnamed.ChatHelper;
import unnamed.FriendRepository;
import unnamed.HttpCallback;
import unnamed.ApiException;
import unnamed.ClickGuard;

/**
 * des:群详情
 */

public class StrangeGroupInfoActivity extends BaseActivity {

    @BindView(com.telvoro.maplib.R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.group_name)
    TextView groupName;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.location)
    TextView location;
    @BindView(R.id.introduce)
    TextView introduce;
    @BindView(R.id.general_situation)
    TextView generalSituation;
    @BindView(R.id.apply_group)
    LinearLayout applyGroup;
    @BindView(R.id.tv_group_type)
    TextView tvGroupType;
    @BindView(R.id.tv_pay_way)
    TextView tvPayWay;
    @BindView(R.id.tv_pay_price)
    TextView tvPayPrice;
    @BindView(R.id.iv_apply_group)
    ImageView ivApplyGroup;
    @BindView(R.id.tv_apply_group)
    TextView tvApplyGroup;

    /**
     * Group id used for the local-group check and for the chat screen. It comes from the intent
     * and is overwritten by showGroupInfo with the bean's value.
     */
    private String hxGroupId;
    /**
     * Server-side group id. It is sent as an empty string when fetching if the intent carried
     * none.
     */
    private String serverGroupId;
    /**
     * Fallback cap used when no group type matches the bean's level. Once a click finds a type,
     * that type's people count stays here for later clicks.
     */
    private int memberLimit = 1000;//成员上限

    /**
     * Null until passed in or fetched. The apply click does nothing while it is null.
     */
    private GroupInfoBean groupInfo;

    /**
     * Builds an intent that carries the whole bean, so initData can render without a network call.
     */
    public static Intent createIntentByInfo(Context context, GroupInfoBean groupInfo) {
        Intent intent = new Intent(context, StrangeGroupInfoActivity.class);
        intent.putExtra("groupInfo", groupInfo);
        return intent;
    }

    /**
     * Builds an intent with only the ids, so initData fetches the bean through loadGroupInfo.
     */
    public static Intent createIntentByIds(Context context, String hxGroupId, String serverGroupId) {
        Intent intent = new Intent(context, StrangeGroupInfoActivity.class);
        intent.putExtra("hxGroupId", hxGroupId);
        intent.putExtra("serverGroupId", serverGroupId);
        return intent;
    }

    @Override
    protected int showToolBarType() {
        return CUSTOM_TITLE;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_strange_group_info);
    }

    @Override
    public Presenter initPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        // Only one kind of extra is expected; whichever extra is missing reads as null.
        groupInfo = (GroupInfoBean) getIntent().getSerializableExtra("groupInfo");
        hxGroupId = getIntent().getStringExtra("hxGroupId");
        serverGroupId = getIntent().getStringExtra("serverGroupId");

        titleBar.setListener(this::onTitleBarAction);

        // A bean from the intent wins over the ids, so no fetch happens when both are present.
        if (groupInfo != null) {
            showGroupInfo();
        } else {
            loadGroupInfo();
        }
    }

    /**
     * Only action 1 closes the screen; other title bar actions are ignored.
     */
    private void onTitleBarAction(View view, int action, String extra) {
        if (action == 1) {
            finish();
        }
    }

    private void loadGroupInfo() {
        // On error only a toast is shown and groupInfo stays null, which leaves the views unfilled
        // and the apply row inert.
        FriendRepository.getInstance().fetchGroupInfo(hxGroupId, serverGroupId == null ? "" : serverGroupId, new HttpCallback<GroupInfoBean>() {
            @Override
            public void onError(ApiException apiException) {
                XToastHelper.showError(apiException.getMessage());
            }

            @Override
            public void onSuccess(GroupInfoBean groupInfoBean) {
                groupInfo = groupInfoBean;
                showGroupInfo();
            }
        });
    }

    private void showGroupInfo() {
        if (groupInfo == null)
            return;
        // Takes both ids from the bean, so later local-group checks and chat launches use the
        // bean's ids even when the intent supplied different ones.
        hxGroupId = groupInfo.getGroupid();
        serverGroupId = groupInfo.getId();
        GlideUtils.loadRoundedImage(mContext, groupInfo.getHead_image(), image);
        groupName.setText(groupInfo.getGroup_name());
        number.setText("成员数：" + groupInfo.getNum() + "人");

        // An empty address hides the row instead of showing a bare label.
        if (!TextUtils.isEmpty(groupInfo.getAddress()))
            location.setText("地理位置：" + groupInfo.getAddress());
        else
            location.setVisibility(View.GONE);

        // An empty description leaves whatever text the layout already holds.
        if (!TextUtils.isEmpty(groupInfo.getDesc()))
            introduce.setText(groupInfo.getDesc());

        // Allow value 4 is shown as paid with the bean's price, so price 50 gives "(50幸运劵)". Any
        // other value is shown as free, including values the click handler later refuses.
        if (groupInfo.getAllow() == 4) {
            tvPayWay.setText("付费加入");
            tvPayPrice.setText("(" + groupInfo.getPrice() + "幸运劵)");
        } else {
            tvPayWay.setText("免费加入");
            tvPayPrice.setText("");
        }

        //判断是否已存在群
        if (GroupManager.getInstance().hasLocalGroup(groupInfo.getGroupid())) {
            // The icon and label depend on whether the group is held locally, matching the two
            // branches of onViewClicked.
            ivApplyGroup.setImageResource(R.mipmap.chwl_addfriends);
            tvApplyGroup.setText("发起聊天");
        } else {
            ivApplyGroup.setImageResource(R.drawable.ic_add_group);
            tvApplyGroup.setText("申请加入");
        }
    }

    @OnClick(R.id.apply_group)
    public void onViewClicked(View v) {
        // Returns at once when ClickGuard refuses the click.
        if (!ClickGuard.isAllowed()) {
            return;
        }
        switch (v.getId()) {
            case R.id.apply_group:
                if (groupInfo == null) {
                    return;
                }
                // A group held locally skips all join checks and goes straight to its chat.
                if (GroupManager.getInstance().hasLocalGroup(hxGroupId)) {
                    startActivity(ChatActivity.newIntent(mContext, hxGroupId, 2));
                } else {
                    GroupTypeBean groupTypeBean = GroupManager.getInstance().findGroupTypeByLevel(groupInfo.getLevel());
                    if (groupTypeBean != null) {
                        memberLimit = groupTypeBean.getPeople();
                    }
                    // Example: the level maps to a type with 200 people and the bean reports 200
                    // members, so 200 >= 200 blocks the request. With no matching type, the 1000
                    // default applies.
                    if (groupInfo.getNum() >= memberLimit) {
                        XToastHelper.showWarning(mContext, "俱乐部人数已达上限无法申请加入");
                        return;
                    }

                    // Allow 1 opens the apply form and shows a toast only when that screen returns
                    // RESULT_OK. The subscription is tracked through addDisposable.
                    if (groupInfo.getAllow() == 1) {
                        addDisposable(ActivityResultStarter.on(mContext).startIntent(GroupApplyActivity.getStartIntent(mContext, groupInfo))
                                .subscribe(result -> {
                                    if (result.getResultCode() == Activity.RESULT_OK) {
                                        XToastHelper.showSuccess(mContext, "申请已发送，请耐心等待管理员审核。");
                                    }
                                }));
                    } else if (groupInfo.getAllow() == 2) {
                        // Allow 2 submits at once with just the server group id.
                        Map<String, Object> params = new HashMap<>();
                        params.put("group_id", groupInfo.getId());
                        submitApply(params);
                    } else if (groupInfo.getAllow() == 4) {
                        //付费加入
                        UserManager.getInstance().checkPayPassword(mContext, true, this::showPayPopup);
                    } else {
                        // Reached for any allow value other than 1, 2 or 4. The paid branch above
                        // first has UserManager check the pay password, then passes the result to
                        // showPayPopup.
                        XToastHelper.showWarning("操作无效，管理员开启了禁止加入");
                    }
                }
                break;
        }
    }

    private void showPayPopup(boolean hasPayPwd) {
        // The popup appears only when the check reports a pay password; otherwise the paid join
        // stops here.
        if (hasPayPwd) {
            new SelectPopupWindow(mContext, "申请加入俱乐部需要支付的券数量", groupInfo.getPrice() + "幸运券", this::onPayPasswordConfirmed).show();
        }
    }

    private void onPayPasswordConfirmed(String payPwd, boolean autoClose) {
        // The request is sent only when the popup reports autoClose as true. The entered password
        // travels with the group id in the JSON body.
        if (autoClose) {
            Map<String, Object> params = new HashMap<>();
            params.put("group_id", groupInfo.getId());
            params.put("pay_pass", payPwd);
            submitApply(params);
        }
    }

    private void submitApply(Map<String, Object> params) {
        // This dialog is dismissed on each of the three exits below: the first request failing,
        // the second failing, or the second succeeding.
        showLoadingDialog("");
        // The apply request is posted only after this GET succeeds. If the GET fails, its error
        // message is shown and nothing is applied.
        EasyHttp.get("group/v2/applyGroupCount")
                .execute(new HttpCallback<Object>() {
                    @Override
                    public void onError(ApiException apiException) {
                        XToastHelper.showError(mContext, apiException.getMessage());
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(Object o) {
                        // The params map holds group_id, plus pay_pass for paid joins, and Gson
                        // serializes it as the JSON body.
                        addDisposable(EasyHttp.post("group/v1/applyGroup")
                                .upJson(new Gson().toJson(params))
                                .execute(new HttpCallback<Object>() {
                                    @Override
                                    public void onError(ApiException apiException) {
                                        dismissLoadingDialog();
                                        XToastHelper.showError(apiException.getMessage());
                                    }

                                    @Override
                                    public void onSuccess(Object o) {
                                        dismissLoadingDialog();
                                        //保存陌生群
                                        EaseGroup group = new EaseGroup(groupInfo.getGroupid());
                                        group.setGroupName(groupInfo.getGroup_name());
                                        group.setAvatar(groupInfo.getHead_image());
                                        group.setServerGroupId("" + groupInfo.getId());
                                        ChatHelper.getInstance().saveGroup(group);

                                        // Opens the chat with type 2, the same value the
                                        // local-group branch uses, then closes this screen.
                                        startActivity(ChatActivity.newIntent(mContext, groupInfo.getGroupid(), 2));
                                        finish();
                                    }
                                }));
                    }
                });
    }
}
