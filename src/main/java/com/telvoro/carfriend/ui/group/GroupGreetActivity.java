/*
 * Edits a group's welcome message. The Save view in the toolbar opens a confirmation sheet; on
 * confirm, the trimmed input falls back to a default greeting when empty, and nothing is sent if
 * it equals the current welcome. Otherwise updateGroup sends the PUT request, and on success the
 * bean's welcome is updated and the bean is posted on EventBus for other screens to pick up.
 */
package com.telvoro.carfriend.ui.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.base.BaseActivity;
import com.base.Presenter;
import com.google.gson.Gson;
import com.util.XToastHelper;
import com.view.LimitCountEditTextView;
import com.view.dialog.SheetDialog;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.group.GroupInfoBean;
import com.zhouyou.http.EasyHttp;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import unnamed.ApiException;
import unnamed.HttpCallback;

public class GroupGreetActivity extends BaseActivity {
    @BindView(R.id.auto_send)
    Switch autoSend;
    @BindView(R.id.input)
    LimitCountEditTextView input;
    /**
     * Read from the "groupInfo" serializable extra; it prefills the input and is the base of the
     * update map.
     */
    private GroupInfoBean groupInfo;

    /**
     * Kept in a field so onSuccess can read back the welcome value that was sent.
     */
    private Map<String,Object> params;

    public static Intent createIntent(Context context, GroupInfoBean groupInfoBean){
        Intent intent=new Intent(context,GroupGreetActivity.class);
        intent.putExtra("groupInfo",groupInfoBean);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_greet);
        setTitle(R.string.group_greet);
        View view=LinearLayout.inflate(mContext,R.layout.layout_text,null);
        TextView tvRightText=view.findViewById(R.id.text);
        tvRightText.setText("保存");
        toolbar.setRightView(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SheetDialog.Builder(mContext)
                    .setTitle("是否保存修改的内容?")
                    .addItem("保存", (di, i) -> {
                        di.dismiss();
                        String greeting=input.getText().toString().trim();
                        if(TextUtils.isEmpty(greeting)){
                            greeting="欢迎新人进群";
                        }
                        // Comparing after the default is applied means clearing the input of a
                        // group whose welcome is already the default sends nothing.
                        if(greeting.equals(groupInfo.getWelcome())){
                            return;
                        }
                        // The whole group info map is sent with only "welcome" replaced. The bean
                        // is updated on success, before it is posted.
                        params=groupInfo.objectToMap();
                        params.put("welcome",greeting);
                        updateGroup(params);
                    }).create().show();
            }
        });
        input.setText(groupInfo.getWelcome());
    }

    /**
     * Shows a loading dialog that is dismissed on both error and success; an error also shows its
     * message as a toast. The request is passed to addDisposable.
     */
    private void updateGroup(Map<String,Object> params){
        showLoadingDialog("");
        addDisposable(EasyHttp.put("group/v1/modifyGroup")
                .upJson(new Gson().toJson(params))
                .execute(new HttpCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        dismissLoadingDialog();
                        XToastHelper.showError(mContext,e.getMessage());
                    }

                    @Override
                    public void onSuccess(Object o) {
                        dismissLoadingDialog();
                        groupInfo.setWelcome((String) params.get("welcome"));
                        EventBus.getDefault().post(groupInfo);
                    }
                }));
    }

    @Override
    protected void initData() {
        // Reads the bean put in by createIntent under the same "groupInfo" key.
        groupInfo=(GroupInfoBean) getIntent().getSerializableExtra("groupInfo");
    }

    @Override
    public Presenter initPresenter() {
        return null;
    }
}
