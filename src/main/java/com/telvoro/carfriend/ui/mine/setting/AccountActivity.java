/*
 * Shows the signed-in user's linked accounts (phone, WeChat, QQ, Alipay and bank card) from the
 * UserInfoBean held by UserManager, and lets the user change each one. A row tap does one of three
 * things. It may open an input or edit screen whose result returns through onActivityResult. It
 * may start a WeChat auth whose reply arrives as an EventBus event in onWxlogin. Or it may show a
 * confirm dialog that unbinds WeChat. After each successful server call, the handler updates
 * userInfo, writes it back through UserManager.setUserInfo and refreshes the labels.
 */
package com.telvoro.carfriend.ui.mine.setting;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.base.BaseActivity;
import com.base.Presenter;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.util.ToastUtil;
import com.util.XToastHelper;
import com.view.dialog.ConfirmDialog;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.WechatBean;
import com.telvoro.carfriend.entity.mine.MyBankBean;
import com.telvoro.carfriend.singleton.UserManager;
import com.telvoro.carfriend.ui.mine.CommonInputActivity;
import com.telvoro.carfriend.user.bean.UserInfoBean;
import com.telvoro.carfriend.view.WeChatAuthHelper;
import com.zhouyou.http.EasyHttp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import unnamed.HttpCallback;
import unnamed.ApiException;

/**
 * This activity is the click listener for every row; onClick dispatches by view id.
 */
