/*
 * Runs a Geetest captcha for a server-issued challenge and reports the outcome through one
 * CaptchaCallback. registerCaptcha requests registration data over HTTP; if the body is non-empty
 * JSON it goes to startCaptcha, which builds a fresh config and starts the SDK's custom flow, and
 * otherwise the callback gets onValidated with three nulls. When the SDK's button is clicked, the
 * stored registration JSON is handed to the SDK and the challenge is fetched. init must run first,
 * because it creates the SDK helper that the other methods use.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.base.BaseActivity;
import com.util.ToastUtil;
import com.zhouyou.http.EasyHttp;

import org.json.JSONException;
import org.json.JSONObject;

public class CaptchaManager {

    /**
     * Created in init; startCaptcha, dismissCaptcha, showCaptcha and resetCaptcha all dereference
     * it, so none of them may run before init.
     */
    private com.geetest.sdk.GT3GeetestUtils geetestUtils;
    /**
     * Replaced on each startCaptcha call; the button listener writes the registration JSON into
     * whatever config this field holds at click time.
     */
    private com.geetest.sdk.GT3ConfigBean geetestConfig;
    /**
     * May be null; every path that reports to it checks for null first.
     */
    private CaptchaCallback callback;

    public void init(Context context, CaptchaCallback callback) {
        geetestUtils = new com.geetest.sdk.GT3GeetestUtils(context);
        this.callback = callback;
    }

    /**
     * A new config is built on every call, so no settings carry over between runs. data is not
     * applied here; it is stored into the config only when the onButtonClick callback fires.
     */
    public void startCaptcha(JSONObject data) {
        geetestConfig = new com.geetest.sdk.GT3ConfigBean();
        geetestConfig.setPattern(1);
        geetestConfig.setCanceledOnTouchOutside(false);
        geetestConfig.setUnCanceledOnTouchKeyCodeBack(false);
        geetestConfig.setLang(null);
        geetestConfig.setTimeout(10000);
        geetestConfig.setWebviewTimeout(10000);
        geetestConfig.setListener(new com.geetest.sdk.GT3Listener() {
            @Override
            public void onDialogResult(String result) {
                // The dialog is closed before parsing, so it closes even when the result cannot be
                // read.
                dismissCaptcha();
                if (CaptchaManager.this.callback != null) {
                    try {
                        JSONObject result1 = new JSONObject(result);
                        // getString throws if any of the three keys is missing, and then the
                        // callback receives nothing for this result.
                        CaptchaManager.this.callback.onValidated(result1.getString("geetest_challenge"),
                                result1.getString("geetest_seccode"),
                                result1.getString("geetest_validate"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onApi1Result(String s) {

            }

            @Override
            public void onStatistics(String s) {

            }

            @Override
            public void onDialogReady(String s) {

            }

            @Override
            public void onSuccess(String s) {

            }

            @Override
            public void onClosed(int code) {
                if (CaptchaManager.this.callback != null) {
                    // The SDK close code is passed through unchanged.
                    CaptchaManager.this.callback.onErrorCode(code);
                }
            }

            @Override
            public void onFailed(com.geetest.sdk.GT3ErrorBean result) {
                if (CaptchaManager.this.callback != null) {
                    CaptchaManager.this.callback.onResult(result);
                }
            }

            @Override
            public void onButtonClick() {
                // data is the argument captured from startCaptcha, so the SDK receives the
                // registration JSON only after the click, and getGeetest then requests the
                // challenge.
                CaptchaManager.this.geetestConfig.setApi1Json(data);
                CaptchaManager.this.geetestUtils.getGeetest();
            }
        });
        // init is given the config carrying the listener before startCustomFlow, so the flow
        // starts with these settings.
        geetestUtils.init(geetestConfig);
        geetestUtils.startCustomFlow();
    }

    public void dismissCaptcha() {
        geetestUtils.dismissGeetestDialog();
    }

    public void showCaptcha() {
        geetestUtils.showLoadingDialog();
    }

    public void resetCaptcha() {
        geetestUtils.changeDialogLayout();
    }

    public void registerCaptcha(BaseActivity context, String extractKey) {
        // The loading dialog shown here is dismissed in both onError and onSuccess.
        context.showLoadingDialog("");
        // The returned disposable is handed to the activity through addDisposable; extractKey is
        // sent as the "param" query parameter.
        context.addDisposable(EasyHttp.get("captcha/v1/geetest/register")
                .params("param", extractKey)
                .execute(new HttpCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        context.dismissLoadingDialog();
                        ToastUtil.show(context, e.getMessage());
                    }

                    @Override
                    public void onSuccess(Object result) {
                        context.dismissLoadingDialog();
                        // An empty body skips the captcha: onValidated is called with null
                        // challenge, seccode and validate, the same outcome as a body that fails
                        // JSON parsing.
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

        /**
         * Receives the SDK error bean passed to onFailed.
         */
        void onResult(com.geetest.sdk.GT3ErrorBean result);
    }

}
