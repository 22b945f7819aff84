/*
 * Lets the user choose three security questions, answer them and save them once an SMS code checks
 * out. initData loads the three lists of candidate questions. Tapping a question label opens a
 * popup that writes the chosen text into the label and the chosen id into that question's answer
 * map. Save checks every field, trades the SMS code for a token, then posts the three answers with
 * that token. After a code is sent, the code button counts down for 60 seconds.
 */
package com.telvoro.carfriend.ui.mine.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.util.XToastHelper;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.c2c.bean.QuestionBean;
import com.telvoro.carfriend.c2c.bean.SafeQuesttionBean;
import com.telvoro.carfriend.singleton.UserManager;
import com.telvoro.carfriend.user.bean.TokenBean;
import com.telvoro.carfriend.user.bean.UserInfoBean;
import com.telvoro.carfriend.user.ui.new_account.BaseGetSmsActivity;
import com.telvoro.carfriend.view.popup.SingleSelectionPopup;
import com.zhouyou.http.EasyHttp;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import unnamed.ApiException;
import unnamed.ClickGuard;
import unnamed.HttpCallback;

/**
 * 安全问题设置
 */
public class SecurityActivity extends BaseGetSmsActivity {

    @BindView(R.id.et_verification_code)
    EditText etVerificationCode;
    @BindView(R.id.get_verification_code)
    TextView getVerificationCode;

    @BindView(R.id.question1)
    TextView question1;
    @BindView(R.id.result1)
    EditText result1;
    @BindView(R.id.question2)
    TextView question2;
    @BindView(R.id.result2)
    EditText result2;
    @BindView(R.id.question3)
    TextView question3;
    @BindView(R.id.result3)
    EditText result3;
    /**
     * One map per question: "id" is put only when a question is picked in its popup, and "answer"
     * is put on save; save then serializes the three maps in the order 1, 2, 3.
     */
    private Map<String, String> answerMap1 = new HashMap<>();
    private Map<String, String> answerMap2 = new HashMap<>();
    private Map<String, String> answerMap3 = new HashMap<>();

