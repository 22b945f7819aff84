/*
 * Shows a bottom share sheet with five share targets. Each target forwards its click to an
 * optional ShareListener and then dismisses the sheet. The constructor always wires the QQ friend,
 * WeChat and WeChat moment buttons. The group and user targets are shown and wired only when
 * groupAndUser is true. The listener can be set at any time after construction; a click made
 * before setListener just closes the sheet.
 */
package com.telvoro.carfriend.view.popup;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.util.AppUtils;
import com.telvoro.carfriend.R;

import razerdp.basepopup.BasePopupWindow;

public class SharePopup extends BasePopupWindow {

    public SharePopup(Activity context, boolean groupAndUser) {
        super(context);
        findViewById(R.id.share_to_qq_friend).setOnClickListener(this::onShareQqFriendClick);
        findViewById(R.id.share_to_wechat).setOnClickListener(this::onWechatClick);
        findViewById(R.id.share_to_wechat_moment).setOnClickListener(this::onWechatMomentClick);
        LinearLayout myGroup = findViewById(R.id.share_to_myGroup);
        LinearLayout mUser = findViewById(R.id.share_to_myUser);
        // When false, both rows are set to GONE, so they take no layout space and never get a
        // click listener.
        if (groupAndUser) {
            myGroup.setVisibility(View.VISIBLE);
            mUser.setVisibility(View.VISIBLE);
            myGroup.setOnClickListener(this::onMyGroupClick);
            mUser.setOnClickListener(this::onMyUserClick);
        } else {
            myGroup.setVisibility(View.GONE);
            mUser.setVisibility(View.GONE);
        }
    }

    private void onShareQqFriendClick(View quickClick) {
        if (listener != null) {
            listener.onQqFriendShare();
        }
        // The sheet is dismissed whether or not a listener is set, so every target closes it after
        // reporting the click.
        dismiss();
    }

    private void onWechatClick(View quickClick) {
        if (listener != null) {
            listener.onWechatShare();
        }
        dismiss();
    }

    private void onWechatMomentClick(View quickClick) {
        if (listener != null) {
            listener.onWechatMomentShare();
        }
        dismiss();
    }

    private void onMyGroupClick(View quickClick) {
        if (listener != null) {
            listener.onMyGroupSelected();
        }
        dismiss();
    }

    private void onMyUserClick(View quickClick) {
        if (listener != null) {
            listener.onMyUserSelected();
        }
        dismiss();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.layout_share_dialog);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // The sheet starts 105dp below its resting position, converted to pixels for the current
        // screen, and slides up to offset 0; the dismiss animation uses the same two offsets in
        // reverse, so both animations travel the same distance.
        return getTranslateVerticalAnimation(AppUtils.dp2px(getContext(), 105.0F), 0, 360);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0, AppUtils.dp2px(getContext(), 105.0F), 360);
    }

    public interface ShareListener {
        void onQqFriendShare();

        void onWechatShare();

        void onWechatMomentShare();

        void onMyGroupSelected();

        void onMyUserSelected();
    }

    private ShareListener listener;

    public void setListener(ShareListener listener) {
        this.listener = listener;
    }
}
