/*
 * Base screen that sends SMS verification codes behind a captcha step. sendSms stores the mobile
 * and a numeric type and opens the captcha for the matching purpose string. When the user passes
 * the captcha, onValidated asks the login presenter to send the code along with the captcha
 * results, and the presenter answers through the LoginView callbacks, which toast the outcome.
 * initData must run before sendSms, onDestroy or onConfigurationChanged, because it creates the
 * captcha manager they use.
 */
package com.telvoro.carfriend.user.ui.new_account;

import android.content.res.Configuration;

import com.base.BaseActivity;
import com.base.Presenter;
import com.geetest.sdk.GT3ErrorBean;
import com.util.XToastHelper;
import com.telvoro.carfriend.user.bean.UserInfoBean;

import unnamed.CaptchaManager;
import unnamed.LoginContract;
import unnamed.LoginPresenter;

public class BaseGetSmsActivity extends BaseActivity implements LoginContract.LoginView {
    private CaptchaManager smsSender;
    private String mobile;
    /**
     * sendSms saves this and the mobile because the captcha result arrives later in onValidated,
     * which needs both.
     */
    private int smsType;

    @Override
    public Presenter initPresenter() {
        return createPresenter();
    }

    public LoginContract.Presenter createPresenter() {
        return new LoginPresenter(this);
    }    @Override
    protected void initData() {

        // Created only here, so a subclass that overrides initData must call super first, as
        // ForgetPWDActivity does.
        smsSender = new CaptchaManager();
        smsSender.init(mContext, new CaptchaManager.CaptchaCallback() {

            // Captcha error codes and results are ignored; only a successful validation goes on to
            // send a code.
            @Override
            public void onErrorCode(int code) {
            }

            @Override
            public void onResult(GT3ErrorBean error) {
            }

            @Override
            public void onValidated(String result, String validate, String message) {
                // Types 1 to 4 map to the same purpose strings as in sendSms, and any other type
                // leaves param empty. The cast below relies on presenter being the
                // LoginContract.Presenter that initPresenter returns through createPresenter.
                String param = "";
                if (smsType == 1) {
                    param = "member_register";
                } else if (smsType == 2) {
                    param = "member_upd_password";
                } else if (smsType == 3) {
                    param = "member_upd_pay_password";
                } else if (smsType == 4) {
                    param = "member_safety_validate";
                }
            ((LoginContract.Presenter) presenter).sendCaptcha(
                            mobile, result, validate, message, param
                    );
            }



        });
    }



    public void sendSms(String mobile, int type) {
        this.mobile = mobile;
        smsType = type;


        String param = "";
        if (type == 1) {
            param = "member_register";
        } else if (type == 2) {
            param = "member_upd_password";
        } else if (type == 3) {
            param = "member_upd_pay_password";
        } else if (type == 4) {
            param = "member_safety_validate";
        }
        // This only opens the captcha; no SMS goes out until onValidated fires.
        smsSender.registerCaptcha(mContext,param);
    }

    @Override
    public void onCaptchaSent(String msg) {
        // msg is the text the presenter passes back, shown as the destination. Subclasses override
        // this and call super to add steps such as a countdown.
        XToastHelper.showWarning(mContext,"验证码已发送到  " + msg + "，请注意查收");
    }

    @Override
    public void showError(int errno, String msg) {
        XToastHelper.showError(mContext, msg);
    }


    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void onNeedPerfect(UserInfoBean info) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        smsSender.dismissCaptcha();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        smsSender.resetCaptcha();
    }
}
