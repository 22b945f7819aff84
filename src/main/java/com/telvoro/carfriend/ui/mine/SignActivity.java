/*
 * Shows a monthly calendar of daily sign-ins, the streak rewards and a reward-video task, and lets
 * a verified user sign in for today. initData draws an empty grid for the current month and
 * fetches the sign record. When that fetch succeeds, loadSignRecord stores the result in
 * signRecord, updates the header, avatars and button, and calls refreshCalendar. A tap goes
 * through onSignButtonClick, which either posts requestSign directly or first shows a preloaded
 * reward ad whose close callback calls requestSign once a reward was granted. The month TextView's
 * "yyyy-MM" text is shared state: refreshCalendar parses it, and onViewClicked steps it and picks
 * the month that loadSignRecord fetches.
 */
package com.telvoro.carfriend.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zalretro.adsuyi.ad.ADSuyiRewardVodAd;
import cn.zalretro.adsuyi.ad.data.ADSuyiAdInfo;
import cn.zalretro.adsuyi.ad.data.ADSuyiRewardVodAdInfo;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiRewardVodAdListener;
import cn.zalretro.adsuyi.util.ADSuyiAdUtil;

import com.Urls;
import com.base.BaseActivity;
import com.base.Presenter;
import com.peltalio.titlebar.widget.CommonTitleBar;
import com.util.CalendarUtils;
import com.util.DateUtil;
import com.util.AppUtils;
import com.util.GlideUtils;
import com.util.HashUtils;
import com.util.NumberUtils;
import com.util.XToastHelper;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.adapter.SignAdapter;
import com.telvoro.carfriend.c2c.bean.StoreBean;
import com.telvoro.carfriend.common.RentApp;
import com.telvoro.carfriend.entity.mine.SignRecordBean;
import com.telvoro.carfriend.entity.pool.SignResultBean;
import com.telvoro.carfriend.popup.IntegralObtainPopup;
import com.telvoro.carfriend.popup.XQVideoPopup;
import com.telvoro.carfriend.singleton.UserManager;
import com.telvoro.carfriend.ui.mine.spread.RecordActivity;
import com.telvoro.carfriend.user.bean.UserInfoBean;
import com.zhouyou.http.EasyHttp;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdConfig;
import unnamed.AdManager;
import unnamed.PeopleVerification;
import unnamed.ChatUiHelper;
import unnamed.HttpCallback;
import unnamed.ApiException;
import unnamed.ClickGuard;

/**
 * Screen state lives partly in views (the month label) and partly in fields filled by network
 * callbacks; signRecord stays null until the first record load succeeds, and both click handlers
 * refuse to act until then.
 */
