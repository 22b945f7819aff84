/*
 * Launch screen offering login and registration, plus a hidden developer path for switching the
 * server base URL. On first use, initData shows a service-agreement popup until the "privacy"
 * preference is true, and agreeing stores the flag and runs SDK initialization. A long-press hook
 * on the test image opens a password dialog, and a correct entry opens a domain dialog. A new
 * domain is stored through Urls.setBaseUrl, the chat user is logged out, all activities are
 * finished, SplashActivity is started and the process is killed. Back sends the user to the home
 * screen instead of closing this screen.
 */
package com.telvoro.carfriend;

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

import com.base.BaseActivity;
import com.base.Presenter;
import com.AppInitializer;
import com.Urls;
import com.hyphenate.EMCallBack;
import com.mob.MobSDK;
import com.milelia.ServiceAgreementPopup;
import com.util.ActivityStack;
import com.util.XToastHelper;
import com.util.SpUtils;
import com.view.dialog.EditDialog;
import com.telvoro.carfriend.common.RentApp;
import com.telvoro.carfriend.singleton.UserManager;
import com.telvoro.carfriend.user.ui.new_account.InputPhoneActivity;
import com.telvoro.carfriend.user.ui.new_account.LoginNewActivity;

import rx_activity_result2.Result;
import rx_activity_result2.RxActivityResult;

import unnamed.ClickGuard;
import unnamed.TouchDelayHelper;

public class LauncherActivity extends BaseActivity {

    @BindView(R.id.test)
    ImageView test;

