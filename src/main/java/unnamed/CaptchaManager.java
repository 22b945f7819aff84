package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.base.BaseActivity;
import com.util.ToastUtil;
import com.zhouyou.http.EasyHttp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bridges the server's captcha registration and the geetest SDK. registerCaptcha fetches the
 * registration data and passes it to startCaptcha. Outcomes are forwarded to the CaptchaCallback
 * given to init.
 */
public class CaptchaManager {

    private com.geetest.sdk.int_ geetestUtils;
    private com.geetest.sdk.if_ geetestConfig;
    private CaptchaCallback callback;

    /**
     * Call this before any other method. geetestUtils is only created here, so the other methods
     * throw NullPointerException until it runs.
     */
    public void init(Context context, CaptchaCallback callback) {
        geetestUtils = new com.geetest.sdk.int_(context);
        this.callback = callback;
    }

    /**
     * A new config is built on every call, so no settings carry over between runs. data is not
     * applied here; it is stored into the config only when the do__6 callback fires.
     */
    public void startCaptcha(JSONObject data) {
        geetestConfig = new com.geetest.sdk.if_();
        geetestConfig.for__4(1);
        geetestConfig.if__5(false);
        geetestConfig.do__5(false);
        geetestConfig.do__6(null);
        geetestConfig.do__4(10000);
        geetestConfig.if__4(10000);
        geetestConfig.do__7(new com.geetest.sdk.new_() {
            @Override
            public void new__2(String result) {
                // The dismiss always runs, even when no callback is set. If any of the three keys
                // is missing, getString throws. The exception is only printed and onValidated is
                // not called.
                dismissCaptcha();
                if (CaptchaManager.this.callback != null) {
                    try {
                        JSONObject result1 = new JSONObject(result);
                        CaptchaManager.this.callback.onValidated(result1.getString("geetest_challenge"),
                                result1.getString("geetest_seccode"),
                                result1.getString("geetest_validate"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void do__3(String s) {

            }

            @Override
            public void for__3(String s) {

            }

            @Override
            public void if__3(String s) {

            }

            @Override
            public void int__2(String s) {

            }

            @Override
            public void do__4(int code) {
                if (CaptchaManager.this.callback != null) {
                    CaptchaManager.this.callback.onErrorCode(code);
                }
            }

            @Override
            public void do__5(com.geetest.sdk.for_ result) {
                if (CaptchaManager.this.callback != null) {
                    CaptchaManager.this.callback.onResult(result);
                }
            }

            @Override
            public void do__6() {
                // data is the argument of the startCaptcha call that created this listener, so
                // each run uses its own registration data.
                CaptchaManager.this.geetestConfig.do__8(data);
                CaptchaManager.this.geetestUtils.do__4();
            }
        });
        geetestUtils.do__3(geetestConfig);
        geetestUtils.if__3();
    }

    public void dismissCaptcha() {
        geetestUtils.new__2();
    }

    public void showCaptcha() {
        geetestUtils.for__3();
    }

    public void resetCaptcha() {
        geetestUtils.int__2();
    }

    /**
     * The loading dialog is closed on both success and error. An empty body or one that is not
     * valid JSON skips the captcha and reports onValidated with three nulls, so callers must
     * accept null arguments.
     */
    public void registerCaptcha(BaseActivity context, String extractKey) {
        context.showLoadingDialog("");
        context.addDisposable(EasyHttp.if__6("captcha/v1/geetest/register")
                .if__5("param", extractKey)
                .if__6(new HttpCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        context.dismissLoadingDialog();
                        ToastUtil.show2(context, e.getMessage());
                    }

                    @Override
                    public void onSuccess(Object result) {
                        context.dismissLoadingDialog();
                        if (TextUtils.isEmpty(result.toString())) {
                            if (callback != null) {
                                callback.onValidated(null, null, null);
                            }
                        } else {
                            try {
                                startCaptcha(new JSONObject(result.toString()));
                            } catch (JSONException e) {
                                e.printStackTrace();
                                if (callback != null) {
                                    callback.onValidated(null, null, null);
                                }
                            }
                        }
                    }
                }));
    }

    /**
     * onValidated receives all nulls when registration returns an empty or unparsable body.
     */
    public interface CaptchaCallback {

        /**
         * 极验验证反馈
         *
         * @param geetest_challenge 极验二次验证challenge
         * @param geetest_seccode   极验二次验证seccode
         * @param geetest_validate  极验二次验证validate
         */
        void onValidated(String geetest_challenge, String geetest_seccode, String geetest_validate);

        /**
         * 返回错误码
         *
         * @param code 错误码
         */
        void onErrorCode(int code);

        void onResult(com.geetest.sdk.for_ result);
    }

}
