/*
 * First step of the registration and password-recovery flows. It collects an 11-digit mobile
 * number, asks the server whether that number is already registered, and requests an SMS code only
 * when the answer fits the flow. The flow is the integer loginType from the launch intent.
 * initData uses it to set the title and visible rows, the existence check uses it to read the
 * server's answer, and it is then passed on to the SMS-code screen. updateNextButton makes the
 * Next button's look follow the phone text and the agreement box, and onClick repeats the full
 * validation before sending any request. When the base class reports the captcha sent,
 * onCaptchaSent opens InputSmsCodeActivity and closes this screen.
 */
package com.telvoro.carfriend.user.ui.new_account;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Urls;
import com.WebViewActivity;
import com.noober.background.drawable.DrawableCreator;
import com.util.AppUtils;
import com.util.PhoneUtil;
import com.util.ToastUtil;
import com.util.XToastHelper;
import com.view.ClearWriteEditText;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.user.bean.LoginBean;
import com.zhouyou.http.EasyHttp;

import unnamed.ApiException;
import unnamed.ClickGuard;
import unnamed.HttpCallback;

public class InputPhoneActivity extends BaseGetSmsActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_login_phone)
    ClearWriteEditText etLoginPhone;
    @BindView(R.id.ll_agreement)
    LinearLayout llAgreement;
    @BindView(R.id.iv_check)
    ImageView ivCheck;
    @BindView(R.id.tv_next_step)
    TextView tvNextStep;
    @BindView(R.id.ll_enter_login)
    LinearLayout llEnterLogin;

    /**
     * Flow selector: 1 is registration, 2 is password recovery, and 3 is also accepted by the
     * existence check. It defaults to 1 when the intent has no "type" extra.
     */
    private int loginType = 1;

    /**
     * Builds the launch intent, storing the flow under "type", the key that initData reads back.
     */
    public static Intent createIntent(Context context,int loginType) {
        Intent intent = new Intent(context, InputPhoneActivity.class);
        intent.putExtra("type",loginType);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_phone);
    }

    @Override
    protected void initData() {
        super.initData();
        loginType = getIntent().getIntExtra("type",1);
        // Only flow 1 shows the agreement and go-to-login rows. Other values keep the layout's
        // default visibility, and flow 3 gets no title here.
        if (loginType == 1) {
            tvTitle.setText("注册");
            llAgreement.setVisibility(View.VISIBLE);
            llEnterLogin.setVisibility(View.VISIBLE);
        } else if (loginType == 2) {
            tvTitle.setText("忘记密码");
        }
        etLoginPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateNextButton();
            }
        });
        // The agreement box always starts unchecked, so updateNextButton reports the button active
        // only after the user ticks it.
        ivCheck.setSelected(false);
    }


    //更新下一步按钮
    private void updateNextButton() {
        Drawable buttonDrawable;
        // The button looks active only when the trimmed phone text is non-empty and the agreement
        // box is ticked; for example, "  " with the box ticked stays inactive. Only the background
        // changes and the view stays clickable, so onClick must validate again.
        boolean hasPhone = !TextUtils.isEmpty(etLoginPhone.getText().toString().trim());
        if (! ivCheck.isSelected()) {
            hasPhone = false;
        }
        if (hasPhone) {
            buttonDrawable = new DrawableCreator.Builder()
                    .setCornersRadius(AppUtils.dp2px(mContext, 20))
                    .setSolidColor(Color.parseColor("#1676FE"))
                    .build();
        }
        else {
            buttonDrawable = new DrawableCreator.Builder()
                    .setCornersRadius(AppUtils.dp2px(mContext,20))
                    .setSolidColor(Color.parseColor("#DCE2E6"))
                    .build();
        }
        tvNextStep.setBackground(buttonDrawable);
    }

    @OnClick({R.id.iv_back, R.id.tv_next_step,R.id.tv_check,R.id.iv_check,
            R.id.tv_register_agreement, R.id.tv_privacy_agreement,R.id.ll_enter_login})
    public void onClick(View view) {
        // Returns without acting when ClickGuard.checkClick(300) returns false. This check runs
        // for every button, on top of the binder's debouncing listener.
        if (!ClickGuard.checkClick(300)) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_check:
            case R.id.tv_check:
                // The box and its label toggle the same selected state, and the button look is
                // refreshed because it depends on that state.
                ivCheck.setSelected(!ivCheck.isSelected());
                updateNextButton();
                break;
            case R.id.tv_register_agreement:
                Intent registerIntent = new Intent(mContext, WebViewActivity.class);
                registerIntent.putExtra("url", Urls.article85Url);
                registerIntent.putExtra("title","注册协议");
                startActivity(registerIntent);
                break;
            case R.id.tv_privacy_agreement:
                Intent privacyIntent = new Intent(mContext, WebViewActivity.class);
                privacyIntent.putExtra("url", Urls.article80Url);
                privacyIntent.putExtra("title","隐私协议");
                startActivity(privacyIntent);
                break;
            case R.id.tv_next_step:
                // The checks run in a fixed order and stop at the first failure, each with its own
                // toast: empty input, length not 11, rejection by PhoneUtil.isMobile, then an
                // unticked agreement box. For example, "138 0013" trims to 8 characters and fails
                // the length check before the format check runs.
                String phone = etLoginPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.show(mContext,"手机号不能为空");
                    return;
                }
                if (phone.length() != 11) {
                    ToastUtil.show(mContext,"请输入11位手机号码");
                    return;
                }
                if (!PhoneUtil.isMobile(phone)) {
                    ToastUtil.show(mContext,"请输入正确的手机号");
                    return;
                }
                if (!ivCheck.isSelected()) {
                    ToastUtil.show(mContext,"请阅读并同意注册协议和隐私协议");
                    return;
                }
                showLoadingDialog("");
                // Both callbacks dismiss the loading dialog, so it clears whichever way the
                // request ends.
                addDisposable(EasyHttp.get("member/v1/member/mobile/exist")
                        .params("mobile", phone)
                        .execute(new HttpCallback<LoginBean>() {

                            @Override
                            public void onError(ApiException e) {
                                dismissLoadingDialog();
                                XToastHelper.showError(mContext,e.getMessage());
                            }

                            @Override
                            public void onSuccess(LoginBean loginBean) {
                                dismissLoadingDialog();
                                // Flow 1 proceeds only for an unregistered number, and flows 2 and
                                // 3 only for a registered one. A mismatch just shows a warning,
                                // and any other loginType does nothing once the dialog closes.
                                if (loginType == 1) {
                                    if (loginBean.isIs_exist()) {
                                        XToastHelper.showWarning(mContext,"该手机号已注册，请直接登录！");
                                    }
                                    else {
                                        sendSms(phone,loginType);
                                    }
                                }
                                else if (loginType == 2 || loginType == 3){
                                    if (loginBean.isIs_exist()) {
                                        sendSms(phone,loginType);
                                    }
                                    else {
                                        XToastHelper.showWarning(mContext,"该手机号未注册，请先注册！");
                                    }
                                }
                            }
                        }));

                break;
            case R.id.ll_enter_login:
                readyGo(LoginNewActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCaptchaSent(String specialPhone) {
        super.onCaptchaSent(specialPhone);
        // Passes the phone value reported by the base class and the same loginType, then finishes
        // so Back from the code screen does not return here.
        startActivity(InputSmsCodeActivity.createIntent(mContext,specialPhone,loginType));
        finish();
    }

    @Override
    protected int showToolBarType() {
        return NO_TITLE;
    }
}
