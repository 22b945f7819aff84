/*
 * Shows the signed-in user's operations center: it fetches member and team figures from
 * member/v1/operations_center, binds them to the views, and lets the user open related screens or
 * trade one balance for another through popups. A successful load stores the response in
 * spreadInfo and copies credit, chat stock, original integral and the exchange ratio into int
 * fields. Each exchange callback then updates those ints, writes them back into spreadInfo as
 * strings, refreshes the matching TextView and drops the per-user cache entry, so the next load
 * does not reuse stale data. Pull-to-refresh, EventBus events and results returned from other
 * screens all lead back to loadData.
 */
package com.telvoro.carfriend.ui.mine.spread;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.Urls;
import com.base.BaseActivity;
import com.base.Presenter;
import com.peltalio.titlebar.widget.CommonTitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.util.DateUtil;
import com.util.NumberUtils;
import com.util.GlideUtils;
import com.util.XToastHelper;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.c2c.lucky_group.ActiveValueActivity;
import com.telvoro.carfriend.c2c.lucky_group.CouponActivity;
import com.telvoro.carfriend.c2c.lucky_group.lucky_value.LuckyValueActivity;
import com.telvoro.carfriend.common.RentApp;
import com.telvoro.carfriend.entity.mine.SignRecordBean;
import com.telvoro.carfriend.entity.mine.SpreadNewBean;
import com.telvoro.carfriend.entity.mine.WithdrawalTipBean;
import com.telvoro.carfriend.view.popup.ExchangeListPopup;
import com.telvoro.carfriend.view.popup.OptionPopup;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.EasyHttp;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiException;
import unnamed.ChatUiHelper;
import unnamed.ClickGuard;
import unnamed.HttpCallback;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * 运营中心
 */
