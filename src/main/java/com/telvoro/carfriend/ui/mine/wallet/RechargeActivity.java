/*
 * Shows a payment screen for a recharge or an order. It reads the target url, pay code, price and
 * extra form fields from the launching intent, fetches which payment channels are switched on,
 * lets the user pick one, posts the form to the url and hands the server response to PayHelper for
 * that channel. Results come back three ways: PayHelper's callback, a PayResult event on EventBus,
 * or, for channels that return an order number, a status query run from onResume. Each path ends
 * in showPaySuccess, which closes the screen after its toast, or in showPayError, which re-enables
 * the confirm button.
 */
package com.telvoro.carfriend.ui.mine.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseActivity;
import com.base.Presenter;
import com.bean.PayRequest;
import com.bean.PayResult;
import com.peltalio.titlebar.widget.CommonTitleBar;
import com.google.gson.Gson;
import com.hjq.xtoast.OnToastListener;
import com.hjq.xtoast.XToast;
import com.util.AppUtils;
import com.util.NumberUtils;
import com.util.XToastHelper;
import com.view.inputpwd.SelectPopupWindow;
import com.telvoro.carfriend.common.PayHelper;
import com.telvoro.carfriend.common.RentApp;
import com.telvoro.carfriend.common.bean.PaymentTypeBean;
import com.telvoro.carfriend.entity.mine.WithdrawalTipBean;
import com.telvoro.carfriend.singleton.UserManager;
import com.telvoro.maplib.R;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;
import org.calravio.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.ClickGuard;
import unnamed.HttpCallback;
import unnamed.PayPasswordCallback;
import unnamed.PayCallback;

