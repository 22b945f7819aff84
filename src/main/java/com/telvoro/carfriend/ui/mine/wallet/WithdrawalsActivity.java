/*
 * Runs the withdrawal screen, which moves a balance to Alipay, WeChat or a bank card. initData
 * reads the intent extras and fills the views from the cached user. It then loads the bank list
 * and the tip and method settings, and runs a pay-password check. The confirm button checks the
 * amount, picks the account for payType, confirms a pay password is set and opens a password
 * popup. From there submitWithdraw posts to the wallet endpoint or the promotion endpoint,
 * depending on spreadSource. The confirm button is disabled while a request or the popup is open,
 * and is enabled again on error, on an empty bank list or when the popup is dismissed.
 */
package com.telvoro.carfriend.ui.mine.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.base.BaseActivity;
import com.base.Presenter;
import com.Urls;
import com.util.NumberUtils;
import com.util.XToastHelper;
import com.view.dialog.ConfirmDialog;
import com.view.inputpwd.SelectPopupWindow;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.mine.MineBean;
import com.telvoro.carfriend.entity.mine.MyBankBean;
import com.telvoro.carfriend.entity.mine.WithdrawalTipBean;
import com.telvoro.carfriend.singleton.UserManager;
import com.telvoro.carfriend.ui.mine.setting.AccountActivity;
import com.telvoro.carfriend.ui.mine.setting.BankEditActivity;
import com.telvoro.carfriend.ui.mine.spread.WithdrawRecordActivity;
import com.telvoro.carfriend.ui.mine.userinfo.MyDetailActivity;
import com.telvoro.carfriend.user.bean.UserInfoBean;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

import razerdp.basepopup.BasePopupWindow;

import rx_activity_result2.RxActivityResult;

import unnamed.ClickGuard;
import unnamed.ApiException;
import unnamed.HttpCallback;
import unnamed.MaxPriceInputFilter;
import unnamed.UserInfoUtil;

/**
 * Handles taps on the three method rows, the withdraw-all link and the confirm button in onClick;
 * the WeChat bind link and the title's right view use method references instead.
 */
