/*
 * Submits a request to close the user's account. The next button continues only when ClickGuard
 * allows it and the checkbox is checked. It then shows a ConfirmDialog warning that remaining
 * assets will be cleared. Confirming posts a JSON body to the opinion-feedback save endpoint with
 * problem_type "4" and a fixed description, with a loading dialog shown during the call. The
 * request is registered through addDisposable, and on success a review-pending toast appears after
 * a short delay.
 */
package com.telvoro.carfriend.ui.mine.setting;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseActivity;
import com.base.Presenter;
import com.google.gson.Gson;
import com.noober.background.view.BLTextView;
import com.util.XToastHelper;
import com.view.dialog.ConfirmDialog;
import com.telvoro.carfriend.R;
import com.zhouyou.http.EasyHttp;

import java.util.HashMap;
import java.util.Map;

import unnamed.ApiException;
import unnamed.ClickGuard;
import unnamed.HttpCallback;

/**
 * 注销账户页
 */
public class CloseAccount2Activity extends BaseActivity {

    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.nextBtn)
    BLTextView nextBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_close_account2);
        setTitle("注销用户");
    }

    @Override
    protected void initData() {
    }

    @Override
    public Presenter initPresenter() {
        return null;
    }


    @OnClick(R.id.nextBtn)
    public void onViewClicked() {
        // A 500 ms interval is passed to ClickGuard, and the handler continues only when the call
        // returns true.
        if (!ClickGuard.isFastClick(500L)) {
            return;
        }
        // An unchecked box stops the flow with a warning before any dialog or request.
        if (!checkbox.isChecked()) {
            XToastHelper.showWarning("请先同意放弃相关权益并满足条件");
            return;
        }
        ConfirmDialog confirmDialog = new ConfirmDialog(mContext);
        confirmDialog.setContentText("检测到您的账户尚有余额、积分、期权、或幸运券等资产，注销账户将会清除上述资产，确定现在清除资产并申请注销账户吗？");
        confirmDialog.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirmation dialog is dismissed first, so it is gone before the loading
                // dialog appears.
                confirmDialog.dismiss();
                showLoadingDialog("");
                // 提交注销申请
                Map<String, Object> params = new HashMap<>();
                // Sent as the string "4", while FeedbackActivity sends its problem_type to the
                // same endpoint as an int.
                params.put("problem_type", "4");
                params.put("desc", "申请注销账户");
                addDisposable(EasyHttp.post("report/v1/opinion_feedback/save")
                        .upJson(new Gson().toJson(params))
                        .execute(new HttpCallback<Object>() {
                            @Override
                            public void onError(ApiException e) {
                                // On failure the loading dialog closes and the server's message is
                                // shown; the user can tap next again to retry.
                                dismissLoadingDialog();
                                XToastHelper.showError(e.getMessage());
                            }

                            @Override
                            public void onSuccess(Object data) {
                                dismissLoadingDialog();
                                // new Handler() uses the calling thread's Looper, and the toast is
                                // shown 100 ms after the loading dialog is dismissed.
                                new Handler().postDelayed(()->{
                                    showSubmittedTip();
                                },100);
                            }

                            private void showSubmittedTip() {
                                XToastHelper.showSuccess("您的注销申请已提交审核，我们将在5个工作日内完成审核并短信通知您审核结果");
                                dismissLoadingDialog();
                            }
                        }));
            }
        });
        confirmDialog.show();
    }
}
