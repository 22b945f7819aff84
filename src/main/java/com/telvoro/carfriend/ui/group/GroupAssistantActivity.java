/*
 * Opens group assistant tools, of which only the greeting editor has an action. It starts with the
 * GroupInfoBean from its intent and replaces it whenever one is posted on the EventBus, so
 * GroupGreetActivity opens with the latest info received.
 */
package com.telvoro.carfriend.ui.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.base.BaseActivity;
import com.base.Presenter;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.group.GroupInfoBean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ClickGuard;

public class GroupAssistantActivity extends BaseActivity {
    private GroupInfoBean groupInfo;

    public static Intent getStartIntent(Context context, GroupInfoBean groupInfo) {
        Intent intent = new Intent(context, GroupAssistantActivity.class);
        intent.putExtra("groupInfo", groupInfo);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_assistant);
        setTitle(R.string.group_assistant);
    }

    @Override
    protected void initData() {
        registerEventBus();
        groupInfo = (GroupInfoBean) getIntent().getSerializableExtra("groupInfo");
    }

    @Override
    public Presenter initPresenter() {
        return null;
    }

    /**
     * Both title and groupGreet are bound, but only groupGreet opens a screen; a tap on the title
     * passes the ClickGuard check and does nothing else.
     */
    @OnClick({R.id.title, R.id.groupGreet})
    public void onViewClicked(View view) {
        if (!ClickGuard.isAllowed()) {
            return;
        }
        switch (view.getId()) {
            case R.id.groupGreet://群欢迎语
                startActivity(GroupGreetActivity.createIntent(mContext, groupInfo));
                break;
        }
    }

    /**
     * Delivered on the main thread, the same thread that runs onViewClicked, so replacing the
     * field cannot overlap a click reading it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGroupInfoEvent(GroupInfoBean groupInfo) {
        this.groupInfo = groupInfo;
    }
}
