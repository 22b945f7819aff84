/*
 * Lets the user send part of their lucky-coupon balance to a 42-character address that starts with
 * 0x. The address can be typed, pasted from the clipboard or read by the camera scanner, and it
 * goes into two fields that must match. loadTransferIndex fetches the balance, coin types, fee
 * percentage, minimum amount, notice text and security questions into fields that the amount
 * watcher, the selection popups and the submit checks read later. Typing an amount recomputes the
 * amount received from exchangeRatio and chargeRate. The transfer button runs the address, amount
 * and answer checks in a fixed order, and only after all pass does it call submitTransfer, which
 * reports success to the caller and closes the screen.
 */
package com.telvoro.carfriend.c2c.subsidy;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseActivity;
import com.base.Presenter;
import com.peltalio.titlebar.widget.CommonTitleBar;
import com.noober.background.view.BLTextView;
import com.util.ClipboardUtils;
import com.util.NumberUtils;
import com.util.PermissionUtils;
import com.util.XToastHelper;
import com.view.ClearWriteEditText;
import com.view.dialog.ConfirmDialog;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.c2c.bean.QuestionBean;
import com.telvoro.carfriend.c2c.bean.TransferIndexBean;
import com.telvoro.carfriend.singleton.UserManager;
import com.telvoro.carfriend.ui.ScannerActivity;
import com.telvoro.carfriend.ui.mine.setting.SecurityActivity;
import com.telvoro.carfriend.view.popup.SingleSelectionPopup;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

import rx_activity_result2.Result;
import rx_activity_result2.RxActivityResult;

import unnamed.ClickGuard;
import unnamed.ApiException;
import unnamed.HttpCallback;

/**
 * 区块支付
 */

