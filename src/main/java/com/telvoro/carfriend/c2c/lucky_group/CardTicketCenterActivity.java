/*
 * Shows the lucky-group card and coupon summary screen. initData binds the views and then calls
 * loadCardCenter, whose single GET fills the counters, images and layout choice from one
 * LGCardCenterBean. The same load reruns on pull-to-refresh, on a "RefreshCardTicketCenter" string
 * event, and after some launched screens return. glUrl, luckyValuePopMsg and showPool carry values
 * from the last successful load to onClick, so clicks before the first success find them null or
 * 0. Taps on the two prize images call loadPrize, which posts a type and shows the answer in a
 * popup.
 */
package com.telvoro.carfriend.c2c.lucky_group;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.WebViewActivity;
import com.base.BaseActivity;
import com.base.Presenter;
import com.peltalio.titlebar.widget.CommonTitleBar;
import com.noober.background.view.BLRelativeLayout;
import com.noober.background.view.BLTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.util.AppUtils;
import com.util.GlideUtils;
import com.util.XToastHelper;
import com.view.DragFloatImageView;
import com.view.dialog.SureDialog;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.c2c.bean.LGCardCenterBean;
import com.telvoro.carfriend.c2c.bean.LGValueBean;
import com.telvoro.carfriend.c2c.lucky_group.lucky_value.LuckyStampsListActivity;
import com.telvoro.carfriend.c2c.lucky_group.lucky_value.LuckyValueActivity;
import com.telvoro.carfriend.c2c.lucky_group.lucky_value.LuckyValueBonusActivity;
import com.telvoro.carfriend.c2c.popup.PieviewPopup;
import com.telvoro.carfriend.c2c.subsidy.SubsidyMainActivity;
import com.zhouyou.http.EasyHttp;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx_activity_result2.RxActivityResult;

import unnamed.ApiException;
import unnamed.ClickGuard;
import unnamed.HttpCallback;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * 幸运团卡券中心
 */

public class CardTicketCenterActivity extends BaseActivity implements View.OnClickListener {