    /**
     * Set in initData from the stored user info. Both save requests send this number, while the
     * code button reads the mobile again from UserManager.
     */
    private String mobile2;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security);
        setTitle("设置安全问题");
    }

    /**
     * Kept so the success callback can mark safety as set and store this same object back into
     * UserManager.
     */
    private UserInfoBean userInfo;

    @Override
    protected void initData() {
        super.initData();
        //获取用户信息
        userInfo = UserManager.getInstance().getUserInfo();
        // initData must run before save, or mobile2 and userInfo are still null when the requests
        // are built.
        mobile2 = userInfo.getMobile();
        //列表
        addDisposable(EasyHttp.get("block/v1/safe_problem")
                .cacheKey("block/v1/safe_problem")
                .execute(new HttpCallback<SafeQuesttionBean>() {
                    @Override
                    public void onError(ApiException e) {
                        XToastHelper.showError(mContext, e.getMessage());
                    }

                    @Override
                    public void onSuccess(SafeQuesttionBean safeQuesttionBean) {
                        // The popups read these fields when tapped, so their choices come from
                        // whatever this callback last stored.
                        questionList1 = safeQuesttionBean.getQuestion_one();
                        questionList2 = safeQuesttionBean.getQuestion_two();
                        questionList3 = safeQuesttionBean.getQuestion_three();
                    }
                }));
    }

    @OnClick({R.id.question1, R.id.question2, R.id.question3, R.id.save, R.id.get_verification_code})
    public void onViewClicked(View view) {
        // A click is dropped when ClickGuard.check(300) returns false, so the handler body does
        // not run.
        if (!ClickGuard.check(300)) {
            return;
        }
        switch (view.getId()) {
            case R.id.get_verification_code://获取验证码
                // The code goes to the mobile in the current user info; the countdown starts
                // later, in onCaptchaSent.
                sendSms(UserManager.getInstance().getUserInfo().getMobile(), 4);
                break;
            case R.id.save://保存
                // Pairs are checked in order 1, 2, 3, and the first empty question label or answer
                // shows its own warning and stops the save. Answers are trimmed, so an answer of
                // only spaces counts as empty.
                String trim = result1.getText().toString().trim();
                if (TextUtils.isEmpty(question1.getText().toString()) || TextUtils.isEmpty(trim)) {
                    XToastHelper.showWarning(mContext, "安全问题1和答案不能为空");
                    return;
                }
                trim = result2.getText().toString().trim();
                if (TextUtils.isEmpty(question2.getText().toString()) || TextUtils.isEmpty(trim)) {
                    XToastHelper.showWarning(mContext, "安全问题2和答案不能为空");
                    return;
                }
                trim = result3.getText().toString().trim();
                if (TextUtils.isEmpty(question3.getText().toString()) || TextUtils.isEmpty(trim)) {
                    XToastHelper.showWarning(mContext, "安全问题3和答案不能为空");
                    return;
                }
                // `phone` holds the trimmed text of the verification code field. Fewer than 6
                // characters is rejected: "12345" warns and stops, while "123456" goes on.
                final String phone = etVerificationCode.getText().toString().trim();
                if (TextUtils.isEmpty(phone) || phone.length() < 6) {
                    XToastHelper.showWarning(mContext, "请输入验证码");
                    return;
                }
                // Gson turns the list into a JSON array of three objects, each holding the picked
                // id and the trimmed answer.
                List<Map<String, String>> contentList = new ArrayList<>();
                answerMap1.put("answer", result1.getText().toString().trim());
                contentList.add(answerMap1);
                answerMap2.put("answer", result2.getText().toString().trim());
                contentList.add(answerMap2);
                answerMap3.put("answer", result3.getText().toString().trim());
                contentList.add(answerMap3);
                final String content = new Gson().toJson(contentList);
                // Every path out of the two requests below closes this dialog: both error
                // callbacks and the final success.
                showLoadingDialog("");
                //验证码
                addDisposable(EasyHttp.post("captcha/v1/sms/token")
                        .params("mobile", mobile2)
                        .params("code", phone)
                        .params("param", "member_safety_validate")
                        .execute(new HttpCallback<TokenBean>() {
                            @Override
                            public void onError(ApiException e) {
                                dismissLoadingDialog();
                                XToastHelper.showError(mContext, e.getMessage());
                            }

                            @Override
                            public void onSuccess(TokenBean tokenBean) {
                                // This request is nested so it runs only after the token request
                                // succeeds. The token goes in the Captcha-SMS-Token header, and
                                // the code and mobile are sent again.
                                addDisposable(EasyHttp.post("block/v1/bind_safe_problem")
                                        .headers("Captcha-SMS-Token", tokenBean.getToken())
                                        .params("code", phone)
                                        .params("content", content)
                                        .params("mobile", mobile2)
                                        .execute(new HttpCallback<Object>() {
                                            @Override
                                            public void onError(ApiException e) {
                                                dismissLoadingDialog();
                                                XToastHelper.showError(mContext, e.getMessage());
                                            }

                                            @Override
                                            public void onSuccess(Object o) {
                                                dismissLoadingDialog();
                                                // The local user info is marked as having safety
                                                // questions set ("1") and stored back, so later
                                                // reads from UserManager see the change.
                                                userInfo.setIs_safety_set("1");
                                                UserManager.getInstance().setUserInfo(userInfo);
                                                XToastHelper.showSuccess(mContext, "设置成功");
                                                // Returns RESULT_OK with the intent that started
                                                // this screen, then closes it.
                                                setResult(RESULT_OK, getIntent());
                                                finish();
                                            }
                                        }));
                            }
                        }));

                break;
            case R.id.question1://选择安全问题1
                // The popup lists the loaded questions by their text. Picking one sets the label
                // and overwrites this map's "id", so choosing again replaces the earlier choice.
                // Cases 2 and 3 below follow the same pattern.
                SingleSelectionPopup<QuestionBean> popup1 = new SingleSelectionPopup<>(mContext);
                popup1.showSelection(questionList1, new SingleSelectionPopup.SelectionListener<QuestionBean>() {
                    @Override
                    public void bindItem(TextView itemText, QuestionBean item) {
                        itemText.setText(item.getQuestion());
                    }

                    @Override
                    public void onSelected(QuestionBean item, int position) {
                        question1.setText(item.getQuestion());
                        answerMap1.put("id", item.getId());
                    }
                });
                popup1.show(question1);
                break;
            case R.id.question2://选择安全问题2
                SingleSelectionPopup<QuestionBean> popup2 = new SingleSelectionPopup<>(mContext);
                popup2.showSelection(questionList2, new SingleSelectionPopup.SelectionListener<QuestionBean>() {
                    @Override
                    public void bindItem(TextView itemText, QuestionBean item) {
                        itemText.setText(item.getQuestion());
                    }

                    @Override
                    public void onSelected(QuestionBean item, int position) {
                        question2.setText(item.getQuestion());
                        answerMap2.put("id", item.getId());
                    }
                });
                popup2.show(question2);
                break;
            case R.id.question3://选择安全问题3
                SingleSelectionPopup<QuestionBean> popup3 = new SingleSelectionPopup<>(mContext);
                popup3.showSelection(questionList3, new SingleSelectionPopup.SelectionListener<QuestionBean>() {
                    @Override
                    public void bindItem(TextView itemText, QuestionBean item) {
                        itemText.setText(item.getQuestion());
                    }

                    @Override
                    public void onSelected(QuestionBean item, int position) {
                        question3.setText(item.getQuestion());
                        answerMap3.put("id", item.getId());
                    }
                });
                popup3.show(question3);
                break;
        }
    }

    @Override
    public void onCaptchaSent(String mobile) {
        super.onCaptchaSent(mobile);
        // intervalRange(1, 60, 0, 1s) emits 1 to 60, the first value at once and then one per
        // second. Values are observed on the main thread because updateCountdown changes views.
        addDisposable(Observable.intervalRange(1, 60, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> updateCountdown(aLong)));
    }

    /**
     * With aLong 1 the button shows "剩余59秒" and is disabled. At 60, about 59 seconds later, the
     * label resets and the button is enabled again. It stays disabled for the whole countdown, so
     * a new code cannot be requested until then.
     */
    private void updateCountdown(Long aLong) throws Exception {
        if (aLong == 60) {
            getVerificationCode.setText("获取验证码");
            getVerificationCode.setEnabled(true);
        } else {
            getVerificationCode.setText("剩余" + (60 - aLong) + "秒");
            getVerificationCode.setEnabled(false);
        }
    }

    //安全问题1
    private List<QuestionBean> questionList1;
    //安全问题2
    private List<QuestionBean> questionList2;
    //安全问题3
    private List<QuestionBean> questionList3;
}
