/*
 * Shows a dialog anchored to the top at full width, offering two actions: adding a friend or
 * creating a group. The layout is inflated and ButterKnife-bound in onCreate. After that, a tap on
 * either entry passes a click throttle, closes the dialog and then starts the chosen flow.
 */
package com.telvoro.carfriend.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvoro.carfriend.R;
import com.telvoro.carfriend.ui.friend.SearchFriendActivity;

import unnamed.ChatUiHelper;
import unnamed.ClickGuard;

/**
 * 顶部更多操作弹窗
 */
public class MainMoreDialog extends Dialog {
    /**
     * Used to inflate the layout and to start the search-friend activity.
     */
    private Context context;

    public MainMoreDialog(Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_main_more, null, false);
        setContentView(view);
        Window window = getWindow();
        // The window attributes are edited in place to put the dialog at the top edge, at full
        // width and content height.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.TOP;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        setCanceledOnTouchOutside(true);
        // Binding runs after setContentView so that both clickable entries already exist.
        ButterKnife.bind(this, view);
    }

    @OnClick({R.id.ll_add_friend, R.id.ll_create_group})
    public void onClick(View view) {
        if (!ClickGuard.canClick()) {
            return;
        }
        // The dialog is dismissed before the switch, so it closes whichever entry was tapped.
        dismiss();
        switch (view.getId()) {
            case R.id.ll_add_friend:
                context.startActivity(new Intent(context, SearchFriendActivity.class));
                break;
            case R.id.ll_create_group:
                ChatUiHelper.startGroupCreate(null);
                break;
            default:
                // Only the two bound ids are expected here; any other id throws.
                throw new IllegalStateException("Unexpected value: " + view.getId());
        }
    }
}
