/*
 * Screen where the user sends a friend request to another member. createIntent puts the member id,
 * name and source into extras; onCreate reads them back, fills in a default postscript, and adds a
 * toolbar "完成" button that submits only when the postscript is not blank. submitApply posts the
 * postscript, remark name, two moments-visibility flags and source to friend/v1/apply. If the
 * server auto-approves, it sends a chat notice and opens the member's profile; otherwise it shows
 * a toast and closes after 1.5 s. The fill-in button copies the member name into the remark field.
 */
package com.telvoro.carfriend.ui.friend;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseActivity;
import com.base.Presenter;
import com.hyphenate.chat.EMMessage;
import com.util.XToastHelper;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.friend.AddFriendBean;
import com.telvoro.carfriend.singleton.UserManager;
import com.zhouyou.http.EasyHttp;

import java.util.HashMap;
import java.util.Map;

import unnamed.ChatHelper;
import unnamed.ChatUiHelper;
import unnamed.ApiException;
import unnamed.ClickGuard;
import unnamed.HttpCallback;
import unnamed.HttpRequest;

/**
 * 申请添加好友
 */
public class AddFriendApplyActivity extends BaseActivity {

    @BindView(R.id.et_postscript)
    EditText etPostscript;
    @BindView(R.id.et_note_name)
    EditText etNoteName;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.switch_not_allow_see_me)
    Switch switchNotAllowSeeMe;
    @BindView(R.id.switch_not_see_him)
    Switch switchNotSeeHim;

    private String memberId, memberName;
    /**
     * The default "5" holds only until onCreate, which overwrites it with the extra;
     * getStringExtra returns null when the extra is absent.
     */
    private String source="5";
    /**
     * Only builds the intent; the caller starts it. The three keys must match the ones onCreate
     * reads.
     */
    public static Intent createIntent(Context context, String memberId, String memberName, String source) {
        Intent intent = new Intent(context, AddFriendApplyActivity.class);
        intent.putExtra("memberId", memberId);
        intent.putExtra("memberName", memberName);
        intent.putExtra("source", source);
        return intent;
    }

    @Override
    public Presenter initPresenter() {
        return null;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_friend_apply);
        setTitle("申请添加好友");
        memberId = getIntent().getStringExtra("memberId");
        memberName = getIntent().getStringExtra("memberName");
        source = getIntent().getStringExtra("source");
        // This inflated text view acts as the submit button on the toolbar's right side.
        View rightView = LinearLayout.inflate(mContext, R.layout.layout_text, null);
        TextView tvText = rightView.findViewById(R.id.text);
        tvText.setText("完成");
        toolbar.setRightView(rightView);
        rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When ClickGuard refuses the tap, nothing is validated or sent.
                if (!ClickGuard.canClick()) {
                    return;
                }
                String postStr = etPostscript.getText().toString().trim();
                // The check runs after trim, so a postscript of only spaces counts as empty and
                // blocks the request.
                if (TextUtils.isEmpty(postStr)) {
                    XToastHelper.showWarning(mContext, "申请附言不能为空");
                    return;
                }
                submitApply();
            }
        });
        // The postscript starts as "我是" plus the user's own nickname, so the empty check fails
        // only if the user clears it.
        etPostscript.setText("我是" + UserManager.getInstance().getUserInfo().getNickname());
        tvNickName.setText("对方的昵称为“" + memberName + "”");
    }

    /**
     * 申请添加好友
     */
    private void submitApply() {
        showLoadingDialog("");
        // The text is read again here instead of being passed in; it is trimmed the same way as in
        // the click check.
        String postStr = etPostscript.getText().toString().trim();
        String noteNameStr = etNoteName.getText().toString().trim();
        // Switch states are sent as "1"/"0" strings; for example, with only the first switch on
        // the request carries ban_my_moments=1 and ban_he_moments=0.
        HttpRequest httpRequest = EasyHttp.post("friend/v1/apply")
                .addParam("member_id", memberId + "")
                .addParam("desc", postStr)
                .addParam("remark_name", noteNameStr)
                .addParam("ban_my_moments", switchNotAllowSeeMe.isChecked() ? "1" : "0")
                .addParam("ban_he_moments", switchNotSeeHim.isChecked() ? "1" : "0");
        httpRequest.addParam("source",source);
        addDisposable(httpRequest.execute(new HttpCallback<AddFriendBean>() {
            @Override
            public void onError(ApiException e) {
                dismissLoadingDialog();
                // Code 10401 closes the screen with no message; any other error shows its message
                // and keeps the form open so the user can retry.
                if (e.getCode() == 10401) {
                    finish();
                } else {
                    XToastHelper.showError(e.getMessage());
                }


            }

            @Override
            public void onSuccess(AddFriendBean data) {
                dismissLoadingDialog();
                // 1直接通过
                if (data.getIs_auto_pass() == 1) {
                    // On auto-approval the user sends the member an EventNoticeMsg custom message
                    // that carries the user's own nickname and uid as toName/toId, then opens the
                    // member's profile; this screen is not finished here.
                    Map<String, String> map = new HashMap<>();
                    map.put("toName", UserManager.getInstance().getUserInfo().getNickname());
                    map.put("toId", UserManager.getInstance().getUserInfo().getUid());
                    map.put("type", "1");
                    map.put("EventNoticeMsg", "1");
                    ChatHelper.getInstance().sendCustomMessage("EventNoticeMsg", map, memberId, EMMessage.ChatType.Chat);
                    ChatUiHelper.openFriendInfo(mContext, memberId);
                } else {
                    XToastHelper.showSuccess("申请已发送，等待对方同意");
                    // The 1500 ms delay gives the success toast time to show before the screen
                    // closes.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 1500L);
                }


            }
        }));
    }

    @OnClick({R.id.tv_fill_in})
    public void onClick(View view) {
        if (!ClickGuard.canClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_fill_in:
                // Fills the remark field with the member's current nickname.
                etNoteName.setText(memberName);
                break;
        }
    }
}
