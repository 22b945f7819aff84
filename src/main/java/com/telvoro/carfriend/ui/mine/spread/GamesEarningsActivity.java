/*
 * Shows game earnings: a balance, three revenue totals and a paged bonus list, all from
 * "app/third_party/getGameTeamBonus". Amounts arrive as strings in hundredths. They are shown
 * divided by 100 when they parse as an int and as received otherwise. The withdraw button checks
 * the locally stored user (LitePal id 1) for a bound account, then opens WithdrawalsActivity with
 * the shown balance. The exchange button shows a countdown dialog, posts to
 * "App/luckyCoupon/exchange", and on success reloads from page 1. Both buttons read the balance
 * from idMoneyTv's text, so they depend on a successful loadData.
 */
package com.telvoro.carfriend.ui.mine.spread;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.base.ListActivity;
import com.util.AppUtils;
import com.util.DateUtil;
import com.util.XToastHelper;
import com.view.dialog.ConfirmDialog;
import com.view.dialog.SureDialog;
import com.telvoro.carfriend.MainActivity;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.mine.GamesBean;
import com.telvoro.carfriend.popup.IntegralObtainPopup;
import com.telvoro.carfriend.ui.mine.setting.AccountActivity;
import com.telvoro.carfriend.ui.mine.wallet.WithdrawalsActivity;
import com.telvoro.carfriend.user.bean.UserInfoBean;
import com.zhouyou.http.EasyHttp;

import org.litepal.LitePal;
import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.ChatUiHelper;
import unnamed.ClickGuard;
import unnamed.HttpCallback;

/**
 * 电游收益
 */

public class GamesEarningsActivity extends ListActivity<GamesBean.BonusListBean> {

    @BindView(R.id.tv_profit_day)
    TextView tvProfitDay;
    @BindView(R.id.tv_profit_week)
    TextView tvProfitWeek;
    @BindView(R.id.tv_profit_all)
    TextView tvProfitAll;
    @BindView(R.id.id_money_tv)
    TextView idMoneyTv;
    @BindView(R.id.id_get_money_tv)
    TextView idGetMoneyTv;
    @BindView(R.id.luckyCoupon)
    TextView luckyCoupon;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;

