/*
 * Runs the phone-and-password login screen and a WeChat login path. Typing in either field reruns
 * refreshLoginButton, which recolors the login button from the field contents and the agreement
 * checkbox. A click on the button revalidates the input, disables the button and hands the
 * credentials to LoginPresenter, whose callbacks showMessage, showError and onNeedPerfect then
 * finish login, re-enable the button or open PerfectInfoActivity. The WeChat button registers a
 * receiver through WeChatAuthHelper, and the authorization response arrives later over EventBus in
 * onWxlogin, which trades its code for a token over HTTP. Both buttons require the agreement
 * checkbox ivCheck to be selected first.
 */
package com.telvoro.carfriend.user.ui.new_account;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Urls;
import com.WebViewActivity;
import com.base.BaseActivity;
import com.base.BasePresenter;
import com.noober.background.drawable.DrawableCreator;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.util.ActivityStack;
import com.util.AppUtils;
import com.util.SpUtils;
import com.util.ToastUtil;
import com.util.XToastHelper;
import com.view.ClearWriteEditText;
import com.view.ShowPassworkEditText;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.singleton.UserManager;
import com.telvoro.carfriend.user.bean.LoginBean;
import com.telvoro.carfriend.user.bean.UserInfoBean;
import com.telvoro.carfriend.user.bean.UserMemberBean;
import com.telvoro.carfriend.view.WeChatAuthHelper;
import com.zhouyou.http.EasyHttp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import unnamed.AppNavigator;
import unnamed.ClickGuard;
import unnamed.HttpCallback;
import unnamed.HttpError;
import unnamed.HttpRequest;
import unnamed.LoginContract;
import unnamed.LoginPresenter;

