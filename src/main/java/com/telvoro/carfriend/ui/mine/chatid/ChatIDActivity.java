/*
 * Shows the current user's ping id, labelled 车友号, with a button that opens ChatIDSettingActivity.
 * initData registers for EventBus, wires the title bar's back action and the button, and then
 * fills both texts from UserManager's cached user info. ChatIDSettingActivity posts the String
 * "UpdateUserInfoEvent" after a save, and this screen redraws both texts when it receives it. That
 * way the new id appears when the user returns, without reloading anything.
 */
package com.telvoro.carfriend.ui.mine.chatid;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.base.BaseActivity;
import com.base.Presenter;
import com.peltalio.titlebar.widget.CommonTitleBar;
import com.telvoro.carfriend.singleton.UserManager;
import com.telvoro.carfriend.user.bean.UserInfoBean;
import com.telvoro.maplib.R;

import org.greenrobot.eventbus.Subscribe;

import unnamed.ClickGuard;

/**
 * 功能描述: 车友号展示
 */

public class ChatIDActivity extends BaseActivity {


    @BindView(com.telvoro.carfriend.R.id.tv_chat_id)
    TextView tvChatId;
    @BindView(com.telvoro.carfriend.R.id.tv_set_chat_id)
    TextView tvSetChatId;

    /**
     * titleBar resolves its id through com.telvoro.maplib.R. The two text views use
     * com.telvoro.carfriend.R.
     */
    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.telvoro.carfriend.R.layout.activity_chat_id);

    }


    @Override
    protected void initData() {
        registerEventBus();
        titleBar.setListener(new CommonTitleBar.OnTitleBarActionListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // 2: back button
                if (action == 2) {
                    finish();
                }
            }
        });
        tvSetChatId.setOnClickListener(this::startSettingActivity);
        refreshChatIdText();
    }

    /**
     * NO_TITLE leaves the title and the back action to the layout's own CommonTitleBar.
     */
    @Override
    protected int showToolBarType() {
        return NO_TITLE;
    }

    private void startSettingActivity(View view) {
        // When ClickGuard.isAllowed returns false, the tap is dropped, so rapid taps open only one
        // settings screen.
        if (!ClickGuard.isAllowed()) return;
        startActivity(new Intent(mContext, ChatIDSettingActivity.class));

    }

    private void refreshChatIdText() {
        UserInfoBean userInfo = UserManager.getInstance().getUserInfo();
        // A null or empty id shows "未设置" with the button text "设置车友号". Any other id is shown after
        // the label, and the button text becomes "修改车友号".
        if (TextUtils.isEmpty(userInfo.getPing_id())) {
            tvChatId.setText("车友号：未设置");
            tvSetChatId.setText("设置车友号");
        } else {
            tvChatId.setText("车友号：" + userInfo.getPing_id());
            tvSetChatId.setText("修改车友号");
        }
    }

    @Subscribe
    public void onUpdateUserInfoEvent(String event) {
        // Every String posted on the default bus reaches this subscriber; only this exact text
        // triggers a refresh.
        if (event.equals("UpdateUserInfoEvent")) {
            refreshChatIdText();
        }
    }

    @Override
    public Presenter initPresenter() {
        return null;
    }
}
