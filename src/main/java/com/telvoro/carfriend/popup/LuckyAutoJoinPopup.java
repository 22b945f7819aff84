/*
 * Shows a dialog where the user turns automatic group joining on or off for one lucky group. The
 * dialog holds that group and its join info. It draws the card count and the join state from them,
 * and it sends a join or stop request when the action button is tapped. The join request takes the
 * number of cards typed into the input. If the wallet holds fewer unused cards than that number, a
 * purchase dialog opens instead. After a successful request the local join info is updated, the
 * group is posted on EventBus for listeners to refresh, and the popup closes.
 */
package com.telvoro.carfriend.popup;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.noober.background.drawable.DrawableCreator;
import com.noober.background.view.BLRelativeLayout;
import com.noober.background.view.BLTextView;
import com.util.AppUtils;
import com.util.NumberUtils;
import com.util.XToastHelper;
import com.view.dialog.ConfirmDialog;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.c2c.bean.LGAutoJoinBean;
import com.telvoro.carfriend.c2c.bean.LGroupBean;
import com.telvoro.carfriend.c2c.lucky_group.BuyCardActivity;

import com.zhouyou.http.EasyHttp;
import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import razerdp.basepopup.BasePopupWindow;

import rx_activity_result2.Result;
import rx_activity_result2.RxActivityResult;

import unnamed.ApiException;
import unnamed.ClickGuard;
import unnamed.HttpCallback;

