/*
 * Lets the user compose a red packet for a group chat, keeps its amounts valid while they type,
 * and sends it. Text watchers on the count and amount fields recompute the shown total and enable
 * or disable the send button. The isFixedAmount flag, flipped by the type switch, decides whether
 * the per-packet field or the total field feeds that total. Tapping send runs a pay-password
 * check, then a password popup, then an HTTP create call. On success, a custom group message
 * carrying the packet's id, type, expiry and title is sent through ChatHelper and the screen
 * closes.
 */
package com.telvoro.carfriend.ui.chat.red_packet;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseActivity;
import com.base.Presenter;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.EaseGroup;
import com.noober.background.drawable.DrawableCreator;
import com.util.AppUtils;
import com.util.PickerDialogs;
import com.util.XToastHelper;
import com.view.inputpwd.SelectPopupWindow;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.red_packet.SendRedPacketBean;
import com.telvoro.carfriend.singleton.UserManager;
import com.telvoro.carfriend.ui.mine.invite.MyRedPacketActivity;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiException;
import unnamed.ChatHelper;
import unnamed.HttpCallback;
import unnamed.ImLoginHelper;
import unnamed.MaxPriceInputFilter;
import unnamed.OnItemPickedListener;
import unnamed.ClickGuard;

/**
 * 发送群红包
 */
public class SendGroupPacketActivity extends BaseActivity {
    /**
     * Builds the launch intent. initData reads the same "toChatUserName" extra back, and that name
     * is used both to look up the group and as the recipient of the red-packet message.
     */
    public static Intent newIntent(Context context, String toChatUserName) {
        Intent intent = new Intent(context, SendGroupPacketActivity.class);
        intent.putExtra("toChatUserName", toChatUserName);
        return intent;
    }

    @BindView(R.id.sv_group_red_packet)
    ScrollView svGroupRedPacket;