public class WithdrawalsActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.et_withdrawals_count)
    EditText etWithdrawalsCount;//提现金额
    @BindView(R.id.tv_withdrawals_all)
    TextView tvWithdrawalsAll;//全部提现
    @BindView(R.id.tv_withdrawals_bank)
    TextView tvWithdrawalsBank;//银行
    @BindView(R.id.tv_withdrawals_wx)
    TextView tvWithdrawalsWx;//微信

    @BindView(R.id.tv_withdrawals_alipay)
    TextView tvWithdrawalsAlipay;//支付宝
    @BindView(R.id.tv_withdrawals_count)
    TextView tvWithdrawalsCount;//提现金额
    @BindView(R.id.tv_withdrawals_sure)
    TextView tvWithdrawalsSure;//确定

    @BindView(R.id.ll_alipay)
    LinearLayout llAlipay;
    @BindView(R.id.iv_zhifu)
    ImageView ivZhifu;

    @BindView(R.id.iv_wechat)
    ImageView ivWechat;
    @BindView(R.id.ll_wechat)
    LinearLayout llWechat;

    @BindView(R.id.iv_bank)
    ImageView ivBank;
    @BindView(R.id.ll_bank)
    LinearLayout llBank;

    @BindView(R.id.cashWithdrawalTip)
    TextView cashWithdrawalTip;

    //微信授权绑定
    private String openid;
    @BindView(R.id.isBind)
    TextView isBind;

    /**
     * Holds "alipay", "wechat" or "bank"; it stays empty until a row is tapped or loadCashTip
     * picks an enabled method, and confirm refuses an empty value.
     */
    private String payType = "";
    /**
     * Parsed from the "allMoney" extra; it feeds the input filter, the "withdraw all" text and the
     * upper bound checked on confirm.
     */
    private double balance = 0d;
    private UserInfoBean userInfo;
    /**
     * Chooses which tip text loadCashTip shows: 0 uses the agent text with content as fallback, 1
     * uses the purse text, and any other value leaves the tip unchanged.
     */
    private int tipType = 0;

    /**
     * The first entry of the server bank list; it stays null until a non-empty list arrives, and
     * confirm for bank treats null as no card.
     */
    private MyBankBean bankBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_four_my_wallet_withdrawals);
        setTitle(R.string.withdrawls);
    }

    @Override
    public Presenter initPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        // userInfo and spreadSource must be set before initView and loadCashTip run, since
        // initView dereferences userInfo and loadCashTip sends spreadSource as a query parameter.
        userInfo = UserManager.getInstance().getUserInfo();
        String allMoney = getIntent().getStringExtra("allMoney");
        tipType = getIntent().getIntExtra("tipType", 0);
        spreadSource = getIntent().getIntExtra("spreadSource",0);
        balance = NumberUtils.toDouble(allMoney);
        initView();
        loadBankList();
        loadCashTip();
        // Only triggers the pay-password prompt when the screen opens; the result is ignored, and
        // confirm checks again.
        verifyAccess();
    }

    private void loadBankList() {
        // Confirm stays disabled until the list resolves, so it can't run against a bankBean that
        // hasn't loaded; error, an empty list and setBankInfo all enable it again.
        tvWithdrawalsSure.setEnabled(false);
        showLoadingDialog("");
        addDisposable(
                EasyHttp.get("member/v1/member_bank/list")
                        .execute(new HttpCallback<List<MyBankBean>>() {
                            @Override
                            public void onError(ApiException e) {
                                tvWithdrawalsSure.setEnabled(true);
                                dismissLoadingDialog();
                            }

                            @Override
                            public void onSuccess(List<MyBankBean> myBankBeans) {
                                dismissLoadingDialog();
                                if (myBankBeans == null || myBankBeans.size() <= 0) {
                                    tvWithdrawalsSure.setEnabled(true);
                                } else {
                                    // Only the first card is used; any others in the list are
                                    // ignored.
                                    setBankInfo(myBankBeans.get(0));
                                }
                            }
                        })
        );
    }

    /**
     * Copies the card id and number into userInfo and saves it through UserManager, so the cached
     * user matches the server list, then shows the number masked or a "not set" label.
     */
    public void setBankInfo(MyBankBean bankBean) {
        if (bankBean != null) {
            userInfo.setBank_id(bankBean.getBank_id());
            userInfo.setBank_number(bankBean.getNumber());
            UserManager.getInstance().setUserInfo(userInfo);
            this.bankBean = bankBean;

            if (TextUtils.isEmpty(bankBean.getNumber())) {
                tvWithdrawalsBank.setText("未设置银行卡号");
            } else {
                String number = bankBean.getNumber();
                String hideNumber = NumberUtils.maskNumber(number);
                tvWithdrawalsBank.setText(hideNumber);
            }
            tvWithdrawalsSure.setEnabled(true);
        } else {
            tvWithdrawalsSure.setEnabled(true);
        }
    }

    private void initView() {
        // The bank row starts out looking selected, but payType stays empty until a tap or
        // loadCashTip sets it.
        ivZhifu.setImageResource(R.drawable.movie_select);
        ivBank.setImageResource(R.drawable.movie_selected);

        ivWechat.setImageResource(R.drawable.movie_select);

        llAlipay.setOnClickListener(this);
        llWechat.setOnClickListener(this);
        llBank.setOnClickListener(this);

        tvWithdrawalsAll.setOnClickListener(this);
        tvWithdrawalsSure.setOnClickListener(this);

        String alipay = userInfo.getAlipay();
        tvWithdrawalsAlipay.setText(TextUtils.isEmpty(alipay) ? "未设置支付宝账号" : alipay);

        //是否绑定了微信
        openid = userInfo.getOpenid();
        String wx_nickname = userInfo.getWx_nickname();
        // The bind link swaps its handler with the state: with no openid it starts authorization,
        // and with one it asks to unbind first.
        if (TextUtils.isEmpty(openid)) {
            tvWithdrawalsWx.setText("未绑定");
            isBind.setText("点击绑定");
            isBind.setOnClickListener(this::bindWechat);
        } else {
            tvWithdrawalsWx.setText(TextUtils.isEmpty(wx_nickname) ? "已绑定" : wx_nickname);
            isBind.setText("点击解绑");
            isBind.setOnClickListener(this::unbindWechat);
        }
        //银行卡号
        String bank_number = userInfo.getBank_number();
        boolean empty = TextUtils.isEmpty(bank_number);
        if (empty) {
            tvWithdrawalsBank.setText("未设置银行卡号");
        } else {
            String hideNumber = NumberUtils.maskNumber(bank_number);
            tvWithdrawalsBank.setText(hideNumber);
        }

        // The balance is joined as a double, so 100 shows as "100.0元" and 12.5 as "12.5元".
        tvWithdrawalsCount.setText("可提现金额  " + balance + "元\n" + "今天还可提现" + (userInfo != null ? userInfo.getWith_num() : "0") + "次");
        // The filter is built from this field and the balance, so typed amounts are checked
        // against the same value as the confirm step.
        InputFilter[] filters = {new MaxPriceInputFilter(etWithdrawalsCount, balance)};
        etWithdrawalsCount.setFilters(filters);

        getRightView().setText("提现记录");
        getRightView().setTextColor(getResources().getColor(R.color.grey800));
        getRightView().setOnClickListener(this::openWithdrawRecord);
    }

    private void bindWechat(View v) {
        authorizeWechat();
    }

    private void unbindWechat(View v) {
        showUnbindDialog();
    }

    private void openWithdrawRecord(View v) {
        // Uses ClickGuard's default interval, while onClick passes 300L explicitly.
        if (!ClickGuard.canClick()) {
            return;
        }
        readyGo(WithdrawRecordActivity.class);
    }

    @Override
    public void onClick(View view) {
        // Drops the whole click when ClickGuard reports it as coming too soon, so a quick double
        // tap on confirm can't start two withdrawals.
        if (!ClickGuard.canClick(300L)) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_alipay:
                ivZhifu.setImageResource(R.drawable.movie_selected);
                ivWechat.setImageResource(R.drawable.movie_select);
                ivBank.setImageResource(R.drawable.movie_select);
                payType = "alipay";
                // payType is set before the check, so the row counts as selected even when the
                // dialog that sends the user to set an Alipay account is shown.
                if (TextUtils.isEmpty(userInfo.getAlipay())) {
                    promptAlipaySetting();
                }
                break;
            case R.id.ll_wechat:
                ivWechat.setImageResource(R.drawable.movie_selected);
                payType = "wechat";
                ivZhifu.setImageResource(R.drawable.movie_select);
                ivBank.setImageResource(R.drawable.movie_select);
                break;

            case R.id.ll_bank:
                ivBank.setImageResource(R.drawable.movie_selected);
                payType = "bank";
                ivZhifu.setImageResource(R.drawable.movie_select);
                ivWechat.setImageResource(R.drawable.movie_select);
                // This row only checks the card number; confirm later checks the record id and the
                // card field instead.
                if (null == bankBean || TextUtils.isEmpty(bankBean.getNumber())) {
                    showTipDialog("请先设置银行卡号");
                }
                break;

            case R.id.tv_withdrawals_all://全部提现
                // Fills in the full balance as text, e.g. 50.0, then moves the cursor to the end.
                etWithdrawalsCount.setText(balance + "");
                etWithdrawalsCount.setSelection(etWithdrawalsCount.length());
                break;
            case R.id.tv_withdrawals_sure://确定支付
                // The checks run in order: empty amount, amount above balance, amount not above
                // zero, no method. With a balance of 50, "60" and "0" are each rejected with a
                // warning.
                if (TextUtils.isEmpty(etWithdrawalsCount.getText().toString().trim())) {
                    XToastHelper.showWarning(mContext, "请先填写提现金额");
                    return;
                }
                double priceValue = NumberUtils.toDouble(etWithdrawalsCount.getText().toString().trim());
                if (priceValue > balance) {
                    XToastHelper.showWarning(mContext, "提现金额不能大于可提现余额");
                    return;
                } else if (priceValue <= 0) {
                    XToastHelper.showWarning(mContext, "提现金额必须大于0");
                    return;
                }
                if (TextUtils.isEmpty(payType)) {
                    XToastHelper.showWarning(mContext, "请选择提现方式");
                    return;
                }

                // An empty accountId after this switch means the method wasn't usable; the alipay
                // branch leaves it empty and relies on the check below to stop.
                String accountId = "";
                switch (payType) {
                    case "alipay":
                        String alipay = userInfo.getAlipay();
                        if (TextUtils.isEmpty(alipay)) {
                            promptAlipaySetting();
                            break;
                        }
                        accountId = alipay;
                        break;
                    case "wechat":
                        openid = userInfo.getOpenid();
                        if (TextUtils.isEmpty(openid)) {
                            // The dialog's first callback does nothing; confirming starts the same
                            // authorization flow as the bind link.
                            ConfirmDialog dialog = new ConfirmDialog(mContext, false, dialog1 -> {

                            });
                            dialog.setContentText("请先授权绑定微信账号");
                            dialog.setOnConfirmClickListener(v -> {
                                dialog.dismiss();
                                authorizeWechat();
                            });
                            dialog.show();
                            return;
                        }
                        accountId = openid;
                        break;
                    case "bank":
                        // A bank withdrawal needs both the record id and the card field; the
                        // record id, not the card number, is sent as the account.
                        if (null == bankBean || TextUtils.isEmpty(bankBean.getId())) {
                            showTipDialog("请先设置银行卡号");
                            return;
                        } else {
                            if (TextUtils.isEmpty(bankBean.getCard())) {
                                showTipDialog("请先绑定银行卡号和身份证");
                                return;
                            }
                            accountId = bankBean.getId();
                        }
                        break;
                }

                if (TextUtils.isEmpty(accountId)) {
                    return;
                }

                // A final copy is needed because accountId is reassigned above and the lambda
                // captures it.
                String finalAccountId = accountId;
                // The callback goes on only when a pay password is set; the button is disabled
                // before the popup opens and enabled again by the popup's dismiss listener.
                UserManager.getInstance().checkPayPassword(mContext, true, paysetter -> {
                    if (paysetter) {
                        tvWithdrawalsSure.setEnabled(false);
                        showPasswordDialog(finalAccountId, priceValue);
                    }
                });
                break;
        }
    }

    /**
     * Confirming opens the bank editor with request 1001; onActivityResult reloads the list only
     * when the result is OK and data is non-null.
     */
    private void showTipDialog(String tip) {
        ConfirmDialog dialog = new ConfirmDialog(mContext, false, dialog1 -> {

        });
        dialog.setContentText(tip);
        dialog.setOnConfirmClickListener(view -> {
            dialog.dismiss();
            startActivityForResult(new Intent(mContext, BankEditActivity.class), 1001);
        });
        dialog.show();
    }

    /**
     * Opens the account screen with request 1003; on return the Alipay label is re-read from local
     * storage whatever the result code.
     */
    private void promptAlipaySetting() {
        ConfirmDialog dialog = new ConfirmDialog(mContext, false, dialog1 -> {

        });
        dialog.setContentText("请先设置支付宝账号");
        dialog.setOnConfirmClickListener(v -> {
            dialog.dismiss();
            startActivityForResult(new Intent(mContext, AccountActivity.class), 1003);
        });
        dialog.show();
    }

    /**
     * Confirming runs the same MyDetailActivity flow as binding, and the WeChat row is then
     * redrawn from the server's answer.
     */
    private void showUnbindDialog() {
        ConfirmDialog dialog = new ConfirmDialog(mContext);
        dialog.setContentText("解绑微信后将不能提现到微信，确定要解绑？");
        dialog.setOnConfirmClickListener(v -> {
            dialog.dismiss();
            authorizeWechat();
        });
        dialog.show();
    }

    /**
     * Starts MyDetailActivity through RxActivityResult; only RESULT_OK fetches the member record,
     * using ONLYREMOTE to skip the cache. The record is synced into userInfo, and the WeChat row
     * and link handler are rebuilt.
     */
    private void authorizeWechat() {
        addDisposable(RxActivityResult.on(mContext)
                .startIntent(new Intent(mContext, MyDetailActivity.class))
                .subscribe(r -> {
                    if (r.getResultCode() == RESULT_OK) {//授权成功
                        // The suffix joins memberAboutPath with the current uid, read from
                        // UserManager at call time.
                        addDisposable(EasyHttp.get(Urls.ApiPaths.memberAboutPath)
                                .suffix(Urls.ApiPaths.memberAboutPath + UserManager.getInstance().getUserInfo().getUid())
                                .cacheMode(CacheMode.ONLYREMOTE)
                                .execute(new HttpCallback<MineBean>() {
                                    @Override
                                    public void onError(ApiException e) {
                                        XToastHelper.showError(mContext, e.getMessage());
                                    }

                                    @Override
                                    public void onSuccess(MineBean mineBean) {
                                        userInfo = UserInfoUtil.syncUserInfo(mineBean);

                                        openid = mineBean.getOpenid();
                                        String wx_nickname = mineBean.getWx_nickname();
                                        if (TextUtils.isEmpty(openid)) {
                                            tvWithdrawalsWx.setText("未绑定");
                                            isBind.setText("点击绑定");
                                            isBind.setOnClickListener(this::bindWechat);
                                        } else {
                                            tvWithdrawalsWx.setText(TextUtils.isEmpty(wx_nickname) ? "已绑定" : wx_nickname);
                                            isBind.setText("点击解绑");
                                            isBind.setOnClickListener(this::unbindWechat);
                                        }
                                    }

                                    // These helpers are declared inside the callback so that the
                                    // this:: references above resolve here; each one delegates to
                                    // the outer method of the same behaviour.
                                    private void bindWechat(View v) {
                                        authorizeWechat();
                                    }

                                    private void unbindWechat(View v) {
                                        showUnbindDialog();
                                    }
                                }));
                    }

                }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1001 comes from showTipDialog. A cancelled edit, or one that returns no data,
        // leaves the current card in place.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            if (data != null) {
                loadBankList();
            }
        }
        if (requestCode == 1003) {
            // Reads the stored user row with id 1 from LitePal, because the account screen saves
            // there and not into this field.
            userInfo = LitePal.find(UserInfoBean.class, 1L);
            String alipay = userInfo.getAlipay();
            tvWithdrawalsAlipay.setText(TextUtils.isEmpty(alipay) ? "未设置支付宝账号" : alipay);
        }
        // Request 888 is not started in this class; any result for it reloads the bank list.
        if (requestCode == 888) {
            loadBankList();
        }
    }

    /**
     * Kept as a field so the result callback can dismiss it; it is set to null after a successful
     * entry.
     */
    private SelectPopupWindow popupWindow;

    /**
     * 输入交易密码dialog
     */
    public void showPasswordDialog(String accountId, double priceValue) {
        hintKb();

        // The callback receives the entered password and a success flag; only success dismisses
        // the popup and submits. The dismiss fires the listener below, and the request then
        // disables the button again.
        popupWindow = new SelectPopupWindow(this, (paypwd, success) -> {
            if (success) {
                popupWindow.dismiss();
                popupWindow = null;
                // A second guard here keeps a repeated password callback from submitting twice.
                if (!ClickGuard.canClick()) return;
                submitWithdraw(accountId, priceValue, paypwd);
            }
        });
        // Any dismissal, including cancel, enables confirm again so the user can retry.
        popupWindow.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvWithdrawalsSure.setEnabled(true);
            }
        });
        popupWindow.show();
    }

    /**
     * spreadSource 0 sends to the wallet endpoint, and any other value to the promotion endpoint
     * with that source. The amount is turned into text from a double, so 12 becomes "12.0".
     */
    private void submitWithdraw(String accountId, double priceValue, String paypwd) {
        if (TextUtils.isEmpty(payType)) {
            XToastHelper.showWarning(mContext, "请选择提现方式");
            return;
        }
        if (spreadSource == 0) {
            requestWithdrawBalance(payType, accountId, priceValue + "", paypwd);
        } else {
            requestPromotionWithdraw(payType, accountId, priceValue + "", spreadSource, paypwd);
        }
    }

    /**
     * 钱包提现接口
     *
     * @param typeField 提现类型  wechat 微信  alipay 支付宝  bank 银行卡
     * @param price     提现金额
     */
    public void requestWithdrawBalance(String typeField, String value, String price, String paypwd) {
        // Builds a map keyed by the method name, e.g. bank with record "7" gives bank=7, price,
        // type=bank, paypwd, bank_id=7. Alipay also sends its account as bank_id; only wechat
        // omits it.
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(typeField) && !TextUtils.isEmpty(value)) {
            params.put(typeField, value);
        }
        params.put("price", price);
        params.put("type", typeField);
        params.put("paypwd", paypwd);

        // typeField is never null here, since payType starts as "" and submitWithdraw returns on
        // empty.
        if (!typeField.equals("wechat")) {
            params.put("bank_id", value);
        }
        tvWithdrawalsSure.setEnabled(false);
        showLoadingDialog("");
        addDisposable(EasyHttp.post("member/v1/withdraw/balance").params(params).execute(new HttpCallback<Object>() {
            @Override
            public void onError(ApiException e) {
                dismissLoadingDialog();
                tvWithdrawalsSure.setEnabled(true);
                XToastHelper.showError(mContext, e.getMessage());
            }

            @Override
            public void onSuccess(Object o) {
                dismissLoadingDialog();
                XToastHelper.showSuccess(mContext, "提交成功");
                // Sets the day's withdrawal count to 0 locally and saves it. The refresh events
                // are then posted, the record screen is opened and this screen closes.
                userInfo.setWith_num(0);
                UserManager.getInstance().setUserInfo(userInfo);
                EventBus.getDefault().post("RefreshWallet");
                EventBus.getDefault().post("RefreshUserInfo");

                Intent intent = new Intent(mContext, WithdrawRecordActivity.class);
                startActivity(intent);
                finish();
            }
        }));

    }

    /**
     * 推广提现接口 传入source
     * @param typeField     type（类型）
     * @param value 类型值
     * @param price         提现金额
     * @param source        收益来源
     * @param paypwd 支付密码
     */
    public void requestPromotionWithdraw(String typeField, String value, String price, int source, String paypwd) {
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(typeField) && !TextUtils.isEmpty(value)) {
            params.put(typeField, value);
        }
        params.put("price", price);
        params.put("type", typeField);
        params.put("paypwd", paypwd);
        if (!typeField.equals("wechat")) {
            params.put("bank_id", value);
        }
        // The source value is the spreadSource extra, sent as text, e.g. 2 becomes "2".
        params.put("source", source + "");
        showLoadingDialog("");
        tvWithdrawalsSure.setEnabled(false);
        postPromotionWithdraw(params);
    }

    /**
     * On error the loading dialog is closed and confirm is enabled again; on success the shared
     * success steps run.
     */
    private void postPromotionWithdraw(Map<String, String> params) {
        addDisposable(EasyHttp.post("member/v1/withdraw/promotion").params(params).execute(new HttpCallback<Object>() {
            @Override
            public void onError(ApiException e) {
                dismissLoadingDialog();
                tvWithdrawalsSure.setEnabled(true);
                XToastHelper.showError(mContext, e.getMessage());
            }

            @Override
            public void onSuccess(Object o) {
                dismissLoadingDialog();
                onPromotionWithdrawSuccess();
            }
        }));
    }

    /**
     * Works like the wallet success path but posts "RefreshSpreadData" instead of
     * "RefreshUserInfo", and returns RESULT_OK with the original intent to the caller.
     */
    private void onPromotionWithdrawSuccess() {
        userInfo.setWith_num(0);
        UserManager.getInstance().setUserInfo(userInfo);

        XToastHelper.showSuccess(mContext, "提交成功");
        EventBus.getDefault().post("RefreshWallet");
        EventBus.getDefault().post("RefreshSpreadData");

        Intent intent = new Intent(mContext, WithdrawRecordActivity.class);
        startActivity(intent);
        setResult(RESULT_OK, getIntent());
        finish();
    }

    private void verifyAccess() {
        UserManager.getInstance().checkPayPassword(mContext, true, verifySetter -> {
        });
    }

    /**
     * 0 selects the wallet flow; any other value selects the promotion flow and is also sent as
     * the "channe" parameter when loading tips.
     */
    private int spreadSource;

    /**
     * Fetches the tip text and the "1" flags for each method. Enabled rows are shown and selected
     * in the order alipay, wechat, bank, so the last enabled one wins: with alipay "1", wechat "0"
     * and bank "1", bank ends up selected. Disabled rows are hidden. Errors are ignored, leaving
     * the layout's tip and all rows as they were.
     */
    private void loadCashTip() {
        addDisposable(EasyHttp.get("member/v1/withdraw/cash_tip").params("channe", spreadSource + "")
                .execute(new HttpCallback<WithdrawalTipBean>() {
                    @Override
                    public void onSuccess(WithdrawalTipBean tipBean) {
                        if (tipBean == null) {
                            return;
                        }
                        switch (tipType) {
                            case 0:
                                // Inside case 0, the break in this if leaves the switch, so
                                // content is used only when the agent text is empty.
                                if (!TextUtils.isEmpty(tipBean.getAgent())) {
                                    cashWithdrawalTip.setText(tipBean.getAgent());
                                    break;
                                }
                                if (!TextUtils.isEmpty(tipBean.getContent())) {
                                    cashWithdrawalTip.setText(tipBean.getContent());
                                }
                                break;
                            case 1:
                                if (!TextUtils.isEmpty(tipBean.getPurse())) {
                                    cashWithdrawalTip.setText(tipBean.getPurse());
                                }
                                break;
                        }

                        if (tipBean != null) {
                            //支付宝
                            if (tipBean.getAlipay().equals("1")) {
                                llAlipay.setVisibility(View.VISIBLE);
                                ivZhifu.setImageResource(R.drawable.movie_selected);
                                ivWechat.setImageResource(R.drawable.movie_select);
                                ivBank.setImageResource(R.drawable.movie_select);
                                payType = "alipay";
                            } else {
                                llAlipay.setVisibility(View.GONE);
                            }
                            //微信
                            if (tipBean.getWechat().equals("1")) {
                                llWechat.setVisibility(View.VISIBLE);
                                ivWechat.setImageResource(R.drawable.movie_selected);
                                ivZhifu.setImageResource(R.drawable.movie_select);
                                ivBank.setImageResource(R.drawable.movie_select);
                                payType = "wechat";
                            } else {
                                llWechat.setVisibility(View.GONE);
                            }
                            //银行卡
                            if (tipBean.getBank().equals("1")) {
                                llBank.setVisibility(View.VISIBLE);
                                ivBank.setImageResource(R.drawable.movie_selected);
                                ivZhifu.setImageResource(R.drawable.movie_select);
                                ivWechat.setImageResource(R.drawable.movie_select);
                                payType = "bank";
                            } else {
                                llBank.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onError(ApiException e) {

                    }
                }));
    }

}
