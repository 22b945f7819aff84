/*
 * Pairs the login screen's callbacks with the presenter actions for sending an SMS captcha,
 * logging in with that captcha and submitting profile-completion data; LoginPresenter implements
 * the presenter side.
 */
package unnamed;

import com.telvoro.carfriend.user.bean.UserInfoBean;

import java.util.Map;

public interface LoginContract {
    interface LoginView extends com.base.LoadingView {
        void showMessage(String message);

        void onCaptchaSent(String mobile);

        void showError(int code, String msg);
        void onNeedPerfect(UserInfoBean mineBean);
    }

    interface Presenter extends com.base.Presenter {
        void sendCaptcha(String mobile, String gtChallenge, String gtValidate, String gtOfflineChallenge, String bizData);

        void login(String mobile, String captcha);

        void submitPerfectInfo(Map<String, Object> params);
    }
}
