/*
 * Final step of password recovery: the phone number and an SMS token arrive as intent extras, and
 * the user types the new password twice. A TextWatcher on both fields restyles the confirm button
 * whenever either one changes. On confirm, onClick checks that the password is non-empty, at least
 * 6 characters and equal to the repeat, and shows the warning row if the two differ. Otherwise it
 * sends one PUT to member/v1/member/password with the token in the Captcha-SMS-Token header, and
 * after success the screen closes one second later.
 */
package com.telvoro.carfriend.user.ui.new_account;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseActivity;
import com.noober.background.drawable.DrawableCreator;
import com.util.AppUtils;
import com.util.XToastHelper;
import com.view.ShowPassworkEditText;
import com.telvoro.carfriend.R;
import com.zhouyou.http.EasyHttp;

import unnamed.ClickGuard;
import unnamed.HttpCallback;
import unnamed.HttpError;

public class ForgetPwdActivity extends BaseActivity implements TextWatcher {


    @BindView(R.id.et_login_pwd)
    ShowPassworkEditText etLoginPwd;//新密码
    @BindView(R.id.et_login_pwd_again)
    ShowPassworkEditText etLoginPwdAgain;//确认密码
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;//提交
    /**
     * A confirm with differing entries makes it visible, and a later confirm with matching entries
     * hides it; the empty and length checks return before touching it.
     */
    @BindView(R.id.ll_warning)
    LinearLayout llWarning;//提示语句


    /**
     * Read once in initData. The token goes out unchanged as the request header, so this screen
     * never asks for one itself.
     */
    private String phone, smsToken;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_forget_pwd);


    }

    @Override
    protected void initData() {
        phone = getIntent().getStringExtra("phone");
        smsToken = getIntent().getStringExtra("sms_token");


        // The activity listens to both fields, so editing either one calls afterTextChanged and
        // re-evaluates the button.
        etLoginPwd.addTextChangedListener(this);
        etLoginPwdAgain.addTextChangedListener(this);

        // Limits both fields the same way, so an entry the first field accepts can also be typed
        // into the second.
        etLoginPwd.setNumbersOrletters(true);
        etLoginPwdAgain.setNumbersOrletters(true);
    }



    @Override
    public com.base.Presenter initPresenter() {
        // No presenter; the only network call is made directly through EasyHttp.
        return null;
    }

    @Override
    protected int showToolBarType() {
        // No toolbar; going back is handled by the layout's iv_back through onClick.
        return NO_TITLE;
    }



    @OnClick({R.id.iv_back, R.id.tv_confirm})
    public void onClick(View view) {
        // Returns when ClickGuard.check() is false, so that click, back or confirm, does nothing.
        if (!ClickGuard.check()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_confirm:

                String pwd = etLoginPwd.getText().toString().trim();
                String pwdAgain = etLoginPwdAgain.getText().toString().trim();
                if(TextUtils.isEmpty(pwd)){
                    XToastHelper.showWarning(mContext,"密码不能为空");
                    return;
                }
               // The length is checked on the trimmed text, so "12345 " counts as 5 and is
               // rejected. Only pwd is checked here; the repeat then has to equal it exactly.
               if(pwd.length()<6){
                    XToastHelper.showWarning(mContext,"密码不能少于6位");
                    return;
               }

                if (!pwd.equals(pwdAgain)) {
                    llWarning.setVisibility(View.VISIBLE);
                } else {
                    llWarning.setVisibility(View.GONE);
                    showLoadingDialog("");
                    //参数校验通过，请求修改密码接口
                    addDisposable(EasyHttp.put("member/v1/member/password")
                            .addHeader("Captcha-SMS-Token", smsToken)
                            .params("mobile", phone)
                            .params("password", pwd)
                            .subscribe(new HttpCallback<Object>() {
                                @Override
                                public void onError(HttpError error) {
                                    dismissLoadingDialog();
                                    XToastHelper.showError(mContext, error.getMessage());
                                }

                                @Override
                                public void onSuccess(Object o) {
                                    dismissLoadingDialog();
                                    XToastHelper.showSuccess(mContext, "修改成功");
                                    // finish runs 1000 ms later rather than at once, and the
                                    // Runnable keeps a reference to the activity until then.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            ForgetPwdActivity.this.finish();
                                        }
                                    }, 1000);
                                }
                            }));
                }


                break;

        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        updateButtonState();
    }

    /**
     * Only emptiness decides the style. "abc" in both fields gives the blue #1676FE button even
     * though confirm will reject it as shorter than 6, while an empty field gives grey #E5E5E5.
     * Clickability never changes, so onClick's own checks always run. Until the first edit the
     * button keeps its layout style.
     */
    private void updateButtonState() {
        String pwd = etLoginPwd.getText().toString().trim();
        String pwd_again = etLoginPwdAgain.getText().toString().trim();

        boolean disabled = TextUtils.isEmpty(pwd);
        disabled = disabled || TextUtils.isEmpty(pwd_again);

        Drawable drawable;
        if (!disabled) {
            drawable = new DrawableCreator.Builder()
                    .setCornersRadius(AppUtils.dp2px(mContext, 20))
                    .setSolidColor(Color.parseColor("#1676FE"))
                    .build();
            tvConfirm.setTextColor(Color.parseColor("#363636"));

        } else {
            drawable = new DrawableCreator.Builder()
                    .setCornersRadius(AppUtils.dp2px(mContext, 20))
                    .setSolidColor(Color.parseColor("#E5E5E5"))
                    .build();
            tvConfirm.setTextColor(Color.parseColor("#9C9C9C"));
        }
        tvConfirm.setBackground(drawable);
    }


}
