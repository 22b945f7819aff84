/*
 * Displays a WeChat ID in a selectable, scrollable text. The confirm button copies the ID to the
 * clipboard and shows a toast, and the close view dismisses the popup. The value copied is the
 * string captured at construction, not whatever the text view currently shows.
 */
package com.telvoro.carfriend.popup;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.util.ClipboardUtils;
import com.util.XToastHelper;
import com.telvoro.carfriend.R;

import razerdp.basepopup.BasePopupWindow;

public class WeChatLockPopup extends BasePopupWindow {
    private TextView sureView;
    private TextView contentView;

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_wechat_lock);
    }

    public WeChatLockPopup(Context context, String wechatNum) {
        super(context);
        sureView = findViewById(R.id.tv_sure);
        contentView = findViewById(R.id.tv_content);
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
        contentView.setTextIsSelectable(true);
        contentView.setText(wechatNum);
        findViewById(R.id.close).setOnClickListener(this::onCloseClick);
        sureView.setOnClickListener(view -> {
            onCopyWeChatClick(wechatNum, view);
        });
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void onCopyWeChatClick(String shareWechat, View view) {
        // A null or empty ID shows a warning and copies nothing. The popup stays open in both
        // branches, because only the close view dismisses it.
        if (TextUtils.isEmpty(shareWechat)) {
            XToastHelper.showWarning(getContext(), "未填写微信号");
        } else {
            ClipboardUtils.copyToClipboard(getContext(), shareWechat);
            XToastHelper.showWarning(getContext(), "已复制微信号：" + shareWechat);
        }
    }
}