public class OperatingCenterActivity extends BaseActivity {
    @BindView(com.telvoro.maplib.R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.deadline)
    TextView deadline;
    @BindView(R.id.vip)
    ImageView vip;
    @BindView(R.id.nick_name)
    TextView nickName;
    @BindView(R.id.jfNum)
    TextView jfNum;
    @BindView(R.id.active_value_ll)
    LinearLayout activeValueLl;
    @BindView(R.id.activeValue)
    TextView activeValue;
    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.wbt_ll)
    LinearLayout wbtLl;
    @BindView(R.id.wbtNum)
    TextView wbtNum;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.all_num)
    TextView allNum;
    @BindView(R.id.balance_num)
    TextView balanceNum;
    @BindView(R.id.details)
    TextView details;
    @BindView(R.id.num1)
    TextView num1;
    @BindView(R.id.allNum1)
    TextView allNum1;
    @BindView(R.id.details1)
    TextView details1;
    @BindView(R.id.xyqLl)
    LinearLayout xyqLl;
    @BindView(R.id.xyqNum)
    TextView xyqNum;
    @BindView(R.id.yhq_ll)
    LinearLayout yhqLl;
    @BindView(R.id.yhqNum)
    TextView yhqNum;
    @BindView(R.id.xysLl)
    LinearLayout xysLl;
    @BindView(R.id.xysNum)
    TextView xysNum;
    @BindView(R.id.ys_ll)
    LinearLayout ysLl;
    @BindView(R.id.ysNum)
    TextView ysNum;
    @BindView(R.id.xyjLl)
    LinearLayout xyjLl;
    @BindView(R.id.qqNum)
    TextView qqNum;
    @BindView(R.id.recommendNickName)
    TextView recommendNickName;
    @BindView(R.id.recommendPhone)
    TextView recommendPhone;
    @BindView(R.id.xyzLl)
    LinearLayout xyzLl;
    @BindView(R.id.xyzNum)
    TextView xyzNum;

    @BindView(R.id.tv_spread_zhi_shu)
    TextView tvSpreadZhiShu;
    @BindView(R.id.tv_spread_tui_guang)
    TextView tvSpreadTuiGuang;


    SpreadNewBean.TeamServiceInfoBean teamServiceInfo;
    SignRecordBean.UserBean signUser;
    /**
     * Latest response from loadData. It is null until the first successful load, which is why the
     * exchange clicks return early when it is missing.
     */
    SpreadNewBean spreadInfo;
    OptionPopup optionPopup;
    private String uid;

    /**
     * Working copies of member balances parsed in bindSpreadData. The exchange callbacks change
     * these and mirror them into spreadInfo as strings.
     */
    int chatStockNum = 0;  // 期权
    int creditNum = 0;     // 积分
    int originalIntegral = 0;//原始积分
    /**
     * Ratio passed to the option popups. It stays 2 when the server value is empty or is not an
     * integer.
     */
    int exchangeProportion = 2;//兑换比例
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_operating_center);

        // Title bar action 1 goes back and action 3 opens the withdrawal record list; other
        // actions are ignored.
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == 1) {
                    onBackPressed();
                } else if (action == 3) {
                    readyGo(WithdrawRecordActivity.class);
                }
            }
        });

        // Registering here lets the two @Subscribe methods below receive events on the main
        // thread.
        registerEventBus();
    }

    @Override
    protected void initData() {
        // uid must be set before loadData runs, because it forms the cache key used there and by
        // every removeCache call.
        uid = RentApp.getInstance().getUid();
        loadData();

        // Only pull-down refresh is used, and each refresh reloads the whole page.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this::onRefresh);
    }

    private void onRefresh(RefreshLayout refreshEvent) {
        loadData();
    }


    @OnClick({2131297276, 2131296853, 2131299332, 2131299390, 2131296854, 2131296852, 2131296851, 2131297339,
            2131299393, 2131297442, 2131297539, 2131296742, 2131296743, 2131299395, 2131296355, 2131299406})

    public void onViewClicked(View view) {

        // Drops taps that come too soon after a previous one, so a double tap cannot open two
        // screens or two popups.
        if (!ClickGuard.canClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.details:
                startActivity(new Intent(mContext, ShareSpreadActivity.class));
                break;
            case R.id.details1:   //平台推广
                readyGo(HoneyAwardActivity.class);
                break;
            case R.id.jifenRecodeLl:   //积分记录
                RecordActivity.start(mContext, 0);
                break;
            case R.id.yhq_ll:   //优惠券
                readyGo(CouponActivity.class);
                break;
            case R.id.active_value_ll:
                readyGo(ActiveValueActivity.class);
                break;
            case R.id.iv_promo_code:
                readyGo(PromoCodeActivity.class);
                break;
            case R.id.ll_spread_register:
                readyGo(PromotionRegisterActivity.class);
                break;

            case R.id.ll_direct_agent: {    //直推代理
                Intent intent = new Intent(mContext, DirectAgentActivity.class);
                // The direct-agent count is passed on as the displayed text, so it is whatever
                // bindSpreadData last set.
                intent.putExtra("AllDirect", tvSpreadZhiShu.getText().toString());
                startActivity(intent);
                break;
            }
            case R.id.xyzLl:
                LuckyValueActivity.start(mContext, 1);
                break;
            case R.id.exchange_jf: {
                // The exchange options read spreadInfo, so they do nothing before the first
                // successful load.
                if (spreadInfo == null) {
                    return;
                }
                List<ExchangeListPopup.ExchangeItem> exchangeTypes = new ArrayList<>();
                exchangeTypes.add(new ExchangeListPopup.ExchangeItem(R.drawable.tuiguang_ys, "用原石兑换"));
                exchangeTypes.add(new ExchangeListPopup.ExchangeItem(R.drawable.tuiguang_options_qiquan, "用期权兑换"));
                // The lucky-value option is added only when the member's lucky status is 1, so
                // position 2 in onExchangeTypeSelected exists only in that case.
                if (spreadInfo.getMember().getLucky_value_status() == 1) {
                    exchangeTypes.add(new ExchangeListPopup.ExchangeItem(R.mipmap.tuiguang_xyz_big, "用幸运值兑换"));
                }
                ExchangeListPopup exchangePopup = new ExchangeListPopup(mContext, "兑换积分", exchangeTypes);
                exchangePopup.setOnItemClickListener(this::onExchangeTypeSelected);
                exchangePopup.show();
                break;
            }

            case R.id.exchange_qq: {
                if (spreadInfo == null) {
                    return;
                }
                // The popup is built from the original integral and the current ratio, and its
                // result is applied by onQqExchanged.
                optionPopup = new OptionPopup(mContext, originalIntegral, exchangeProportion, 1);
                optionPopup.setExchangeListener(this::onQqExchanged);
                optionPopup.show();
                break;
            }

            case R.id.exchange_ys: {
                if (spreadInfo == null) {
                    return;
                }
                // Converts credit to stone, bounded by creditNum as it stands now;
                // onCreditToStoneExchanged applies the result.
                OptionPopup stonePopup = new OptionPopup(this, creditNum);
                stonePopup.setExchangeListener(this::onCreditToStoneExchanged);
                stonePopup.show();
                break;
            }
        }
    }

    /**
     * Credit falls by inputValue and stone rises by exchangedValue. With credit 50, stone "10",
     * input 20 and exchanged 5, credit becomes 30 and stone "15". An empty stone count counts as
     * 0, while a non-numeric one makes Integer.valueOf throw.
     */
    private void onCreditToStoneExchanged(int inputValue, int exchangedValue) {
        creditNum -= inputValue;
        spreadInfo.getMember().setCredit_num(creditNum + "");
        int total = TextUtils.isEmpty(spreadInfo.getMember().getStone_num()) ? 0 : Integer.valueOf(spreadInfo.getMember().getStone_num());
        spreadInfo.getMember().setStone_num((total + exchangedValue) + "");
        // This is the same key that loadData passes to cacheKey.
        EasyHttp.removeCache("member/v1/operations_center" + uid);
        jfNum.setText(String.valueOf(creditNum));
        ysNum.setText(spreadInfo.getMember().getStone_num());
    }

    /**
     * Chat stock rises by inputValue and originalIntegral falls by exchangedValue. With stock 5,
     * original 100, input 3 and exchanged 60, the result is stock 8 and original 40.
     */
    private void onQqExchanged(int inputValue, int exchangedValue) {
        chatStockNum += inputValue;
        spreadInfo.getMember().setChat_stock_num(chatStockNum + "");
        qqNum.setText(String.valueOf(chatStockNum));

        originalIntegral -= exchangedValue;
        spreadInfo.getMember().setOriginal_integral(originalIntegral + "");
        jfNum.setText(String.valueOf(creditNum));
        // Removing the cached response keeps a later load from showing the figures from before
        // this exchange.
        EasyHttp.removeCache("member/v1/operations_center" + uid);
    }

    /**
     * Positions follow the order in which the list was built in the exchange_jf click: 0 is stone,
     * 1 is option, 2 is lucky value.
     */
    private void onExchangeTypeSelected(int position, ExchangeListPopup.ExchangeItem exchangeItem) {
        if (position == 0) {
            // The stone total is read once here and captured by the listener, so onStoneExchanged
            // subtracts from the count as it was when the popup opened.
            int total = NumberUtils.parseInt(spreadInfo.getMember().getStone_num());
            optionPopup = new OptionPopup(this, total, NumberUtils.parseInt(spreadInfo.getMember().getEx_stone_proportion()));
            optionPopup.setExchangeListener((inputValue, exchangedValue) -> onStoneExchanged(total, inputValue, exchangedValue));
            optionPopup.show();
        }
        if (position == 1) {
            //用期权兑换
            optionPopup = new OptionPopup(mContext, chatStockNum, exchangeProportion, 0);
            optionPopup.setExchangeListener(this::onChatStockExchanged);
            optionPopup.show();
        }
        if (position == 2) {
            //用幸运值兑换
            optionPopup = new OptionPopup(mContext, spreadInfo.getMember().getExchange_integral_msg(), spreadInfo.getMember().getLucky_text());
            optionPopup.setExchangeListener(this::onLuckyValueExchanged);
            optionPopup.show();
        }
    }

    /**
     * Credit rises by inputValue and stone becomes total minus exchangedValue. With credit 40,
     * total 30, input 10 and exchanged 20, credit becomes 50 and stone "10".
     */
    private void onStoneExchanged(int total, int inputValue, int exchangedValue) {
        creditNum += inputValue;
        spreadInfo.getMember().setCredit_num(creditNum + "");
        spreadInfo.getMember().setStone_num((total - exchangedValue) + "");
        EasyHttp.removeCache("member/v1/operations_center" + uid);
        jfNum.setText(String.valueOf(creditNum));
        ysNum.setText(spreadInfo.getMember().getStone_num());
    }

    /**
     * Chat stock falls by inputValue and credit rises by exchangedValue. With stock 8, credit 40,
     * input 3 and exchanged 6, the result is stock 5 and credit 46.
     */
    private void onChatStockExchanged(int inputValue, int exchangedValue) {
        //用期权兑换
        chatStockNum -= inputValue;
        spreadInfo.getMember().setChat_stock_num(chatStockNum + "");
        qqNum.setText(String.valueOf(chatStockNum));

        creditNum += exchangedValue;
        spreadInfo.getMember().setCredit_num(creditNum + "");
        jfNum.setText(String.valueOf(creditNum));
        EasyHttp.removeCache("member/v1/operations_center" + uid);
    }

    private void onLuckyValueExchanged(int number, int result) {
        //用幸运值兑换
        int total = NumberUtils.parseInt(spreadInfo.getMember().getLucky_value());
        // With a lucky value of "12" and number 5, the stored and shown value becomes 7.
        int xyz = total - number;
        spreadInfo.getMember().setLucky_value(xyz + "");
        xyzNum.setText(String.valueOf(xyz));
        EasyHttp.removeCache("member/v1/operations_center" + uid);

        // The cache entry is already removed at this point, so this reload fetches fresh figures
        // instead of reusing the old response.
        loadData();
    }


    private void loadData() {
        // Both callbacks dismiss this dialog and end the refresh animation, so neither stays on
        // screen after a failed or a successful request.
        showLoadingDialog("");
        // The request is handed to the base activity's addDisposable. Its cache key appends the
        // uid, so each user has a separate cached response, and every removeCache call in this
        // class targets that same key.
        addDisposable(EasyHttp.get("member/v1/operations_center")
                .cacheKey("member/v1/operations_center" + uid)
                .cacheMode(CacheMode.CACHEANDREMOTEDISTINCT)
                .execute(new HttpCallback<SpreadNewBean>() {
                    @Override
                    public void onError(ApiException e) {
                        dismissLoadingDialog();
                        XToastHelper.showError(mContext, e.getMessage());
                        refreshLayout.finishRefresh(0);
                    }

                    @Override
                    public void onSuccess(SpreadNewBean bean) {
                        dismissLoadingDialog();
                        // spreadInfo is set before bindSpreadData, so the exchange clicks and the
                        // event handlers work on the same response the views show.
                        spreadInfo = bean;
                        refreshLayout.finishRefresh(0);
                        bindSpreadData(bean);
                        teamServiceInfo = bean.getTeam_service_info();
                        num.setText(teamServiceInfo.getDay_profit());
                        allNum.setText(teamServiceInfo.getTotal_profit());
                        balanceNum.setText(teamServiceInfo.getYe_profit());

                        // Platform figures are filled in only when recommend_level parses above
                        // zero; otherwise num1 and allNum1 keep their earlier text.
                        if (NumberUtils.parseDouble(bean.getMember().getRecommend_level()) > 0) {
                            num1.setText(bean.getPlatform_info().getWait_direct_number());
                            allNum1.setText(bean.getPlatform_info().getTotal_profit());
                        }

                        // The VIP mark shows when gold_new_user is "1", or when is_show_label is
                        // "1" or "2". Every other case, empty fields included, hides it. For
                        // example, gold_new_user "0" with is_show_label "2" shows it.
                        if (!TextUtils.isEmpty(bean.getMember().getGold_new_user())) {
                            if (bean.getMember().getGold_new_user().equals("1")) {
                                vip.setVisibility(View.VISIBLE);
                            } else if (!TextUtils.isEmpty(bean.getMember().getIs_show_label())) {
                                if (bean.getMember().getIs_show_label().equals("2")) {
                                    vip.setVisibility(View.VISIBLE);
                                } else if (bean.getMember().getIs_show_label().equals("1")) {
                                    vip.setVisibility(View.VISIBLE);
                                } else {
                                    vip.setVisibility(View.GONE);
                                }
                            } else {
                                vip.setVisibility(View.GONE);
                            }
                        } else {
                            if (!TextUtils.isEmpty(bean.getMember().getIs_show_label())) {
                                if (bean.getMember().getIs_show_label().equals("2")) {
                                    vip.setVisibility(View.VISIBLE);
                                } else if (bean.getMember().getIs_show_label().equals("1")) {
                                    vip.setVisibility(View.VISIBLE);
                                } else {
                                    vip.setVisibility(View.GONE);
                                }
                            } else {
                                vip.setVisibility(View.GONE);
                            }
                        }
                    }
                }));
    }

    // 刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String event) {
        // Only "RefreshSpreadData" reloads the page; other strings leave it unchanged.
        if ("RefreshSpreadCenterToUpdateItem".equals(event)) {

        } else if ("RefreshSpreadData".equals(event)) {    //刷新推广页数据
            loadData();
        }
    }

    // 变更金额
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WithdrawalTipBean event) {
        // Subtracts the withdrawn amount from the stored balance: "100.5" minus "20" stores
        // "80.5". This expects spreadInfo to be loaded already and both strings to parse as
        // floats.
        float money = Float.parseFloat(spreadInfo.getTeam_service_info().getYe_profit());
        float numNew = Float.parseFloat(event.getMoney());
        float mTotalMoney = money - numNew;
        spreadInfo.getTeam_service_info().setYe_profit(mTotalMoney + "");
        EasyHttp.removeCache("member/v1/operations_center" + uid);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 77 copies the credit and lucky coupon counts from spreadInfo back into the
        // views, then, like code 100, drops the cache and reloads. Results other than RESULT_OK
        // are ignored.
        if (requestCode == 77 && resultCode == RESULT_OK) {
            if (spreadInfo != null && !TextUtils.isEmpty(spreadInfo.getMember().getCredit_num())) {
                creditNum = NumberUtils.parseInt(spreadInfo.getMember().getCredit_num());
                jfNum.setText(String.valueOf(creditNum));
                spreadInfo.getMember().setCredit_num(creditNum + "");
            }
            if (spreadInfo != null && !TextUtils.isEmpty(spreadInfo.getMember().getLucky_coupon_num())) {
                xyqNum.setText(spreadInfo.getMember().getLucky_coupon_num());
            }
            EasyHttp.removeCache("member/v1/operations_center" + uid);

            loadData();
        } else if (requestCode == 100 && resultCode == RESULT_OK) {
            EasyHttp.removeCache("member/v1/operations_center" + uid);
            loadData();
        }
    }

    @Override
    public Presenter initPresenter() {
        // No presenter is used, because this page calls EasyHttp directly.
        return null;
    }

    @Override
    protected int showToolBarType() {
        // The page relies on its own CommonTitleBar, which is set up in onCreate.
        return NO_TITLE;
    }


    public void bindSpreadData(SpreadNewBean mTeamBean) {
        /**过期时间*/
        if (!TextUtils.isEmpty(mTeamBean.getMember().getDeadline())) {
            // The deadline arrives in seconds and is multiplied by 1000 before being formatted as
            // a yyyy-MM-dd date followed by the 到期 suffix.
            String dateStr = DateUtil.formatMillis(NumberUtils.parseLong(mTeamBean.getMember().getDeadline()) * 1000L, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
            deadline.setText(dateStr + "到期");
        }

        // An empty or non-integer ratio falls back to 2, so the option popups always receive a
        // value.
        if (TextUtils.isEmpty(mTeamBean.getMember().getExchange_proportion())) {
            exchangeProportion = 2;
        } else {
            try {
                exchangeProportion = Integer.valueOf(mTeamBean.getMember().getExchange_proportion());
            } catch (NumberFormatException ex) {
                exchangeProportion = 2;
            }
        }

        /**积分数据*/
        activeValue.setText(mTeamBean.getMember().getActive_value());
        // Integer.valueOf throws NumberFormatException on an empty or non-numeric credit string,
        // and Integer.parseInt does the same for original_integral below.
        creditNum = Integer.valueOf(mTeamBean.getMember().getCredit_num());
        GlideUtils.loadRoundedImageWithPlaceholder(mContext, Urls.getImageUrl(mTeamBean.getMember().getAvatar()), R.drawable.ic_default_avatar, avatar);
        jfNum.setText(String.valueOf(creditNum));
        nickName.setText(mTeamBean.getMember().getNickname());

        chatStockNum = NumberUtils.parseInt(mTeamBean.getMember().getChat_stock_num());
        qqNum.setText(String.valueOf(chatStockNum));

        recommendNickName.setText(TextUtils.isEmpty(mTeamBean.getMember().getRecommend_nickname()) ? "无" : mTeamBean.getMember().getRecommend_nickname().trim());
        recommendPhone.setText(TextUtils.isEmpty(mTeamBean.getMember().getRecommend_mobile()) ? "" : mTeamBean.getMember().getRecommend_mobile().trim());
        // Tapping the recommender's name or phone opens that user's profile, and the 500 ms guard
        // blocks repeated opens.
        recommendNickName.setOnClickListener(v -> {
            if (!ClickGuard.canClick(500L)) {
                return;
            }
            ChatUiHelper.openFriendInfo(mContext, mTeamBean.getMember().getRecommend_uid());
        });
        recommendPhone.setOnClickListener(v -> {
            if (!ClickGuard.canClick(500L)) {
                return;
            }
            ChatUiHelper.openFriendInfo(mContext, mTeamBean.getMember().getRecommend_uid());
        });


        // signUser collects force, stone and coupon counts from this response and is rebuilt on
        // every bind.
        signUser = new SignRecordBean.UserBean();
        signUser.setForce_num(mTeamBean.getMember().getForce_num());
        signUser.setLucky_stone_num(mTeamBean.getMember().getLucky_stone_num());

        originalIntegral = Integer.parseInt(mTeamBean.getMember().getOriginal_integral());
        xyqNum.setText(mTeamBean.getMember().getLucky_coupon_num());
        signUser.setLucky_coupon_num(mTeamBean.getMember().getLucky_coupon_num());


        // The stone, coupon and coupon bag rows are shown only when their value parses above zero.
        // When the stone row is shown, its value also replaces lucky_stone_num in signUser.
        if (NumberUtils.parseFloat(mTeamBean.getMember().getStone_num()) > 0) {
            ysNum.setText(mTeamBean.getMember().getStone_num());
            ysLl.setVisibility(View.VISIBLE);
            signUser.setLucky_stone_num(mTeamBean.getMember().getStone_num());
        } else {
            ysLl.setVisibility(View.GONE);
        }

        if (NumberUtils.parseFloat(mTeamBean.getMember().getCoupon_num()) > 0) {
            wbtNum.setText(mTeamBean.getMember().getCoupon_num());
            wbtLl.setVisibility(View.VISIBLE);
            signUser.setCoupon_num(mTeamBean.getMember().getCoupon_num());
        } else {
            wbtLl.setVisibility(View.GONE);
        }

        if (NumberUtils.parseFloat(mTeamBean.getMember().getCoupon_bag()) > 0) {     //优惠券
            yhqNum.setText(mTeamBean.getMember().getCoupon_bag());
            yhqLl.setVisibility(View.VISIBLE);
        } else {
            yhqLl.setVisibility(View.GONE);
        }
        // 幸运值
        xyzNum.setText(mTeamBean.getMember().getLucky_value());

        //直属代理
        tvSpreadZhiShu.setText(mTeamBean.getMember().getDirect_agent());
        //推广登记
        tvSpreadTuiGuang.setText(mTeamBean.getMember().getSpread_register());
    }
}
