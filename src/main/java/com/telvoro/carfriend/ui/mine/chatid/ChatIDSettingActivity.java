/*
 * Lets the user choose a ping id and saves it with a PUT to member/v1/member/ping_id. onCreate
 * adds a "完成" text to the toolbar's right side. Tapping it trims the input, checks the length and
 * the letter/digit rule in validateChatId, and sends {"ping_id": value} as JSON. On success the
 * cached UserInfoBean is updated in UserManager and "UpdateUserInfoEvent" is posted so
 * ChatIDActivity redraws, then the screen closes. initData recolours the finish text as the input
 * grows past four characters, and the clear icon empties the field.
 */
package com.telvoro.carfriend.ui.mine.chatid;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.base.BaseActivity;
import com.base.Presenter;
import com.google.gson.Gson;
import com.noober.background.drawable.DrawableCreator;
import com.util.AppUtils;
import com.util.XToastHelper;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.singleton.UserManager;
import com.telvoro.carfriend.user.bean.UserInfoBean;

import java.util.HashMap;
import java.util.Map;

import com.zhouyou.http.EasyHttp;
import org.greenrobot.eventbus.EventBus;

import unnamed.ApiException;
import unnamed.ClickGuard;
import unnamed.HttpCallback;

/**
 * 功能描述: 车友号设置
 */

public class ChatIDSettingActivity extends BaseActivity {


    @BindView(R.id.et_chat_id)
    EditText etChatId;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.tip)
    TextView tip;

    /**
     * Not bound by Butter Knife. It is inflated in onCreate from layout_text and read by the text
     * watcher in initData.
     */
    TextView finishText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_id_setting);
        View rightView = LinearLayout.inflate(mContext, R.layout.layout_text, null);
        finishText = rightView.findViewById(R.id.text);
        finishText.setText("完成");
        toolbar.setRightView(rightView);
        rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated taps rejected by ClickGuard do nothing.
                if (!ClickGuard.isAllowed()) return;
                String trim = etChatId.getText().toString().trim();

                if (TextUtils.isEmpty(trim)) {
                    XToastHelper.showError(mContext, "请输入车友号");
                    return;
                }
                // Trimmed inputs of one to four characters return with no message. The watcher in
                // initData greys the button for untrimmed lengths up to four.
                if (trim.length() < 5) return;
                if (validateChatId(trim)) {
                    //请求接口
                    rightView.setEnabled(false);
                    showLoadingDialog("");
                    Map<String, String> body = new HashMap<>();
                    body.put("ping_id", trim);
                    // Gson turns the one-entry map into a JSON object, for example
                    // {"ping_id":"ab12c"}.
                    String json = new Gson().toJson(body);
                    addDisposable(EasyHttp.put("member/v1/member/ping_id").setJsonBody(json).subscribe(new HttpCallback<Object>() {
                        @Override
                        public void onError(ApiException e) {
                            dismissLoadingDialog();
                            XToastHelper.showError(mContext, e.getMessage());
                            rightView.setEnabled(true);
                        }

                        @Override
                        public void onSuccess(Object s) {
                            dismissLoadingDialog();
                            UserInfoBean userInfo = UserManager.getInstance().getUserInfo();
                            // The cached bean is changed and then written back, so later reads of
                            // UserManager see the new id.
                            userInfo.setPing_id(trim);
                            UserManager.getInstance().setUserInfo(userInfo);
                            // Posted after the cache update, so ChatIDActivity's refresh reads the
                            // saved id.
                            EventBus.getDefault().post("UpdateUserInfoEvent");
                            ChatIDSettingActivity.this.finish();
                        }
                    }));

                }
            }
        });
        setTitle("设置车友号");

        etChatId.setText("");
    }

    /**
     * Expects a non-empty string, since charAt(0) throws otherwise; the click handler has already
     * checked this. The rules are that the first character is a letter, and the string has at
     * least one digit and at least three letters. For example, "ab12c" passes with three letters
     * and two digits, "abcde" fails for lack of a digit, and "1abcd" fails on its first character.
     * Characters that are neither letters nor digits count toward neither total, and isLetter
     * accepts any Unicode letter.
     */
    public boolean validateChatId(String chatId) {
        if (!Character.isLetter(chatId.charAt(0))) {
            XToastHelper.showError(mContext, "车友号必须是字母开头！");
            return false;
        }
        int numbersCount = 0, lettersCount = 0;
        for (int i = 0; i < chatId.length(); i++) {
            char word = chatId.charAt(i);
            if (Character.isDigit(word)) numbersCount++;
            if (Character.isLetter(word)) lettersCount++;
        }
        if (numbersCount < 1 || lettersCount < 3) {
            // The tip view's own text is reused as the error message, so the toast matches the
            // hint shown on screen.
            XToastHelper.showError(mContext, tip.getText().toString());
            return false;
        }

        return true;
    }

    @Override
    protected void initData() {
        etChatId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String ss = s.toString();
                Drawable drawable;
                DrawableCreator.Builder table;
                // Uses the untrimmed text. At five or more characters, e.g. "abcde", the button
                // gets the gradient; at four, e.g. "abcd", it turns solid grey. A new drawable is
                // built on every change.
                if (ss.length() > 4) {
                    table = new DrawableCreator.Builder().setCornersRadius(AppUtils.dp2px(mContext, 4.0F)).setGradientColor(0xFFB99AFF, 0xFF2BA5FF).setGradientAngle(0);
                } else {
                    table = new DrawableCreator.Builder().setCornersRadius(AppUtils.dp2px(mContext, 4.0F)).setSolidColor(0xFFD3D3D3);
                }
                drawable = table.build();
                finishText.setBackground(drawable);

            }
        });
        ivClear.setOnClickListener(this::clearChatId);

    }

    private void clearChatId(View view) {
        // Setting empty text fires the watcher, which turns the finish button grey again.
        etChatId.setText("");
    }

    @Override
    public Presenter initPresenter() {
        return null;
    }
}
