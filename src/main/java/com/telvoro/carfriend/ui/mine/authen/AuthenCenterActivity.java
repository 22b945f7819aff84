/*
 * Verification hub that shows the real-person and car verification status from the cached
 * UserInfoBean and routes row taps to the matching flows. Real-person verification goes through
 * PeopleVerification, and verifyCallback handles both that flow and the result query made on every
 * onResume. On success it marks the user verified, persists it, sets RESULT_OK and posts
 * "RefreshUserInfo" on EventBus. A manual check button, offered only while
 * PeopleVerification.retryCount is positive, asks the server for the result. Car verification
 * stays locked until IdCardAuthen is "1".
 */
package com.telvoro.carfriend.ui.mine.authen;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseActivity;
import com.base.Presenter;
import com.peltalio.titlebar.widget.CommonTitleBar;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;
import com.util.AppUtils;
import com.util.CenteredImageSpan;
import com.util.XToastHelper;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.mine.VerifyBean;
import com.telvoro.carfriend.singleton.UserManager;
import com.telvoro.carfriend.user.bean.UserInfoBean;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.model.ApiResult;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiException;
import unnamed.ClickGuard;
import unnamed.HttpCallback;
import unnamed.PeopleVerification;

public class AuthenCenterActivity extends BaseActivity {

    @BindView(com.telvoro.maplib.R.id.titleBar)
    CommonTitleBar toolbar;
    @BindView(R.id.tv_people)
    TextView tvPeople;
    @BindView(R.id.iv_people)
    ImageView ivPeople;
    @BindView(R.id.verification)
    TextView verification;
    @BindView(R.id.tv_idcard)
    TextView tvIdcard;
    @BindView(R.id.iv_idcard)
    ImageView ivIdcard;
    @BindView(R.id.tv_car)
    TextView tvCar;
    @BindView(R.id.iv_car)
    ImageView ivCar;

    private UserInfoBean userInfo;

    /**
     * Sets both is_bio and IdCardAuthen to "1", because the car row uses IdCardAuthen as its gate,
     * then saves with saveOrUpdate("id = 1").
     */
    PeopleVerification.VerifyCallback verifyCallback = new PeopleVerification.VerifyCallback() {
        @Override
        public void onSuccess(int code, String msg) {
            verification.setVisibility(View.GONE);
            userInfo.setIs_bio("1");
            userInfo.setIdCardAuthen("1");
            tvPeople.setText("已认证");
            userInfo.saveOrUpdate("id = 1");
            setResult(Activity.RESULT_OK,getIntent());
            EventBus.getDefault().post("RefreshUserInfo");
        }

        @Override
        public void onFailure(int code, String msg) {
            // A failure only shows the message; the status text stays unchanged.
            XToastHelper.showError(mContext,msg);
        }

    };

