/*
 * Drives captcha sending, captcha login and profile completion over HTTP, registering each request
 * with the base presenter and reporting the results to the view. A successful login saves the
 * token first. It then either asks the view to complete the profile or records the user in
 * UserManager. Completing the profile sends a PUT and then fetches member info, which records the
 * user and closes the loading dialog.
 */
package unnamed;

import com.base.BasePresenter;
import com.google.gson.Gson;
import com.util.SpUtils;
import com.util.ToastUtil;
import com.telvoro.carfriend.common.RentApp;
import com.telvoro.carfriend.singleton.UserManager;
import com.telvoro.carfriend.user.bean.LoginBean;
import com.telvoro.carfriend.user.bean.UserInfoBean;
import com.telvoro.carfriend.user.bean.UserMemberBean;
import com.zhouyou.http.EasyHttp;

import java.util.Map;

public class LoginPresenter extends BasePresenter<LoginContract.LoginView> implements LoginContract.Presenter {


    public LoginPresenter(LoginContract.LoginView view) {
        super(view);
    }

    @Override
    public void sendCaptcha(String mobile, String gtChallenge, String gtValidate, String gtOfflineChallenge, String bizData) {
        view.showLoadingDialog("验证码发送中..");
        // gtValidate is sent as geetest_seccode and gtOfflineChallenge as geetest_validate.
        HttpRequest request = EasyHttp.post("captcha/v1/sms/send_code")
                .params("mobile", mobile)
                .params("geetest_challenge", gtChallenge)
                .params("geetest_seccode", gtValidate)
                .params("geetest_validate", gtOfflineChallenge)
                .params("param", bizData);

        addDisposable(request.execute(new HttpCallback<Object>(){

            @Override
            public void onError(ApiException apiException) {
                view.dismissLoadingDialog();
                String message = apiException.getMessage();
                ToastUtil.show(RentApp.getContext(), message);
                // Every captcha send failure reaches the view with code -10, whatever the
                // exception carries.
                view.showError(-10, apiException.getMessage());
            }

            @Override
            public void onSuccess(Object o) {
                ToastUtil.show(RentApp.getContext(), "验证码已发送到 " + mobile + " 请注意查收");
                view.onCaptchaSent(mobile);
                view.dismissLoadingDialog();
            }
        }));
    }

    @Override
    public void submitPerfectInfo(Map<String, Object> params) {
        view.showLoadingDialog("");

        PostRequest request = EasyHttp.put("member/v1/member/perfect").upJson(new Gson().toJson(params));

        addDisposable(request.execute(new HttpCallback<Object>() {
            @Override
            public void onError(ApiException apiException) {
                view.dismissLoadingDialog();
                view.showError(apiException.getCode(), apiException.getMessage());
            }

            @Override
            public void onSuccess(Object o) {
                // params must hold an Integer under perfectType, because the cast unboxes it. The
                // loading dialog stays open until fetchUserInfo ends the request chain.
                int perfectType = (int) params.get("perfectType");
                fetchUserInfo(perfectType);
            }
        }));
    }

    public void fetchUserInfo(int perfectType) {
        addDisposable(EasyHttp.get("member/v1/member/info").execute(new HttpCallback<LoginBean>() {
            @Override
            public void onError(ApiException e) {
                view.dismissLoadingDialog();
                view.showError(e.getCode(), e.getMessage());
            }

            @Override
            public void onSuccess(LoginBean loginBean) {
                view.dismissLoadingDialog();
                UserInfoBean userInfoBean = new UserInfoBean();
                userInfoBean.setUserInfo(loginBean.getMember());
                UserManager.getInstance().setUserInfo(userInfoBean);
                // 0 means registration; every other value, including 1, is reported as a login.
                if (perfectType == 0) {             //注册
                    view.showMessage("注册成功");
                } else {
                    view.showMessage("登录成功");
                }
            }
        }));
    }

    @Override
    public void login(String mobile, String captcha) {
        view.showLoadingDialog("登录中..");
        // The captcha is sent in the password field.
        HttpRequest request = EasyHttp.post("member/v1/member/login")
                .params("mobile", mobile)
                .params("password", captcha);

        addDisposable(request.execute(new HttpCallback<LoginBean>(){

            @Override
            public void onError(ApiException apiException) {
                view.dismissLoadingDialog();
                view.showError(apiException.getCode(), apiException.getMessage());
            }

            @Override
            public void onSuccess(LoginBean loginBean) {
                view.dismissLoadingDialog();
                // The token is saved before the profile check, so it is stored even when the user
                // is sent to profile completion. It is also copied onto the member that is passed
                // to the view.
                SpUtils.saveToken(loginBean.getToken());
                UserMemberBean member = loginBean.getMember();
                member.setToken(loginBean.getToken());
                UserInfoBean userInfoBean = new UserInfoBean();
                // A missing hobby, or an is_perfect other than 1 (for example 0), routes to
                // onNeedPerfect without touching UserManager; is_perfect 1 records the user and
                // reports success.
                if ((member.getHobby()==null)|| (member.getHobby().getIs_perfect() != 1)) {
                    view.onNeedPerfect(member);
                }else {
                    userInfoBean.setUserInfo(loginBean.getMember());
                    // 初始化UserManager
                    UserManager.getInstance().setUserInfo(userInfoBean);
                    view.showMessage("登录成功");
                }
            }
        }));
    }
}