    /**
     * Holds the latest loadData response and is null until the first success. onExchangeClick
     * returns early while it is null, and showExchangeDialog reads its explain text.
     */
    GamesBean gamesBean;
    UserInfoBean userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // showToolBarType returns NO_TITLE, so the screen sets its own title view and toolbar back
        // button here.
        title.setText(getString(R.string.games_earnings));
        toolbar.setNavigationIcon(R.drawable.head_back);
        toolbar.setNavigationOnClickListener(this::navigateBack);
    }

    private void navigateBack(View view) {
        // When AppUtils.isSupported reports false for MainActivity, the main screen is opened
        // first and then the back press runs.
        if (!AppUtils.isSupported(mContext, MainActivity.class)) {
            ChatUiHelper.openMainActivity(mContext);
        }
        onBackPressed();
    }

    @Override
    protected void initViews() {
        // Reads the LitePal row with id 1. Withdraw checks read it again, so changes made
        // later are reflected.
        userInfo = LitePal.find(UserInfoBean.class, 1L);
        setAutoLoadMore();
        idGetMoneyTv.setOnClickListener(this::onWithdrawClick);
        luckyCoupon.setOnClickListener(this::onExchangeClick);
    }

    private void onWithdrawClick(View view) {
        if (!ClickGuard.isAllowed()) {
            return;
        }
        if (!checkWithdrawAccount()) {
            return;
        }
        String money = idMoneyTv.getText().toString();
        // The displayed balance is checked as text. A raw game_money of "0" becomes 0/100.0f,
        // shown as "0.0", which this rejects.
        if (!TextUtils.isEmpty(money) && !money.equals("0") && !money.equals("0.0")) {
            Intent intent = new Intent(mContext, WithdrawalsActivity.class);
            intent.putExtra("allMoney", money);
            // The displayed balance string is passed on as "allMoney", along with a fixed
            // spreadSource of 3.
            intent.putExtra("spreadSource", 3);
            startActivity(intent);
        } else {
            XToastHelper.showWarning(mContext, "余额不足，无法提现");
        }
    }

    private void onExchangeClick(View view) {
        // This stops the dialog from reading explain before any data has loaded.
        if (gamesBean == null) {
            return;
        }
        String money = idMoneyTv.getText().toString();
        if (!TextUtils.isEmpty(money) && !money.equals("0") && !money.equals("0.0")) {
            showExchangeDialog();
        } else {
            XToastHelper.showWarning(mContext, "余额不足，无法兑换");
        }
    }

    //提现时检查绑定账户
    private boolean checkWithdrawAccount() {
        // The row is read again on each withdraw, so an account bound in AccountActivity since
        // initViews is seen here.
        userInfo = LitePal.find(UserInfoBean.class, 1L);
        // Only when alipay, openid and bank_number are all empty does this show the binding prompt
        // and return false.
        if (TextUtils.isEmpty(userInfo.getAlipay()) &&
                TextUtils.isEmpty(userInfo.getOpenid()) &&
                TextUtils.isEmpty(userInfo.getBank_number())) {
            ConfirmDialog confirmDialog = new ConfirmDialog(mContext);
            confirmDialog.setContentText("您尚未绑定任何提现方式，是否立即前往绑定？");
            // Confirming dismisses the dialog and opens AccountActivity. The withdraw does not
            // resume afterwards, so the user must tap again.
            confirmDialog.setOnConfirmClickListener(v -> goToAccountBinding(confirmDialog, v));
            confirmDialog.show();
            return false;
        }
        return true;
    }

    //前去绑定账户
    private void goToAccountBinding(ConfirmDialog confirmDialog, View v) {
        confirmDialog.dismiss();
        mContext.startActivity(new Intent(mContext, AccountActivity.class));
    }

    @Override
    protected void loadData() {
        // This endpoint takes "page" and "pageCount", not the "pageNum"/"pagesize" names used in
        // DirectAgentActivity.
        addDisposable(EasyHttp.post("app/third_party/getGameTeamBonus")
                .params("page", "" + page)
                .params("pageCount", "" + pageSize)
                .request(new HttpCallback<GamesBean>() {
                    @Override
                    public void onSuccess(GamesBean gamesBean) {
                        GamesEarningsActivity.this.gamesBean = gamesBean;
                        //余额
                        if (!TextUtils.isEmpty(GamesEarningsActivity.this.gamesBean.getGame_money())) {
                            try {
                                // Amounts are in hundredths: "1234" is shown as 12.34. A value
                                // that is not an int, such as "12.5", or is out of int range,
                                // throws NumberFormatException and is shown as received. An empty
                                // value leaves the view as it was.
                                int boxNum = Integer.valueOf(GamesEarningsActivity.this.gamesBean.getGame_money());
                                idMoneyTv.setText(boxNum / 100.0f + "");
                            } catch (NumberFormatException exception) {
                                idMoneyTv.setText(GamesEarningsActivity.this.gamesBean.getGame_money());
                            }
                        }
                        if (!TextUtils.isEmpty(GamesEarningsActivity.this.gamesBean.getTotal_revenue())) {
                            try {
                                int boxNum = Integer.valueOf(GamesEarningsActivity.this.gamesBean.getTotal_revenue());
                                // total_revenue goes to tvProfitDay, freeze_revenue to
                                // tvProfitWeek and used_revenue to tvProfitAll, whatever the view
                                // names say.
                                tvProfitDay.setText(boxNum / 100.0f + "");
                            } catch (NumberFormatException exception) {
                                tvProfitDay.setText(GamesEarningsActivity.this.gamesBean.getTotal_revenue());
                            }
                        }
                        if (!TextUtils.isEmpty(GamesEarningsActivity.this.gamesBean.getFreeze_revenue())) {
                            try {
                                int boxNum = Integer.valueOf(GamesEarningsActivity.this.gamesBean.getFreeze_revenue());
                                tvProfitWeek.setText(boxNum / 100.0f + "");
                            } catch (NumberFormatException exception) {
                                tvProfitWeek.setText(GamesEarningsActivity.this.gamesBean.getFreeze_revenue());
                            }
                        }
                        if (!TextUtils.isEmpty(GamesEarningsActivity.this.gamesBean.getUsed_revenue())) {
                            try {
                                int boxNum = Integer.valueOf(GamesEarningsActivity.this.gamesBean.getUsed_revenue());
                                tvProfitAll.setText(boxNum / 100.0f + "");
                            } catch (NumberFormatException exception) {
                                tvProfitAll.setText(GamesEarningsActivity.this.gamesBean.getUsed_revenue());
                            }
                        }
                        // "暂无收益！" is the message passed to postData with the bonus list.
                        postData(GamesEarningsActivity.this.gamesBean.getBonus_list(), "暂无收益！");
                    }

                    @Override
                    public void onError(ApiException e) {
                        XToastHelper.showError(mContext, e.getMessage());
                        showEmpty(e.getMessage());
                    }
                }));
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new BonusViewHolder(parent);
    }

    class BonusViewHolder extends BaseViewHolder<GamesBean.BonusListBean> {

        public BonusViewHolder(ViewGroup parent) {
            super(parent, R.layout.act_four_share_dividends_item);
        }

        @Override
        public void setData(GamesBean.BonusListBean data) {
            // Bonus rows share the dividends item layout, but its info line is always hidden here.
            setVisible(R.id.tv_spread_income_info, false);
            setText(R.id.tv_spread_income_title, data.getTable());
            // datetime is treated as seconds and multiplied by 1000 for formatMillis. It must be
            // numeric, because Long.valueOf here is not inside a try.
            setText(R.id.tv_spread_income_time, DateUtil.formatMillis(Long.valueOf(data.getDatetime()) * 1000));
            if (!TextUtils.isEmpty(data.getPrice())) {
                try {
                    // This uses the same hundredths conversion as the header amounts, e.g. "50" is
                    // shown as 0.5.
                    int boxNum = Integer.valueOf(data.getPrice());
                    setText(R.id.tv_spread_income_money, boxNum / 100.0f + "");
                } catch (NumberFormatException exception) {
                    setText(R.id.tv_spread_income_money, data.getPrice());
                }
            }
        }
    }

    private void showExchangeDialog() {
        SureDialog sureDialog = new SureDialog(mContext);
        sureDialog.setTitleText("温馨提示");
        sureDialog.setContentText(gamesBean.getExplain());
        // The "确定" label and a count of 10 go to startCountdown, and confirmExchange runs from its
        // click listener.
        sureDialog.startCountdown("确定", 10, v -> confirmExchange(sureDialog, v));
        sureDialog.show();
    }

    //确认兑换
    private void confirmExchange(SureDialog sureDialog, View v) {
        sureDialog.dismiss();
        // The exchange button is disabled while the request runs so it cannot be sent twice. Both
        // callbacks enable it again.
        luckyCoupon.setEnabled(false);
        showLoadingDialog("");
        addDisposable(EasyHttp.post("App/luckyCoupon/exchange")
                .params("type", "3")
                .request(new HttpCallback<GamesBean>() {
                    @Override
                    public void onSuccess(GamesBean bean) {
                        dismissLoadingDialog();
                        luckyCoupon.setEnabled(true);
                        // Shows the result of the exchange in an IntegralObtainPopup of type 2.
                        IntegralObtainPopup integralObtainPopup = new IntegralObtainPopup(mContext, 2, bean.getResult());
                        integralObtainPopup.showPopup();
                        // Resetting to page 1 before loadData refreshes the balance and totals and
                        // reloads the list from the start after the exchange.
                        page = 1;
                        loadData();
                    }

                    @Override
                    public void onError(ApiException e) {
                        dismissLoadingDialog();
                        XToastHelper.showError(mContext, e.getMessage());
                        luckyCoupon.setEnabled(true);
                    }
                }));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_games_earnings;
    }

    @Override
    protected int showToolBarType() {
        return NO_TITLE;
    }
}
