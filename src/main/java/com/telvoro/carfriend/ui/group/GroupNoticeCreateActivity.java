/*
 * Edits the announcement of the club's IM group through the Hyphenate group manager and hands the
 * published text back to the caller. initData fetches the current announcement, and the toolbar's
 * publish view calls submitNotice to write the trimmed text. Both IM calls block, so each runs on
 * its own new Thread and posts every view change back with runOnUiThread.
 */
package com.telvoro.carfriend.ui.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.base.BaseActivity;
import com.base.Presenter;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.util.XToastHelper;
import com.view.LimitCountEditTextView;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.group.GroupInfoBean;

import unnamed.ClickGuard;

/**
 * 群公告: edits the club's notice, which lives in the IM group's announcement, and returns the new
 * text to the caller as the "content" extra with RESULT_OK.
 */
public class GroupNoticeCreateActivity extends BaseActivity {
    @BindView(R.id.input)
    LimitCountEditTextView input;

    private GroupInfoBean groupInfo;

    /**
     * The "groupInfo" key must match the one initData reads.
     */
    public static Intent createIntent(Context context, GroupInfoBean groupInfo) {
        Intent intent = new Intent(context, GroupNoticeCreateActivity.class);
        intent.putExtra("groupInfo", groupInfo);
        return intent;
    }

    @Override
    public Presenter initPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_notice_create);
        setTitle("群公告");
        // The publish button is the inflated layout_text view placed as the toolbar's right view,
        // and its clicks go straight to submitNotice.
        View view = LinearLayout.inflate(mContext, R.layout.layout_text, null);
        ((TextView) view.findViewById(R.id.text)).setText("发布");
        toolbar.setRightView(view);
        view.setOnClickListener(this::submitNotice);
    }

    @Override
    protected void initData() {
        // Both IM calls use getGroupid(), the IM group id, not the club's getId().
        groupInfo = (GroupInfoBean) getIntent().getSerializableExtra("groupInfo");
        // The current notice is shown for editing; it is read the same way GroupInfoActivity reads it.
        new Thread(() -> {
            try {
                // fetchGroupAnnouncement blocks, which is why it runs on the worker thread; the
                // editor is filled only after it returns.
                String notice = EMClient.getInstance().groupManager().fetchGroupAnnouncement(groupInfo.getGroupid());
                runOnUiThread(() -> input.setText(notice));
            } catch (HyphenateException e) {
                e.printStackTrace();
                // On failure the editor stays as it was and only the error message is toasted.
                runOnUiThread(() -> XToastHelper.showError(mContext, e.getMessage()));
            }
        }).start();
    }

    private void submitNotice(View view) {
        if (!ClickGuard.canClick()) {
            return;
        }
        // The text is trimmed before the check, so input made only of spaces counts as empty and
        // is refused.
        String content = input.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            XToastHelper.showWarning(mContext, "请输入群公告");
            return;
        }
        // The loading dialog covers the blocking update, and both the success and the failure
        // branch dismiss it.
        showLoadingDialog("发布中...");
        new Thread(() -> {
            try {
                EMClient.getInstance().groupManager().updateGroupAnnouncement(groupInfo.getGroupid(), content);
                runOnUiThread(() -> {
                    dismissLoadingDialog();
                    // The launching intent is reused as the result, so the caller gets back the
                    // original groupInfo extra alongside "content".
                    Intent intent = getIntent();
                    intent.putExtra("content", content);
                    setResult(RESULT_OK, intent);
                    finish();
                });
            } catch (HyphenateException e) {
                runOnUiThread(() -> {
                    dismissLoadingDialog();
                    XToastHelper.showError(mContext, e.getMessage());
                });
            }
        }).start();
    }
}
