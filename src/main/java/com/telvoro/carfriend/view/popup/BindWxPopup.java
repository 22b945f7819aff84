/*
 * Shows a popup where the user links a WeChat account and then submits the real name tied to that
 * account. The constructor reads the locally stored user record. Whether that record's openid is
 * empty decides both the starting labels and what the bind button does later. Binding goes through
 * the WeChat login helper: its callback shows and hides the host activity's loading dialog and
 * hands the returned profile to saveWxInfo on the main thread. The commit button proceeds only
 * once an openid exists and a non-empty name has been typed.
 */
package com.telvoro.carfriend.view.popup;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.TextView;

import com.base.BaseActivity;
import com.util.ToastUtil;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.user.bean.UserInfoBean;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.litepal.LitePal;

import razerdp.basepopup.BasePopupWindow;

public class BindWxPopup extends BasePopupWindow {
    private BaseActivity activity;
    private TextView wxNickNameView;
    private UserInfoBean userInfo;
    private TextView logoutView;
    private TextView commitView;
    private EditText nameInput;
    private TextView bindWxButton;

    /**
     * Any filters set earlier on the field are replaced rather than extended, so this call leaves
     * the field with exactly one filter.
     */
    public static void setNoSpecialCharFilter(EditText editText) {

        editText.setFilters(new InputFilter[]{


                (source, start, end, dest, dstart, dend) ->
                        filterSpecialChar(source, start, end, dest, dstart, dend)
        });
    }

    // Rejects any input that contains a special character
    private static CharSequence filterSpecialChar(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        // The character class lists both ASCII and full-width punctuation. Only the chunk being
        // inserted is tested, so text already in the field is never checked again.
        String speChars = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";

        Pattern pattern = Pattern.compile(speChars);
        Matcher matcher = pattern.matcher(source.toString());


        // An empty string drops the whole insertion and null keeps it as typed. Pasting "ab#c"
        // inserts nothing at all, while "abc" goes in unchanged.
        if (matcher.find()) {
            return "";
        }
        return null;
    }

    public BindWxPopup(BaseActivity context) {
        super(context);
        activity=context;
        // Reads the row with id 1 as the current user. The checks below dereference it directly,
        // so that row has to exist before the popup is built.
        userInfo = LitePal.find(UserInfoBean.class, 1);
        wxNickNameView = findViewById(R.id.wxNickName);
        nameInput = findViewById(R.id.name);
        setNoSpecialCharFilter(nameInput);
        bindWxButton = findViewById(R.id.bingWx);
        logoutView = findViewById(R.id.logout);
        commitView = findViewById(R.id.commit);

        // A stored openid means an account is already linked. The nickname is shown, or a fixed
        // bound label when the nickname is empty, and the button switches to its change-account
        // wording.
        if (!TextUtils.isEmpty(userInfo.getOpenid())) {

            String wxNickName = userInfo.getWx_nickname();

            if(!TextUtils.isEmpty(wxNickName)) {
                wxNickNameView.setText(wxNickName);
            } else {
                wxNickNameView.setText("已绑定");
            }

            bindWxButton.setText("更换微信");
        }

        bindWxButton.setOnClickListener(this::onBindClick);
        commitView.setOnClickListener(this::onCommitClick);
        logoutView.setOnClickListener(this::onLogoutClick);
    }

    /**
     * Without an openid this starts a fresh WeChat login to bind an account. With one, the press
     * goes to goToWxLogin instead.
     */
    private void onBindClick(View view) {
        if (TextUtils.isEmpty(userInfo.getOpenid())) {

            requestWxBind();

        } else {
            goToWxLogin();
        }
    }

    private void goToWxLogin() {

    }

    /**
     * Checks run in order and stop at the first failure: first a missing linked account, then an
     * empty trimmed name. A name typed as "  Li  " reaches submitRealName as "Li".
     */
    private void onCommitClick(View view) {
        if (TextUtils.isEmpty(userInfo.getOpenid())) {
            ToastUtil.show(getContext(), "请先绑定微信账号");
            return;
        }

        String name = nameInput.getText().toString().trim();

        if (TextUtils.isEmpty(name)) {
            ToastUtil.show(getContext(), "输入微信实名认证的姓名");
            return;
        }

        submitRealName(name);
    }

    /**
     * Only closes the popup; no stored user state is touched.
     */
    private void onLogoutClick(View view) {
        dismiss();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_bingwc_bank);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return getDefaultScaleAnimation(true);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getDefaultScaleAnimation(false);
    }

    private void requestWxBind() {
        // The loading dialog is shown and hidden through the host activity, which is why the
        // constructor keeps a BaseActivity rather than a plain context.
        unnamed.ShareHelper.loginWechat(new unnamed.ShareHelper.WechatLoginCallback() {

            @Override
            public void onLoginStarted() {
                activity.showLoadingDialog("");
            }

            @Override
            public void onLoginFinished() {
                activity.dismissLoadingDialog();
            }

            @Override
            public void onUserInfo(String wxNick, String unionId, String openId, String avatar, String userId) {
                // The profile is passed through runOnUiThread, so saving runs on the main thread
                // whichever thread the callback arrives on. saveInfo also reorders the arguments:
                // the callback delivers avatar before userId, while saveWxInfo takes userId first.
                activity.runOnUiThread(() -> saveInfo(wxNick, unionId, openId, userId, avatar));
            }

            private void saveInfo(String wxNick, String unionId, String openId, String userId, String avatar) {
                saveWxInfo(wxNick, unionId, openId, userId, avatar);
            }
        });
    }

    private void saveWxInfo(String wxNick, String unionId, String openId, String userId, String avatar) {

    }

    private void submitRealName(String name) {

    }
}