public class SignActivity extends BaseActivity {
    @BindView(R.id.month)
    TextView month;
    @BindView(R.id.next_right)
    ImageView nextRight;
    @BindView(R.id.rlv_date)
    RecyclerView rlvDate;
    @BindView(com.telvoro.maplib.R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.series)
    TextView series;
    @BindView(R.id.sign_btn)
    TextView sign_btn;

    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.iv4)
    ImageView iv4;
    @BindView(R.id.iv5)
    ImageView iv5;

    /**
     * The "yyyy-MM" pattern is used both to write and to parse the month label; it is created in
     * initData, so refreshCalendar and the month comparisons only work after that.
     */
    private SimpleDateFormat dateFormat;
    /**
     * The five avatar views in fixed order, filled by loadSignRecord from the sign_user list:
     * users beyond five are not shown and unused slots are hidden.
     */
    private List<ImageView> ivs = new ArrayList<>();
    private SignAdapter adapter;
    /**
     * The latest record response for whichever month was last loaded; its user counters are also
     * changed in place by requestVideoReward.
     */
    private SignRecordBean signRecord;
    /**
     * Day entries from the last record response; requestSign appends today's entry here before
     * redrawing.
     */
    private List<SignRecordBean.RecordBean> recordBeans;
    @BindView(R.id.number1)
    TextView tvNumber1;
    @BindView(R.id.number2)
    TextView tvNumber2;

    @BindView(R.id.sign_num)
    TextView signNum;
    @BindView(R.id.tv_sign_info)
    TextView tvSignInfo;
    @BindView(R.id.oneTv)
    TextView oneTv;
    @BindView(R.id.twoTv)
    TextView twoTv;
    @BindView(R.id.threeTv)
    TextView threeTv;
    @BindView(R.id.fourTv)
    TextView fourTv;
    @BindView(R.id.dayOneTv)
    TextView dayOneTv;
    @BindView(R.id.dayTwoTv)
    TextView dayTwoTv;
    @BindView(R.id.dayThreeTv)
    TextView dayThreeTv;
    @BindView(R.id.dayFourTv)
    TextView dayFourTv;
    @BindView(R.id.oneIv)
    ImageView oneIv;
    @BindView(R.id.twoIv)
    ImageView twoIv;
    @BindView(R.id.threeIv)
    ImageView threeIv;
    @BindView(R.id.fourIv)
    ImageView fourIv;
    @BindView(R.id.video_ll)
    RelativeLayout videoLl;
    @BindView(R.id.video_num)
    TextView videoNum;
    @BindView(R.id.video_image)
    ImageView videoImage;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    private XQVideoPopup popup;
    /**
     * The video task from the record; its num counter is raised locally after each credited video.
     */
    private StoreBean.GoodsBean goods;
    private ADSuyiRewardVodAd rewardVodAd;
    private ADSuyiRewardVodAdInfo rewardVodAdInfo;
    /**
     * Set when the reward ad fails to load, which makes onSignButtonClick sign without a video.
     */
    private boolean adFailed;
    /**
     * Set by onReward and consumed in logClose, so one granted reward leads to at most one sign
     * request.
     */
    private boolean rewardGranted;
    /**
     * The launching intent, sent back through setResult with the earned value under "data".
     */
    private Intent intent;
    /**
     * True once today is known to be signed, either from a successful sign or from the record; it
     * blocks the sign after an ad closes and picks the button label.
     */
    private boolean istoday;
    private UserInfoBean userInfo;

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.act_four_sign);
    }

    /**
     * The order matters: dateFormat and the month label must exist before refreshCalendar(null)
     * parses the label, and ivs must be filled before the record callback iterates over it. The
     * null argument draws a placeholder grid at once, and loadSignRecord(null) then fetches the
     * server's current month.
     */
    @Override
    protected void initData() {
        registerEventBus();
        // Title bar action 2 closes the screen.
        titleBar.setListener((view, action, extra) -> {
            if (action == 2) {
                finish();
            }
        });
        userInfo = UserManager.getInstance().getUserInfo();
        intent = getIntent();
        dateFormat = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
        month.setText(DateUtil.formatDate(new Date(), dateFormat));

        ivs.add(iv1);
        ivs.add(iv2);
        ivs.add(iv3);
        ivs.add(iv4);
        ivs.add(iv5);
        refreshCalendar(null);
        loadSignRecord(null);

        // The SDK reward ad is preloaded for the sign flow, while AdManager registers
        // videoCallback for the separate video-task path.
        initRewardAd();
        AdManager.getInstance().showRewardVod(mContext, videoCallback);
    }

    /**
     * Receives plain String events on the main thread; only "buy298" reloads the cached user so
     * that later verification checks see fresh flags.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventWbt(String s) {
        if ("buy298".equals(s)) {
            userInfo = UserManager.getInstance().getUserInfo();
        }
    }

    /**
     * Checks run in this order: the record must be loaded, taps are debounced to one per 2000 ms,
     * and both verification flags must be "1". A verified user then signs directly, unless
     * video_status is 1 and the ad loaded, in which case signing waits for the ad. An unverified
     * user is sent to the verification flow with a return link, and onResume queries its result.
     */
    public void onSignButtonClick() {
        if (signRecord == null) {
            XToastHelper.showWarning(mContext, "数据加载中，请稍等片刻..");
            return;
        }

        if (!ClickGuard.allowClick(2000L)) {
            return;
        }

        // Both flags must equal "1"; a user with only ID authentication still goes to
        // verification.
        if (userInfo.getIdCardAuthen().equals("1") && userInfo.getIs_bio().equals("1")) {
            if(signRecord.getVideo_status() == 1) {
                if (adFailed) {
                    requestSign();
                } else {
                    // No request is sent here; logClose calls requestSign after onReward has set
                    // rewardGranted, so closing the ad without a reward does not sign.
                    ADSuyiAdUtil.showRewardVodAdConvenient(SignActivity.this, rewardVodAdInfo);
                }
            }else {
                requestSign();
            }
        } else {
            XToastHelper.showWarning(mContext, "需要实人认证才能签到！");
            PeopleVerification.getInstance(mContext).verifyIdentity(authCallback, "rong://com.telvoro.carfriend/sign");
        }
    }

    /**
     * The date string is fixed when the request is built; it becomes the add_time of the locally
     * added entry, so refreshCalendar can match it to today's cell by exact string.
     */
    public void requestSign() {
        Date date = new Date();
        String format = new SimpleDateFormat("yyyy-MM-dd").format(date);
        addDisposable(EasyHttp.post("lucky_planet/v1/sign")
                .execute(new HttpCallback<SignResultBean>() {
                    @Override
                    public void onError(ApiException e) {
                        showToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(SignResultBean result) {
                        // Setting istoday here stops logClose from sending a second sign for the
                        // same day.
                        istoday = true;
                        String force = result.getForce();
                        sign_btn.setText("已签到+" + force);
                        // The button stops taking taps, so a signed day cannot resend the request.
                        sign_btn.setClickable(false);
                        sign_btn.setOnClickListener(null);
                        SignRecordBean.RecordBean newRecord = new SignRecordBean.RecordBean();
                        newRecord.setAdd_time(format);
                        newRecord.setIs_sign("1");
                        // Appending locally ticks today in the grid before the reload returns;
                        // this is skipped while no record has been loaded.
                        if (recordBeans != null) {
                            recordBeans.add(newRecord);
                            refreshCalendar(recordBeans);
                        }
                        // The label goes back to the current month, so the reload with a null
                        // month redraws from server data for this month.
                        month.setText(DateUtil.formatDate(new Date(), dateFormat));
                        loadSignRecord(null);
                        IntegralObtainPopup popup = new IntegralObtainPopup(mContext, 1, result.getLucky_coupon_num());
                        popup.show();
                        loadSignRecord(null);
                        // The earned value goes back to the caller under "data" with RESULT_OK.
                        intent.putExtra("data", force);
                        setResult(RESULT_OK, intent);
                    }
                }));
    }

    /**
     * A null time lets the server choose the month, as initData and the post-sign reload do;
     * otherwise it is the unix time of the month start from onViewClicked. On success the record,
     * video task, user counters, button and grid are always updated. The header, streak and
     * avatars are updated only when the label shows the current month.
     */
    public void loadSignRecord(String time) {
        addDisposable(EasyHttp.get("lucky_planet/v1/record")
                .addParam("month", time)
                .execute(new HttpCallback<SignRecordBean>() {
                    @Override
                    public void onError(ApiException e) {
                        XToastHelper.showError(mContext, e.getMessage());
                    }

                    @Override
                    public void onSuccess(SignRecordBean result) {
                        signRecord = result;
                        goods = result.getVideo();
                        // The label is compared with the current month in the same format; while a
                        // past month is shown, the header keeps its current-month figures.
                        if (month.getText().toString().equals(DateUtil.formatDate(new Date(), dateFormat))) {
                            series.setText(result.getSeries());
                            List<Integer> listStone = result.getStone_list();
                            //连续签到天数
                            int signedDayNumber = NumberUtils.toInt(result.getSeries());
                            showStoneRewards(signedDayNumber, listStone);
                            signNum.setText(result.getSign_num());
                            tvSignInfo.setText(result.getTitle());
                            List<SignRecordBean.SignUserBean> sign_users = result.getSign_user();
                            // Example: with three sign users, iv1 to iv3 get avatars and iv4 and
                            // iv5 are hidden; a null list hides all five.
                            for (int i = 0; i < ivs.size(); i++) {
                                if (sign_users != null && i < sign_users.size()) {
                                    ivs.get(i).setVisibility(View.VISIBLE);
                                    GlideUtils.loadThumbnail(mContext, Urls.getImageUrl(sign_users.get(i).getAvatar()), ivs.get(i));
                                } else {
                                    ivs.get(i).setVisibility(View.GONE);
                                }

                            }
                        }
                        showUserNumbers(result.getUser());
                        showVideoEntry(goods);
                        recordBeans = result.getRecord();
                        // Looks for the entry whose add_time equals today's "yyyy-MM-dd" and stops
                        // at the first match, signed or not. This loop can only set istoday to
                        // true, so a month without today's entry leaves it unchanged.
                        for (SignRecordBean.RecordBean data : recordBeans) {
                            if (!data.getAdd_time().equals(DateUtil.formatCurrent("yyyy-MM-dd"))) {
                                continue;
                            }
                            if (data.getIs_sign().equals("1")) {
                                istoday = true;
                            }
                            break;
                        }
                        // The label depends on video_status and istoday; a click listener is
                        // attached only while today is unsigned, and in the signed case the
                        // listener already on the button is left in place.
                        if(result.getVideo_status()==1){
                            if (!istoday){
                                sign_btn.setText("看视频签到");
                                sign_btn.setOnClickListener(view -> onRecordSignClick(view));
                            }else{
                                sign_btn.setText("今日已签到");
                            }
                        }else {
                                if (!istoday){
                                    sign_btn.setText("签到");
                                    sign_btn.setOnClickListener(view -> onRecordSignClick(view));
                                }else {
                                    sign_btn.setText("今日已签到");
                                }
                        }
                        // Redraws the grid for the month the label currently shows.
                        refreshCalendar(recordBeans);
                    }

                    // Forwards button taps to onSignButtonClick, which makes its own checks.
                    private void onRecordSignClick(View view) {
                        onSignButtonClick();
                    }
                }));
    }

    /**
     * For the two named channels where ChatUiHelper reports the feature enabled, the video entry
     * is hidden and nothing else happens. Otherwise a non-null task shows its progress, for
     * example num 2 and total 5 shows "2/5". A null task leaves the entry's visibility as it was.
     */
    private void showVideoEntry(StoreBean.GoodsBean goods) {
        String channel = AppUtils.getUmengChannel(mContext);
        boolean isHuaWeiOrViv0 = (channel.equals("huawei") || channel.equals("vivo"));
        boolean isVx = isHuaWeiOrViv0 && ChatUiHelper.isFeatureEnabled(mContext, channel);
        if (isHuaWeiOrViv0 && isVx) {
            videoLl.setVisibility(View.GONE);
            return;
        }
        if (goods != null) {
            //是否显示视频广告任务
            videoLl.setVisibility(View.VISIBLE);
            videoNum.setText(goods.getNum() + "/" + goods.getTotal());
            videoImage.setImageResource(R.mipmap.sign_tv);

            // Each call replaces the listener, which captures the goods instance passed in.
            videoLl.setOnClickListener(view -> showVideoPopup(goods, view));
        }
    }

    /**
     * The popup is built once with the first goods; later shows reuse it, and requestVideoReward
     * keeps it current through setGoods.
     */
    private void showVideoPopup(StoreBean.GoodsBean goods, View view) {
        if (popup == null) {
            popup = new XQVideoPopup(mContext, goods);
            popup.setButtonClickListener(v -> {
                onVideoPopupClick(goods, v);
            });
        }
        popup.show();
    }

    /**
     * When the limit is reached (num 5 of total 5, say) the tap does nothing; otherwise AdManager
     * decides whether to play, and a reward comes back through videoCallback.
     */
    private void onVideoPopupClick(StoreBean.GoodsBean goods, View v) {
        if (goods.getTotal() <= goods.getNum()) {
            return;
        }
        AdManager.getInstance().showRewardVodIfAllowed(mContext);
    }

    // 直接看视频，给用户加积分
    AdManager.RewardCallback videoCallback = new AdManager.RewardCallback() {
        @Override
        public void onRewarded() {
            requestVideoReward();
        }

        @Override
        public void onClose() {

        }
    };

    /**
     * The timestamp is in whole seconds (123456789 ms gives "123456"). The sign is the lowercase
     * hash of uid, timestamp and a fixed salt, concatenated in that order, and the request sends
     * it with the timestamp.
     */
    private void requestVideoReward() {
        String timestamp = (System.currentTimeMillis() / 1000) + "";
        String sign = HashUtils.hashString(RentApp.getInstance().getUid() + timestamp + "YOUR_SIGN_SALT").toLowerCase();
        addDisposable(EasyHttp.put("lucky/v1/luckyCoupon/lookVideo")
                .addParam("timestamp", timestamp)
                .addParam("sign", sign)
                .execute(new HttpCallback<SignResultBean>() {
                    @Override
                    public void onError(ApiException e) {
                        XToastHelper.showError(mContext, e.getMessage());
                    }

                    @Override
                    public void onSuccess(SignResultBean result) {
                        // The view is recorded with AdManager whether or not the credited amount
                        // is positive.
                        AdManager.getInstance().recordView(mContext);
                        // A positive credit is added to the current coupon count, both parsed as
                        // floats, and reformatted with the default-locale NumberFormat; for
                        // example 1.5 plus 10 gives "11.5". This relies on signRecord having been
                        // loaded.
                        if (NumberUtils.toFloat(result.getResult()) > 0) {
                            String newLuckNum = NumberFormat.getInstance().format(
                                    NumberUtils.toFloat(result.getResult()) +
                                            NumberUtils.toFloat(signRecord.getUser().getLucky_coupon_num()));
                            signRecord.getUser().setLucky_coupon_num(newLuckNum);

                            IntegralObtainPopup popup = new IntegralObtainPopup(mContext, 2, result.getResult());
                            popup.show();
                            showUserNumbers(signRecord.getUser());
                        }

                        // The local increment keeps the "num/total" label and the popup's limit
                        // check in step without a reload.
                        if (goods != null) {
                            goods.setNum(goods.getNum() + 1);
                            showVideoEntry(goods);
                            if (popup != null) {
                                popup.setGoods(goods);
                            }
                        }

                        // Marks the result OK with the launching intent so the caller can refresh.
                        setResult(RESULT_OK, getIntent());
                    }
                }));
    }

    /**
     * Shows both counters exactly as the server strings; user must be non-null.
     */
    private void showUserNumbers(SignRecordBean.UserBean user) {
        tvNumber1.setText(user.getOriginal_integral());
        tvNumber2.setText(user.getLucky_coupon_num());
    }

    /**
     * Labels up to four stage rewards as "+n" and leaves any label without a value untouched. It
     * then highlights one stage by streak: 1 to 6 days the first, 7 to 14 the second, 15 to 29 the
     * third, 30 or more the fourth, and zero none. For example, a streak of 10 lights the second
     * stage. The method only sets highlights and does not reset the others.
     */
    private void showStoneRewards(int signedDayNumber, List<Integer> listStone) {
        if (listStone.size() > 0)
            oneTv.setText("+" + String.valueOf(listStone.get(0)));
        if (listStone.size() > 1)
            twoTv.setText("+" + String.valueOf(listStone.get(1)));
        if (listStone.size() > 2)
            threeTv.setText("+" + String.valueOf(listStone.get(2)));
        if (listStone.size() > 3)
            fourTv.setText("+" + String.valueOf(listStone.get(3)));

        if (signedDayNumber >= 1) {
            if (signedDayNumber < 7) {
                oneIv.setImageResource(R.mipmap.sign_xx);
                dayOneTv.setTextColor(0xffff725c);
            } else {
                if (signedDayNumber < 15) {
                    twoIv.setImageResource(R.mipmap.sign_xx);
                    dayTwoTv.setTextColor(0xffff725c);
                } else {
                    if (signedDayNumber < 30) {
                        threeIv.setImageResource(R.mipmap.sign_xx);
                        dayThreeTv.setTextColor(0xffff725c);
                    } else {
                        if (signedDayNumber >= 30) {
                            fourIv.setImageResource(R.mipmap.sign_xx);
                            dayFourTv.setTextColor(0xffff725c);
                        }
                    }
                }
            }
        }
    }

    @Override
    public Presenter initPresenter() {
        return null;
    }

    @Override
    protected int showToolBarType() {
        return CUSTOM_TITLE;
    }

    /**
     * Builds a grid seven cells wide: blanks for the month start's weekday offset, one cell per
     * day, then blanks to finish the last row. For example, an offset of 3 in a 31-day month gives
     * 3 blanks, 31 days and (7 - 34 % 7) % 7 = 1 trailing blank, so 35 cells in 5 rows. The month
     * comes from the label, so the label must be set first.
     */
    public void refreshCalendar(List<SignRecordBean.RecordBean> recordBeans) {
        List<SignAdapter.SignDay> calendar = new ArrayList<>();
        Calendar calendar2 = Calendar.getInstance(Locale.CHINA);

        String time = month.getText().toString();
        Date date = null;
        try {
            date = dateFormat.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar2.setTime(date);
        int maxDay = calendar2.getActualMaximum(Calendar.DATE);

        int firstDay = CalendarUtils.DayUtils.getWeekDay(CalendarUtils.DayUtils.getMonthStart(DateUtil.toMillis(date)));

        // Brings the weekday into 0 to 6 for non-negative values; a value of 7 gives no leading
        // blanks.
        int outDay = firstDay % 7;
        for (int i = 0; i < outDay; i++) {
            SignAdapter.SignDay item = new SignAdapter.SignDay();
            item.setDayText("");
            calendar.add(item);
        }

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String sysDate = DateUtil.formatNow(formatter);

        for (int day = 0; day < maxDay; day++) {
            SignAdapter.SignDay item = new SignAdapter.SignDay();

            //第一天是1不是0
            item.setDayText((day + 1) + "");
            calendar.add(item);

            // Builds the "yyyy-MM-dd" key with a zero-padded day (day index 4 gives "-05") so it
            // matches server add_time strings and sysDate exactly.
            String str = time + "-" + (day + 1 < 10 ? "0" + (day + 1) : day + 1);
            if (recordBeans != null && recordBeans.size() > 0) {
                // Scans every entry for each day; any matching entry with is_sign "1" selects the
                // cell, so duplicate entries are harmless.
                for (int s = 0; s < recordBeans.size(); s++) {
                    if (str.equals(recordBeans.get(s).getAdd_time())) {
                        if (recordBeans.get(s).getIs_sign().equals("1")) {
                            item.setSelected(true);
                        }
                    }
                }
            }
            if (sysDate.equals(str)) {
                item.setToday(true);
            }
        }

        // The outer % 7 makes a full last row add nothing; 28 cells give 0 blanks rather than 7.
        for (int i = 0; i < (7 - (outDay + maxDay) % 7) % 7; i++) {
            SignAdapter.SignDay item = new SignAdapter.SignDay();
            item.setDayText("");
            calendar.add(item);
        }

        // Nested scrolling is turned off so the grid moves with the surrounding NestedScrollView;
        // the layout manager is set again on every call.
        rlvDate.setNestedScrollingEnabled(false);
        rlvDate.setLayoutManager(new GridLayoutManager(mContext, 7));
        // The adapter is created once; later calls only replace its days.
        if (adapter == null) {
            adapter = new SignAdapter(mContext);
            adapter.replaceDays(calendar);
            rlvDate.setAdapter(adapter);
        } else {
            adapter.replaceDays(calendar);
        }

        // Only the placeholder draw with null records posts a scroll to the top, 100 ms later on
        // the scroll view.
        if (recordBeans == null) {
            scrollView.postDelayed(() -> {
                scrollToTop();
            }, 100);
        }
    }

    private void scrollToTop() {
        scrollView.scrollTo(0, 0);
    }

    /**
     * The arrows move the label by one month, hide the right arrow's container when the label
     * reaches the current month, and reload that month as the unix time of its start. Both tabs
     * open RecordActivity with request code 100.
     */
    @OnClick({R.id.next_left, R.id.next_right, R.id.tab1, R.id.tab2})
    public void onViewClicked(View view) {

        //频繁点击控制
        if (!ClickGuard.allowClick()) {
            return;
        }

        // Ignored until the first record load, so no browsing can start before signRecord exists.
        if (signRecord == null) {
            return;
        }

        // Calendar arithmetic handles the year change; stepping back from month 01 gives month 12
        // of the year before.
        Date date = DateUtil.parseWithPattern("yyyy-MM", month.getText().toString());
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.setTime(date);
        switch (view.getId()) {
            case R.id.next_left:
                calendar.add(Calendar.MONTH, -1);
                month.setText(DateUtil.formatDate(calendar.getTime(), dateFormat));
                if (month.getText().toString().equals(DateUtil.formatDate(new Date(), dateFormat))) {
                    ((View) nextRight.getParent()).setVisibility(View.INVISIBLE);
                } else {
                    ((View) nextRight.getParent()).setVisibility(View.VISIBLE);
                }

                loadSignRecord(DateUtil.unixTimeOf("yyyy-MM", month.getText().toString()));
                break;
            case R.id.next_right:
                calendar.add(Calendar.MONTH, 1);
                month.setText(DateUtil.formatDate(calendar.getTime(), dateFormat));
                if (month.getText().toString().equals(DateUtil.formatDate(new Date(), dateFormat))) {
                    ((View) nextRight.getParent()).setVisibility(View.INVISIBLE);
                } else {
                    ((View) nextRight.getParent()).setVisibility(View.VISIBLE);
                }

                loadSignRecord(DateUtil.unixTimeOf("yyyy-MM", month.getText().toString()));
                break;

            // tab1 falls through to tab2, so both open the record screen.
            case R.id.tab1:

            case R.id.tab2:
                Intent intent = new Intent(mContext, RecordActivity.class);
                startActivityForResult(intent, 100);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK return from the record screen reloads the current month with a null month.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            loadSignRecord(null);
        }
    }

    /**
     * Creates the SDK reward ad bound to this activity, limited to the platforms in AdConfig, and
     * loads it once. A received ad is cached for onSignButtonClick, a failed load sets adFailed,
     * and the reward and close callbacks together send the deferred sign.
     */
    private void initRewardAd() {
        rewardVodAd = new ADSuyiRewardVodAd(this);
        rewardVodAd.setOnlySupportPlatform(AdConfig.rewardVodPlatform);
        rewardVodAd.setListener(new ADSuyiRewardVodAdListener() {
            @Override
            public void onAdReceive(ADSuyiAdInfo adSuyiAdInfo) {
                cacheAdInfo((ADSuyiRewardVodAdInfo) adSuyiAdInfo);
            }

            @Override
            public void onAdExpose(ADSuyiAdInfo adSuyiAdInfo) {
                logExpose((ADSuyiRewardVodAdInfo) adSuyiAdInfo);
            }

            @Override
            public void onAdClick(ADSuyiAdInfo adSuyiAdInfo) {
                logClick((ADSuyiRewardVodAdInfo) adSuyiAdInfo);
            }

            @Override
            public void onAdClose(ADSuyiAdInfo adSuyiAdInfo) {
                logClose((ADSuyiRewardVodAdInfo) adSuyiAdInfo);
            }

            // The flag makes later taps sign directly instead of waiting for a video.
            @Override
            public void onAdFailed(ADSuyiError adSuyiError) {
                adFailed = true;
                if (adSuyiError != null) {
                    Log.d("ADLog", "onAdFailed..." + adSuyiError.toString());
                }
            }

            @Override
            public void onVideoCache(ADSuyiRewardVodAdInfo adSuyiRewardVodAdInfo) {
                Log.d("ADLog", "onVideoCache...");
            }

            @Override
            public void onVideoComplete(ADSuyiRewardVodAdInfo adSuyiRewardVodAdInfo) {
                Log.d("ADLog", "onVideoComplete...");
            }

            @Override
            public void onVideoError(ADSuyiRewardVodAdInfo adSuyiRewardVodAdInfo, ADSuyiError adSuyiError) {
                Log.d("ADLog", "onVideoError..." + adSuyiError.toString());
            }

            // The reward is only recorded here; the sign request is sent when the ad closes.
            @Override
            public void onReward(ADSuyiRewardVodAdInfo adSuyiRewardVodAdInfo) {
                Log.d("ADLog", "onReward...");
                rewardGranted = true;
            }

            public void cacheAdInfo(ADSuyiRewardVodAdInfo adSuyiRewardVodAdInfo) {
                rewardVodAdInfo = adSuyiRewardVodAdInfo;
                Log.d("ADLog", "onAdReceive...");
            }

            public void logExpose(ADSuyiRewardVodAdInfo adInfo) {
                Log.d("ADLog", "onAdExpose...");
            }

            public void logClick(ADSuyiRewardVodAdInfo adInfo) {
                Log.d("ADLog", "onAdClick...");
            }

            // Signs only when a reward was granted and today is unsigned; the flag is cleared
            // before the call so each reward sends at most one request.
            public void logClose(ADSuyiRewardVodAdInfo adInfo) {
                Log.d("ADLog", "onAdClose...");
                if (!istoday && rewardGranted) {
                    rewardGranted = false;
                    requestSign();
                }
            }
        });
        rewardVodAd.loadAd("YOUR_REWARD_VOD_AD_ID");
    }

    /**
     * Queries the verification result on every resume, so coming back from the verification flow
     * updates the user's flags through authCallback.
     */
    @Override
    public void onResume() {
        super.onResume();
        PeopleVerification.getInstance(mContext).queryBioVerifyResult(authCallback, "rong://com.telvoro.carfriend/sign");
    }

    // 实人认证
    PeopleVerification.VerifyCallback authCallback = new PeopleVerification.VerifyCallback() {
        @Override
        public void onSuccess(int code, String message) {
            userInfo.setIs_bio("1");
            userInfo.setIdCardAuthen("1");
            UserManager.getInstance().setUserInfo(userInfo);
            setResult(RESULT_OK, getIntent());
            EventBus.getDefault().post("UpdateUserInfoEvent");
        }

        @Override
        public void onFailure(int code, String message) {
            XToastHelper.showError(mContext, message);
        }
    };

    /**
     * The verification helper is released before the superclass teardown.
     */
    @Override
    public void onDestroy() {
        PeopleVerification.getInstance(mContext).release();
        super.onDestroy();
    }
}
