/*
 * Shows the detail screen for one cash red packet. It takes the packet id from a deep-link URI or
 * from an intent extra, fetches the packet from the server, and sets its labels from the packet
 * status and the user's receive status. Status 0 starts a countdown to the start time. When the
 * countdown finishes, the local status becomes 1, so the click handler treats the packet as open
 * without another request. Clicks on the background or the action label branch on the same fields,
 * and the countdown timer is cancelled on restart and on destroy.
 */
package com.telvoro.carfriend.c2c.lucky_group.packet;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseActivity;
import com.base.Presenter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.util.DateUtil;
import com.util.XToastHelper;
import com.telvoro.carfriend.LauncherActivity;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.c2c.bean.packet.CashPacketDetailBean;
import com.telvoro.carfriend.user.bean.UserInfoBean;
import com.telvoro.carfriend.view.popup.OpenPacketPopup;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.model.ApiResult;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

import unnamed.AdManager;
import unnamed.ClickGuard;
import unnamed.HttpCallback;
import unnamed.ApiException;
import unnamed.ShareHelper;

public class CashPacketDetailActivity extends BaseActivity {
    /**
     * Intent extra key: createIntent writes it, and initData reads it when the activity was not
     * opened from a URI.
     */
    private static final String PACKET_ID = "packetId";

