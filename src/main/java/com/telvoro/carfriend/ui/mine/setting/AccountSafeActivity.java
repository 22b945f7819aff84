/*
 * Shows the account-security screen with set or not-set labels for the security setting and the
 * pay password, and opens the screens that change the account, the real-name check, the login
 * password, the security setting and the pay password. initData fills the security label from the
 * string held by RentApp. It then asks UserManager whether a pay password exists, and the answer
 * arrives later in showZhifuStatus, which also stores it in zhifuSet. The pay-password and
 * security rows are opened through RxActivityResult so that their results come back to
 * onZhifuResult and onSecurityResult, and those update the labels only on RESULT_OK.
 */
package com.telvoro.carfriend.ui.mine.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseActivity;
import com.base.Presenter;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.common.RentApp;
import com.telvoro.carfriend.singleton.UserManager;
import com.telvoro.carfriend.ui.mine.authen.AuthenCenterActivity;
import com.telvoro.carfriend.user.ui.ForgetPWDActivity;

import rx_activity_result2.Result;
import rx_activity_result2.RxActivityResult;

public class AccountSafeActivity extends BaseActivity {
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.ll_login_pwd)
    LinearLayout llLoginPwd;
    @BindView(R.id.tv_zhifu)
    TextView tvZhifu;
    @BindView(R.id.tv_security)
    TextView tv_security;
    @BindView(R.id.ll_zhifu)
    LinearLayout llZhifu;
    /**
     * Last pay-password state reported by checkPayPassword or by a completed setup flow. It stays
     * false until that callback arrives.
     */
    private boolean zhifuSet;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_four_setting_account_safe);
        setTitle(R.string.account_safe);
    }

    @Override
    protected void initData() {
        // Gives the label a value straight away, so it never shows stale text while the
        // pay-password check is still running.
        tvZhifu.setText("未设置");
        String is_safety_set = RentApp.getInstance().getIs_safety_set();
        // A null or empty value counts as not set, and only the exact string "1" counts as set, so
        // "0" or "true" both show not set.
        if (!TextUtils.isEmpty(is_safety_set)){
            tv_security.setText(is_safety_set.equals("1")?"已设置":"未设置");
        }else {
            tv_security.setText("未设置");
        }
        loadZhifuStatus();
    }

    private void loadZhifuStatus() {
        // The method reference routes the answer to showZhifuStatus, which keeps zhifuSet and the
        // label in step.
        UserManager.getInstance().checkPayPassword(mContext, false, this::showZhifuStatus);
    }

    private void showZhifuStatus(boolean isSet) {
        this.zhifuSet = isSet;
        if (isSet) {
            tvZhifu.setText("已设置");
        } else {
            tvZhifu.setText("未设置");
        }
    }

    @Override
    public Presenter initPresenter() {
        return null;
    }

    @OnClick({R.id.ll_account_safe_account,R.id.ll_account_safe_authen, R.id.ll_login_pwd, R.id.ll_security, R.id.ll_zhifu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_account_safe_account:
                startActivity(new Intent(mContext, AccountActivity.class));
                break;
            case R.id.ll_account_safe_authen:
                startActivity(new Intent(mContext, AuthenCenterActivity.class));
                break;
            case R.id.ll_login_pwd:
                Intent intent = new Intent(this, ForgetPWDActivity.class);//修改登录密码
                intent.putExtra("is_modify", true);
                startActivity(intent);
                break;
            case R.id.ll_security:
                // The subscription is handed to addDisposable so that it is tracked with the
                // activity's other subscriptions, and the result reaches onSecurityResult.
                addDisposable(RxActivityResult.on(mContext).startIntent(new Intent(mContext, SecurityActivity.class)).subscribe(this::onSecurityResult));
                break;
            case R.id.ll_zhifu:
                Intent intent1 = new Intent(this, ForgetPWDActivity.class);//修改支付密码
                intent1.putExtra("is_zhifu", true);
                // Uses the last known state, so a tap before checkPayPassword answers opens the
                // flow with is_modify false.
                intent1.putExtra("is_modify", zhifuSet);
                addDisposable(RxActivityResult.on(mContext).startIntent(intent1).subscribe(this::onZhifuResult));
                break;
        }
    }

    /**
     * A cancelled or failed flow leaves the label as it was.
     */
    private void onZhifuResult(Result result) throws Exception {
        if (result.resultCode() == RESULT_OK) {
            showZhifuStatus(true);
        }
    }

    /**
     * Only changes the label; the value held by RentApp stays as it was, so initData shows the old
     * state again if it runs later.
     */
    private void onSecurityResult(Result result) throws Exception {
        if (result.resultCode() == RESULT_OK) {
            tv_security.setText("已设置");
        }
    }
}