public class AccountActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_four_account_phone)
    TextView tvFourAccountPhone;//手机号
    @BindView(R.id.tv_four_account_wechat)
    TextView tvFourAccountWechat;//微信
    @BindView(R.id.tv_four_account_qq)
    TextView tvFourAccountQq;//qq
    @BindView(R.id.tv_four_account_alipay)
    TextView tvFourAccountAlipay;//支付宝
    @BindView(R.id.tv_four_account_bank)
    TextView tvFourAccountBank;//银行卡
    @BindView(R.id.qq_ll)
    LinearLayout qqLl;//qq
    @BindView(R.id.alipay_ll)
    LinearLayout alipayLl;//支付宝
    @BindView(R.id.bank_ll)
    LinearLayout bankLl;//银行卡
    @BindView(R.id.wechat_ll)
    LinearLayout wechatLl;//微信
    @BindView(R.id.close_account_ll)
    LinearLayout closeAccountLl;//注销帐号

    /**
     * Receiver returned by WeChatAuthHelper.loginWithWeChat. It is kept so it can be unregistered
     * before another auth attempt and in onDestroy.
     */
    private BroadcastReceiver wechatReceiver;
    /**
     * Last card passed to showBank, and sent to BankEditActivity as the "BankInfo" extra. Null
     * until a bank list has loaded after a 1004 result.
     */
    private MyBankBean selectedBank;

    /**
     * Read from UserManager in loadAccountInfo. The success handlers change it and hand it back
     * through setUserInfo.
     */
    private UserInfoBean userInfo;
    MyBankBean bankBean = new MyBankBean();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_four_setting_account);
        setTitle(R.string.account);
    }


    @Override
    protected void initData() {
        // Registering with EventBus is what lets onWxlogin receive the WeChat auth response.
        registerEventBus();
        loadAccountInfo();

        closeAccountLl.setOnClickListener(this);

    }


    /**
     * Rebuilds every label from UserManager's current user. updateAccountField also calls it as
     * the refresh after a change.
     */
    public void loadAccountInfo() {
        userInfo = UserManager.getInstance().getUserInfo();
        if (!TextUtils.isEmpty(userInfo.getMobile())) {
            tvFourAccountPhone.setText(userInfo.getMobile());
        } else {
            tvFourAccountPhone.setText("请设置手机号");
            tvFourAccountPhone.setOnClickListener(this);
        }

        String wx_name = userInfo.getWx_nickname();
        // WeChat counts as bound when openid is non-empty. The resulting label text also acts as
        // the state that onClick checks.
        if (!TextUtils.isEmpty(userInfo.getOpenid())) {
            if (TextUtils.isEmpty(wx_name)) {
                tvFourAccountWechat.setText("已绑定 (点击解绑)");
            } else {
                tvFourAccountWechat.setText("已绑定(" + wx_name + ") (点击解绑)");
            }
        } else {
            tvFourAccountWechat.setText("未绑定");
        }

        // The row is clickable in both branches, so QQ, Alipay and bank can be edited whether or
        // not a value is set.
        if (!TextUtils.isEmpty(userInfo.getQq())) {
            tvFourAccountQq.setText(userInfo.getQq());
            qqLl.setOnClickListener(this);
        } else {
            tvFourAccountQq.setText("请设置QQ账号");
            qqLl.setOnClickListener(this);
        }

        if (!TextUtils.isEmpty(userInfo.getAlipay())) {
            tvFourAccountAlipay.setText(userInfo.getAlipay());
            alipayLl.setOnClickListener(this);
        } else {
            tvFourAccountAlipay.setText("请设置支付宝账号");
            alipayLl.setOnClickListener(this);
        }

        if (!TextUtils.isEmpty(userInfo.getBank_number())) {
            tvFourAccountBank.setText(userInfo.getBank_number());
            bankLl.setOnClickListener(this);
        } else {
            tvFourAccountBank.setText("请设置银行卡号");
            bankLl.setOnClickListener(this);
        }
        wechatLl.setOnClickListener(this);
    }

    /**
     * 绑定微信, 绑定成功后设置界面显示
     */
    public void bindWechat(String openId, String wx_openId, String wxNickName) {
        tvFourAccountWechat.setText("已绑定(" + wxNickName + ") (点击解绑)");
        // The second argument is stored as openid and the first as unionid.
        userInfo.setOpenid(wx_openId);
        userInfo.setUnionid(openId);
        userInfo.setWx_nickname(wxNickName);
        UserManager.getInstance().setUserInfo(userInfo);
    }

    /**
     * 清除微信绑定, 解绑成功后设置相关UI
     */
    public void clearWechatBinding() {
        // Emptying openid makes the next loadAccountInfo also report the account as unbound.
        tvFourAccountWechat.setText("未绑定");
        userInfo.setOpenid("");
        userInfo.setUnionid("");
        userInfo.setWx_nickname("");
        UserManager.getInstance().setUserInfo(userInfo);
    }

    /**
     * 设置绑定银行卡相关UI以及数据
     */
    public void showBank(MyBankBean bankBean) {
        // selectedBank is assigned even when null, which clears any card that onClick would pass
        // to BankEditActivity.
        this.selectedBank = bankBean;
        //如果帐户中有银行卡，则显示，否则什么也不做
        if (selectedBank != null) {
            userInfo.setBank_id(bankBean.getBank_id());
            userInfo.setBank_number(bankBean.getNumber());
            UserManager.getInstance().setUserInfo(userInfo);
            // Example: a card whose number is "" leaves the prompt text on the label, even though
            // bank_id has already been copied into userInfo.
            tvFourAccountBank.setText(TextUtils.isEmpty(selectedBank.getNumber()) ? "请设置银行卡号" : selectedBank.getNumber());
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wechat_ll://微信设置
                // The choice rests on the label text. Exactly "未绑定" starts a new auth; any other
                // text, such as "已绑定 (点击解绑)", opens the unbind confirmation.
                if (tvFourAccountWechat.getText().toString().equals("未绑定")) {
                    //跳到微信中绑定
                    //跳到微信的授权界面，在onWxlogin中做业务
                    if (wechatReceiver != null) {
                        unregisterReceiver(wechatReceiver);
                    }
                    wechatReceiver =  WeChatAuthHelper.loginWithWeChat(mContext);
                } else {
                    ConfirmDialog confirmDialog = new ConfirmDialog(mContext);
                    confirmDialog.setContentText("解绑微信后将不能提现到微信，确定要解绑？");
                    confirmDialog.setOnConfirmClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //解绑微信
                            confirmDialog.dismiss();
                            unbindWechat();
                        }
                    });
                    confirmDialog.show();
                }
                break;
            case R.id.alipay_ll://支付宝支付
                // Request code 1003 routes the result to the Alipay branch of onActivityResult,
                // which reads the "data" and "alipayName" extras. The current account and name are
                // passed in as well.
                CommonInputActivity.launchWithAlipay(mContext, "设置支付宝号", 1003, "data", userInfo.getAlipay(), userInfo.getAlipay_name());
                break;
            case R.id.bank_ll://银行卡编辑
                Intent intent = new Intent(this, BankEditActivity.class);
                if (selectedBank != null) {
                    intent.putExtra("BankInfo", selectedBank);
                }
                // A 1004 result does not read the returned intent. It calls loadBankList, so the
                // shown card always comes from the server.
                startActivityForResult(intent, 1004);
                break;
            case R.id.qq_ll://qq号设置
                // The 1002 result is read back from the "data" extra.
                CommonInputActivity.launch(mContext, "设置QQ号", 1002, "data");
                break;
            case R.id.close_account_ll://注销帐号
                readyGo(CloseAccountActivity.class);
                break;
        }

        EditText et = new EditText(this);
        et.setText(bankBean.getName());

    }

    /**
     * Priority 100 puts this subscriber ahead of lower-priority BaseResp subscribers, and
     * cancelEventDelivery stops them from receiving the event. The cast requires the posted
     * BaseResp to be a SendAuth.Resp.
     */
    @Subscribe(priority = 100)
    public void onWxlogin(BaseResp resp) {
        EventBus.getDefault().cancelEventDelivery(resp);
        String code = ((SendAuth.Resp) resp).code;
        showLoadingDialog("绑定微信中..");
        // The server binds the account from the auth code; this screen only records the result.
        addDisposable(EasyHttp.post("wechat/v1/bind")
                .params("code", code)
                .execute(new HttpCallback<WechatBean>() {
                    @Override
                    public void onFail(ApiException e) {
                        dismissLoadingDialog();
                        XToastHelper.showError(mContext, e.getMessage());
                    }

                    @Override
                    public void onSuccess(WechatBean wechatBean) {
                        dismissLoadingDialog();
                        XToastHelper.showSuccess(mContext, "绑定微信成功");
                        setResult(RESULT_OK, getIntent());
                        // The literal "1" makes openid non-empty, so a later loadAccountInfo shows
                        // the account as bound.
                        bindWechat("", "1", wechatBean.getNickname());
                    }
                }));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches run only for RESULT_OK, so data is read only when a child screen reports
        // success.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1001:
                    String wechat = data.getStringExtra("data");
                    tvFourAccountWechat.setText(wechat);
                    // Each text branch shows the new value before the server replies. On failure
                    // the label keeps it until the next loadAccountInfo.
                    updateAccountField(wechat, null, "wechat");
                    break;
                case 1002:
                    String s = data.getStringExtra("data");
                    tvFourAccountQq.setText(s);
                    updateAccountField(s, null, "qq");
                    break;
                case 1003:
                    String account = data.getStringExtra("data");
                    String name = data.getStringExtra("alipayName");
                    tvFourAccountAlipay.setText(account);
                    updateAccountField(account, name, "alipay");
                    break;
                case 1004:
                    loadBankList();
                    break;
            }
        }
    }

    /**
     * 调用解绑微信的接口
     */
    public void unbindWechat() {
        // Success clears the local WeChat fields only after the server has confirmed the unbind.
        showLoadingDialog("");
        addDisposable(EasyHttp.put("wechat/v1/unbind")
                .execute(new HttpCallback<Object>() {
                    @Override
                    public void onSuccess(Object object) {
                        dismissLoadingDialog();
                        ToastUtil.show(mContext, "解绑成功");
                        clearWechatBinding();
                    }

                    @Override
                    public void onFail(ApiException e) {
                        dismissLoadingDialog();
                        XToastHelper.showError(mContext, e.getMessage());
                    }
                }));
    }

    /**
     * Sends only non-empty pieces. With field "qq" and account "12345" the body is {qq=12345}; an
     * empty account and no name send an empty map.
     */
    public void updateAccountField(String account, @Nullable String name, String field) {
        showLoadingDialog("");
        Map params = new HashMap<>();
        if (!TextUtils.isEmpty(field) && !TextUtils.isEmpty(account)) {
            params.put(field, account);
        }
        if (!TextUtils.isEmpty(name)) {
            params.put("alipay_name", name);
        }
        addDisposable(EasyHttp.put("member/v1/member_about/modify_info_plus")
                .upObject(params)
                .execute(new HttpCallback<Object>() {
                    @Override
                    public void onFail(ApiException e) {
                        XToastHelper.showError(mContext, e.getMessage());
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(Object object) {
                        dismissLoadingDialog();
                        // A field other than these three keys skips the switch, but the result is
                        // still stored and reloaded.
                        switch (field) {
                            case "wechat":
                                userInfo.setWechat(account);
                                break;
                            case "qq":
                                userInfo.setQq(account);
                                break;
                            case "alipay":
                                userInfo.setAlipay(account);
                                userInfo.setAlipay_name(name);
                                // RESULT_OK tells the screen that opened this one that the
                                // Alipay details changed.
                                setResult(RESULT_OK, getIntent());
                                break;
                        }
                        UserManager.getInstance().setUserInfo(userInfo);
                        loadAccountInfo();
                    }
                }));
    }


    public void loadBankList() {
        showLoadingDialog("");
        addDisposable(EasyHttp.get("member/v1/member_bank/list")
                .execute(new HttpCallback<List<MyBankBean>>() {
                    @Override
                    public void onFail(ApiException e) {
                        XToastHelper.showError(mContext, e.getMessage());
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(List<MyBankBean> myBankBeans) {
                        dismissLoadingDialog();
                        // Only the first card is shown. An empty list leaves selectedBank and the
                        // label unchanged.
                        if (myBankBeans.size() != 0) {
                            showBank(myBankBeans.get(0));
                        }
                    }
                }));

    }


    @Override
    protected void onDestroy() {
        // Removes the receiver left from the last WeChat auth before the activity is torn down.
        if (wechatReceiver != null) {
            unregisterReceiver(wechatReceiver);//解除绑定微信广播
        }
        super.onDestroy();
    }

    @Override
    public Presenter initPresenter() {
        // No presenter is used; every request runs directly in this activity.
        return null;
    }

}
