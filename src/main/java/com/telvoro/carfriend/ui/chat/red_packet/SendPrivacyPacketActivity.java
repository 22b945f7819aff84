/*
 * Lets the user send a private red packet to one chat partner. The amount typed into the
 * single-voucher field is capped at 500 by an input filter and formatted to two decimals in the
 * total display; that text enables or disables the send button and is also the amount sent.
 * Pressing send runs UserManager's pay-password check and then opens a password popup. A completed
 * password triggers sendPacket, which needs a connected IM session, creates the packet over HTTP
 * and, on success, sends a RedPacketMsg custom message to the same partner before closing. The
 * recipient id read in initData is used by both the HTTP request and the chat message.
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseActivity;
import com.base.Presenter;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.noober.background.drawable.DrawableCreator;
import com.util.XToastHelper;
import com.util.AppUtils;
import com.view.inputpwd.SelectPopupWindow;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.red_packet.SendRedPacketBean;
import com.telvoro.carfriend.singleton.UserManager;
import com.telvoro.carfriend.ui.mine.invite.MyRedPacketActivity;
import com.zhouyou.http.EasyHttp;

import java.util.HashMap;
import java.util.Map;

import unnamed.ChatHelper;
import unnamed.ImLoginHelper;
import unnamed.HttpCallback;
import unnamed.ApiException;
import unnamed.ClickGuard;
import unnamed.MaxPriceInputFilter;

public class SendPrivacyPacketActivity extends BaseActivity {

    @BindView(R.id.et_single_voucher)
    EditText etSingleVoucher;
    @BindView(R.id.et_red_packet_postscript)
    EditText etRedPacketPostscript;
    @BindView(R.id.tv_total_voucher)
    TextView tvTotalVoucher;
    @BindView(R.id.tv_send_red_packet)
    TextView tvSendRedPacket;
    /**
     * Recipient taken from the "toChatUserName" extra; it is sent as to_member_id and is also the
     * target of the chat message.
     */
    private String chatUserName;//接收人用户名

    /**
     * Builds the launch intent; the extra key must match the one read in initData.
     */
    public static Intent newIntent(Context context, String chatUserName) {
        Intent intent = new Intent(context, SendPrivacyPacketActivity.class);
        intent.putExtra("toChatUserName", chatUserName);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_privacy_packet);
    }

    @Override
    protected void initData() {
        chatUserName = getIntent().getStringExtra("toChatUserName");
        setupVoucherInput();
    }

    private void setupVoucherInput() {
        // The filter rejects values above 500.0 with a warning toast, and the watcher below
        // updates the total and the send button on every edit.
        etSingleVoucher.setFilters(new InputFilter[]{new MaxPriceInputFilter(etSingleVoucher, 500.0, new MaxPriceInputFilter.MaxValueListener() {
            @Override
            public void onMaxValue(double max) {
                XToastHelper.showWarning("最大值不能大于" + max);
            }
        })});
        etSingleVoucher.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The formatted value, not the raw text, goes into tvTotalVoucher, and sendPacket
                // later reads the amount from there.
                String amount = formatAmount(editable.toString());
                tvTotalVoucher.setText(amount);
                Drawable drawable;
                // A zero total, such as "", "0" or "0.0" (each formatted to "0.00"), gives a grey,
                // disabled button; any other value gives a yellow, enabled one with black text.
                if ("0.00".equals(amount)) {
                    drawable = new DrawableCreator.Builder()
                            .setCornersRadius(AppUtils.dp2px(mContext, 22.5f))
                            .setSolidColor(Color.LTGRAY)
                            .build();
                    tvSendRedPacket.setTextColor(Color.WHITE);
                    tvSendRedPacket.setEnabled(false);
                } else {
                    drawable = new DrawableCreator.Builder()
                            .setCornersRadius(AppUtils.dp2px(mContext, 22.5f))
                            .setSolidColor(0xFFFFE308)
                            .build();
                    tvSendRedPacket.setTextColor(Color.BLACK);
                    tvSendRedPacket.setEnabled(true);
                }
                tvSendRedPacket.setBackground(drawable);
            }
        });
    }

    /**
     * Pads the text to two decimals by splitting on the dot: "12" gives "12.00", "12.5" gives
     * "12.50" and "12.50" is kept, while "12." loses its empty tail in split and gives "12.00".
     */
    private String formatAmount(String amount) {
        if (TextUtils.isEmpty(amount)) {
            return "0.00";
        }
        String[] split = amount.split("\\.");
        // A lone "." splits into an empty array, so this case returns "0.00".
        if (split.length == 0) {
            return "0.00";
        }
        if (split.length == 1) {
            return split[0] + ".00";
        }
        if (split[1].length() == 1) {
            return amount + "0";
        }
        if (split[1].length() == 2) {
            return amount;
        }
        // Three or more decimals, e.g. "1.234", are not rounded; they are shown as "0.00".
        return "0.00";
    }

    @Override
    public Presenter initPresenter() {
        return null;
    }

    @OnClick({R.id.iv_back, R.id.tv_send_red_packet, R.id.tv_my_red_packet})
    public void onClick(View view) {
        // ClickGuard throttles repeated taps before any action runs.
        if (!ClickGuard.canClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_my_red_packet:
                startActivity(new Intent(mContext, MyRedPacketActivity.class));
                break;
            case R.id.tv_send_red_packet:
                // The pay-password check reports back through showPasswordPopup with a success
                // flag, and the popup opens only when that flag is true.
                UserManager.getInstance().checkPayPassword(mContext, true, this::showPasswordPopup);
                break;
        }
    }

    private void showPasswordPopup(boolean success) {
        if (!success) {
            return;
        }
        // The popup shows the formatted total with the yuan suffix; its callback passes along a
        // flag, and only a completed entry goes on to sending.
        new SelectPopupWindow(mContext, "", tvTotalVoucher.getText().toString() + "元",
                (pwd, isFinish) -> {
                    onPasswordEntered(pwd, isFinish);
                }).show();
    }

    private void onPasswordEntered(String pwd, boolean isFinish) {
        if (!isFinish) {
            return;
        }
        sendPacket(pwd);
    }

    /**
     * 发送私密红包
     *
     * @param pwd 支付密码
     */
    private void sendPacket(String pwd) {
        // Without a logged-in, connected IM client the chat message could not be sent, so this
        // starts a login for the current user's uid and aborts; the user has to tap send again.
        if (!EMClient.getInstance().isLoggedInBefore() || !EMClient.getInstance().isConnected()) {
            ImLoginHelper.login(UserManager.getInstance().getUserInfo().getUid() + "");
            XToastHelper.showError(mContext, "发红包失败，请稍后再试");
            return;
        }
        showLoadingDialog("");
        String postscript = etRedPacketPostscript.getText().toString().trim();
        // An empty or whitespace-only postscript is replaced by the default blessing text.
        if (TextUtils.isEmpty(postscript)) {
            postscript = "恭喜发财，大吉大利";
        }
        // The server creates the packet from the formatted amount, the postscript, the recipient
        // and the entered password; both callbacks close the loading dialog.
        addDisposable(EasyHttp.post("red_pack/v1/red_pack/create/member")
                .param("amount", tvTotalVoucher.getText().toString())
                .param("title", postscript)
                .param("to_member_id", chatUserName)
                .param("pay_password", pwd)
                .execute(new HttpCallback<SendRedPacketBean>() {
                    @Override
                    public void onError(ApiException error) {
                        dismissLoadingDialog();
                        XToastHelper.showError(error.getMessage());
                    }

                    @Override
                    public void onSuccess(SendRedPacketBean response) {
                        dismissLoadingDialog();
                        // Builds the custom message body from the created packet: id, type, expiry
                        // and title come from the response, state starts at "0" and the
                        // RedPacketMsg entry marks the message as a red packet.
                        Map<String, String> params = new HashMap<>();
                        params.put("id", response.getRed_pack().getId());
                        params.put("type", response.getRed_pack().getType() + "");
                        params.put("expired_time", response.getRed_pack().getExpired_time() + "");
                        params.put("title", response.getRed_pack().getTitle());
                        params.put("state", "0");
                        params.put("RedPacketMsg", "1");
                        ChatHelper.getInstance().sendCustomMessage("RedPacketMsg", params, chatUserName,
                                EMMessage.ChatType.Chat).setMessageStatusCallback(new EMCallBack() {
                            @Override
                            public void onSuccess() {
                                // The toast and finish are posted to the main looper so they run
                                // on the UI thread, whatever thread the status callback arrives
                                // on.
                                new Handler(Looper.getMainLooper()).post(() -> {
                                    Toast.makeText(mContext, "发送成功", Toast.LENGTH_SHORT).show();
                                    finish();
                                });
                            }

                            @Override
                            public void onError(int code, String error) {
                                // The activity also closes when the message fails to send; by this
                                // point the packet has already been created on the server.
                                new Handler(Looper.getMainLooper()).post(() -> {
                                    Toast.makeText(mContext, "发送失败:" + code + error, Toast.LENGTH_SHORT).show();
                                    finish();
                                });
                            }

                            @Override
                            public void onProgress(int progress, String status) {

                            }
                        });
                    }
                }));
    }

    @Override
    protected int showToolBarType() {
        return NO_TITLE;
    }
}
