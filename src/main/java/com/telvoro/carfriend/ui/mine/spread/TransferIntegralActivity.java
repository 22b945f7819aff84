/*
 * Lets the user gift lucky coupons (type 1) or original points (any other type) to another member.
 * initData reads the extras, shows the current balance and loads the recipient's profile from
 * "api/member/personal". The gift button checks that the amount is non-empty and not above the
 * balance, then requires the loaded profile. It shows an agreement popup, checks the pay password
 * through UserManager, and collects the password in SelectPopupWindow. The gift is then posted to
 * the coupon or points endpoint with the recipient mobile taken from the loaded profile. On
 * success the screen returns RESULT_OK with its launching intent and finishes.
 */
package com.telvoro.carfriend.ui.mine.spread;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.Urls;
import com.base.BaseActivity;
import com.base.Presenter;
import com.bean.AuthBean;
import com.bean.MemberBean;
import com.util.AppUtils;
import com.util.GlideUtils;
import com.util.NumberUtils;
import com.util.ScreenUtil;
import com.util.SpUtils;
import com.util.XToastHelper;
import com.view.ClearWriteEditText;
import com.view.inputpwd.SelectPopupWindow;
import com.view.roundview.RoundTextView;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.common.RentApp;
import com.telvoro.carfriend.singleton.UserManager;
import com.telvoro.carfriend.view.popup.ProtocolPopup;
import com.zhouyou.http.EasyHttp;

import java.util.HashMap;
import java.util.Map;

import unnamed.ApiException;
import unnamed.ChatUiHelper;
import unnamed.HttpCallback;
import unnamed.HttpRequest;

/**
 * 赠送积分
 */