    /**
     * Group chat name taken from the launch intent in initData; it is null when the intent carries
     * no such extra.
     */
    private String chatUserName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_group_packet);
    }

    @Override
    public Presenter initPresenter() {
        return null;
    }

    @Override
    protected int showToolBarType() {
        return NO_TITLE;
    }

    /**
     * Wires the two amount fields through bindVoucherWatcher and the count field through its own
     * watcher, so a change to any of the three re-runs the check for the current mode.
     */
    @Override
    protected void initData() {
        chatUserName = getIntent().getStringExtra("toChatUserName");
        bindVoucherWatcher(etSingleVoucher);
        bindVoucherWatcher(etTotalVoucher);
        etRedPacketNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty count disables sending at once; otherwise the recompute for the current
                // mode decides, and that recompute also disables on a zero count.
                if (TextUtils.isEmpty(s.toString())) {
                    disableSendButton();
                } else {
                    if (isFixedAmount) {
                        updateSingleTotal();
                    } else {
                        updateTotalAmount();
                    }
                }
            }
        });
    }

    /**
     * Gives an amount field a MaxPriceInputFilter with a limit of 500, whose listener shows a
     * warning naming that limit, plus a watcher that recomputes the total. setFilters replaces any
     * filters the field already had.
     */
    private void bindVoucherWatcher(EditText editText) {
        editText.setFilters(new InputFilter[]{new MaxPriceInputFilter(editText, 500., new MaxPriceInputFilter.MaxValueListener() {
            @Override
            public void onMaxValueExceeded(double maxValue) {
                XToastHelper.showWarning("最大值不能大于" + maxValue);
            }
        })});
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The captured field is compared by reference with the bound fields to choose
                // which total to recompute.
                if (editText == etSingleVoucher) {
                    updateSingleTotal();
                } else if (editText == etTotalVoucher) {
                    updateTotalAmount();
                }
            }
        });
    }

    /**
     * Pads the typed amount to two decimals so Double.parseDouble can read it. "" gives "0.00",
     * while "5" and "5." give "5.00" because split drops a trailing empty piece. "5.5" gives
     * "5.50", "5.55" is returned unchanged, and ".5" gives ".50", which parses as 0.5. Any other
     * shape, such as three decimals, falls through to "0.00".
     */
    private String formatAmount(String amount) {
        if (!TextUtils.isEmpty(amount)) {
            String strings[] = amount.split("\\.");
            if (strings.length == 0) {
                return amount + ".00";
            } else if (strings.length == 1) {
                return strings[0] + ".00";
            } else if (strings[1].length() == 1) {
                return amount + "0";
            } else if (strings[1].length() == 2) {
                return amount;
            }
        }
        return "0.00";
    }

    /**
     * The typed packet count. No count, or one too long for an int, gives 0, which keeps sending
     * disabled.
     */
    private int typedCount() {
        try {
            return Integer.parseInt(etRedPacketNum.getText().toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Fixed mode: the shown total is the count times the per-packet amount, built by double
     * concatenation without rounding, so 4 packets of 2.5 display "10.0". A zero count or a
     * per-packet amount under 0.01 disables sending and leaves the previous total text in place.
     */
    private void updateSingleTotal() {
        int num = typedCount();
        double single = Double.parseDouble(formatAmount(etSingleVoucher.getText().toString()));

        if (num == 0 || single < 0.01) {
            disableSendButton();
        } else {
            tvTotalVoucher.setText("" + num * single);
            enableSendButton();
        }
    }

    /**
     * Random mode: the padded total itself is shown, and sending is enabled only when each packet
     * would average at least 0.01. For example, 1.00 over 3 packets averages about 0.33 and
     * enables the button, while 0.02 over 3 averages about 0.0067 and disables it.
     */
    private void updateTotalAmount() {
        int num = typedCount();
        String totalString = formatAmount(etTotalVoucher.getText().toString());
        double total = Double.parseDouble(totalString);

        if (num == 0 || total * 1. / num < 0.01) {
            disableSendButton();
        } else {
            tvTotalVoucher.setText(totalString);
            enableSendButton();
        }
    }

    /**
     * Enabled look is a yellow fill with black text and 22.5 dp corners. disableSendButton draws
     * the same shape in grey with white text, so only the colour and the enabled state differ.
     */
    private void enableSendButton() {
        Drawable drawable = new DrawableCreator.Builder().setCornersRadius(AppUtils.dp2px(mContext, 22.5f))
                .setSolidColor(0xffffe308)
                .build();
        tvSendRedPacket.setTextColor(Color.BLACK);
        tvSendRedPacket.setEnabled(true);
        tvSendRedPacket.setBackground(drawable);
    }

    /**
     * setEnabled(false) is what stops taps on the send view; the grey fill only shows that state.
     */
    private void disableSendButton() {
        Drawable drawable = new DrawableCreator.Builder().setCornersRadius(AppUtils.dp2px(mContext, 22.5f))
                .setSolidColor(0xffcccccc)
                .build();
        tvSendRedPacket.setTextColor(Color.WHITE);
        tvSendRedPacket.setEnabled(false);
        tvSendRedPacket.setBackground(drawable);
    }

    /**
     * False means the random type, with the total field visible; true means the fixed type, with
     * the per-packet field visible. The flag starts false and also sets the request's type, "1"
     * for fixed and "2" for random.
     */
    private boolean isFixedAmount = false;

    @OnClick({R.id.iv_back, R.id.tv_my_red_packet, R.id.tv_change_red_packet_type, R.id.ll_red_packet_deadline, R.id.tv_send_red_packet})
    public void onClick(View view) {
        // Drops the tap when ClickGuard refuses it, in addition to the debouncing listener
        // installed by the view binding.
        if (!ClickGuard.isClickAllowed())
            return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_my_red_packet:
                startActivity(new Intent(mContext, MyRedPacketActivity.class));
                break;
            case R.id.tv_change_red_packet_type:
                // Switching type flips the flag, swaps which amount row is visible, updates both
                // labels and clears the form.
                isFixedAmount = !isFixedAmount;
                if (isFixedAmount) { //两种红包类型的切换
                    tvRedPacketDesc.setText("每个人领到的钱固定，");
                    tvChangeRedPacketType.setText("改为拼手气红包");
                    llTotalVoucher.setVisibility(View.GONE);
                    llSingleVoucher.setVisibility(View.VISIBLE);
                } else {
                    tvRedPacketDesc.setText("每个人领到的钱随机，");
                    tvChangeRedPacketType.setText("改为普通红包");
                    llTotalVoucher.setVisibility(View.VISIBLE);
                    llSingleVoucher.setVisibility(View.GONE);
                }
                //清空红包数目和金额，重置有效期
                etRedPacketNum.setText("");
                // Clearing the count first matters: each setText fires the watchers, and with the
                // count already empty every recompute sees 0 and keeps sending disabled. The
                // deadline label returns to its first option and the total to 0.00.
                etSingleVoucher.setText("");
                etTotalVoucher.setText("");
                tvRedPacketDeadline.setText("24小时");
                tvTotalVoucher.setText("0.00");
                break;
            case R.id.ll_red_packet_deadline:
                // The picked index is read back from this same list, and only the deadline label
                // text changes.
                List<String> items = new ArrayList<>();
                items.add("24小时");
                items.add("3天");
                items.add("7天");
                items.add("30天");
                PickerDialogs.showStringListPicker(mContext, "选择有效期", items, new OnItemPickedListener() {
                    @Override
                    public void onItemPicked(int index, Object item) {
                        tvRedPacketDeadline.setText(items.get(index));
                    }
                });

                break;
            // Sending takes three steps: the pay-password check, the password popup in
            // onSendConfirm, and sendRedPacket once the popup is confirmed.
            case R.id.tv_send_red_packet:
                //验证支付
                UserManager.getInstance().checkPayPassword(mContext, true, (isSetPayPassword) -> {
                    onSendConfirm(isSetPayPassword);
                });

                break;
        }
    }

    /**
     * When the check reports no pay password, nothing is shown and nothing is sent. Otherwise the
     * popup shows the total label with the currency unit appended.
     */
    private void onSendConfirm(boolean isSetPayPassword) {
        if (isSetPayPassword) {
            SelectPopupWindow popupWindow = new SelectPopupWindow(mContext, "", tvTotalVoucher.getText().toString() + "元", (password, isSure) -> {
                onPayPasswordResult(password, isSure);
            });
            popupWindow.showPopupWindow();
        }
    }

    /**
     * Only a confirmed entry sends, and the typed password is passed on as pay_password.
     */
    private void onPayPasswordResult(String password, boolean isSure) {
        if (isSure) {
            sendRedPacket(password);
        }
    }

    private void sendRedPacket(String payPassword) {
        // Requires the IM client to be logged in and connected, because the packet reaches the
        // group as a chat message after the server creates it.
        if (EMClient.getInstance().isLoggedInBefore() && EMClient.getInstance().isConnected()) {
            showLoadingDialog("");
            String desc = etRedPacketPostscript.getText().toString().trim();
            if (TextUtils.isEmpty(desc)) {
                desc = "恭喜发财，大吉大利";
            }
            // In fixed mode the "amount" sent is per packet, recovered by dividing the shown total
            // by the count; for example, "10.0" over 4 gives "2.5". In random mode it is the total
            // text as shown.
            String totalAmount = "";
            if (isFixedAmount) {
                totalAmount = "" + Double.parseDouble(tvTotalVoucher.getText().toString()) / Integer.parseInt(etRedPacketNum.getText().toString());
            } else {
                totalAmount = tvTotalVoucher.getText().toString();
            }
            // An unknown group sends an empty to_group_id rather than failing before the request.
            EaseGroup group = ChatHelper.getInstance().findGroup(chatUserName);
            addDisposable(EasyHttp.post("red_pack/v1/red_pack/create/group").addParam("type", isFixedAmount ? "1" : "2")
                    .addParam("num", etRedPacketNum.getText().toString())
                    .addParam("amount", totalAmount)
                    .addParam("title", desc)
                    .addParam("to_group_id", group != null ? group.getServerGroupId() : "")
                    .addParam("pay_password", payPassword)
                    .execute(new HttpCallback<SendRedPacketBean>() {
                        @Override
                        public void onError(ApiException e) {
                            // Both outcomes dismiss the loading dialog shown before the request.
                            dismissLoadingDialog();
                            XToastHelper.showError(e.getMessage());
                        }

                        @Override
                        public void onSuccess(SendRedPacketBean sendRedPacketBean) {
                            dismissLoadingDialog();
                            // The map becomes the custom message payload: server fields for id,
                            // type, expiry and title, with state fixed at "0" and a "RedPacketMsg"
                            // entry of "1".
                            Map<String, String> map = new HashMap<>();
                            map.put("id", sendRedPacketBean.getRed_pack().getId());
                            map.put("type", "" + sendRedPacketBean.getRed_pack().getType());
                            map.put("expired_time", "" + sendRedPacketBean.getRed_pack().getExpired_time());
                            map.put("title", sendRedPacketBean.getRed_pack().getTitle());
                            map.put("state", "0");
                            map.put("RedPacketMsg", "1");
                            //发送自定义消息
                            ChatHelper.getInstance().sendCustomMessage("RedPacketMsg", map, chatUserName, EMMessage.ChatType.GroupChat)
                                    .setMessageStatusCallback(new EMCallBack() {
                                        @Override
                                        public void onSuccess() {
                                            // The status callback is handed to the main looper so
                                            // the toast and finish run on the UI thread.
                                            new Handler(Looper.getMainLooper()).post(() -> {
                                                showSuccessAndFinish();
                                            });

                                        }

                                        private void showSuccessAndFinish() {
                                            Toast.makeText(mContext, "发送成功", Toast.LENGTH_SHORT).show();
                                            finish();
                                        }

                                        @Override
                                        public void onError(int errorCode, String s) {
                                            // Failure also closes the screen after a toast with
                                            // the error code and message, even though the create
                                            // request has already succeeded by this point.
                                            new Handler(Looper.getMainLooper()).post(() -> {
                                                showFailureAndFinish(errorCode, s);
                                            });
                                        }

                                        private void showFailureAndFinish(int errorCode, String s) {
                                            Toast.makeText(mContext, "发送失败:" + errorCode + s, Toast.LENGTH_SHORT).show();
                                            finish();
                                        }

                                        @Override
                                        public void onProgress(int i, String s) {

                                        }
                                    });
                        }
                    }));
        } else {
            // When not connected, this starts an IM login for the current user's uid and reports
            // failure. Nothing is retried, so the user must tap send again.
            ImLoginHelper.login(UserManager.getInstance().getUserInfo().getUid() + "");
            XToastHelper.showError(mContext, "发红包失败，请稍后再试");
        }
    }


    @BindView(R.id.et_red_packet_num)
    EditText etRedPacketNum;
    @BindView(R.id.tv_red_packet_desc)
    TextView tvRedPacketDesc;
    @BindView(R.id.tv_change_red_packet_type)
    TextView tvChangeRedPacketType;
    @BindView(R.id.ll_total_voucher)
    LinearLayout llTotalVoucher;
    @BindView(R.id.et_total_voucher)
    EditText etTotalVoucher;
    @BindView(R.id.ll_single_voucher)
    LinearLayout llSingleVoucher;
    @BindView(R.id.et_single_voucher)
    EditText etSingleVoucher;
    @BindView(R.id.ll_red_packet_deadline)
    LinearLayout llRedPacketDeadline;
    @BindView(R.id.tv_red_packet_deadline)
    TextView tvRedPacketDeadline;
    @BindView(R.id.et_red_packet_postscript)
    EditText etRedPacketPostscript;
    @BindView(R.id.tv_total_voucher)
    TextView tvTotalVoucher;
    @BindView(R.id.tv_red_packet_rule)
    TextView tvRedPacketRule;
    @BindView(R.id.tv_send_red_packet)
    TextView tvSendRedPacket;
}
