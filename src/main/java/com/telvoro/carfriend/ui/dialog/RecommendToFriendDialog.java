/*
 * Shows a centred dialog that previews a personal card (avatar, name, and the sender after a
 * "[个人名片]" tag) and lets the user add a message before forwarding it. Constructor values are kept
 * until onCreate, which inflates and binds the layout and then fills the views. Confirm closes the
 * dialog and hands the trimmed message to the caller's ConfirmListener; cancel only closes it.
 */
package com.telvoro.carfriend.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.util.GlideUtils;
import com.telvoro.carfriend.R;

import unnamed.ClickGuard;

/**
 * 转发名片给朋友
 */
public class RecommendToFriendDialog extends Dialog {
    /**
     * Used for inflating the layout and loading the avatar image.
     */
    private Context context;
    @BindView(R.id.iv_user_head)
    ImageView ivUserHead;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_from_user_name)
    TextView tvFromUsername;
    @BindView(R.id.et_leave_message)
    EditText etLeaveMessage;

    private String avatarUrl;//名片中的用户头像
    private String userName;//名片中的用户姓名
    private String fromName;//发送人姓名
    /**
     * Called on confirm without a null check, so callers must supply one.
     */
    private ConfirmListener confirmListener;
    public RecommendToFriendDialog(Context context, String avatarUrl,String userName,String fromName,ConfirmListener confirmListener) {
        super(context, R.style.MyDialog);
        this.context=context;
        this.avatarUrl=avatarUrl;
        this.userName=userName;
        this.fromName=fromName;
        this.confirmListener=confirmListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_recommend_to_friend, null, false);
        setContentView(view);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        setCanceledOnTouchOutside(true);
        ButterKnife.bind(this,view);
        // Filling the card has to follow ButterKnife.bind, since the view fields are empty until
        // then.
        bindCardInfo();
    }
    @OnClick({R.id.tv_cancel,R.id.tv_confirm})
    public void onClick(View view) {
        if (!ClickGuard.canClick()) {
            return;
        }
        switch (view.getId()){
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                dismiss();
                // The trimmed message is empty when nothing was typed; the listener receives it
                // after the dialog is dismissed.
                confirmListener.onConfirm(etLeaveMessage.getText().toString().trim());
                break;
        }

    }

    private void bindCardInfo(){
        // The avatar is loaded with rounded corners from the url passed to the constructor.
        GlideUtils.loadRoundedImage(context,avatarUrl,ivUserHead);
        tvUserName.setText(userName);
        tvFromUsername.setText("[个人名片]"+fromName);
    }

    /**
     * Receives the leave-message text when the user confirms forwarding.
     */
    public interface ConfirmListener{
        void onConfirm(String leaveMessage);
    }

}