public class LoginNewActivity extends BaseActivity implements TextWatcher, LoginContract.LoginView{
    @BindView(R.id.et_login_phone)
    ClearWriteEditText etLoginPhone;
    @BindView(R.id.et_login_pwd)
    ShowPassworkEditText etLoginPwd;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.iv_check)
    ImageView ivCheck;

    /**
     * Receiver returned by WeChatAuthHelper for the WeChat login in progress; kept so it can be
     * unregistered before a new one replaces it and when the activity is destroyed.
     */
    private BroadcastReceiver wechatReceiver;

    @Override
    public BasePresenter initPresenter() {
        return (BasePresenter) createPresenter();
    }

    @Override
    protected int showToolBarType() {
        return NO_TITLE;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_new);
    }

    /**
     * Builds the presenter with this activity as its LoginView, so results come back through
     * showMessage, showError and onNeedPerfect.
     */
    public LoginContract.Presenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected void initData() {
        initView();
    }

    /**
     * Registers on EventBus so onWxlogin can receive the WeChat response, shares one TextWatcher
     * between both fields, and starts with the agreement unchecked so the button first draws in
     * its inactive color.
     */
    private void initView() {
        registerEventBus();
        etLoginPhone.addTextChangedListener(this);
        etLoginPwd.addTextChangedListener(this);
        ivCheck.setSelected(false);
    }

    /**
     * Only restyles the button and never calls setEnabled, so the click handler repeats every
     * check. Example: phone "13800000000" with password "   " trims to an empty password, so the
     * grey background is used even with the box ticked. The 11-digit rule is not checked here.
     */
    private void refreshLoginButton() {
        String phoneStr = etLoginPhone.getText().toString().trim();
        String pwdStr = etLoginPwd.getText().toString().trim();
        boolean isCanLogin = !TextUtils.isEmpty(phoneStr) && !TextUtils.isEmpty(pwdStr);
        isCanLogin = isCanLogin && ivCheck.isSelected();

        Drawable background = null;
        if (isCanLogin) {
            background = new DrawableCreator.Builder()
                    .setCornersRadius(AppUtils.dp2px(mContext, 20.0F))
                    .setSolidColor(Color.parseColor("#1676FE"))
                    .build();
        }else {
            background = new DrawableCreator.Builder()
                    .setCornersRadius(AppUtils.dp2px(mContext, 20.0F))
                    .setSolidColor(Color.parseColor("#DCE2E6"))
                    .build();
        }

        tvLogin.setBackground(background);
    }

    @OnClick({R.id.tv_check, R.id.tv_login, R.id.iv_back, R.id.iv_check
            , R.id.tv_forget_pwd, R.id.tv_register_agreement, R.id.tv_privacy_agreement, R.id.iv_weixin_login})
    public void onClick(View view) {
        // Returns early when ClickGuard.isAllowed(300L) refuses the click, on top of the
        // debouncing listener the view binding installs.
        if (!ClickGuard.isAllowed(300L)){
            return;
        }
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_forget_pwd:
                startActivity(InputPhoneActivity.createIntent(mContext, 2));
                break;
            case R.id.tv_check:
            case R.id.iv_check:
                // The label and the image toggle the same selected state, which is the only record
                // of agreement.
                ivCheck.setSelected(!ivCheck.isSelected());
                refreshLoginButton();
                break;
            case R.id.tv_login:
                String phoneStr = etLoginPhone.getText().toString().trim();
                String pwdStr = etLoginPwd.getText().toString().trim();
                if (TextUtils.isEmpty(phoneStr)){
                    ToastUtil.show(mContext, "手机号不能为空");
                    return;
                }
                // Only the length is tested; any 11 characters pass this step.
                if (phoneStr.length() != 11){
                    ToastUtil.show(mContext, "请输入11位手机号码");
                    return;
                }
                if (TextUtils.isEmpty(pwdStr)){
                    ToastUtil.show(mContext, "密码不能为空");
                    return;
                }
                if (!ivCheck.isSelected()){
                    ToastUtil.show(mContext, "请阅读并同意注册协议和隐私协议");
                    return;
                }

                // Blocks a second submission while the request runs; showError and onNeedPerfect
                // enable it again, while success leaves the screen.
                tvLogin.setEnabled(false);
                ((LoginContract.Presenter) presenter).login(phoneStr, pwdStr);
                break;
            case R.id.tv_register_agreement:
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("url", Urls.article85Url);
                intent.putExtra("title", "注册协议");
                startActivity(intent);
                break;
            case R.id.tv_privacy_agreement:
                Intent intent2 = new Intent(mContext, WebViewActivity.class);
                intent2.putExtra("url", Urls.article80Url);
                intent2.putExtra("title", "隐私协议");
                startActivity(intent2);
                break;
            case R.id.iv_weixin_login:
                if (!ivCheck.isSelected()){
                    ToastUtil.show(mContext, "请阅读并同意注册协议和隐私协议");
                }else {
                    // Drops the receiver from an earlier tap before registering a new one, so at
                    // most one is registered at a time.
                    if (wechatReceiver != null)
                        unregisterReceiver(wechatReceiver);
                    wechatReceiver = WeChatAuthHelper.loginWithWeChat(mContext);
                }

                break;
        }
    }

    /**
     * Priority 50 lets this subscriber see the response before lower-priority ones, and
     * cancelEventDelivery stops it from reaching them. The cast assumes the posted response is a
     * SendAuth.Resp.
     */
    @Subscribe(priority = 50)
    public void onWxlogin(BaseResp baseResp){
        EventBus.getDefault().cancelEventDelivery(baseResp);

        // exchange the WeChat auth code for a login token
        String code = ((SendAuth.Resp) baseResp).code;
        showLoadingDialog("");
        String url2 = "wechat/v1/login";
        HttpRequest request = EasyHttp.post(url2)
                .params("code", code);
        addDisposable(request.execute(new HttpCallback<LoginBean>() {
            @Override
            public void onError(HttpError error) {
                dismissLoadingDialog();
                XToastHelper.showError(mContext, error.getMessage());
            }

            @Override
            public void onSuccess(LoginBean loginBean) {
                dismissLoadingDialog();
                // The token is saved before the profile check, so it is stored on both branches.
                SpUtils.saveToken(loginBean.getToken());

                UserMemberBean userInfo = loginBean.getMember();
                UserInfoBean userInfo2 = new UserInfoBean();
                // an incomplete profile has to be filled in before entering the app
                if (userInfo.getHobby() == null || userInfo.getHobby().getIs_perfect() != 1){
                    onNeedPerfect(userInfo);
                }else {
                    userInfo2.setUserInfo(loginBean.getMember());
                    UserManager.getInstance().setUserInfo(userInfo2);
                    // Goes through showMessage, which ignores its text and calls finishLogin.
                    showMessage("登录成功");
                }
            }
        }));
    }

    @Override
    public void afterTextChanged(Editable s) {
        refreshLoginButton();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void showMessage(String msg) {
        // Ignores msg; runOnUiThread runs finishLogin at once on the UI thread and posts it
        // otherwise.
        runOnUiThread(this::finishLogin);
    }

    /**
     * Sets RESULT_OK for a caller waiting on this screen, closes the stacked activities through
     * ActivityStack.finishAll, then opens the main screen.
     */
    private void finishLogin(){
        setResult(RESULT_OK);
        ActivityStack.finishAll();
        AppNavigator.openMainActivity(mContext);
    }

    @Override
    public void onNeedPerfect(UserInfoBean userInfoBean) {
        tvLogin.setEnabled(true);
        Intent intent = new Intent(mContext, PerfectInfoActivity.class);
        intent.putExtra("headImg", userInfoBean.getAvatar());
        intent.putExtra("userName", userInfoBean.getNickname());
        intent.putExtra("sex", userInfoBean.getSex());
        intent.putExtra("type", 1);
        startActivity(intent);
    }

    @Override
    public void showError(int errCode, String errMsg) {
        // Skips the toast once the activity is finishing, and switches to the UI thread because
        // the button and toast touch views.
        if (!isFinishing()){
            runOnUiThread(()->showLoginError(errMsg));
        }
    }

    private void showLoginError(String errMsg){
        tvLogin.setEnabled(true);
        XToastHelper.showError(mContext, errMsg);
    }

    @Override
    protected void onDestroy() {
        // Unregisters the last WeChat receiver, if any, before the base teardown.
        if (wechatReceiver != null)
            unregisterReceiver(wechatReceiver);
        super.onDestroy();
    }

    @Override
    public void onCaptchaSent(String id) {

    }
}