public class BlockPaymentActivity extends BaseActivity {
    @BindView(com.telvoro.maplib.R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.question)
    TextView question;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.announcements)
    TextView announcements;
    /**
     * First address entry; the paste button and the scanner write here, and this is the address
     * submitTransfer sends.
     */
    @BindView(R.id.input_collection_address)
    ClearWriteEditText inputCollectionAddress;
    @BindView(R.id.paste)
    BLTextView paste;
    /**
     * Confirmation address entry; it must equal inputCollectionAddress before a transfer is sent.
     */
    @BindView(R.id.input_collection_address_que)
    ClearWriteEditText inputCollectionAddressQue;
    @BindView(R.id.paste2)
    BLTextView paste2;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.lucky_coupon_num)
    TextView luckyCouponNum;
    @BindView(R.id.all)
    TextView all;
    @BindView(R.id.charge_ratio)
    TextView chargeRatio;
    @BindView(R.id.actual_account)
    TextView actualAccount;
    /**
     * Answer to the security question currently shown in question; it is sent together with
     * questionId.
     */
    @BindView(R.id.result)
    ClearWriteEditText result;
    @BindView(R.id.forget)
    BLTextView forget;
    /**
     * Second label that receives the same computed amount text as actualAccount.
     */
    @BindView(R.id.actual_account1)
    TextView actualAccount1;
    @BindView(R.id.exchange)
    Button exchange;
    @BindView(R.id.input_transfer_number)
    ClearWriteEditText inputTransferNumber;
    /**
     * Row holding the coin type selector; it is shown or hidden from the server's type_is_show
     * flag.
     */
    @BindView(R.id.typeLl)
    LinearLayout typeLl;
    /**
     * Security questions from the server; the first one is preselected and the rest are offered in
     * a popup.
     */
    private List<QuestionBean> questionList;
    /**
     * Coin types from the server; the type popup opens only when there is more than one entry.
     */
    private List<TransferIndexBean.TypeBean> typeList;
    /**
     * Divisor applied to the typed amount; it stays 1 until a type with its own ratio is loaded or
     * picked.
     */
    private float exchangeRatio = 1;
    private String typeName;
    /**
     * Text appended after the computed amount; it is empty unless the type row is shown or a type
     * is picked.
     */
    private String typeSuffix = "";//兑换的币种
    private String questionId;
    /**
     * Balance the user may send; it is both the upper bound of the amount check and the value the
     * all button fills in.
     */
    private String couponNum;
    /**
     * Lower bound for the amount; the server's min_num replaces this default of 100 once loaded.
     */
    private float minNum = 100;//最少转出数量
    /**
     * Fee as a percent, so 5 means five percent is taken off the converted amount.
     */
    private float chargeRate;//手续费
    /**
     * Formats the received amount with two decimals and at least one integer digit, for example
     * 0.5 becomes 0.50.
     */
    DecimalFormat decimalFormat = new DecimalFormat("#0.00");

    @Override
    protected int showToolBarType() {
        return CUSTOM_TITLE;
    }

    @Override
    public Presenter initPresenter() {
        // No presenter is supplied; the requests below are made directly with EasyHttp.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_block_payment);
        // Keeps the keyboard hidden on entry and resizes the window when it opens, so the scroll
        // view's fields stay reachable.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        titleBar.setListener((v, action, extra) -> onTitleBarAction(v, action, extra));
    }

    /**
     * Action 2 closes the screen and action 4 starts the scan flow; any other action is ignored.
     */
    private void onTitleBarAction(View v, int action, String extra) {
        if (action == 2) {
            finish();
        } else if (action == 4) {
            // Camera permission is requested first, and the scanner is started from the permission
            // callback.
            PermissionUtils.requestPermissionsWithCallback(mContext, aBoolean -> startScannerAfterPermission(aBoolean), Manifest.permission.CAMERA);
        }
    }

    /**
     * Opens ScannerActivity through RxActivityResult and hands its result to onScanResult; the
     * subscription is registered with addDisposable.
     */
    private void startScannerAfterPermission(Object aBoolean) {
        addDisposable(RxActivityResult.on(mContext).startIntent(ScannerActivity.createIntent(mContext, 1, true))
                .subscribe(result -> onScanResult(result)));
    }

    /**
     * Accepts a scan only when the result is OK, data is present and result_type is 1, and the
     * text passes the same length and prefix rules used for typed addresses. A result_type of 2
     * shows a parse failure toast, and any other value does nothing.
     */
    private void onScanResult(Result result) throws Exception {
        if (result.resultCode() != RESULT_OK) {
            return;
        }

        if (result.data() == null) {
            return;
        }

        int resultType = result.data().getIntExtra("result_type", 0);
        if (resultType == 1) {
            String text = result.data().getStringExtra("result_string");
            // TextUtils.isEmpty also covers a null extra; a valid value is 0x followed by 40 more
            // characters.
            if (TextUtils.isEmpty(text)|| text.length()!=42) {
                XToastHelper.showWarning(mContext,"非法地址！");
                return;
            }
            String stringAddress = text.substring(0, 2);
            if (!stringAddress.equals("0x")) {
                XToastHelper.showWarning(mContext,"非法地址！");
                return;
            }
            // Both fields get the same text, so the match check passes, and each prefix watcher
            // sees a 0x start and keeps the normal color.
            inputCollectionAddress.setText(text);
            inputCollectionAddressQue.setText(text);
            inputTransferNumber.requestFocus();
        } else if (resultType == 2) {
            Toast.makeText(mContext, "解析二维码失败", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void initData() {
        // Initial balance comes from the launching intent and is shown until the server reply
        // overwrites it.
        couponNum = getIntent().getStringExtra("lucky_coupon_num");
        luckyCouponNum.setText(getString(R.string.blocl_available_balance, couponNum));

        // Checks the prefix as the user types: it shows a warning and turns the text red as soon
        // as the typed characters stop matching 0x.
        inputCollectionAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // With two or more characters only the second character is tested for x; the first
                // character is tested for 0 only while it is the sole character.
                if (s.length() > 1) {
                    if (s.charAt(1) != 'x') {
                        XToastHelper.showWarning(mContext, getString(R.string.block_collection_address) + "必须是0x开头的");
                        inputCollectionAddress.setTextColor(ContextCompat.getColor(mContext, R.color.red450));
                    } else {
                        inputCollectionAddress.setTextColor(ContextCompat.getColor(mContext, R.color.grey1000));
                    }
                } else if (s.length() > 0) {
                    if (s.charAt(0) != '0') {
                        XToastHelper.showWarning(mContext, getString(R.string.block_collection_address) + "必须是0x开头的");
                        inputCollectionAddress.setTextColor(ContextCompat.getColor(mContext, R.color.red450));
                    } else {
                        inputCollectionAddress.setTextColor(ContextCompat.getColor(mContext, R.color.grey1000));
                    }
                } else {
                    inputCollectionAddress.setTextColor(ContextCompat.getColor(mContext, R.color.grey1000));
                }
            }
        });
        // Same prefix check as the first field, applied to the confirmation entry with its own
        // warning text.
        inputCollectionAddressQue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 1) {
                    if (s.charAt(1) != 'x') {
                        XToastHelper.showWarning(mContext, getString(R.string.block_collection_address_que) + "必须地址是0x开头的");
                        inputCollectionAddressQue.setTextColor(ContextCompat.getColor(mContext, R.color.red450));
                    } else {
                        inputCollectionAddressQue.setTextColor(ContextCompat.getColor(mContext, R.color.grey1000));
                    }
                } else if (s.length() > 0) {
                    if (s.charAt(0) != '0') {
                        XToastHelper.showWarning(mContext, getString(R.string.block_collection_address_que) + "必须是0x开头的");
                        inputCollectionAddressQue.setTextColor(ContextCompat.getColor(mContext, R.color.red450));
                    } else {
                        inputCollectionAddressQue.setTextColor(ContextCompat.getColor(mContext, R.color.grey1000));
                    }
                } else {
                    inputCollectionAddressQue.setTextColor(ContextCompat.getColor(mContext, R.color.grey1000));
                }
            }
        });
        // When the first field loses focus, its trimmed text must be exactly 42 characters, or it
        // is marked red.
        inputCollectionAddress.setOnFocusChangeListener((ClearWriteEditText.FocusChangeListener) (view, b) -> {
            if (!b) {
                String address = inputCollectionAddress.getText().toString().trim();
                if (address.length() != 42) {
                    XToastHelper.showWarning(mContext, getString(R.string.block_collection_address) + "是42位字符的！");
                    inputCollectionAddress.setTextColor(ContextCompat.getColor(mContext, R.color.red450));
                } else {
                    inputCollectionAddress.setTextColor(ContextCompat.getColor(mContext, R.color.grey1000));
                }
            }
        });
        // When the confirmation field loses focus, the first field's length is checked first; the
        // two addresses are compared only when that length is 42.
        inputCollectionAddressQue.setOnFocusChangeListener((ClearWriteEditText.FocusChangeListener) (view, b) -> {
            if (!b) {
                String address = inputCollectionAddress.getText().toString().trim();
                String address1 = inputCollectionAddressQue.getText().toString().trim();
                if (address.length() != 42) {
                    XToastHelper.showWarning(mContext, getString(R.string.block_collection_address) + "是42位字符的！");
                    inputCollectionAddress.setTextColor(ContextCompat.getColor(mContext, R.color.red450));
                } else {
                    inputCollectionAddress.setTextColor(ContextCompat.getColor(mContext, R.color.grey1000));
                    if (!address1.equals(address)) {
                        XToastHelper.showWarning(mContext, getString(R.string.block_collection_address) + " 与 " + getString(R.string.block_collection_address) + " 不一致");
                        inputCollectionAddressQue.setTextColor(ContextCompat.getColor(mContext, R.color.red450));
                    } else {
                        inputCollectionAddressQue.setTextColor(ContextCompat.getColor(mContext, R.color.grey1000));
                    }
                }
            }
        });
        loadTransferIndex();
    }

    /**
     * Fetches the transfer settings and fills the form; it is called at start and again after the
     * user returns from SecurityActivity with RESULT_OK.
     */
    private void loadTransferIndex() {
        showLoadingDialog("");
        // The cache key includes the user id, and the security return paths remove that exact key
        // so that the reload does not reuse the stored response.
        addDisposable(EasyHttp.post("app/luckyCoupon/transferIndex")
                .cacheKey("app/luckyCoupon/transferIndex" + UserManager.getInstance().getUserInfo().getUid())
                .cacheMode(CacheMode.FIRSTCACHE)
                .execute(new HttpCallback<TransferIndexBean>() {
                    @Override
                    public void onError(ApiException exception) {
                        XToastHelper.showError(mContext, exception.getMessage());
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(TransferIndexBean transferIndexBean) {
                        dismissLoadingDialog();
                        // Status 0 opens a dialog asking the user to set security questions, but
                        // the rest of this method still runs and fills the form behind it.
                        if (transferIndexBean.getStatus() == 0) {
                            ConfirmDialog dialog = new ConfirmDialog(mContext);
                            dialog.setContentText("您还没有设置安全问题，为了您的账户资产安全，请先设置安全问题");
                            dialog.setConfirmText("去设置");
                            dialog.setOnConfirmClickListener(view -> {
                                dialog.dismiss();
                                Intent intent = new Intent(mContext, SecurityActivity.class);
                                // Returning from SecurityActivity with RESULT_OK clears the cached
                                // settings and loads them again.
                                addDisposable(RxActivityResult.on(mContext).startIntent(intent).subscribe(result -> {
                                    if (result.resultCode() == RESULT_OK) {
                                        EasyHttp.removeCache("app/luckyCoupon/transferIndex" + UserManager.getInstance().getUserInfo().getUid());
                                        loadTransferIndex();
                                    }
                                }));
                            });
                            // Declining to set questions closes this screen, because a transfer
                            // needs a question and answer.
                            dialog.setOnCancelClickListener(view -> {
                                dialog.dismiss();
                                finish();
                            });
                            dialog.show();
                        }
                        // The server balance replaces the value taken from the launching intent.
                        couponNum = transferIndexBean.getCoupon_num();
                        luckyCouponNum.setText(getString(R.string.blocl_available_balance, couponNum));

                        typeList = transferIndexBean.getType();
                        if (typeList != null && typeList.size() > 0) {
                            // With a single type the compound drawables are removed from the
                            // label, matching the popup check that needs more than one type.
                            if (typeList.size() == 1) {
                                type.setCompoundDrawables(null, null, null, null);
                            }
                            typeName = typeList.get(0).getName();
                            type.setText(typeName);
                            // The first type is preselected, and its ratio becomes the divisor for
                            // the amount preview.
                            exchangeRatio = typeList.get(0).getExchange_ratio();
                        }
                        // typeSuffix follows the row: it is the type name when type_is_show is 1,
                        // empty for any other non-empty value, and unchanged when the flag is
                        // empty.
                        if (!TextUtils.isEmpty(transferIndexBean.getType_is_show())) {
                            if (transferIndexBean.getType_is_show().equals("1")) {//展示（1是,0否）
                                typeLl.setVisibility(View.VISIBLE);
                                typeSuffix = typeName;
                            } else {
                                typeLl.setVisibility(View.GONE);
                                typeSuffix = "";
                            }
                        }
                        // chargeRate keeps the numeric percent for the calculation, while the
                        // label shows the server string with a percent sign.
                        chargeRate = NumberUtils.toFloat(transferIndexBean.getCharge_ratio());
                        chargeRatio.setText(transferIndexBean.getCharge_ratio() + "%");
                        minNum = NumberUtils.toFloat(transferIndexBean.getMin_num());
                        announcements.setText(transferIndexBean.getAttention());
                        questionList = transferIndexBean.getQuestion_list();
                        // questionId is set only when at least one question exists; otherwise it
                        // stays null until one is chosen.
                        if (questionList != null && questionList.size() > 0) {
                            question.setText(questionList.get(0).getQuestion());
                            questionId = questionList.get(0).getId();
                        }
                        // The amount watcher is attached here, after exchangeRatio, chargeRate and
                        // typeSuffix have been set from the response.
                        inputTransferNumber.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                // A leading 0 is dropped from input of two or more characters. The
                                // setText call re-enters this watcher, so 007 becomes 07 and then
                                // 7 before the amount is computed. Any IndexOutOfBoundsException
                                // from placing the cursor is swallowed.
                                if (s.length() > 1) {
                                    if (s.charAt(0) == '0') {
                                        inputTransferNumber.setText(s.subSequence(1, s.length()));
                                        try {
                                            inputTransferNumber.setSelection(1);
                                        } catch (IndexOutOfBoundsException e) {
                                        }
                                    }
                                }
                                if(!TextUtils.isEmpty(s.toString())){
                                    // Received amount is amount divided by exchangeRatio, times
                                    // one minus the fee fraction. For example, 200 with ratio 2
                                    // and fee 5 gives 100 times 0.95, which is shown as 95.00
                                    // followed by typeSuffix.
                                    float f = NumberUtils.toFloat(s.toString()) / exchangeRatio;
                                    BigDecimal h1 = new BigDecimal(f + "");
                                    BigDecimal h2 = new BigDecimal((1 - chargeRate / 100) + "");
                                    BigDecimal total = h1.multiply(h2);

                                    actualAccount.setText(getString(R.string.blocl_actual_account, decimalFormat.format(total)+typeSuffix));
                                    actualAccount1.setText(getString(R.string.blocl_actual_account, decimalFormat.format(total)+typeSuffix));
                                }else {
                                    // Empty input clears both amount labels instead of showing a
                                    // zero amount.
                                    actualAccount.setText("");
                                    actualAccount1.setText("");
                                }
                            }
                        });
                        // Prefills the full balance, which runs the watcher so the received amount
                        // shows at once; the cursor goes to the end of the text.
                        inputTransferNumber.setText(couponNum);
                        inputTransferNumber.setSelection(inputTransferNumber.length());
                    }
                }));
    }


    @OnClick({R.id.all, R.id.forget, R.id.exchange, R.id.paste, R.id.paste2, R.id.question, R.id.type})
    public void onViewClicked(View view) {
        // Clicks that ClickGuard.isClickAllowed(300L) rejects are dropped before any case runs.
        if (!ClickGuard.isClickAllowed(300L)) {
            return;
        }
        switch (view.getId()) {
            case R.id.all://全部
                // Fills in the whole balance; setting the cursor is posted so that it runs after
                // the text change has been handled.
                inputTransferNumber.setText(couponNum);
                inputTransferNumber.post(() -> {
                    inputTransferNumber.setSelection(inputTransferNumber.length());
                });
                inputTransferNumber.requestFocus();
                break;
            case R.id.forget://忘记密码
                // Same security flow as the status 0 dialog: returning with RESULT_OK clears the
                // cached settings and reloads them.
                Intent intent = new Intent(mContext, SecurityActivity.class);
                addDisposable(RxActivityResult.on(mContext).startIntent(intent).subscribe(result -> {
                    if (result.resultCode() == RESULT_OK) {
                        EasyHttp.removeCache("app/luckyCoupon/transferIndex" + UserManager.getInstance().getUserInfo().getUid());
                        loadTransferIndex();
                    }
                }));
                break;
            case R.id.exchange://立即转出
                // Checks run in a fixed order and stop at the first failure: both addresses
                // present, length 42, first character 0, second character x, the two addresses
                // equal, amount present, amount at least minNum, amount at most couponNum, and
                // answer present.
                String address = inputCollectionAddress.getText().toString().trim();
                String address1 = inputCollectionAddressQue.getText().toString().trim();
                if (TextUtils.isEmpty(address)) {
                    XToastHelper.showWarning(mContext, getString(R.string.block_collection_address) + "不能为空");
                    return;
                }
                if (TextUtils.isEmpty(address1)) {
                    XToastHelper.showWarning(mContext, getString(R.string.block_collection_address_que) + "不能为空");
                    return;
                }
                if (address.length() != 42) {
                    XToastHelper.showWarning(mContext, getString(R.string.block_collection_address) + "是42位字符的！");
                    inputCollectionAddress.setTextColor(ContextCompat.getColor(mContext, R.color.red450));
                    return;
                } else if (address.charAt(0) != '0') {
                    XToastHelper.showWarning(mContext, getString(R.string.block_collection_address) + "必须是0x开头的");
                    inputCollectionAddress.setTextColor(ContextCompat.getColor(mContext, R.color.red450));
                    return;
                } else if (address.charAt(1) != 'x') {
                    XToastHelper.showWarning(mContext, getString(R.string.block_collection_address) + "必须是0x开头的");
                    inputCollectionAddress.setTextColor(ContextCompat.getColor(mContext, R.color.red450));
                    return;
                } else if (!address1.equals(address)) {
                    XToastHelper.showWarning(mContext, getString(R.string.block_collection_address) + " 与 " + getString(R.string.block_collection_address) + " 不一致");
                    return;
                }
                String transfer_num = inputTransferNumber.getText().toString().trim();
                if (TextUtils.isEmpty(transfer_num)) {
                    XToastHelper.showWarning(mContext, getString(R.string.block_transfer_number) + "不能为空");
                    return;
                }
                if (NumberUtils.toFloat(transfer_num) < minNum) {
                    XToastHelper.showWarning(mContext, "最少需要转出" + minNum + "幸运券");
                    return;
                }
                // An amount above the balance is replaced by the full balance and the cursor is
                // moved to its end, so the user can resend at once.
                if (NumberUtils.toFloat(transfer_num) > NumberUtils.toFloat(couponNum)) {
                    XToastHelper.showWarning(mContext, "您最大可转出数为 " + couponNum);
                    inputTransferNumber.setText(couponNum);
                    inputTransferNumber.post(() -> {
                        inputTransferNumber.setSelection(inputTransferNumber.length());
                    });
                    return;
                }

                String questionResult = result.getText().toString().trim();
                if (TextUtils.isEmpty(questionResult)) {
                    XToastHelper.showWarning(mContext, "请输入安全问题答案");
                    return;
                }
                // typeName is passed in the second slot, which submitTransfer sends as the type
                // parameter.
                submitTransfer(address, typeName, questionId, questionResult, transfer_num);
                break;
            case R.id.paste://地址第一次粘贴
                // Pastes the clipboard text into the first address field, so the prefix watcher
                // checks it right away; the cursor is moved to the end after the change.
                inputCollectionAddress.setText(ClipboardUtils.getClipboardText(mContext));
                inputCollectionAddress.post(() -> {
                    inputCollectionAddress.setSelection(inputCollectionAddress.length());
                });
                inputCollectionAddress.requestFocus();
                break;
            case R.id.paste2://地址第二次粘贴
                inputCollectionAddressQue.setText(ClipboardUtils.getClipboardText(mContext));
                inputCollectionAddressQue.post(() -> {
                    inputCollectionAddressQue.setSelection(inputCollectionAddressQue.length());
                });
                inputCollectionAddressQue.requestFocus();
                break;

            case R.id.question: {//问题
                // Offers every loaded question; picking one updates both the shown text and the
                // questionId that is submitted.
                if (questionList != null && questionList.size() > 0) {
                    SingleSelectionPopup popup = new SingleSelectionPopup(mContext);
                    popup.showSelection(questionList, new SingleSelectionPopup.SelectionListener<QuestionBean>() {
                        @Override
                        public void bindItem(TextView textView, QuestionBean questionBean) {
                            textView.setText(questionBean.getQuestion());
                        }

                        @Override
                        public void onSelected(QuestionBean questionBean, int position) {
                            question.setText(questionBean.getQuestion());
                            questionId = questionBean.getId();
                        }
                    });
                    popup.showBelow(question);
                }
                break;
            }

            case R.id.type: {
                // Picking a type sets the name, the suffix and the ratio, but the shown received
                // amount is recomputed only on the next edit of the amount field.
                if (typeList != null && typeList.size() > 1) {
                    SingleSelectionPopup popup = new SingleSelectionPopup(mContext);
                    popup.showSelection(typeList, new SingleSelectionPopup.SelectionListener<TransferIndexBean.TypeBean>() {
                        @Override
                        public void bindItem(TextView textView, TransferIndexBean.TypeBean typeBean) {
                            textView.setText(typeBean.getName());
                        }

                        @Override
                        public void onSelected(TransferIndexBean.TypeBean typeBean, int position) {
                            typeName = typeBean.getName();
                            typeSuffix = typeName;
                            type.setText(typeName);
                            exchangeRatio = typeBean.getExchange_ratio();
                        }
                    });
                    popup.showBelow(type);
                }
                break;
            }
        }
    }

    /**
     * Posts the transfer. On success it sets RESULT_OK with the starting intent, shows the amount
     * sent and closes the screen. On error it shows the server message and leaves the form as it
     * was.
     */
    private void submitTransfer(String address, String address1, String questionId, String questionResult, String transfer_num) {
        showLoadingDialog("");
        // confirm_pay_address gets the same address as pay_address; onViewClicked has already
        // checked that both entries are equal.
        addDisposable(EasyHttp.post("app/luckyCoupon/transfer")
                .params("pay_address", address)
                .params("confirm_pay_address", address)
                .params("type", address1)
                .params("question_id", questionId)
                .params("answer", questionResult)
                .params("number", transfer_num)
                .execute(new HttpCallback<Object>() {
                    @Override
                    public void onError(ApiException exception) {
                        XToastHelper.showError(mContext, exception.getMessage());
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(Object o) {
                        dismissLoadingDialog();
                        setResult(RESULT_OK, getIntent());
                        XToastHelper.showSuccess(mContext, transfer_num+"幸运券转出成功");
                        finish();
                    }
                }));
    }


}
