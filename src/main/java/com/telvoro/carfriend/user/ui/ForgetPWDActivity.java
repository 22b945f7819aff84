/*
 * Screen for setting a new login password or payment password, confirmed by an SMS code. initData
 * reads two intent flags that pick the mode, the title and the input rules of the password field.
 * onClick either asks the parent class to send a code or validates the form and starts a chain of
 * two requests. Each chain first trades the phone number and code for a token at
 * captcha/v1/sms/token, then sends the new password with that token in the Captcha-SMS-Token
 * header. onCaptchaSent, which the parent calls once a code has gone out, runs a 60-step countdown
 * on the code button.
 */
package com.telvoro.carfriend.user.ui;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.util.ToastUtil;
import com.util.XToastHelper;
import com.view.ShowPassworkEditText;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.singleton.UserManager;
import com.telvoro.carfriend.user.bean.TokenBean;
import com.telvoro.carfriend.user.ui.new_account.BaseGetSmsActivity;
import com.zhouyou.http.EasyHttp;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import unnamed.ClickGuard;
import unnamed.HttpCallback;
import unnamed.HttpError;

/**
 * 忘记密码
 */
public class ForgetPWDActivity extends BaseGetSmsActivity {
    @BindView(R.id.et_forget_pwd)
    ShowPassworkEditText etForgetPwd;
    TextView tvVerificationCode;
    @BindView(R.id.et_forget_phone)
    TextView etForgetPhone;
    @BindView(R.id.et_forget_code)
    EditText etForgetCode;
    @BindView(R.id.tv_forget_sure)
    TextView tvForgetSure;
    /**
     * Chosen in initData from the two mode flags and passed to setTitle.
     */
    private String title;
    /**
     * Affects only the title: true gives the 修改 wording, false the set or recover wording.
     */
    private boolean isModify;//是否是修改密码
    /**
     * Read from the is_zhifu extra. True makes the field a numeric PIN of up to 6 digits, requests
     * SMS type 3 instead of 2, and sends submission to setPayPassword instead of resetPassword.
     */
    private boolean isPayPassword;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_forget_pwd);
    }


    @Override
    protected void initData() {
        // super.initData creates the parent's SMS sender, so it has to run before any sendSms call
        // from onClick.
        super.initData();
        isModify = getIntent().getBooleanExtra("is_modify", false);
        // Both extras default to false, so an intent without them opens the 找回密码 login-password
        // mode.
        isPayPassword = getIntent().getBooleanExtra("is_zhifu",false);
        if(isPayPassword){
            title = isModify ? "修改支付密码" : "设置支付密码";
            // The key listener, the numeric input type and a 6-character LengthFilter together
            // allow only digits, at most six; onClick checks again for exactly six.
            etForgetPwd.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
            etForgetPwd.setInputType(InputType.TYPE_CLASS_NUMBER);
            etForgetPwd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        }else{
            title = isModify ? "修改密码" : "找回密码";
            // setNumbersOrletters and the 32-character LengthFilter limit what can be typed; on
            // submit this mode only checks that the field is not empty.
            etForgetPwd.setHint("密码为6-32位，不能含符号");
            etForgetPwd.setNumbersOrletters(true);
            etForgetPwd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});

        }
        setTitle(title);

        initPhoneView();
    }


    /**
     * Looks up the countdown button by id and fills the phone field with the stored user's mobile
     * when it is non-empty; an empty mobile leaves the field as the layout set it.
     */
    private void initPhoneView() {
        tvVerificationCode = findViewById(R.id.tv_forget_verification_code);
        if (!TextUtils.isEmpty(UserManager.getInstance().getUserInfo().getMobile())) {
            etForgetPhone.setText(UserManager.getInstance().getUserInfo().getMobile());
        }
    }

    public void onClick(View v) {
        // Returns at once when ClickGuard.check(300) is false, so that click does nothing.
        if (!ClickGuard.check(300)) return;
        switch (v.getId()) {
            case R.id.tv_forget_verification_code:
                if(isPayPassword){
                    // The code goes to the stored user's mobile, not to the text in the phone
                    // field. The parent maps type 3 to member_upd_pay_password and type 2 to
                    // member_upd_password, the same param that the token request sends later.
                    sendSms(UserManager.getInstance().getUserInfo().getMobile(), 3);
                }else{
                    sendSms(UserManager.getInstance().getUserInfo().getMobile(), 2);
                }

                break;
            case R.id.tv_forget_sure:
                // The checks run in the order phone, password, code; the first empty field shows
                // its toast and stops. All values are trimmed, so a field holding only spaces
                // counts as empty.
                String phone = etForgetPhone.getText().toString().trim();
                String pwd = etForgetPwd.getText().toString().trim();
                String code = etForgetCode.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.show(mContext, "手机号不能为空");
                    return;
                } else if (TextUtils.isEmpty(etForgetPwd.getText().toString().trim())) {
                    ToastUtil.show(mContext, "密码不能为空");
                    return;
                } else if (TextUtils.isEmpty(code)) {
                    ToastUtil.show(mContext, "验证码不能为空");
                    return;
                }else{
                    if(isPayPassword){
                        // A PIN must be exactly 6 long: 12345 (5 digits) passes the input filter
                        // but is rejected here.
                        if(etForgetPwd.getText().toString().trim().length()!=6){
                            ToastUtil.show(mContext,"支付密码必须为6位数字");
                            return;
                        }
                        setPayPassword(phone,pwd,code);
                    }else{
                        resetPassword(phone, pwd, code);
                    }
                }
                break;
        }
    }

    //设置支付密码
    private void setPayPassword(String phone, String pwd, String code) {
        // The loading dialog opened here stays up across both requests. It is dismissed by
        // whichever callback ends the chain: an error at either step, or success of the second
        // request.
        showLoadingDialog("");
        addDisposable(EasyHttp.post("captcha/v1/sms/token")
                .params("mobile", phone)
                .params("code", code)
                .params("param", "member_upd_pay_password")
                .subscribe(new HttpCallback<TokenBean>() {
                               @Override
                               public void onError(HttpError error) {
                                   dismissLoadingDialog();
                                   XToastHelper.showError(mContext, error.getMessage());
                               }

                               @Override
                               public void onSuccess(TokenBean tokenBean) {
                                   // The PUT can only start inside the first request's onSuccess,
                                   // because it needs the token from that response; it is also
                                   // registered with addDisposable.
                                   addDisposable(EasyHttp.put("member/v1/member/pay_password")
                                           .addHeader("Captcha-SMS-Token", tokenBean.getToken())

                                           .params("pay_password", pwd)
                                           .subscribe(new HttpCallback<Object>() {
                                               @Override
                                               public void onError(HttpError error) {
                                                   dismissLoadingDialog();
                                                   XToastHelper.showError(mContext, error.getMessage());

                                               }

                                               @Override
                                               public void onSuccess(Object o) {
                                                   dismissLoadingDialog();
                                                   // Marks the cached user as having a payment password
                                                   // ("1"), then returns RESULT_OK with the starting
                                                   // intent to the caller before closing.
                                                   UserManager.getInstance().updatePayPwdState("1");
                                                   XToastHelper.showSuccess(mContext,"设置成功");
                                                   setResult(RESULT_OK, getIntent());
                                                   finish();
                                               }
                                           })
                                   );
                               }
                           }


                )
        );
    }

    /**
     * Uses the same two-step token flow as setPayPassword, with param member_upd_password and a
     * PUT to member/v1/member/password that also sends the mobile. Second-step errors use
     * ToastUtil rather than XToastHelper, and success sets no result.
     */
    private void resetPassword(String phone, String pwd, String code) {
        showLoadingDialog("");
        addDisposable(
                EasyHttp.post("captcha/v1/sms/token")
                        .params("mobile", phone)
                        .params("code", code)
                        .params("param", "member_upd_password")
                        .subscribe(new HttpCallback<TokenBean>() {
                            @Override
                            public void onError(HttpError error) {
                                dismissLoadingDialog();
                                XToastHelper.showError(mContext, error.getMessage());
                            }

                            @Override
                            public void onSuccess(TokenBean tokenBean) {
                                addDisposable(EasyHttp.put("member/v1/member/password")
                                        .addHeader("Captcha-SMS-Token", tokenBean.getToken())
                                        .params("mobile", phone)
                                        .params("password", pwd)
                                        .subscribe(new HttpCallback<Object>() {
                                            @Override
                                            public void onError(HttpError error) {
                                                dismissLoadingDialog();
                                                ToastUtil.show(mContext, error.getMessage());
                                            }

                                            @Override
                                            public void onSuccess(Object o) {
                                                dismissLoadingDialog();
                                                ToastUtil.show(mContext, "修改成功");
                                                finish();
                                            }
                                        })
                                );
                            }
                        })
        );
    }

    @Override
    public void onCaptchaSent(String tel) {
        super.onCaptchaSent(tel);

        // intervalRange(1, 60, 0, 1, SECONDS) emits 1 at once and then 2 to 60 one second apart.
        // The values are observed on the main thread because updateCountdown changes views.
        addDisposable(Observable.
                intervalRange(1, 60, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(l -> updateCountdown(l)));
    }

    /**
     * Tick 1 shows 剩余59秒 and greys the button, and tick 30 shows 剩余30秒. Tick 60 comes 59 seconds
     * after the first and restores the label, colour and clickability, so the button stays locked
     * for about 59 seconds.
     */
    private void updateCountdown(Long aLong) throws Exception {
        if (aLong == 60) {
            tvVerificationCode.setText("获取验证码");
            tvVerificationCode.setClickable(true);
            tvVerificationCode.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
        } else {
            tvVerificationCode.setTextColor(ContextCompat.getColor(mContext, R.color.colorFont99));
            tvVerificationCode.setText("剩余" + (60 - aLong) + "秒");
            tvVerificationCode.setClickable(false);
        }
    }
}
