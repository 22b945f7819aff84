/*
 * Lets the user buy a number of cards and shows the unit price and a running total on the pay
 * button for the chosen payment method. initData reads the card type and binds the views with
 * input disabled. loadBuyIndex then fetches purchase info into buyInfo and enables the quantity
 * controls. The count field's watcher, the plus and minus buttons and the cash and subsidy radio
 * listeners all recompute the total from buyInfo. Paying opens a confirm dialog, then either goes
 * through RechargeActivity for cash or posts straight to the pay endpoint; each success shows a
 * popup, reloads purchase info and sets RESULT_OK.
 */
package com.telvoro.carfriend.c2c.lucky_group;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.base.BaseActivity;
import com.base.Presenter;
import com.noober.background.view.BLTextView;
import com.util.NumberUtils;
import com.util.XToastHelper;
import com.view.dialog.ConfirmDialog;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.c2c.bean.LGbuyBean;
import com.telvoro.carfriend.ui.mine.wallet.RechargeActivity;
import com.telvoro.carfriend.view.popup.LGBugSucceedPopup;
import com.zhouyou.http.EasyHttp;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Map;

import rx_activity_result2.RxActivityResult;

import unnamed.ApiException;
import unnamed.ClickGuard;
import unnamed.HttpCallback;

public class BuyCardActivity extends BaseActivity implements View.OnClickListener {
    private TextView priceText;
    private TextView luckyCardNumText;
    private ImageView delNumButton;
    private EditText numEdit;
    private ImageView addNumButton;
    private RadioButton cashRadio;
    private RadioButton luckTicketRadio;
    private RadioButton subsidyRadio;
    private TextView msgText;
    private BLTextView payButton;
    /**
     * Null until loadBuyIndex first succeeds and replaced on each reload; onClick and the radio
     * listeners return early while it is null.
     */
    private LGbuyBean buyInfo;
    /**
     * Uses the default locale's format, so a total such as 3 × 9.9 = 29.700000000000003 shows as
     * 29.7 and whole values show without decimals.
     */
    private NumberFormat priceFormat = NumberFormat.getInstance();
    /**
     * Read from the intent's "type" extra, defaulting to 0, and used only to build the success
     * popup.
     */
    private int cardType;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_card);
        setTitle("购买幸运卡");
    }

    @Override
    public Presenter initPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        cardType = getIntent().getIntExtra("type", 0);
        bindViews();
        loadBuyIndex();
    }

    /**
     * Runs once from initData and again after each successful purchase, so the owned count and
     * price follow the server; the loading dialog is dismissed on both outcomes.
     */
    private void loadBuyIndex() {
        showLoadingDialog("");
        addDisposable(EasyHttp.get("lucky/v1/luckyCard/buyIndex")
                .fetch(new HttpCallback<LGbuyBean>() {
                    @Override
                    public void onError(ApiException e) {
                        XToastHelper.showError(mContext, e.getMessage());
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(LGbuyBean bean) {
                        dismissLoadingDialog();
                        // buyInfo must be set before numEdit.setText("1") below, because that call
                        // fires the text watcher, which reads buyInfo's price directly.
                        buyInfo = bean;
                        numEdit.setEnabled(true);
                        delNumButton.setEnabled(true);
                        addNumButton.setEnabled(true);
                        priceText.setText("¥" + priceFormat.format(buyInfo.getCard_price()));
                        luckyCardNumText.setText(String.format("当前账户有%s张可用幸运卡",bean.getLucky_card_num()));
                        msgText.setText(bean.getExplain());
                        numEdit.setText("1");
                        numEdit.setSelection(numEdit.length());
                        payButton.setText("支付" + priceFormat.format(buyInfo.getCard_price()) + "元");
                        // The radios are adjusted only when the server lists more than one pay
                        // type; a null, empty or single-entry list leaves them as the layout set
                        // them. Ids 1, 2 and 3 map to the cash, lucky-ticket and subsidy radios,
                        // open == 1 shows the radio, and other ids are ignored.
                        if(null != bean.getPay_type() && bean.getPay_type().size()>1){
                            for (LGbuyBean.PayTypeBean payTypeBean : bean.getPay_type()) {
                                if(payTypeBean.getId() == 1){
                                    if(payTypeBean.getOpen()==1){
                                        cashRadio.setVisibility(View.VISIBLE);
                                        // An open cash option is also checked, which fires the
                                        // cash listener; a closed one is unchecked as well as
                                        // hidden.
                                        cashRadio.setChecked(true);
                                    }else {
                                        cashRadio.setVisibility(View.GONE);
                                        cashRadio.setChecked(false);
                                    }
                                }else if(payTypeBean.getId() == 2){
                                    if(payTypeBean.getOpen() == 1){
                                        luckTicketRadio.setVisibility(View.VISIBLE);
                                    }else {
                                        luckTicketRadio.setVisibility(View.GONE);
                                    }
                                }else if(payTypeBean.getId() == 3){
                                    if(payTypeBean.getOpen() == 1){
                                        subsidyRadio.setVisibility(View.VISIBLE);
                                    }else {
                                        subsidyRadio.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }

                    }
                })
        );
    }

    private void bindViews() {
        priceText = (TextView) findViewById(R.id.price);
        luckyCardNumText = (TextView) findViewById(R.id.lucky_card_num);
        delNumButton = (ImageView) findViewById(R.id.del_num);
        numEdit = (EditText) findViewById(R.id.num);
        addNumButton = (ImageView) findViewById(R.id.add_num);
        cashRadio = (RadioButton) findViewById(R.id.cash);
        luckTicketRadio = (RadioButton) findViewById(R.id.luck_ticket);
        subsidyRadio = (RadioButton) findViewById(R.id.subsidy);
        msgText = (TextView) findViewById(R.id.msg1);
        payButton = (BLTextView) findViewById(R.id.pay);
        delNumButton.setOnClickListener(this);
        addNumButton.setOnClickListener(this);
        payButton.setOnClickListener(this);
        // The count field and both step buttons stay disabled until buyInfo has loaded.
        numEdit.setEnabled(false);
        delNumButton.setEnabled(false);
        addNumButton.setEnabled(false);
        // Prices in yuan when cash or subsidy is checked, otherwise in coupon units as price ×
        // lucky_coupon_ratio; e.g. price 9.9, ratio 10 and 2 cards give "99券" and "支付198券".
        cashRadio.setOnCheckedChangeListener((buttonView, isChecked) -> {
            int num = NumberUtils.toInt(numEdit.getText().toString().trim());
            // A count below 1 only triggers a warning; the prices are still recomputed with that
            // count.
            if (num < 1) {
                XToastHelper.showWarning(mContext, "购买最少一张");
            }
            if (buyInfo == null) return;
            if (isChecked) {
                priceText.setText("¥" + priceFormat.format(this.buyInfo.getCard_price()));
                payButton.setText("支付" + priceFormat.format(num * buyInfo.getCard_price()) + "元");
            } else if (subsidyRadio.isChecked()) {
                priceText.setText("¥" + priceFormat.format(this.buyInfo.getCard_price()));
                payButton.setText("支付" + priceFormat.format(num * buyInfo.getCard_price()) + "元");
            } else {
                priceText.setText(priceFormat.format(buyInfo.getCard_price() * buyInfo.getLucky_coupon_ratio()) + "券");
                payButton.setText("支付" + priceFormat.format(num * buyInfo.getCard_price() * buyInfo.getLucky_coupon_ratio()) + "券");
            }
        });
        // Applies the same pricing as the cash listener to the subsidy radio. The lucky-ticket
        // radio has no listener, so coupon pricing appears only when neither of these two is
        // checked.
        subsidyRadio.setOnCheckedChangeListener((buttonView, isChecked) -> {
            int num = NumberUtils.toInt(numEdit.getText().toString().trim());
            if (num < 1) {
                XToastHelper.showWarning(mContext, "购买最少一张");
            }
            if (buyInfo == null) return;
            if (isChecked) {
                priceText.setText("¥" + priceFormat.format(this.buyInfo.getCard_price()));
                payButton.setText("支付" + priceFormat.format(num * buyInfo.getCard_price()) + "元");
            } else if (cashRadio.isChecked()) {
                priceText.setText("¥" + priceFormat.format(this.buyInfo.getCard_price()));
                payButton.setText("支付" + priceFormat.format(num * buyInfo.getCard_price()) + "元");
            } else {
                priceText.setText(priceFormat.format(buyInfo.getCard_price() * buyInfo.getLucky_coupon_ratio()) + "券");
                payButton.setText("支付" + priceFormat.format(num * buyInfo.getCard_price() * buyInfo.getLucky_coupon_ratio()) + "券");
            }
        });
        numEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Drops one leading zero per change, e.g. "05" becomes "5" and "00" becomes "0";
                // setText re-enters this watcher, which recomputes the total for the new text.
                if (s.length() > 1 && s.charAt(0) == '0') {
                    numEdit.setText(s.subSequence(1, s.length()));
                    numEdit.setSelection(numEdit.length());
                }
                int num = NumberUtils.toInt(s.toString().trim());
                // A negative count is replaced by 1, and the button shows the price of one card in
                // the current method.
                if (num < 0) {
                    numEdit.setText("1");
                    numEdit.setSelection(numEdit.length());
                    if (cashRadio.isChecked()) {
                        payButton.setText("支付" + priceFormat.format(buyInfo.getCard_price()) + "元");
                    } else if (subsidyRadio.isChecked()) {
                        payButton.setText("支付" + priceFormat.format(buyInfo.getCard_price()) + "元");
                    } else {
                        payButton.setText("支付" + priceFormat.format(buyInfo.getCard_price() * buyInfo.getLucky_coupon_ratio()) + "券");
                    }
                    return;
                }
                // Otherwise the button shows count × price, e.g. "3" at 9.9 yuan gives "支付29.7元".
                if (cashRadio.isChecked()) {
                    payButton.setText("支付" + priceFormat.format(num * buyInfo.getCard_price()) + "元");
                } else if (subsidyRadio.isChecked()) {
                    payButton.setText("支付" + priceFormat.format(num * buyInfo.getCard_price()) + "元");
                } else {
                    payButton.setText("支付" + priceFormat.format(num * buyInfo.getCard_price() * buyInfo.getLucky_coupon_ratio()) + "券");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Taps rejected by ClickGuard.isValidInterval(200L), and taps before buyInfo has loaded,
        // are ignored; num is read once here and reused by every branch and by the confirm
        // callback.
        if (!ClickGuard.isValidInterval(200L)) return;
        if (buyInfo == null) return;
        int num = NumberUtils.toInt(numEdit.getText().toString().trim());
        switch (v.getId()) {
            case R.id.add_num:
                // The count has no upper limit; setText fires the watcher too, and the update
                // below gives the same total from num + 1.
                numEdit.setText(num + 1 + "");
                numEdit.setSelection(numEdit.length());
                if (cashRadio.isChecked()) {
                    payButton.setText("支付" + priceFormat.format((num + 1) * buyInfo.getCard_price()) + "元");
                } else if (subsidyRadio.isChecked()) {
                    payButton.setText("支付" + priceFormat.format((num + 1) * buyInfo.getCard_price()) + "元");
                } else {
                    payButton.setText("支付" + priceFormat.format((num + 1) * buyInfo.getCard_price() * buyInfo.getLucky_coupon_ratio()) + "券");
                }
                break;
            case R.id.del_num:
                // Minus stops at 1, so this button never takes the count below one.
                if (num <= 1) return;
                numEdit.setText(num - 1 + "");
                numEdit.setSelection(numEdit.length());
                if (cashRadio.isChecked()) {
                    payButton.setText("支付" + priceFormat.format((num - 1) * buyInfo.getCard_price()) + "元");
                } else if (subsidyRadio.isChecked()) {
                    payButton.setText("支付" + priceFormat.format((num - 1) * buyInfo.getCard_price()) + "元");
                } else {
                    payButton.setText("支付" + priceFormat.format((num - 1) * buyInfo.getCard_price() * buyInfo.getLucky_coupon_ratio()) + "券");
                }
                break;
            case R.id.pay:
                // A purchase needs at least one card, and the dialog shows the server's
                // explanation before any payment call is made.
                if (num < 1) {
                    XToastHelper.showWarning(mContext, "购买最少一张");
                    return;
                }
                ConfirmDialog dialog = new ConfirmDialog(mContext);
                dialog.setTitleText("购买须知");
                dialog.setContentText(buyInfo.getExplain());
                dialog.setConfirmText("确认购买");
                dialog.setOnConfirmClickListener((k) -> {
                    dialog.dismiss();
                    // The checked radio picks the path: cash opens RechargeActivity, subsidy posts
                    // payment "group_money", and anything else, including the lucky-ticket radio,
                    // posts "coupon".
                    if (cashRadio.isChecked()) {
                        showLoadingDialog("");
                        Map<String, String> params = new HashMap<>();
                        // The yuan total is sent with two decimals, e.g. 3 × 9.9 becomes "29.70",
                        // and the same string is passed to RechargeActivity as the amount.
                        params.put("price", String.format("%.2f", num * buyInfo.getCard_price()));
                        addDisposable(RxActivityResult.on(mContext).startIntent(RechargeActivity.createIntent(mContext, "groupCard", "lucky/v1/luckyCard/payGroupCard", params, params.get("price")))
                                .subscribe(result -> {
                                    if (result.getResultCode() == RESULT_OK) {
                                        // Adds num to the count in the buyInfo loaded before this
                                        // purchase, e.g. 4 owned + 3 bought gives 7, because the
                                        // reload starts only afterwards.
                                        int total = NumberUtils.toInt(buyInfo.getLucky_card_num()) + num;
                                        LGBugSucceedPopup succeedPopup = new LGBugSucceedPopup(mContext, total,cardType);
                                        succeedPopup.show();
                                        loadBuyIndex();
                                        setResult(RESULT_OK, getIntent());
                                    }
                                }));
                        // Runs right after subscribing, so the loading dialog closes before the
                        // recharge screen returns; only RESULT_OK leads to the popup and reload.
                        dismissLoadingDialog();
                    } else if (subsidyRadio.isChecked()) {
                        submitPayment(num, "group_money");
                    } else {
                        submitPayment(num, "coupon");
                    }
                });
                dialog.show();
                break;
        }
    }

    private void submitPayment(int num, String s) {
        // Keeps a second request from starting while this one runs; both callbacks re-enable the
        // button.
        payButton.setEnabled(false);
        String price = String.format("%.2f", num * buyInfo.getCard_price());
        if ("coupon".equals(s)) {
            // Coupon payments send coupon units, e.g. 2 cards at 9.9 with ratio 10 gives "198.00";
            // group_money keeps the yuan total.
            price = String.format("%.2f", num * buyInfo.getCard_price() * buyInfo.getLucky_coupon_ratio());
        }
        addDisposable(EasyHttp.post("lucky/v1/luckyCard/payGroupCard")
                .params("payment", s)
                .params("price", price)
                .submit(new HttpCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        XToastHelper.showError(mContext, e.getMessage());
                        payButton.setEnabled(true);
                    }

                    @Override
                    public void onSuccess(Object bean) {
                        payButton.setEnabled(true);
                        int total = NumberUtils.toInt(buyInfo.getLucky_card_num()) + num;
                        // The caller gets RESULT_OK with the original intent whenever this screen
                        // finishes, however many purchases were made.
                        setResult(RESULT_OK, getIntent());
                        LGBugSucceedPopup succeedPopup = new LGBugSucceedPopup(mContext, total,cardType);
                        succeedPopup.show();
                        loadBuyIndex();
                    }
                })
        );
    }
}