    /**
     * 红包id
     */
    private String packetId;
    /**
     * Last successful server response. It stays null until the first fetch succeeds, which is why
     * the click handler checks it before use.
     */
    private CashPacketDetailBean packetDetail;
    private DecimalFormat decimalFormat;
    /**
     * At most one timer is kept: startCountdown cancels the old one before creating another, and
     * onDestroy cancels it.
     */
    private CountDownTimer countDownTimer;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_open_state)
    TextView tvOpenState;
    @BindView(R.id.tv_has_gone)
    TextView tvHasGone;
    @BindView(R.id.tv_go_open)
    TextView tvGoOpen;
    @BindView(R.id.tv_open_time)
    TextView tvOpenTime;


    public static Intent createIntent(Context context, String packetId) {
        Intent intent = new Intent(context, CashPacketDetailActivity.class);
        intent.putExtra(PACKET_ID, packetId);
        return intent;
    }

    @Override
    public Presenter initPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_packet_detail);
    }

    @Override
    protected void initData() {
        // A non-null data URI means a link opened the activity. That path needs the stored user
        // row with id 1 to have a token; otherwise it opens LauncherActivity and finishes without
        // loading anything.
        Uri uri = getIntent().getData();
        if (uri != null) {
            UserInfoBean userInfoBean = LitePal.find(UserInfoBean.class, 1);
            if (userInfoBean == null || TextUtils.isEmpty(userInfoBean.getToken())) {
                startActivity(new Intent(this, LauncherActivity.class));
                finish();
                return;
            } else {
                packetId = uri.getQueryParameter("id");
            }
        } else {
            // Opened from inside the app, so the id comes from the extra set by createIntent.
            packetId = getIntent().getStringExtra(PACKET_ID);
        }
        loadPacketDetail();
        loadBannerAd();
        setStatusBarPadding(rlTitle);
    }


    private void loadPacketDetail() {
        showLoadingDialog("");
        addDisposable(EasyHttp.get("cashpacket/v1/cash_packet_details")
                .param("id", packetId)
                .execute(new HttpCallback<String>() {
                    @Override
                    public void onError(ApiException e) {
                        dismissLoadingDialog();
                        XToastHelper.showError(mContext, e.getMessage());
                    }

                    @Override
                    public void onSuccess(String response) {
                        dismissLoadingDialog();
                        // The body is parsed here into ApiResult. Only a recode of 0 stores the
                        // data and refreshes the views; any other code shows the server message
                        // and leaves packetDetail unchanged.
                        ApiResult<CashPacketDetailBean> result = new Gson().fromJson(response, new TypeToken<ApiResult<CashPacketDetailBean>>() {
                        }.getType());
                        if (result.getRecode() == 0) {
                            packetDetail = result.getData();
                            refreshViews();
                        } else {
                            XToastHelper.showError(mContext, result.getMsg());
                        }
                    }
                }));
    }

    private void refreshViews() {
        switch (packetDetail.getStatus()) {
            case 0:// 预发布
                // Seconds until the start, measured against the server clock rather than the
                // device clock. For example, a start of 1000 and a server time of 400 give 600
                // seconds, a ten-minute countdown.
                long l = packetDetail.getStart_time() - packetDetail.getServer_time();
                startCountdown(l);
                tvGoOpen.setText("待开抢");
                break;
            case 1:// 发布中
                if (packetDetail.getReceive_status() == 0) {
                    tvOpenState.setText("开抢中");
                    tvGoOpen.setText("去开抢");
                } else {
                    tvOpenState.setText(packetDetail.getReceive_price() + "元");
                    tvGoOpen.setText("去看看");
                }
                break;
            case 2:// 已发放
                if (packetDetail.getReceive_status() == 0) {
                    tvOpenState.setText("来晚了");
                    tvGoOpen.setText("看看大家的手气");
                } else {
                    tvOpenState.setText(packetDetail.getReceive_price() + "元");
                    tvGoOpen.setText("去看看");
                }
                // Only the distributed state shows this label, and nothing in this class hides it
                // again.
                tvHasGone.setVisibility(View.VISIBLE);
                break;
        }
        // start_time is in seconds, so it is multiplied by 1000 to get the milliseconds that Date
        // expects.
        String date = DateUtil.formatDate(new Date(packetDetail.getStart_time() * 1000L), new SimpleDateFormat("yyyy-MM-dd HH:mm"));
        tvOpenTime.setText("红包于" + date + "点开抢");
        // The share button shows only when a share URL exists. The share info is posted as a
        // sticky EventBus event, so subscribers that register later still receive it.
        if (packetDetail.getShare_info() != null && !TextUtils.isEmpty(packetDetail.getShare_info().getShare_url())) {
            tvShare.setVisibility(View.VISIBLE);
            //设置分享信息
            EventBus.getDefault().postSticky(packetDetail.getShare_info());
        } else {
            tvShare.setVisibility(View.GONE);
        }
    }

    private void startCountdown(long l) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // A zero or negative remainder starts no timer and leaves the open-state label as it was.
        if (l > 0) {
            // The remainder is in seconds, while the timer counts in milliseconds and ticks once a
            // second.
            countDownTimer = new CountDownTimer(l * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (decimalFormat == null) {
                        decimalFormat = new DecimalFormat("00");
                    }
                    // Example: 3,725,000 ms left is 3725 s. That gives 01 hours, 3725/60 = 62, mod
                    // 60 = 02 minutes, and 3725 mod 60 = 05 seconds, shown as 01:02:05. Hours are
                    // not wrapped, and the 00 pattern pads each part to at least two digits.
                    String hours = decimalFormat.format((millisUntilFinished / 1000) / 3600);
                    String minute = decimalFormat.format((millisUntilFinished / 1000) / 60 % 60);
                    String second = decimalFormat.format((millisUntilFinished / 1000) % 60);
                    tvOpenState.setText(hours + ":" + minute + ":" + second);

                }

                @Override
                public void onFinish() {
                    tvOpenState.setText("开抢中");
                    tvGoOpen.setText("去开抢");
                    // Only the local status changes, so later clicks take the in-progress branch
                    // without a new request.
                    packetDetail.setStatus(1);
                }
            };
            countDownTimer.start();
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_share, R.id.tv_go_open, R.id.rl_bg})
    public void onClick(View view) {
        // ClickGuard decides whether this click may go ahead; a rejected click does nothing.
        if(!ClickGuard.isAllowed()){
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_bg:
            // The background and the action label share one handler, which does nothing until the
            // details have loaded.
            case R.id.tv_go_open:
                if (packetDetail == null) {
                    return;
                }
                switch (packetDetail.getStatus()) {
                    case 0:// 预发布
                        XToastHelper.showWarning(mContext, "还未开始");
                        break;
                    case 1: // 发布中
                        if (packetDetail.getReceive_status() == 0) {
                            // An unclaimed packet can be opened only when is_couple is 1. reload
                            // is the popup's callback, so the screen fetches the details again.
                            if (packetDetail.getIs_couple() == 1) {
                                new OpenPacketPopup(mContext, packetDetail.getId(), CashPacketDetailActivity.this::reload).show();
                            } else {
                                XToastHelper.showWarning(mContext, "您不是新人，无法领取新人红包");
                            }
                        } else {
                            // Already received, so open the receive-detail screen for this packet.
                            startActivity(CashPacketReceiveDetailActivity.createIntentWithPacketId(mContext, packetDetail.getId()));
                        }
                        break;
                    case 2:// 已发放
                        startActivity(CashPacketReceiveDetailActivity.createIntentWithPacketId(mContext, packetDetail.getId()));
                        break;
                }
                break;
            case R.id.tv_share:
                if (packetDetail == null) {
                    return;
                }
                ShareHelper.share(mContext,
                        packetDetail.getShare_info().getShare_title(),
                        packetDetail.getShare_info().getShare_desc(),
                        packetDetail.getShare_info().getShare_img(),
                        packetDetail.getShare_info().getShare_url());
                break;
            default:
                break;
        }
    }

    /**
     * Target of the method reference given to OpenPacketPopup. It fetches the details again, and a
     * successful fetch re-renders through refreshViews.
     */
    private void reload() {
        loadPacketDetail();
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops ticks from writing to the views of a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    protected int showToolBarType() {
        return NO_TITLE;
    }

    //加载Banner广告
    private void loadBannerAd() {
        // The banner ad is placed into this layout's flContainer view.
        FrameLayout flContainer = findViewById(R.id.flContainer);
        AdManager.getInstance().showBannerAd(this, flContainer, "YOUR_AD_SLOT_ID");
    }
}