    private CommonTitleBar titleBar;
    private TextView luckyCardNum, useLuckyCardNum, allLuckyValuePool, myLuckyValue, myLuckyValueNoPool, couponNum, subsidyNum, offeredNum, winningNum, lotteryNum, luckyCardDetail, couponDetail, commissionProfit;
    private BLTextView buyCardButton, buyGoods, goWithdraw;
    private LinearLayout offeredLayout, winningLayout, lotteryLayout, ruleLayout, ruleLayout1;
    private RelativeLayout lockLayout, luckyValueLayout1, luckyValueLayout;
    private ImageView msgIcon, lowLuckyImage, highLuckyImage;
    private DragFloatImageView spellLuckyImage;
    private BLRelativeLayout luckyPoolLayout;
    private SmartRefreshLayout refreshLayout;
    /**
     * Set only by the success callback of loadCardCenter. glUrl and luckyValuePopMsg gate the
     * guide link and the rule dialog in onClick, and they stay null until a load succeeds;
     * luckyShopUrl is assigned there as well.
     */
    private String luckyShopUrl, luckyValuePopMsg, glUrl;
    /**
     * Copy of is_show_pool from the last successful load. It is passed to LuckyValueActivity.start
     * and stays 0 until a load succeeds.
     */
    private int showPool;
    private TextView profitLimitMsg;
    /**
     * Text colors of profitLimitMsg as inflated. initView captures them before any change, so the
     * success callback can restore them when a later load has no pop text.
     */
    private ColorStateList profitLimitMsgColors;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_ticket_center);
    }

    @Override
    protected void initData() {
        initView();
        loadCardCenter();
    }

    @Override
    protected int showToolBarType() {
        return CUSTOM_TITLE;
    }

    @Override
    public Presenter initPresenter() {
        return null;
    }


    /**
     * Shows a loading dialog, then issues one GET. Both callbacks dismiss the dialog and end the
     * refresh, so neither the dialog nor the pull indicator stays up after a failure. Each rerun
     * rewrites the same views from the newest response.
     */
    private void loadCardCenter() {
        showLoadingDialog("");
        addDisposable(EasyHttp.get("lucky/v1/luckyGroup/cardCenter").execute(new HttpCallback<LGCardCenterBean>() {
            @Override
            public void onError(ApiException e) {
                dismissLoadingDialog();
                XToastHelper.showError(mContext, e.getMessage());
                // finishRefresh(1) ends the pull-to-refresh animation after a 1 ms delay. It is
                // needed on failure too, or a pulled refresh would keep spinning.
                refreshLayout.finishRefresh(1);
            }

            @Override
            public void onSuccess(LGCardCenterBean value) {
                dismissLoadingDialog();
                refreshLayout.finishRefresh(1);
                useLuckyCardNum.setText(getString(R.string.is_use_num, value.getIs_use_num()));
                luckyCardNum.setText(value.getCard_num());
                couponNum.setText(value.getCoupon_bag());
                subsidyNum.setText(value.getRebate_sum());
                // The three counts get the suffix 次 appended, so a count of 4 is shown as "4次".
                offeredNum.setText(value.getJoin_sum() + "次");
                winningNum.setText(value.getAward_sum() + "次");
                lotteryNum.setText(value.getNo_award_sum() + "次");
                // An empty gl leaves msgIcon showing what it showed before. The icon stays
                // clickable and opens glUrl whenever that is non-empty.
                if (!TextUtils.isEmpty(value.getGl())) {
                    GlideUtils.loadStringImage(mContext, value.getGl(), msgIcon);
                }
                luckyShopUrl = value.getLucky_shop_url();
                glUrl = value.getGl_url();

                // Each prize image is shown only when its URL is non-empty, so taps on image1 and
                // image2 reach loadPrize only for images the server supplied.
                if (!TextUtils.isEmpty(value.getLucky_low_img())) {
                    GlideUtils.loadStringImage(mContext, value.getLucky_low_img(), lowLuckyImage);
                    lowLuckyImage.setVisibility(View.VISIBLE);
                } else {
                    lowLuckyImage.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(value.getLucky_high_img())) {
                    GlideUtils.loadStringImage(mContext, value.getLucky_high_img(), highLuckyImage);
                    highLuckyImage.setVisibility(View.VISIBLE);
                } else {
                    highLuckyImage.setVisibility(View.GONE);
                }

                luckyValuePopMsg = value.getLucky_value_pop();
                // Appending "" turns the pool value into a String before it is passed to setText.
                allLuckyValuePool.setText(value.getLucky_value_pool() + "");
                commissionProfit.setText(value.getComission_profit());
                showPool = value.getIs_show_pool();
                // is_show_pool picks one of two exclusive layouts. A value above 0, such as 1,
                // shows the pool block and writes lucky_value into my_lucky. A value of 0 or below
                // shows the lucky11 block and writes the same value into my_lucky1.
                if (value.getIs_show_pool() > 0) {
                    luckyPoolLayout.setVisibility(View.VISIBLE);
                    luckyValueLayout.setVisibility(View.GONE);
                    myLuckyValue.setText(value.getLucky_value());
                    profitLimitMsg.setText(value.getProfit_limit_msg());
                    // The warning icon, the red text and the rule dialog are added only when pop
                    // text is present. A later reload without pop text clears them again.
                    if (!TextUtils.isEmpty(value.getProfit_limit_pop())) {
                        Drawable drawable = getResources().getDrawable(R.mipmap.xyz_jinggao);
                        drawable.setBounds(0, 0, AppUtils.dp2px(mContext, 12.0F), AppUtils.dp2px(mContext, 12.0F));
                        profitLimitMsg.setCompoundDrawables(null, null, drawable, null);
                        profitLimitMsg.setTextColor(0xFFFE444B);
                        // The lambda captures this response's value, so the dialog shows the pop
                        // text from the load that set the listener.
                        profitLimitMsg.setOnClickListener(v -> {
                            SureDialog dialog = new SureDialog(mContext);
                            dialog.setTitleText("规则");
                            dialog.setContentText(value.getProfit_limit_pop());
                            dialog.show();
                            dialog.setOnConfirmClickListener(v1 -> dialog.dismiss());
                        });
                    } else {
                        profitLimitMsg.setCompoundDrawables(null, null, null, null);
                        profitLimitMsg.setTextColor(profitLimitMsgColors);
                        profitLimitMsg.setOnClickListener(null);
                    }
                } else {
                    luckyPoolLayout.setVisibility(View.GONE);
                    luckyValueLayout.setVisibility(View.VISIBLE);
                    myLuckyValueNoPool.setText(value.getLucky_value());
                }
                // A load with a non-empty image URL replaces the click listener. The stamps list
                // triggers a reload on any result code, whereas the buttons in onClick reload only
                // on RESULT_OK.
                if (!TextUtils.isEmpty(value.getSpell_lucky_img())) {
                    GlideUtils.loadImage(mContext, value.getSpell_lucky_img(), spellLuckyImage);
                    spellLuckyImage.setOnClickListener(v -> {
                        if (!ClickGuard.isFastClick()) return;
                        addDisposable(RxActivityResult.on(mContext)
                                .startIntent(
                                        new Intent(mContext, LuckyStampsListActivity.class)
                                )
                                .subscribe(result -> {
                                    loadCardCenter();
                                }));
                    });

                }
            }
        }));

    }

    /**
     * Must run before loadCardCenter, because the callbacks write to these fields. It also
     * registers the activity on the EventBus so that onEventTicketCenter can receive strings.
     */
    private void initView() {
        registerEventBus();
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        titleBar = (CommonTitleBar) findViewById(com.telvoro.maplib.R.id.titleBar);
        msgIcon = (ImageView) findViewById(R.id.msg);
        luckyCardNum = (TextView) findViewById(R.id.lucky_card_num);
        useLuckyCardNum = (TextView) findViewById(R.id.use_lucky_card_num);
        buyCardButton = (BLTextView) findViewById(R.id.buy_card);
        couponNum = (TextView) findViewById(R.id.coupon_num);
        buyGoods = (BLTextView) findViewById(R.id.buy_goods);
        subsidyNum = (TextView) findViewById(R.id.subsidy_num);
        goWithdraw = (BLTextView) findViewById(R.id.go_withdraw);
        offeredNum = (TextView) findViewById(R.id.offered_num);
        winningNum = (TextView) findViewById(R.id.winning_num);
        lotteryNum = (TextView) findViewById(R.id.lottery_num);
        luckyCardDetail = (TextView) findViewById(R.id.lucky_card_detail);
        couponDetail = (TextView) findViewById(R.id.coupon_detail);
        offeredLayout = (LinearLayout) findViewById(R.id.offered);
        winningLayout = (LinearLayout) findViewById(R.id.winning);
        lotteryLayout = (LinearLayout) findViewById(R.id.lottery);
        lowLuckyImage = (ImageView) findViewById(R.id.image1);
        highLuckyImage = (ImageView) findViewById(R.id.image2);
        luckyPoolLayout = (BLRelativeLayout) findViewById(R.id.lucky_pool_ll);
        allLuckyValuePool = (TextView) findViewById(R.id.allLucky);
        lockLayout = (RelativeLayout) findViewById(R.id.lock);
        luckyValueLayout1 = (RelativeLayout) findViewById(R.id.lucky1);
        myLuckyValue = (TextView) findViewById(R.id.my_lucky);
        ruleLayout = (LinearLayout) findViewById(R.id.xyz_rule);
        luckyValueLayout = (RelativeLayout) findViewById(R.id.lucky11);
        ruleLayout1 = (LinearLayout) findViewById(R.id.xyz_rule1);
        myLuckyValueNoPool = (TextView) findViewById(R.id.my_lucky1);
        commissionProfit = (TextView) findViewById(R.id.comission_profit);
        spellLuckyImage = (DragFloatImageView) findViewById(R.id.psq);
        View spellLuckyWord = findViewById(R.id.psq_word);
        // the box moves itself when dragged: its word goes with it
        spellLuckyImage.getViewTreeObserver().addOnPreDrawListener(() -> {
            spellLuckyWord.setX(spellLuckyImage.getX());
            spellLuckyWord.setY(spellLuckyImage.getY());
            return true;
        });
        profitLimitMsg = (TextView) findViewById(R.id.profit_limit_msg);
        profitLimitMsgColors = profitLimitMsg.getTextColors();



        titleBar.setListener((v, action, extra) -> {
            // left button of the title bar
            if (action == 2) {
                finish();
            }
        });
        buyCardButton.setOnClickListener(this);
        buyGoods.setOnClickListener(this);
        goWithdraw.setOnClickListener(this);
        luckyCardDetail.setOnClickListener(this);
        couponDetail.setOnClickListener(this);
        offeredLayout.setOnClickListener(this);
        winningLayout.setOnClickListener(this);
        lotteryLayout.setOnClickListener(this);
        msgIcon.setOnClickListener(this);
        lowLuckyImage.setOnClickListener(this);
        highLuckyImage.setOnClickListener(this);
        lockLayout.setOnClickListener(this);
        ruleLayout.setOnClickListener(this);
        ruleLayout1.setOnClickListener(this);
        luckyValueLayout1.setOnClickListener(this);
        luckyValueLayout.setOnClickListener(this);
        // Only pull-to-refresh is enabled, and it reruns the full card-center load.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
    }

    private void onRefresh(RefreshLayout refreshEvent) {
        loadCardCenter();
    }

    /**
     * A click is acted on only when ClickGuard.isFastClick() returns true. Screens started through
     * RxActivityResult reload the summary only when they finish with RESULT_OK. The screens
     * started by readyGo or start are plain launches with no reload.
     */
    @Override
    public void onClick(View v) {
        if (!ClickGuard.isFastClick()) return;
        switch (v.getId()) {
            case R.id.buy_card:
                addDisposable(RxActivityResult.on(mContext)
                        .startIntent(
                                new Intent(mContext, BuyCardActivity.class)
                        )
                        .subscribe(result -> {
                            if (result.resultCode() == RESULT_OK) {
                                loadCardCenter();
                            }
                        }));
                break;
            case R.id.buy_goods:
                readyGo(SubsidyMainActivity.class);
                break;
            case R.id.coupon_detail:
                readyGo(CouponActivity.class);
                break;
            case R.id.go_withdraw:
                addDisposable(RxActivityResult.on(mContext)
                        .startIntent(new Intent(mContext, SubsidyWalletActivity.class))
                        .subscribe(result -> {
                            if (result.resultCode() == RESULT_OK) {
                                loadCardCenter();
                            }
                        }));
                break;
            case R.id.offered: //参与记录
                TuxedoDetailsActivity.start(mContext, 0);
                break;
            case R.id.winning: //中奖记录
                TuxedoDetailsActivity.start(mContext, 2);
                break;
            case R.id.lottery: //未中奖记录
                TuxedoDetailsActivity.start(mContext, 3);
                break;
            case R.id.lucky_card_detail:
                addDisposable(RxActivityResult.on(mContext)
                        .startIntent(
                                new Intent(mContext, TuxedoCardActivity.class)
                        )
                        .subscribe(result -> {
                            if (result.resultCode() == RESULT_OK) {
                                loadCardCenter();
                            }
                        }));
                break;
            case R.id.msg:
                // glUrl comes from the last successful load, so before the first success this
                // click does nothing.
                if (!TextUtils.isEmpty(glUrl)) {
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("title", "幸运团攻略");
                    intent.putExtra("url", glUrl);
                    startActivity(intent);
                }
                break;
            case R.id.xyz_rule:
            case R.id.xyz_rule1:
                // Both rule rows show the same lucky_value_pop text, and they do nothing while it
                // is empty or not yet loaded.
                if (!TextUtils.isEmpty(luckyValuePopMsg)) {
                    SureDialog dialog = new SureDialog(mContext);
                    dialog.setTitleText("规则");
                    dialog.setContentText(luckyValuePopMsg);
                    dialog.show();
                    dialog.setOnConfirmClickListener(v1 -> dialog.dismiss());
                }
                break;
            case R.id.image1:
                // The tapped image decides the prize type: image1 sends "1" and image2 sends "2".
                loadPrize("1");
                break;
            case R.id.image2:
                loadPrize("2");
                break;
            case R.id.lock:
                readyGo(LuckyValueBonusActivity.class);
                break;
            case R.id.lucky1:
            case R.id.lucky11:
                // Passes the last is_show_pool value, so LuckyValueActivity receives the same flag
                // that picked the visible layout.
                LuckyValueActivity.start(mContext, showPool);
                break;
        }
    }

    /**
     * Receives every String posted on the default bus while registered. Only the exact text
     * "RefreshCardTicketCenter" triggers a reload; other strings are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventTicketCenter(String event) {
        if (event.equals("RefreshCardTicketCenter")) {
            loadCardCenter();
        }
    }


    /**
     * POSTs the type as a form parameter. On success it copies the requested type onto the
     * response before handing it to PieviewPopup, so the popup gets the type together with the
     * prize data. A failure only shows a toast and opens no popup.
     */
    protected void loadPrize(String type) {
        showLoadingDialog("");
        addDisposable(EasyHttp.post("app/luckyValue/getPrize").params("type", type).execute(new HttpCallback<LGValueBean>() {
            @Override
            public void onError(ApiException e) {
                dismissLoadingDialog();
                XToastHelper.showError(mContext, e.getMessage());
            }

            @Override
            public void onSuccess(LGValueBean value) {
                dismissLoadingDialog();
                value.setType(type);
                new PieviewPopup(mContext, value).show();
            }


        }));


    }

}