    /**
     * Created in initData and cleared in onDestroy, so callbacks it holds from the long-press hook
     * do not run after the activity is gone.
     */
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
    }

    @Override
    protected void initData() {
        // The preference defaults to false, so on a fresh install the popup appears; once
        // agreePrivacy writes true, it is skipped on every later launch.
        Boolean privacy = (Boolean) SpUtils.getValue(mContext,"privacy",false);
        if(!privacy){
            ServiceAgreementPopup popup = new ServiceAgreementPopup(this);
            popup.setAgreeListener(v -> agreePrivacy(popup,v));
            popup.showPopup();
        }
        handler = new Handler();
        // Hands the handler, the test image, a 3000 ms value and onLongClick to the helper; this
        // is the same handler whose queue onDestroy empties.
        TouchDelayHelper.attachLongClick(handler,test,3000L,this::onLongClick);
    }

    private void agreePrivacy(ServiceAgreementPopup popup,View v){
        // The flag is written before the SDK calls, and any exception from them is caught and
        // ignored, so the agreement stays recorded and the popup is not shown again.
        SpUtils.putValue(mContext,"privacy",true);
        popup.dismissPopup();
        try{
            AppInitializer.init(RentApp.getInstance());
            RentApp.initSdk();
            MobSDK.submitPolicyGrantResult(true,null);
        }catch (Exception e){}
    }

    private boolean onLongClick(View v){
        showUnlockDialog();
        // Returning true marks the long click as consumed.
        return true;
    }

    @OnClick({R.id.register, R.id.login})
    public void onClick(View v){
        // Repeated taps that the guard rejects are dropped here, before any screen is started.
        if (!ClickGuard.allowClick())return;
        switch (v.getId()){
            case R.id.login:
                // Login is launched for a result, and the subscription is registered through
                // addDisposable; only RESULT_OK closes this launcher, so backing out of login
                // returns here.
                addDisposable(RxActivityResult.on(mContext)
                        .startIntent(new Intent(mContext, LoginNewActivity.class))
                        .subscribe(ac->onLoginResult(ac)));
                break;
            case R.id.register:
                // Registration starts without waiting for a result, so this screen stays
                // underneath it.
                startActivity(InputPhoneActivity.createIntent(mContext, 1));
                break;
        }
    }

    private void onLoginResult(Result ac) throws Exception{
        if (ac.resultCode() == RESULT_OK){
            finish();
        }
    }


    private void showUnlockDialog(){
//        根据自己设置弹窗标题
        EditDialog dialog = new EditDialog(this,false,null);
        dialog.setTitle("非开发人员请取消");
//        设置弹窗输入框提示语
        dialog.getEditText().setHint("请输入解锁密码");
        dialog.getSureText().setOnClickListener(v->verifyUnlockPassword(dialog,v));
        dialog.getCancelText().setOnClickListener(v->dismissUnlockDialog(dialog,v));
        dialog.show();
    }

    private void verifyUnlockPassword(EditDialog dialog,View v){
        String password = dialog.getEditText().getText().toString();
        // Empty input only warns and keeps the dialog open for another try.
        if(TextUtils.isEmpty(password)){
            XToastHelper.showWarning(mContext,"请输入解锁密码！");
            return;
        }
//        根据自己设定解锁密码修改条件
        if(password.equals("301302")){
            dialog.dismiss();
            showDomainDialog();
        }else{
            XToastHelper.showWarning(mContext,"解锁密码错误！");
        }
    }
    private static void dismissUnlockDialog(EditDialog dialog,View v){
        dialog.dismiss();
    }

    private void showDomainDialog(){
        EditDialog dialog = new EditDialog(mContext);
        //        根据自己设置弹窗标题
        dialog.setTitle("当前域名为："+ Urls.baseUrl + "\n切换域名后将重新启动app\n\n请输入需要切换的域名");
        //        根设置弹窗输入框文字内容
        dialog.getEditText().setText(Urls.baseUrl);
        dialog.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);
        dialog.setSureClickListener(v->changeDomain(dialog,v));
        dialog.setCancelClickListener(v->dismissDomainDialog(dialog,v));
        dialog.show();
    }

    private void changeDomain(EditDialog dialog,View v){
        String etDomain = dialog.getEditText().getText().toString().trim();
        if(!etDomain.startsWith("http")){
            XToastHelper.showWarning(mContext,"域名需要https://，请确认 —.—！");
            return;
        }
        // Re-entering the current URL only warns, so no logout or restart happens.
        if(Urls.baseUrl.equals(etDomain)){
            XToastHelper.showWarning(mContext,"域名未变化，请确认 —.—！");
            return;
        }
        //                   1.保存更改的域名
        Urls.setBaseUrl(etDomain);
        dialog.dismiss();
        showLoadingDialog("");
        //                   2.EaseMob退出登录
        UserManager.getInstance().logout(new EMCallBack() {
            @Override
            public void onSuccess() {
                //                           2.1.重启app
                dismissLoadingDialog();
                restartAfterDomainChange();
            }

            @Override
            public void onError(int i, String s) {
                dismissLoadingDialog();
                restartAfterDomainChange();
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
    }

    private static void dismissDomainDialog(EditDialog dialog,View v){
        dialog.dismiss();
    }

    /**
     * A fresh main-looper Handler posts the 500 ms delay instead of the field handler, whose
     * callbacks onDestroy removes.
     */
    private void restartAfterDomainChange(){
        //关闭已有界面，重启app
        ActivityStack.finishAll();
        //延迟0.5s重新启动SplashActivity
        new Handler(Looper.getMainLooper()).postDelayed(this::restartApp,500);
    }

    private void restartApp(){
        Intent intent = new Intent(mContext, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        // The process is killed right after startActivity, so SplashActivity comes up in a new
        // process rather than in this one.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public void onBackPressed() {
        // The home intent moves the app to the background rather than finishing the launcher.
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        home.addCategory(Intent.CATEGORY_HOME);
        startActivity(home);
    }

    @Override
    protected void onDestroy(){
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public Presenter initPresenter() {
        // Returns no presenter; this screen keeps its logic in the activity itself.
        return null;
    }

    @Override
    protected int showToolBarType() {
        return NO_TITLE;
    }
}