@SuppressWarnings("unchecked")
public class LuckyAutoJoinPopup extends BasePopupWindow {
    @BindView(R.id.card_num)
    TextView cardNum;
    @BindView(R.id.input)
    EditText input;
    @BindView(R.id.all)
    TextView all;
    @BindView(R.id.input_ll)
    BLRelativeLayout inputLl;
    @BindView(R.id.msg)
    TextView msg;
    @BindView(R.id.btn)
    BLTextView btn;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.rule)
    TextView rule;

    /**
     * The group currently shown. bindGroup replaces it, and the click handlers and both requests
     * read it when they run.
     */
    LGroupBean group;

    /**
     * Join info taken from the group in bindGroup. An auto_status of "1" means auto-join is
     * running, so the button stops it. Any other value means the button starts it. Both request
     * callbacks change this object directly.
     */
    LGAutoJoinBean autoJoinInfo;

    public LuckyAutoJoinPopup(Activity context, LGroupBean group) {
        super(context);
        // Must run before bindGroup, because bindGroup writes to cardNum, rule, msg, input and
        // btn.
        ButterKnife.bind(this, getContentView());
        findViewById(R.id.close).setOnClickListener(this::onCloseClicked);
        this.group = group;
        bindGroup(group);
        // Fills the input with the group's unused card count.
        all.setOnClickListener(this::onAllClicked);
        // The listener reads the field at click time, so a group given later to bindGroup is
        // the one used.
        btn.setOnClickListener(v -> onJoinButtonClicked(this.group, v));
    }

    private void onCloseClicked(View v) {
        dismiss();
    }

    /**
     * A positive unused count, such as "4", is copied into the input as it is. A count that does
     * not parse above zero clears the input.
     */
    private void onAllClicked(View click) {
        if (NumberUtils.toInt(group.getCard_num_no_use()) > 0) {
            input.setText(group.getCard_num_no_use());
        } else {
            input.setText("");
        }
    }

    /**
     * Either stops a running auto-join or checks the typed card count against the unused cards,
     * then joins or offers a purchase. The button is disabled for the whole attempt. Every path
     * that sends no request enables it again at once. The request paths enable it again in their
     * callbacks.
     */
    private void onJoinButtonClicked(LGroupBean group, View click) {
        if (!ClickGuard.isAllowed()) {
            return;
        }
        btn.setEnabled(false);

        // Running: the input is locked to the remaining card count, matching what updateAutoJoinUi
        // shows, and then the stop request is sent.
        if (autoJoinInfo.getAuto_status().equals("1")) {
            input.setText(autoJoinInfo.getSurplus_card_num());
            input.setEnabled(false);
            all.setVisibility(View.GONE);

            stopAutoJoin();
        } else {
            input.setEnabled(true);
            all.setVisibility(View.VISIBLE);

            String enterCard = input.getText().toString();

            // Example: typing 5 with 3 unused cards gives buyCard = 2, so the purchase dialog asks
            // for 2 more cards. Typing 3 with 3 unused gives 0, so the join request is sent.
            if (NumberUtils.toInt(enterCard) > 0) {
                int buyCard = NumberUtils.toInt(enterCard) - NumberUtils.toInt(group.getCard_num_no_use());
                if (buyCard > 0) {
                    ConfirmDialog dialog = new ConfirmDialog(getContext());
                    dialog.setTitleText("幸运卡不足");
                    dialog.setContentText(String.format("卡包剩余幸运卡不足，你还需要购买%d张幸运卡", buyCard));
                    dialog.setConfirmText("去购买");
                    dialog.setOnConfirmClickListener((click1) -> {
                        dialog.dismiss();
                        Intent intent = new Intent(getContext(), BuyCardActivity.class);
                        intent.putExtra("type", 1);
                        // The purchase screen is opened for a result. The result is not checked:
                        // the group is posted on EventBus whenever the screen returns.
                        RxActivityResult.on(getContext()).startIntent(intent).subscribe(result -> postGroupUpdate(group, result));
                    });
                    dialog.show();

                    // No request goes out on this path, so the button is enabled again straight
                    // away.
                    btn.setEnabled(true);
                } else {
                    joinAutoGroup(enterCard);
                }
            } else {
                XToastHelper.showWarning(getContext(), "请输入自动参团幸运卡数");
                btn.setEnabled(true);
            }
        }
    }

    /**
     * Posts the same group object on EventBus so subscribers can reload it. The activity result is
     * ignored.
     */
    private static void postGroupUpdate(LGroupBean group, Result result) throws Exception {
        EventBus.getDefault().post(group);
    }

    /**
     * Replaces the shown group and redraws from it. The constructor calls it once, and it can be
     * called again later with fresh data.
     */
    public void bindGroup(LGroupBean group) {
        this.group = group;
        cardNum.setText("卡包剩余张数：" + this.group.getCard_num_no_use());

        // Cached so that the click handler and the request callbacks share one join-info object.
        autoJoinInfo = this.group.getJoin_info();
        updateAutoJoinUi(autoJoinInfo);
    }

    /**
     * Sends gb_id and the typed card count as form parameters. On error the input and button are
     * enabled again so the user can retry. On success the join info is marked running, with the
     * sent count as the remaining cards and a queued message, before the dialog closes.
     */
    private void joinAutoGroup(String cardNum) {
        EasyHttp.post("lucky/v1/luckyGroup/setJoinGroup").params("gb_id", group.getGb_id()).params("card_num", cardNum).execute(new HttpCallback<Object>() {
            @Override
            public void onError(ApiException e) {
                XToastHelper.showError(LuckyAutoJoinPopup.this.getContext(), e.getMessage());
                input.setEnabled(true);
                btn.setEnabled(true);
            }

            @Override
            public void onSuccess(Object o) {
                autoJoinInfo.setAuto_status("1");
                autoJoinInfo.setSurplus_card_num(cardNum);
                autoJoinInfo.setAuto_desc("正在排队中..");
                updateAutoJoinUi(autoJoinInfo);
                EventBus.getDefault().post(group);
                dismiss();
            }
        });
    }

    /**
     * Sends a PUT with a JSON body of the form {"gb_id": ...}. On success only auto_status is
     * reset to "0". The remaining count and the description stay as they were.
     */
    private void stopAutoJoin() {
        Map<String, String> params = new HashMap<>();
        params.put("gb_id", group.getGb_id());

        EasyHttp.put("lucky/v1/luckyGroup/stopJoinGroup").upJson(new Gson().toJson(params)).execute(new HttpCallback<Object>() {
            @Override
            public void onError(ApiException e) {
                XToastHelper.showError(LuckyAutoJoinPopup.this.getContext(), e.getMessage());
                input.setEnabled(true);
                btn.setEnabled(true);
            }

            @Override
            public void onSuccess(Object o) {
                autoJoinInfo.setAuto_status("0");
                updateAutoJoinUi(autoJoinInfo);
                EventBus.getDefault().post(group);
                dismiss();
            }
        });
    }

    /**
     * Draws the rule text, the status message and the action button for the given join info. It
     * always enables the button again. Status "1" shows a red stop button and a locked input with
     * no fill-all link. Any other status shows a yellow start button and an editable input.
     */
    private void updateAutoJoinUi(LGAutoJoinBean autoJoinInfo) {
        rule.setText(autoJoinInfo.getAuto_explain());
        msg.setText(autoJoinInfo.getAuto_desc());

        btn.setEnabled(true);
        if (autoJoinInfo.getAuto_status().equals("1")) {
            input.setText(autoJoinInfo.getSurplus_card_num());
            input.setEnabled(false);
            all.setVisibility(View.GONE);
            btn.setText("停止自动参团");
            // The two colours in setEnabledSolidColor are the enabled and disabled fills, so the
            // button turns grey while a request disables it. The corner radius is 19dp converted
            // to pixels.
            Drawable drawable = new DrawableCreator.Builder()
                    .setCornersRadius(AppUtils.dp2px(getContext(), 19))
                    .setEnabledSolidColor(Color.parseColor("#FFFB1F52"), Color.parseColor("#FFbdbdbd"))
                    .build();
            btn.setBackground(drawable);
            btn.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        } else {
            input.setEnabled(true);
            all.setVisibility(View.VISIBLE);
            btn.setText("开启自动参团");
            Drawable drawable = new DrawableCreator.Builder()
                    .setCornersRadius(AppUtils.dp2px(getContext(), 19))
                    .setEnabledSolidColor(Color.parseColor("#FFFFD714"), Color.parseColor("#FFbdbdbd"))
                    .build();
            btn.setBackground(drawable);
            btn.setTextColor(ContextCompat.getColor(getContext(), R.color.grey850));
        }
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_lucky_auto_join);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        // The false argument picks the scale-out form used when the popup closes.
        return getDefaultScaleAnimation(false);
    }
}