public class TransferIntegralActivity extends BaseActivity {
    @BindView(R.id.vip)
    ImageView vip;
    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.nickName)
    TextView nickName;
    @BindView(R.id.level)
    RoundTextView level;
    @BindView(R.id.ic_renzheng_wechat)
    ImageView icRenzhengWechat;
    @BindView(R.id.ic_renzheng_idcard)
    ImageView icRenzhengIdcard;
    @BindView(R.id.ic_renzheng_phone)
    ImageView icRenzhengPhone;
    @BindView(R.id.ic_renzheng_jineng)
    ImageView icRenzhengJineng;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title2)
    TextView title2;
    @BindView(R.id.signature)
    TextView signature;
    @BindView(R.id.referrer)
    TextView referrer;
    @BindView(R.id.account)
    TextView account;
    @BindView(R.id.inputIntegral)
    ClearWriteEditText inputIntegral;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_personal_age)
    RoundTextView tvPersonalAge;
    @BindView(R.id.myIntegral)
    TextView myIntegral;

    /**
     * Read from the "mobile" extra in initData.
     */
    private String mobile;
    // 标记一下是转赠积分还是转赠幸运劵
    private int type;
    /**
     * The balance parsed from the "number" extra, or 0 when that extra is empty. It is the upper
     * limit for the amount typed in.
     */
    private double integral;
    /**
     * Kept in a field so the password callback can dismiss the popup.
     */
    private SelectPopupWindow payPopup;
    /**
     * The launching intent, handed back as result data after a successful gift.
     */
    private Intent intent;
    private String number;
    /**
     * Null until the profile load succeeds, and the gift button does nothing while it is null.
     */
    MemberBean member;

    @Override
    protected int showToolBarType() {
        return NO_TITLE;
    }

    @Override
    public Presenter initPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_integral);
        toolbar.setNavigationIcon(R.drawable.ic_hean_back_white);
        toolbar.setNavigationOnClickListener(this::onBackClick);
        // The toolbar grows by the status bar height and is padded by it at the top, so its 48dp
        // row sits below the status bar. For example, a 24px status bar at density 3 gives a
        // height of 24 + 144 = 168px with 24px of top padding.
        toolbar.getLayoutParams().height = ScreenUtil.getStatusBarHeight(toolbar.getContext()) + ScreenUtil.dp2px(this, 48.0F);
        toolbar.setPadding(0, ScreenUtil.getStatusBarHeight(toolbar.getContext()), 0, 0);
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected void initData() {
        intent = getIntent();
        mobile = intent.getStringExtra("mobile");
        // With no "type" extra the type is 0, which selects points mode.
        type = intent.getIntExtra("type", 0);
        number = intent.getStringExtra("number");
        // Type 1 switches the texts to coupons. Every other value keeps the layout's texts and
        // shows the points balance.
        if (type == 1) {
            title.setText("幸运券赠送");
            title2.setText("输入要赠送给TA的幸运券数量");
            inputIntegral.setHint("输入幸运券数量");
            if (!TextUtils.isEmpty(number)) {
                myIntegral.setText("我当前拥有的幸运券：" + number);
                // For example, "12.5" gives a balance of 12.5, so any amount up to 12.5 passes the
                // check in onViewClicked.
                integral = NumberUtils.toDouble(number);
            } else {
                myIntegral.setText("我当前拥有的幸运券：" + 0);
                integral = 0;
            }
        } else {
            if (!TextUtils.isEmpty(number)) {
                myIntegral.setText("我当前拥有的原始积分：" + number);
                integral = NumberUtils.toDouble(number);
            } else {
                myIntegral.setText("我当前拥有的原始积分：" + 0);
                integral = 0;
            }
        }
        // The "id" extra is the member id sent to the profile request.
        String id = intent.getStringExtra("id");
        loadMember(id);
    }

    /**
     * 加载个人信息
     */
    public void loadMember(String id) {
        // Both callbacks dismiss the loading dialog.
        showLoadingDialog("");
        HttpRequest request = EasyHttp.post("api/member/personal")
                .params("member_id", id);
        addDisposable(request.execute(new HttpCallback<MemberBean>() {
            @Override
            public void onError(ApiException e) {
                XToastHelper.showError(mContext, e.getMessage());
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(MemberBean memberBean) {
                dismissLoadingDialog();
                member = memberBean;
                showMemberInfo(memberBean);
            }
        }));
    }

    /**
     * 显示用户信息
     */
    private void showMemberInfo(MemberBean memberBeanDataBean) {
        GlideUtils.loadRoundedImageWithPlaceholder(mContext, Urls.getImageUrl(memberBeanDataBean.getAvatar()), R.drawable.ic_default_avatar, avatar);
        nickName.setText(memberBeanDataBean.getNickname());
        // The level badge is always hidden on this screen.
        level.setVisibility(View.GONE);
        signature.setText(ChatUiHelper.sanitizeText(memberBeanDataBean.getSignature()));
        tvPersonalAge.setText(memberBeanDataBean.getAge());
        // Sex "1" gets the man icon on a light blue background. Any other value, including null,
        // gets the woman icon on red.
        if ("1".equals(memberBeanDataBean.getSex())) {
            Drawable drawableLeft = getResources().getDrawable(R.drawable.ic_sex_man);
            // setCompoundDrawables draws with the drawable's current bounds, so without setBounds
            // the icon would have zero size.
            drawableLeft.setBounds(0, 0, drawableLeft.getIntrinsicWidth(), drawableLeft.getIntrinsicHeight());
            tvPersonalAge.setCompoundDrawables(drawableLeft, null, null, null);
            tvPersonalAge.getDelegate().setBackgroundColor(getResources().getColor(R.color.lightbluea400));
        } else {
            Drawable drawableLeft = getResources().getDrawable(R.drawable.ic_sex_woman);
            drawableLeft.setBounds(0, 0, drawableLeft.getIntrinsicWidth(), drawableLeft.getIntrinsicHeight());
            tvPersonalAge.setCompoundDrawables(drawableLeft, null, null, null);
            tvPersonalAge.getDelegate().setBackgroundColor(getResources().getColor(R.color.red400));
        }
        account.setText(memberBeanDataBean.getMobile());
        // With no recommender nickname, the referrer view keeps its layout text.
        if (memberBeanDataBean.getRecommend() != null && !TextUtils.isEmpty(memberBeanDataBean.getRecommend().getNickname())) {
            referrer.setText(memberBeanDataBean.getRecommend().getNickname());
        }
        //设置用户等级
        if (!TextUtils.isEmpty(memberBeanDataBean.getLevel_id())) {
            switch (memberBeanDataBean.getLevel_id()) {
                case "1":
                    vip.setImageResource(R.drawable.vip_18);
                    break;
                case "2":
                    vip.setImageResource(R.drawable.vip_188);
                    break;
                default:
                    vip.setVisibility(View.GONE);
                    break;
            }
        } else {
            vip.setVisibility(View.GONE);
        }
        // Auth type "1" controls the phone icon, "2" the id card icon and "4" icRenzhengJineng,
        // each shown only for status "1". Other types are skipped, and icons with no entry keep
        // their layout visibility.
        if (memberBeanDataBean.getAuth() != null) {
            //个人认证信息
            for (AuthBean auth : memberBeanDataBean.getAuth()) {
                switch (auth.getType_info_id()) {
                    case "1":
                        if (auth.getStatus().equals("1")) {
                            icRenzhengPhone.setVisibility(View.VISIBLE);
                        } else {
                            icRenzhengPhone.setVisibility(View.GONE);
                        }
                        break;
                    case "2":
                        if (auth.getStatus().equals("1")) {
                            icRenzhengIdcard.setVisibility(View.VISIBLE);
                        } else {
                            icRenzhengIdcard.setVisibility(View.GONE);
                        }
                        break;
                    case "4":
                        if (auth.getStatus().equals("1")) {
                            icRenzhengJineng.setVisibility(View.VISIBLE);
                        } else {
                            icRenzhengJineng.setVisibility(View.GONE);
                        }
                        break;
                }
            }
        }
    }


    /**
     * Posts the coupon gift. On failure the screen stays open with an error toast, so the user can
     * try again.
     */
    private void giveLuckyCoupon(String number, String mobile, String password) {
        showLoadingDialog("");
        HttpRequest httpRequest = EasyHttp.post("App/luckyCoupon/give")
                .params("number", number)
                .params("mobile", mobile)
                .params("password", password);
        addDisposable(httpRequest.execute(new HttpCallback<Object>() {
            @Override
            public void onError(ApiException e) {
                XToastHelper.showError(mContext, e.getMessage());
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(Object o) {
                dismissLoadingDialog();
                showToast("赠送成功");
                // The launching intent is returned as the result data.
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }));
    }

    /**
     * Same flow as giveLuckyCoupon, but on the points endpoint with its own parameter names.
     */
    private void giveIntegral(String integral, String mobile, String password) {
        showLoadingDialog("");
        HttpRequest httpRequest = EasyHttp.post("app/memberExchange/integralGive")
                .params("give_integral", integral)
                .params("give_phone", mobile)
                .params("pay_password", password);
        addDisposable(httpRequest.execute(new HttpCallback<Object>() {
            @Override
            public void onError(ApiException e) {
                XToastHelper.showError(mContext, e.getMessage());
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(Object o) {
                dismissLoadingDialog();
                showToast("赠送成功");
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }));
    }

    @OnClick({R.id.id_get_money})
    public void onViewClicked() {
        String input = inputIntegral.getText().toString().trim();
        if (TextUtils.isEmpty(input)) {
            showToast("请输入数量");
            return;
        }
        // The amounts are compared as doubles. With a balance of 10, an input of 10 passes and
        // 10.5 is rejected.
        if (NumberUtils.toDouble(input) > this.integral) {
            showToast("数量大于您当前拥有的数量");
            return;
        }
        // The recipient's mobile comes from member later on, so nothing proceeds until the profile
        // has loaded.
        if (member == null) return;
        Map<String, String> params = new HashMap<>();
        // The agreement page URL carries the session token, os "1" and the app version code as
        // query parameters.
        params.put("token", SpUtils.getToken());
        params.put("os", "1");
        params.put("version", AppUtils.getVersionCode(RentApp.getInstance()) + "");
        // Type 1 shows the coupon agreement, and every other type shows the gift agreement.
        String url = Urls.buildUrl(type == 1 ? Urls.couponAgreementUrl : Urls.giftAgreementUrl, params);
        ProtocolPopup protocolPopup = new ProtocolPopup(this, url, "同意并赠送");
        protocolPopup.setAgreeListener(() -> {
            // The typed amount is captured here and carried through the password steps unchanged.
            verifyAndTransfer(input);
        });
        protocolPopup.show();

    }

    private void verifyAndTransfer(String input) {
        // The pay popup is opened only if the callback reports ok.
        UserManager.getInstance().checkPayPassword(mContext, true, ok -> onVerifyResult(input, ok));
    }

    private void onVerifyResult(String input, boolean ok) {
        // The recipient's mobile is taken from the loaded profile, not from the "mobile" extra.
        if (ok)
            showPayPopup(input, member.getMobile());
    }

    /**
     * 密码支付弹窗
     */
    public void showPayPopup(String number, String mobile) {
        hintKb();
        payPopup = new SelectPopupWindow(this, (password, ok) -> onPayPasswordResult(number, mobile, password, ok));
        payPopup.show();
    }

    private void onPayPasswordResult(String number, String mobile, String password, boolean ok) {
        // The popup is dismissed and the gift sent only when the callback reports ok; otherwise
        // the popup stays up.
        if (ok) {
            payPopup.dismiss();
            // Here number is the amount typed by the user, which shadows the balance field of the
            // same name. type picks the endpoint.
            if (type == 1) {
                giveLuckyCoupon(number, mobile, password);
            } else {
                giveIntegral(number, mobile, password);
            }
        }
    }
}