    @Override
    protected int showToolBarType() {
        return CUSTOM_TITLE;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_four_authen);
        // Title bar action 1 closes the screen; other actions are ignored.
        toolbar.setListener(this::onTitleBarAction);
    }

    private void onTitleBarAction(View v, int action, String extra) {
        if (action == 1) {
            finish();
        }
    }

    @Override
    protected void initData() {
        // Registering here lets onEventMainThread receive the "ZFBverification" event.
        registerEventBus();
        userInfo = UserManager.getInstance().getUserInfo();
        // One drawable, bounded to 24dp square, serves as the check icon in both status spans.
        Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.common_sucess);
        int dpSize = AppUtils.dp2px(mContext, 24);
        drawable.setBounds(0, 0, dpSize, dpSize);
        // Only IdCardAuthen "1" counts as verified; null, empty or any other value shows the
        // unverified text and may offer the manual check.
        if (!TextUtils.isEmpty(userInfo.getIdCardAuthen())) {
            switch (userInfo.getIdCardAuthen()) {
                case "1":
                    // The trailing space is index 3, and the span over [3,4) replaces it with the
                    // check icon after the three-character text.
                    SpannableString spannableString = new SpannableString("已认证 ");
                    CenteredImageSpan span = new CenteredImageSpan(drawable);
                    spannableString.setSpan(span, 3, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    tvPeople.setText(spannableString);
                    ivPeople.setVisibility(View.GONE);
                    break;
                default:
                    tvPeople.setText("未认证");
                    showVerificationEntry();
                    break;
            }
        } else {
            tvPeople.setText("未认证");
            showVerificationEntry();
        }

        if (!TextUtils.isEmpty(userInfo.getCarAuthen())) {
            // CarAuthen "0" means under review, "1" verified (icon shown, arrow hidden) and "2"
            // failed; null, empty or anything else shows as unverified.
            switch (userInfo.getCarAuthen()) {
                case "0":
                    tvCar.setText("认证中");
                    break;
                case "1":
                    SpannableString spannableString2 = new SpannableString("已认证 ");
                    CenteredImageSpan span2 = new CenteredImageSpan(drawable);
                    spannableString2.setSpan(span2, 3, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    tvCar.setText(spannableString2);
                    ivCar.setVisibility(View.GONE);
                    break;
                case "2":
                    tvCar.setText("认证失败");
                    break;
                default:
                    tvCar.setText("未认证");
                    break;
            }
        } else {
            tvCar.setText("未认证");
        }

    }

    @OnClick({R.id.ll_car, R.id.ll_idcard, R.id.ll_people})
    public void onViewClicked(View view) {

        // Continues only when ClickGuard.isFastClick() returns true.
        if (!ClickGuard.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_car:
                // A verified car row does nothing; otherwise person verification must be "1"
                // first, or a warning is shown.
                if ("1".equals(userInfo.getCarAuthen())) {
                    return;
                }
                if (!"1".equals(userInfo.getIdCardAuthen())) {
                    XToastHelper.showWarning(mContext, "请先完成实人认证，完成实人认证后才能进行爱车认证");
                    return;
                }
                readyGo(AuthCarListActivity.class);
                break;
            case R.id.ll_idcard:
                // The ID card row always opens, whatever the status.
                readyGo(IDCardAuthenActivity.class);
                break;
            case R.id.ll_people:
                // Once the person is verified the row ignores taps instead of starting
                // verification again.
                if ("1".equals(userInfo.getIdCardAuthen())) {
                    return;
                }
                PeopleVerification.getInstance(mContext)
                        .verifyIdentity(verifyCallback, "rong://app.example/authen");
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + view.getId());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Queries the result on every resume, so returning from the external verification flow
        // updates the screen through verifyCallback.
        PeopleVerification.getInstance(mContext)
                .queryBioVerifyResult(verifyCallback, "rong://app.example/authen");
    }

    @Override
    public void onDestroy() {
        // The shared PeopleVerification instance is released before the activity is torn down.
        PeopleVerification.getInstance(mContext).release();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String msg) {
        // Only this exact string shows the manual check entry; other strings on the bus are
        // ignored.
        if("ZFBverification".equals(msg)){
            showVerificationEntry();
        }
    }

    @Override
    public Presenter initPresenter() {
        return null;
    }

    private void showVerificationEntry() {
        // The entry is shown only while retryCount is above zero; otherwise its visibility is left
        // as it was.
        if (PeopleVerification.retryCount > 0) {
            verification.setVisibility(View.VISIBLE);
            verification.setOnClickListener(this::onVerificationClicked);
        }
    }

    private void onVerificationClicked(View v) {
        if (!ClickGuard.isFastClick()) {
            return;
        }
        requestVerifyResult();

    }

    /**
     * The raw string is parsed into ApiResult<VerifyBean> here. A not-ok result shows its msg.
     * Data type 0 shows msg as an error, type 1 marks the user verified, and type 2 asks for
     * manual verification. Any other type does nothing.
     */
    private void requestVerifyResult() {
        showLoadingDialog("");
        EasyHttp.get("member/v1/bio_verify/get_bio_verify_result").execute(new HttpCallback<String>() {
            @Override
            public void onError(ApiException e) {
                dismissLoadingDialog();
                XToastHelper.showWarning(mContext, e.getMessage());
            }

            @Override
            public void onSuccess(String s) {
                dismissLoadingDialog();
                Type type = new TypeToken<ApiResult<VerifyBean>>() {
                }.getType();
                ApiResult<VerifyBean> model = GsonFactory.newGsonBuilder().create().fromJson(s, type);
                if (!model.isOk()) {
                    XToastHelper.showError(mContext, model.getMsg());
                } else {
                    if (model.getData().getType() == 0) {
                        XToastHelper.showError(mContext, model.getMsg());
                    } else if (model.getData().getType() == 1) {
                        XToastHelper.showSuccess(mContext, "您已经通过验证");
                        verification.setVisibility(View.GONE);
                        userInfo.setIs_bio("1");
                        tvPeople.setText("已认证");
                        userInfo.setIdCardAuthen("1");
                        // Unlike verifyCallback, this stores the updated bean through
                        // UserManager.setUserInfo instead of saveOrUpdate.
                        UserManager.getInstance().setUserInfo(userInfo);
                        setResult(Activity.RESULT_OK,getIntent());
                        EventBus.getDefault().post("RefreshUserInfo");
                    } else if (model.getData().getType() == 2) {
                        XToastHelper.showError(mContext, "验证失败，请联系客服进行人工验证");
                    }
                }
            }
        });
    }
}