public class RechargeActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(com.telvoro.carfriend.R.id.tv_price)
    TextView tvPrice;
    @BindView(com.telvoro.carfriend.R.id.tv_recharge_sure)
    TextView tvRechargeSure;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private Intent intent;
    protected RecyclerArrayAdapter<PaymentTypeBean> paymentAdapter;
    /**
     * Type string of the checked channel ("wechat", "alipay" or "money"). It is set to the first
     * entry once channels load and changed by onPaymentSelected.
     */
    private String selectedPaymentType = null;
    private String price = "";
    private String url;
    private String payCode;
    /**
     * Form fields posted to url. submitPayment adds "payment" and the balance path adds
     * "pay_password", so a retry reuses this map and overwrites those keys.
     */
    private Map<String, String> extraParams;
    /**
     * Set only when PayHelper reports an "alipayH5" or "xcx" result. Every outcome of
     * queryPendingOrder clears it, so each order is checked once.
     */
    private String outTradeNo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.telvoro.carfriend.R.layout.act_four_my_wallet_recharge);
        // Only title-bar action 1 is handled, and it closes the screen; other actions do nothing.
        titleBar.setListener((view, action, content) -> {
            switch (action) {
                case 1:
                    finish();
                    break;
            }
        });
    }

    /**
     * extraParams travels as a JSON string under "params", and initData turns it back into a map
     * with NumberUtils.jsonToMap. For example, {"order_id":"7"} is carried as that text.
     */
    public static Intent createIntent(Context context, @Nullable String code, @Nullable String url, Map<String, String> extraParams, String price) {
        Intent intent = new Intent(context, RechargeActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("price", price);
        intent.putExtra("code", code);
        intent.putExtra("params", new Gson().toJson(extraParams));
        return intent;
    }

    @Override
    public Presenter initPresenter() {
        return null;
    }

    @Override
    protected int showToolBarType() {
        return CUSTOM_TITLE;
    }

    @Override
    protected void initData() {
        intent = getIntent();
        registerEventBus();
        // The confirm button stays disabled until loadPaymentTypes has found at least one channel.
        tvRechargeSure.setEnabled(false);
        url = intent.getStringExtra("url");
        // With an empty url none of the setup below runs, so no channels load and the button stays
        // disabled.
        if (!TextUtils.isEmpty(url)) {
            payCode = intent.getStringExtra("code");
            String params = intent.getStringExtra("params");
            try {
                // If params isn't valid JSON, the exception is only printed and extraParams stays
                // null.
                extraParams = NumberUtils.jsonToMap(new JSONObject(params));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            price = intent.getStringExtra("price");
            // The pay code "recharge" selects the recharge title; any other code shows the pay
            // title.
            setTitle("recharge".equals(payCode) ? com.telvoro.carfriend.R.string.recharge : com.telvoro.carfriend.R.string.pay);
            tvPrice.setText(price);
            // The request's onSuccess uses paymentAdapter, which is assigned a few lines below.
            loadPaymentTypes();
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            mRecyclerView.setAdapter(paymentAdapter = new RecyclerArrayAdapter<PaymentTypeBean>(mContext) {
                @Override
                public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                    return new PaymentViewHolder(parent);
                }
            });
            paymentAdapter.setOnItemClickListener(this::onPaymentSelected);
            paymentAdapter.setClickInterval(50);
        }
    }

    /**
     * Clears the flag on every entry and sets it only on the tapped one, so exactly one row shows
     * as checked. A full notify redraws every row, since any of them may have changed.
     */
    private void onPaymentSelected(int position) {
        for (PaymentTypeBean bean : paymentTypes) {
            bean.setSelect(false);
        }
        paymentTypes.get(position).setSelect(true);
        selectedPaymentType = paymentTypes.get(position).getType();
        paymentAdapter.notifyDataSetChanged();
    }

    /**
     * Receives PayResult events from EventBus, registered in initData. Status "0" counts as
     * success; any other status shows the result's memo as the error.
     */
    @Subscribe
    public void onPayResult(PayResult result) {
        if (result.getResultStatus().equals("0")) {
            showPaySuccess("1", null);
        } else {
            showPayError("2", result.getMemo());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // queryPendingOrder does nothing unless outTradeNo is set, so this only acts after an
        // "alipayH5" or "xcx" result.
        queryPendingOrder();
    }

    /**
     * Draws one channel row: icon, title, a checked or unchecked mark from isSelect, and a balance
     * line only when the entry has a non-empty balance.
     */
    class PaymentViewHolder extends BaseViewHolder<PaymentTypeBean> {

        public PaymentViewHolder(ViewGroup parent) {
            super(parent, com.telvoro.carfriend.R.layout.item_payment);
        }

        @Override
        public void setData(PaymentTypeBean data) {
            super.setData(data);
            setImageResource(com.telvoro.carfriend.R.id.type_iv, data.getImage());
            setText(com.telvoro.carfriend.R.id.type_tv, data.getTitle());
            setImageResource(com.telvoro.carfriend.R.id.type_select, data.isSelect() ? com.telvoro.carfriend.R.drawable.movie_selected : com.telvoro.carfriend.R.drawable.movie_select);
            if (TextUtils.isEmpty(data.getBalance())) {
                setText(com.telvoro.carfriend.R.id.balance, "");
            } else {
                setText(com.telvoro.carfriend.R.id.balance, getString(com.telvoro.carfriend.R.string.pay_balance, data.getBalance()));
            }
        }
    }

    protected List<PaymentTypeBean> paymentTypes = new ArrayList<>();

    /**
     * Rebuilds the channel list from the server's switch flags. wechat and alipay are added unless
     * their flag is exactly "0", so a null flag still adds them, and the "money" entry is added
     * for every pay code except "recharge". For example, wechat "1", alipay "0" and code "order"
     * give wechat then money, with wechat preselected.
     */
    private void loadPaymentTypes() {
        showLoadingDialog("");
        addDisposable(EasyHttp.get("pay/v1/any_chat/pay_switch").params("code", payCode).execute(new HttpCallback<WithdrawalTipBean>() {
            @Override
            public void onError(ApiException e) {
                XToastHelper.showError(mContext, e.getMessage());
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(WithdrawalTipBean response) {
                dismissLoadingDialog();
                // A fresh list is assigned here, and onPaymentSelected indexes this same list,
                // matching the rows added to the adapter below.
                paymentTypes = new ArrayList<>();
                paymentAdapter.clear();
                if (response != null) {
                    if (!"0".equals(response.getWechat())) {
                        paymentTypes.add(new PaymentTypeBean(com.telvoro.carfriend.R.drawable.wallet_pay_we, "微信支付", "wechat"));
                    }
                    if (!"0".equals(response.getAlipay())) {
                        paymentTypes.add(new PaymentTypeBean(com.telvoro.carfriend.R.drawable.wallet_pay_zhi, "支付宝支付", "alipay"));
                    }
                }
                if (!"recharge".equals(payCode)) {
                    String balance = "0.00";
                    // The balance shown falls back to "0.00" when no user info or money value is
                    // cached.
                    if (RentApp.getUserInfo() != null && !TextUtils.isEmpty(RentApp.getUserInfo().getMoney())) {
                        balance = RentApp.getUserInfo().getMoney();
                    }
                    PaymentTypeBean bean = new PaymentTypeBean(com.telvoro.carfriend.R.drawable.icon_qianb, "余额支付", "money");
                    bean.setBalance(balance);
                    paymentTypes.add(bean);
                }
                // With an empty list nothing is preselected and the button stays disabled.
                if (paymentTypes.size() > 0) {
                    paymentTypes.get(0).setSelect(true);
                    selectedPaymentType = paymentTypes.get(0).getType();
                    tvRechargeSure.setEnabled(true);
                }
                paymentAdapter.addAll(paymentTypes);
            }
        }));
    }

    @OnClick(com.telvoro.carfriend.R.id.tv_recharge_sure)
    public void recharge() {
        // ClickGuard stops repeated taps before any check or request starts.
        if (!ClickGuard.isAllowed()) {
            return;
        }
        // WeChat is refused, with a warning, unless its client package is installed; no request is
        // sent.
        if (selectedPaymentType.equals("wechat") && !AppUtils.isAppInstalled(mContext, "com.tencent.mm")) {
            XToastHelper.showWarning(mContext, "请安装微信客户端");
            return;
        }
        // For balance payment, UserManager first checks whether a pay password is set. The
        // password popup opens only when one is, and only an allowed input adds pay_password and
        // submits.
        if (selectedPaymentType.equals("money")) {
            UserManager.getInstance().checkPayPassword(mContext, true, new PayPasswordCallback() {
                @Override
                public void hasSetting(boolean has) {
                    if (has) {
                        SelectPopupWindow popupWindow = new SelectPopupWindow(mContext, "", "￥" + price, this::onPasswordInput);
                        popupWindow.show();
                    }
                }

                private void onPasswordInput(String password, boolean allow) {
                    if (allow) {
                        extraParams.put("pay_password", password);
                        submitPayment(selectedPaymentType);
                    }
                }
            });
        } else {
            submitPayment(selectedPaymentType);
        }
    }

    /**
     * Posts the form with the chosen channel and, on success, passes the raw response to
     * PayHelper.payByChannel. The button stays disabled during the request and comes back on a
     * network error or a payment error; on success the screen finishes.
     */
    private void submitPayment(String paymentType) {
        // An empty channel type only shows a warning; no request is made.
        if (TextUtils.isEmpty(paymentType)) {
            XToastHelper.showWarning(mContext, getString(com.telvoro.carfriend.R.string.select_payment_method));
            return;
        }
        showLoadingDialog("");
        tvRechargeSure.setEnabled(false);
        extraParams.put("payment", paymentType);
        addDisposable(EasyHttp.post(url).params(extraParams).execute(new HttpCallback<String>() {
            @Override
            public void onError(ApiException e) {
                dismissLoadingDialog();
                XToastHelper.showError(mContext, e.getMessage());
                tvRechargeSure.setEnabled(true);
            }

            @Override
            public void onSuccess(String response) {
                dismissLoadingDialog();
                // Clears any earlier order number before the new payment, so an old one isn't
                // queried on resume.
                outTradeNo = null;
                PayHelper.payByChannel(mContext, paymentType, response, new PayCallback() {
                    @Override
                    public void onResult(String type, String message) {
                        // For these two types, message holds an order number rather than a final
                        // outcome. It is saved for queryPendingOrder, and the button stays
                        // disabled until that query ends.
                        if (type.equals("alipayH5") || type.equals("xcx")) {
                            outTradeNo = message;
                        } else {
                            showPaySuccess(type, message);
                        }
                    }

                    @Override
                    public void onError(String type, String message) {
                        showPayError(type, message);
                    }
                });
            }
        }));
    }

    private void queryPendingOrder() {
        if (!TextUtils.isEmpty(outTradeNo)) {
            showLoadingDialog("");
            addDisposable(EasyHttp.post("app/pay/order").params("out_trade_no", outTradeNo).request(new HttpCallback<PayRequest>() {
                @Override
                public void onError(ApiException e) {
                    dismissLoadingDialog();
                    tvRechargeSure.setEnabled(true);
                    XToastHelper.showError(mContext, e.getMessage());
                    outTradeNo = null;
                }

                @Override
                public void onSuccess(PayRequest response) {
                    dismissLoadingDialog();
                    outTradeNo = null;
                    // Status "1" means paid; any other status shows the server's message as the
                    // error.
                    if (response.getStatus().equals("1")) {
                        showPaySuccess("1", null);
                    } else {
                        showPayError("2", response.getMsg());
                    }
                }
            }));
        }
    }

    private void showPaySuccess(String code, String message) {
        // Only balance payments post "RefreshUserInfo" on EventBus.
        if (selectedPaymentType.equals("money")) {
            EventBus.getDefault().post("RefreshUserInfo");
        }
        // RESULT_OK is set before the toast. The screen finishes in the toast's onDismiss, about
        // 2500 ms later, so the caller gets the success result when it resumes.
        setResult(RESULT_OK);
        new XToast<>(mContext)
                .setView(com.telvoro.carfriend.R.layout.toast_hint)
                .setAnimStyle(android.R.style.Animation_Dialog)
                .setDuration(2500)
                .setImageDrawable(android.R.id.icon, com.telvoro.carfriend.R.drawable.ic_dialog_tip_finish)
                .setBackground(com.telvoro.carfriend.R.id.toastLl, com.telvoro.carfriend.R.drawable.dialog_toast_succeed)
                .setText(android.R.id.message, "恭喜您，支付成功！")
                .setOnToastListener(new OnToastListener() {
                    @Override
                    public void onShow(XToast toast) {

                    }

                    @Override
                    public void onDismiss(XToast toast) {
                        finish();
                    }
                })
                .show();
    }

    private void showPayError(String code, String message) {
        // Re-enables the confirm button so the user can retry; message is shown as the error text.
        tvRechargeSure.setEnabled(true);
        XToastHelper.showError(mContext, message);
    }

    @Override
    protected void onDestroy() {
        // PayHelper's plugin is released before the superclass teardown runs.
        PayHelper.releasePlugin();
        super.onDestroy();
    }
}
