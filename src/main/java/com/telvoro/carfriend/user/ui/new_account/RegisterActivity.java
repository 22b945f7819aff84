/*
 * Final registration screen: it takes a phone number and an SMS token from the launching Intent,
 * checks the password locally, and posts the account details to the register endpoint. On success
 * it saves the returned token, opens PerfectInfoActivity with the new member's avatar, nickname
 * and sex, and closes itself. The password field's text watcher only restyles the confirm button;
 * the actual checks happen in onClick. A LoginPresenter is created for the base class, but the
 * register request goes straight through EasyHttp, and the LoginView callbacks here have empty
 * bodies.
 */
package com.telvoro.carfriend.user.ui.new_account;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseActivity;
import com.base.Presenter;
import com.noober.background.drawable.DrawableCreator;
import com.util.AppUtils;
import com.util.SpUtils;
import com.util.XToastHelper;
import com.view.ShowPassworkEditText;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.user.bean.LoginBean;
import com.telvoro.carfriend.user.bean.UserInfoBean;

import unnamed.ApiException;
import unnamed.ClickGuard;
import unnamed.HttpCallback;
import unnamed.LoginContract;
import unnamed.LoginPresenter;

import com.zhouyou.http.EasyHttp;

public class RegisterActivity extends BaseActivity implements LoginContract.LoginView, TextWatcher {

    @BindView(R.id.et_login_pwd)
    ShowPassworkEditText etLoginPwd;
    @BindView(R.id.et_invite_phone)
    EditText etInviteCode;
    @BindView(R.id.et_active_code)
    EditText etActiveCode;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    /**
     * Both values are read from Intent extras in initData and are null if the launcher did not
     * supply them.
     */
    private String phone;
    private String smsToken;

    @Override
    public Presenter initPresenter() {
        return createPresenter();
    }

    @Override
    protected int showToolBarType() {
        return NO_TITLE;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
    }

    public LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected void initData() {
        phone = getIntent().getStringExtra("phone");
        smsToken = getIntent().getStringExtra("sms_token");
        // The watcher is attached here, so the confirm button's colour follows the password field
        // from the first edit on.
        etLoginPwd.addTextChangedListener(this);
        etLoginPwd.setNumbersOrletters(true);
    }

    @OnClick({R.id.iv_back, R.id.tv_confirm})
    public void onClick(View v) {
        // Drops the click when ClickGuard.isClickAllowed returns false, on top of the debouncing
        // done by the view binding.
        if (!ClickGuard.isClickAllowed()) return;
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_confirm:
                // Trimmed, so a password made only of spaces counts as empty.
                String pwd = etLoginPwd.getText().toString().trim();
                String recommendMobile = etInviteCode.getText().toString().trim();
                String activeCode = etActiveCode.getText().toString().trim();

                if (TextUtils.isEmpty(pwd)) {
                    XToastHelper.showWarning(mContext, "密码不能为空");
                    return;
                }
                // Only emptiness and a minimum of 6 characters are checked. The invite phone and
                // activation code are not checked and are sent as empty strings when blank.
                if (pwd.length() < 6) {
                    XToastHelper.showWarning(mContext, "密码不能少于6位");
                    return;
                }

                // The dialog is dismissed in both callbacks below, on success and on error.
                showLoadingDialog("");

                // The SMS token goes in the Captcha-SMS-Token header, and the phone, password,
                // recommend_mobile and active_code go as request params; the returned disposable
                // is handed to addDisposable.
                addDisposable(EasyHttp.post("member/v1/member/register")
                        .headers("Captcha-SMS-Token", smsToken)
                        .params("mobile", phone)
                        .params("password", pwd)
                        .params("recommend_mobile", recommendMobile)
                        .params("active_code", activeCode)
                        .execute(new HttpCallback<LoginBean>() {

                            @Override
                            public void onSuccess(LoginBean loginBean) {
                                dismissLoadingDialog();
                                // The token is stored before the next screen is started.
                                SpUtils.saveToken(loginBean.getToken());

                                Intent intent = new Intent(mContext, PerfectInfoActivity.class);
                                intent.putExtra("headImg", loginBean.getMember().getAvatar());
                                intent.putExtra("userName", loginBean.getMember().getNickname());
                                intent.putExtra("sex", loginBean.getMember().getSex());
                                intent.putExtra("type", 0);
                                startActivity(intent);
                                // finish() after startActivity removes this screen, so backing out
                                // of the next screen does not return here.
                                finish();
                            }

                            @Override
                            public void onError(ApiException e) {
                                dismissLoadingDialog();
                                // Shows the exception's message; the form fields keep their
                                // contents, so the user can press confirm again.
                                XToastHelper.showError(mContext, e.getMessage());
                            }
                        }));
                break;
        }
    }

    @Override
    public void showError(int code, String message) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void onNeedPerfect(UserInfoBean userInfoBean) {

    }

    @Override
    public void onCaptchaSent(String message) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every edit of the password field.
        updateConfirmButton();
    }

    /**
     * Sets a blue background with 20dp rounded corners when the trimmed password is non-empty, and
     * grey otherwise. This is only visual: the button stays clickable and onClick repeats the
     * checks. Until the first edit, the layout's own background applies.
     */
    private void updateConfirmButton() {
        Drawable drawables;
        if (!TextUtils.isEmpty(etLoginPwd.getText().toString().trim())) {
            drawables = new DrawableCreator.Builder()
                    .setCornersRadius(AppUtils.dp2px(mContext, 20))
                    .setSolidColor(Color.parseColor("#1676FE"))
                    .build();
        } else {
            drawables = new DrawableCreator.Builder()
                    .setCornersRadius(AppUtils.dp2px(mContext, 20))
                    .setSolidColor(Color.parseColor("#DCE2E6"))
                    .build();
        }
        tvConfirm.setBackground(drawables);
    }
}
