/*
 * Hosts the settings menu, where each row opens a sub-screen. The feedback screen is opened for a
 * result that triggers a thank-you toast, and logout returns to the splash screen. A 3-second long
 * press on the test image opens a code prompt. The right code leads to a dialog that changes the
 * server base URL, logs out and restarts the app in a fresh process.
 */
package com.telvoro.carfriend.ui.mine.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Urls;
import com.base.BaseActivity;
import com.base.Presenter;
import com.hyphenate.EMCallBack;
import com.util.ActivityStack;
import com.util.XToastHelper;
import com.view.dialog.EditDialog;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.SplashActivity;
import com.telvoro.carfriend.singleton.UserManager;

import rx_activity_result2.Result;
import rx_activity_result2.RxActivityResult;

import unnamed.ClickGuard;
import unnamed.TouchDelayHelper;

public class MySettingActivity extends BaseActivity {

    @BindView(R.id.test)
    ImageView test;
    /**
     * Created in initData and used only by the long-press helper. onDestroy removes its pending
     * callbacks.
     */
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_setting);
        setTitle("我的设置");
    }

    @Override
    protected void initData() {
        handler = new Handler();

        // Holding the view for 3000 ms calls onSecretLongClick.
        TouchDelayHelper.bindLongPress(handler, test, 3000, v -> onSecretLongClick(v));
    }

    private boolean onSecretLongClick(View v) {
        showUnlockDialog();
        // Returning true marks the long press as consumed.
        return true; // 消费事件
    }

    private void showUnlockDialog() {
        EditDialog dialog = new EditDialog(this, false, null);
        dialog.setTitle("非开发人员请取消");
        dialog.getEditText().setHint("请输入解锁密码");
        dialog.getSureText().setOnClickListener(v -> verifyUnlockCode(dialog, v));
        dialog.getCancelText().setOnClickListener(v -> dismissUnlockDialog(dialog, v));
        dialog.show();
    }

    private void verifyUnlockCode(EditDialog dialog, View v) {
        String code = dialog.getEditText().getText().toString();
        // Empty input only warns and leaves the dialog open. Only an exact match of the fixed code
        // closes it and opens the domain dialog; any other input warns.
        if (TextUtils.isEmpty(code)) {
            XToastHelper.showWarning(mContext, "请输入解锁密码！");
        } else if (code.equals("301302")) {
            dialog.dismiss();
            showDomainDialog();
        } else {
            XToastHelper.showWarning(mContext, "解锁密码错误！");
        }
    }

    private static void dismissUnlockDialog(EditDialog dialog, View v) {
        dialog.dismiss();
    }

    private void showDomainDialog() {
        EditDialog dialog = new EditDialog(mContext);
        dialog.setTitle("当前域名为：" + Urls.baseUrl + "\n切换域名后将重新启动app\n\n请输入需要切换的域名");
        // Prefilled with the current base URL so the user can edit it rather than retype it.
        dialog.getEditText().setText(Urls.baseUrl);
        dialog.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);
        dialog.setSureClickListener(v -> saveDomain(dialog, v));
        dialog.setCancelClickListener(v -> dismissDomainDialog(dialog, v));
        dialog.show();
    }

    private void saveDomain(EditDialog dialog, View v) {
        String domain = dialog.getEditText().getText().toString().trim();
        if (!domain.startsWith("http")) {
            XToastHelper.showWarning(mContext, "域名需要https://，请确认 —.—！");
            return;
        }
        if (Urls.baseUrl.equals(domain)) {
            XToastHelper.showWarning(mContext, "域名未变化，请确认 —.—！");
            return;
        }

        // The new base URL is set before logout, and the app restarts whether logout succeeds or
        // fails.
        Urls.setBaseUrl(domain);
        dialog.dismiss();
        showLoadingDialog("");
        UserManager.getInstance().logout(new EMCallBack() {
            @Override
            public void onSuccess() {
                dismissLoadingDialog();
                restartApp();
            }

            @Override
            public void onError(int code, String error) {
                dismissLoadingDialog();
                restartApp();
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    private static void dismissDomainDialog(EditDialog dialog, View v) {
        dialog.dismiss();
    }

    private void restartApp() {
        ActivityStack.finishAll();
        // Uses its own main-looper Handler rather than the field, so clearing the field's
        // callbacks in onDestroy does not cancel the restart.
        new Handler(Looper.getMainLooper())
                .postDelayed(this::launchSplashAndKill, 500);
    }

    private void launchSplashAndKill() {
        Intent intent = new Intent(mContext, SplashActivity.class);
        // The splash screen starts in a new task, with anything above an existing splash instance
        // cleared, just before the process is killed.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @OnClick({R.id.rl_account, R.id.rl_new_message, R.id.rl_privacy, R.id.rl_no_bother, R.id.rl_forward_setting, R.id.rl_general, R.id.rl_cache, R.id.rl_feedback, R.id.tv_logout, R.id.ll_setting_about, R.id.about_re})
    public void onClick(View v) {
        // The handler continues only when ClickGuard.isFastClick() returns true.
        if (!ClickGuard.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.rl_account:
                readyGo(AccountSafeActivity.class);
                break;
            case R.id.rl_new_message:
                readyGo(NewMsgRemindActivity.class);
                break;
            case R.id.rl_forward_setting:
                readyGo(ForwardSettingActivity.class);
                break;
            case R.id.rl_privacy:
                readyGo(PrivacyActivity.class);
                break;
            case R.id.rl_no_bother:
                readyGo(NoBotherActivity.class);
                break;
            case R.id.rl_general:
                readyGo(GeneralActivity.class);
                break;
            case R.id.rl_feedback:
                // The subscription is added with addDisposable, which ties it to the activity. The
                // result is delivered to onFeedbackResult.
                addDisposable(RxActivityResult
                        .on(mContext)
                        .startIntent(new Intent(mContext, FeedbackActivity.class))
                        .subscribe(this::onFeedbackResult));
                break;
            case R.id.rl_cache:
                readyGo(ClearCacheActivity.class);
                break;
            case R.id.tv_logout:
                // Both outcomes of logout close every activity and open the splash screen, without
                // killing the process as the domain change does.
                showLoadingDialog("");
                UserManager.getInstance().logout(new EMCallBack() {
                    @Override
                    public void onSuccess() {
                        dismissLoadingDialog();
                        ActivityStack.finishAll();
                        startActivity(new Intent(mContext, SplashActivity.class));
                    }

                    @Override
                    public void onError(int code, String error) {
                        dismissLoadingDialog();
                        ActivityStack.finishAll();
                        startActivity(new Intent(mContext, SplashActivity.class));
                    }

                    @Override
                    public void onProgress(int progress, String status) {

                    }
                });
                break;
            case R.id.ll_setting_about:
            // Two ids share one case, and both open AboutActivity.
            case R.id.about_re:
                Intent intents =new Intent(mContext,AboutActivity.class);
                startActivity(intents);
                break;
        }
    }

    private void onFeedbackResult(Result result) throws Exception {
        // Only RESULT_OK shows the toast; any other result is ignored.
        if (result.resultCode() == Activity.RESULT_OK) {
            XToastHelper.showSuccess(mContext, "感谢您的反馈，我们会及时跟进处理！");
        }
    }

    @Override
    protected void onDestroy() {
        // The handler is null if initData never ran.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        super.onDestroy();
    }

    @Override
    public Presenter initPresenter() {
        return null;
    }

}
