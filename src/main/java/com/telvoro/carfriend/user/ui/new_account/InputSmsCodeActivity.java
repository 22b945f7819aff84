/*
 * Second step of the same flows. It shows a code entry for the phone number passed in the intent,
 * runs a 60-second resend countdown, and exchanges the entered code for an SMS token. initData
 * reads the phone and loginType, links the code view to the Next button state and starts the first
 * countdown at once, because the previous screen has already requested the code. A resend goes
 * through the base class's sendSms and restarts the countdown through onCaptchaSent. When the
 * token request succeeds, the phone and token are passed to the registration or password-reset
 * screen and this screen closes.
 */
package com.telvoro.carfriend.user.ui.new_account;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.noober.background.drawable.DrawableCreator;
import com.tuo.customview.VerificationCodeView;
import com.util.AppUtils;
import com.util.XToastHelper;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.user.bean.TokenBean;
import com.zhouyou.http.EasyHttp;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import unnamed.ApiException;
import unnamed.ClickGuard;
import unnamed.HttpCallback;

public class InputSmsCodeActivity extends BaseGetSmsActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.codeView)
    VerificationCodeView codeView;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.tv_next_step)
    TextView tvNextStep;

    /**
     * Phone number from the launch intent, reused for resends and the token request. It is not
     * validated again here.
     */
    private String phone;
    private int loginType = 1;


    public static Intent createIntent(Context context, String phone,int loginType) {
        Intent intent = new Intent(context, InputSmsCodeActivity.class);
        intent.putExtra("phone",phone);
        intent.putExtra("type",loginType);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_sms_code);
    }

    @Override
    protected void initData() {
        super.initData();

        phone = getIntent().getStringExtra("phone");
        loginType = getIntent().getIntExtra("type",1);
        if (loginType == 1) {
            tvTitle.setText("注册");
        } else if (loginType == 2) {
            tvTitle.setText("忘记密码");
        }
        // The Next button is enabled once the entry holds at least 6 characters, and any deletion
        // disables it again.
        codeView.setInputCompleteListener(new VerificationCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                if (codeView.getInputContent().length() >= 6) {
                    updateNextButton(true);
                }
                else {
                    updateNextButton(false);
                }
            }

            @Override
            public void deleteContent() {
                updateNextButton(false);
            }
        });
        startCountdown();
    }

    private void startCountdown() {
        // intervalRange(1, 60, 0, 1, SECONDS) emits 1, 2, …, 60, the first value at once and then
        // one per second. Values are delivered on the main thread so the TextView can be updated.
        addDisposable(Observable.intervalRange(1, 60, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> updateCountdown(aLong)));
    }

    private void updateCountdown(Long number) throws Exception {
        // Worked values: 1 shows "59s", 59 shows "1s", and only the last emission, 60, re-enables
        // the resend link. The link stays disabled until then, so a resend from it cannot start
        // while the previous countdown is still running.
        if (number == 60) {
            tvGetCode.setText("重新发送验证码");
            tvGetCode.setEnabled(true);
        } else {
            tvGetCode.setText((60 - number) + "s");
            tvGetCode.setEnabled(false);
        }
    }

    //更新下一步按钮状态
    private void updateNextButton(boolean canNext) {
        Drawable buttonDrawable;
        // Unlike the phone screen, this sets the enabled state as well as the background, so a
        // disabled button does not reach onClick.
        if (canNext) {
            buttonDrawable = new DrawableCreator.Builder()
                    .setCornersRadius(AppUtils.dp2px(mContext,20))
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
        tvNextStep.setEnabled(canNext);
    }

    @OnClick({R.id.iv_back, R.id.tv_get_code, R.id.tv_next_step})
    public void onClick(View view) {
        if (!ClickGuard.checkClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_get_code:
                sendSms(phone,loginType);
                break;
            case R.id.tv_next_step:
                String smsCode = codeView.getInputContent();
                // Maps loginType to the server's purpose value. Any type other than 1 or 2 sends
                // an empty string.
                String param = "";
                if (loginType == 1) {
                    param = "member_register";
                }
                else if (loginType == 2) {
                    param = "member_upd_password";
                }
                showLoadingDialog("");
                addDisposable(EasyHttp.post("captcha/v1/sms/token")
                        .params("mobile", phone)
                        .params("code", smsCode)
                        .params("param", param)
                        .execute(new HttpCallback<TokenBean>() {
                            @Override
                            public void onError(ApiException e) {
                                dismissLoadingDialog();
                                XToastHelper.showError(mContext,e.getMessage());
                            }

                            @Override
                            public void onSuccess(TokenBean tokenBean) {
                                // Only flows 1 and 2 have a next screen; for other types the
                                // dialog closes and nothing else happens. The token from the
                                // response is passed on as "sms_token" together with the phone.
                                dismissLoadingDialog();
                                Intent intent = null;
                                if (loginType == 1) {
                                    intent = new Intent(mContext, RegisterActivity.class);
                                }
                                else if (loginType == 2) {
                                    intent = new Intent(mContext, ForgetPwdActivity.class);
                                }
                                if (intent == null) {
                                    return;
                                }
                                intent.putExtra("phone",phone);
                                intent.putExtra("sms_token",tokenBean.getToken());
                                startActivity(intent);
                                finish();
                            }
                        }));

                break;
            default:
                break;
        }
    }

    @Override
    public void onCaptchaSent(String specialType) {
        super.onCaptchaSent(specialType);
        // Called after a resend is reported sent, and starts a fresh 1-to-60 sequence.
        startCountdown();
    }

    @Override
    protected int showToolBarType() {
        return NO_TITLE;
    }
}
