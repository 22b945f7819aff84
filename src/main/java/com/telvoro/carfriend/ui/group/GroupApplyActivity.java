/*
 * Sends the user's request to join a group and returns the typed message to the caller. The
 * toolbar's "Done" button checks for a non-empty message, then calls group/v2/applyGroupCount, and
 * only if that succeeds joins through the EMClient group manager on a background thread. A
 * member-only group gets an application carrying the message and the user's profile; any other
 * group is joined directly. On success the activity finishes with RESULT_OK and the message under
 * "content"; a chat error is shown as a toast and the screen stays open.
 */
package com.telvoro.carfriend.ui.group;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.base.BaseActivity;
import com.base.Presenter;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.exceptions.HyphenateException;
import com.util.XToastHelper;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.group.GroupInfoBean;
import com.telvoro.carfriend.singleton.UserManager;
import com.zhouyou.http.EasyHttp;

import java.util.HashMap;
import java.util.Map;

import unnamed.ApiException;
import unnamed.ClickGuard;
import unnamed.HttpCallback;

public class GroupApplyActivity extends BaseActivity {
    @BindView(R.id.input)
    EditText input;
    private GroupInfoBean groupInfo;

    public static Intent getStartIntent(Context context, GroupInfoBean groupInfo) {
        Intent intent = new Intent(context, GroupApplyActivity.class);
        intent.putExtra("groupInfo", groupInfo);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_apply1);
        setTitle(R.string.group_apply);
        View rightView = LinearLayout.inflate(mContext, R.layout.layout_text, null);
        TextView textView = rightView.findViewById(R.id.text);
        textView.setText("完成");
        toolbar.setRightView(rightView);
        rightView.setOnClickListener(this::onSubmitClick);
    }

    /**
     * Taps that ClickGuard does not allow are dropped. The message is trimmed, so text made only
     * of spaces counts as empty and triggers the "Please fill in the application" warning.
     */
    private void onSubmitClick(View view) {
        if (!ClickGuard.isAllowed()) {
            return;
        }
        String inputStr = input.getText().toString().trim();
        if (TextUtils.isEmpty(inputStr)) {
            XToastHelper.showWarning(mContext, "请填写申请信息");
            return;
        }
        applyToGroup(inputStr);

    }


    private void applyToGroup(String inputStr) {
        // The response body is not read: reaching onSuccess is what allows the join to go ahead,
        // and an error stops after the toast.
        EasyHttp.get("group/v2/applyGroupCount")
                .execute(new HttpCallback<Object>() {
                    @Override
                    public void onError(ApiException error) {
                        XToastHelper.showError(mContext, error.getMessage());
                    }


                    @Override
                    public void onSuccess(Object response) {
                        // getGroupFromServer, applyJoinToGroup and joinGroup are synchronous calls
                        // that can throw HyphenateException, so they run on a new thread, and
                        // their results come back through runOnUiThread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    EMGroup group = EMClient.getInstance().groupManager().getGroupFromServer(groupInfo.getGroupid());
                                    if (group.isMemberOnly()) {
                                        // The application reason is sent as JSON with aReason,
                                        // head_img, name and user_id, taken from the logged-in
                                        // user's info.
                                        Map<String, String> params = new HashMap<>();
                                        params.put("aReason", inputStr);
                                        params.put("head_img", UserManager.getInstance().getUserInfo().getAvatar());
                                        params.put("name", UserManager.getInstance().getUserInfo().getNickname());
                                        params.put("user_id", UserManager.getInstance().getUserInfo().getUid() + "");
                                        EMClient.getInstance().groupManager().applyJoinToGroup(groupInfo.getGroupid(), new Gson().toJson(params));
                                    } else {
                                        // When the group is not member-only, joinGroup is called
                                        // and the message is not sent.
                                        EMClient.getInstance().groupManager().joinGroup(groupInfo.getGroupid());
                                    }
                                    runOnUiThread(() -> onApplied(inputStr));
                                } catch (HyphenateException e) {
                                    e.printStackTrace();
                                    runOnUiThread(()->onApplyFailed(e));
                                }
                            }

                            private void onApplied(String inputStr) {
                                finishWithResult(inputStr);
                            }

                            private void onApplyFailed(HyphenateException e) {
                                XToastHelper.showError(mContext,e.getDescription());
                            }
                        }).start();
                    }

                });
    }

    @Override
    protected void initData() {
        groupInfo = (GroupInfoBean) getIntent().getSerializableExtra("groupInfo");
        input.setText("我是“" + UserManager.getInstance().getUserInfo().getNickname()+ "”");
    }

    /**
     * Reuses the launching intent as the result data, so the caller also gets back its "groupInfo"
     * extra along with "content".
     */
    private void finishWithResult(String inputStr) {
        Intent data = getIntent();
        data.putExtra("content",inputStr);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    public Presenter initPresenter() {
        return null;
    }
}
