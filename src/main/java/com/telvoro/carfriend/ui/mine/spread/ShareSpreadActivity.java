package com.telvoro.carfriend.ui.mine.spread;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.base.ListActivity;
import com.util.AppUtils;
import com.util.XToastHelper;
import com.telvoro.carfriend.MainActivity;
import com.telvoro.carfriend.entity.mine.SpreadIncomeBean;
import com.telvoro.carfriend.ui.mine.wallet.WithdrawalsActivity;
import com.telvoro.carfriend.user.bean.UserInfoBean;
import com.telvoro.maplib.R;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;
import org.calravio.ycrefreshviewlib.YCRefreshView;
import org.calravio.ycrefreshviewlib.item.SpaceViewItemLine;
import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.ChatUiHelper;
import unnamed.ClickGuard;
import unnamed.GetRequest;
import unnamed.HttpCallback;

/**
 * Shows promotion income: three header figures (withdrawable, total and today's profit) above a
 * paged list of income records from "operate/v1/spread_income" with type 1. ListActivity drives
 * loadData, which calls loadIncome with the current page. A first-page response rewrites the
 * header and replaces the cached list, and every response is handed to postData. The withdraw
 * button opens WithdrawalsActivity with the latest response's spread_profit. A "RefreshSpreadData"
 * string on EventBus reloads from page 1. Toolbar navigation and the back key both finish the
 * screen, first opening the main screen when AppUtils.isSupported returns false for MainActivity.
 */
public class ShareSpreadActivity extends ListActivity<SpreadIncomeBean.ListBean> {


    @BindView(com.telvoro.carfriend.R.id.title)
    TextView title;
    /**
     * initViews reads this from the local LitePal store as the row with id 1.
     */
    UserInfoBean userInfo;
    @BindView(com.telvoro.carfriend.R.id.toolbar)
    Toolbar toolbar;

    /**
     * This id comes from com.telvoro.maplib.R, not the app's R. The binding class uses the same id.
     */
    @BindView(R.id.mRecyclerView)
    YCRefreshView mRecyclerView;
    /**
     * Holds the records of the latest first-page response. It is replaced on page 1, not appended
     * to.
     */
    private List<SpreadIncomeBean.ListBean> incomeList;
    /**
     * Holds the latest response for any page. It stays null until the first successful load, and
     * while it is null the withdraw tap does nothing.
     */
    private SpreadIncomeBean spreadIncome;
    @BindView(com.telvoro.carfriend.R.id.tv_profit_day)
    TextView tvDay;
    @BindView(com.telvoro.carfriend.R.id.tv_profit_all)
    TextView tvAll;
    @BindView(com.telvoro.carfriend.R.id.id_money_tv)
    TextView tvMoney;
    @BindView(com.telvoro.carfriend.R.id.id_get_money_tv)
    TextView tvGetMoney;

    @Override
    protected int getLayoutId() {
        return com.telvoro.carfriend.R.layout.act_four_share_spread;
    }

    @Override
    protected int showToolBarType() {
        return NO_TITLE;
    }

    @Override
    protected void initViews() {
        title.setText(getString(com.telvoro.carfriend.R.string.red_pack_jl));
        toolbar.setNavigationIcon(com.telvoro.carfriend.R.drawable.head_back);
        // Toolbar navigation takes the same path as the hardware back key in onBackPressed.
        toolbar.setNavigationOnClickListener(this::onBackClick);
        userInfo = LitePal.find(UserInfoBean.class, 1L);
        incomeList = new ArrayList<>();
        mRecyclerView.addItemDecoration(new SpaceViewItemLine(2));
        initListener();
        setAutoLoadMore();
        // Registration lets onEventMainThread receive refresh requests.
        registerEventBus();
    }

    private void onBackClick(View view) {
        // The main screen is opened before finishing, so leaving this screen does not leave the
        // user with nothing underneath.
        if (!AppUtils.isSupported(mContext, MainActivity.class)) {
            ChatUiHelper.openMainActivity(mContext);
        }
        finish();
    }

    @Override
    protected void loadData() {
        // page is kept by ListActivity and passed straight through.
        loadIncome(page);
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new IncomeViewHolder(parent);
    }

    /**
     * 获取推广收益数据
     */
    private void loadIncome(int paged) {
        // The request uses the paged argument, while the callback checks the page field. The two
        // agree because both callers pass page.
        GetRequest httpRequest = EasyHttp.get("operate/v1/spread_income")
                .params("type", "1")
                .params("page", paged + "")
                .params("per_page", pageSize + "");
        addDisposable(httpRequest.execute(new HttpCallback<SpreadIncomeBean>() {
            @Override
            public void onError(ApiException e) {
                XToastHelper.showError(mContext, e.getMessage());
            }

            @Override
            public void onSuccess(SpreadIncomeBean spreadIncomeBean) {
                // Stored for every page, so the withdraw amount always comes from the newest
                // response.
                spreadIncome = spreadIncomeBean;
                // Header figures are refreshed only on the first page. An empty value leaves the
                // text shown before.
                if (page == 1) {
                    incomeList.clear();
                    incomeList = spreadIncomeBean.getList();
                    if (!TextUtils.isEmpty(spreadIncomeBean.getSpread_profit())) {
                        tvMoney.setText(spreadIncomeBean.getSpread_profit());
                    }
                    if (!TextUtils.isEmpty(spreadIncomeBean.getTotal_profit())) {
                        tvAll.setText(spreadIncomeBean.getTotal_profit());
                    }
                    if (!TextUtils.isEmpty(spreadIncomeBean.getDay_profit())) {
                        tvDay.setText(spreadIncomeBean.getDay_profit());
                    }
                }
                // Every page, including the first, goes to postData.
                postData(spreadIncomeBean.getList(), "");
            }
        }));
    }

    class IncomeViewHolder extends BaseViewHolder<SpreadIncomeBean.ListBean> {
        public IncomeViewHolder(ViewGroup parent) {
            super(parent, com.telvoro.carfriend.R.layout.act_four_share_dividends_item);
        }

        @Override
        public void setData(SpreadIncomeBean.ListBean data) {
            // The subtitle view is hidden when the subtitle is empty. setText still runs, so a
            // recycled row never keeps an old subtitle.
            setVisible(com.telvoro.carfriend.R.id.tv_spread_income_info, !TextUtils.isEmpty(data.getSub_title()));
            setText(com.telvoro.carfriend.R.id.tv_spread_income_info, data.getSub_title());
            setText(com.telvoro.carfriend.R.id.tv_spread_income_title, data.getTitle());
            setText(com.telvoro.carfriend.R.id.tv_spread_income_time, data.getDateline());
            setText(com.telvoro.carfriend.R.id.tv_spread_income_money, data.getPrice());

        }
    }

    private void initListener() {
        tvGetMoney.setOnClickListener(this::onWithdrawClick);
    }

    private void onWithdrawClick(View view) {
        if (!ClickGuard.isAllowed()) return;
        // Until a response has arrived there is no amount to pass, so the tap is ignored.
        if (spreadIncome == null) return;
        Intent intent = new Intent(mContext, WithdrawalsActivity.class);
        // WithdrawalsActivity gets the withdrawable profit as the string extra "allMoney" and the
        // source marker 1 as "spreadSource".
        intent.putExtra("allMoney", spreadIncome.getSpread_profit());
        intent.putExtra("spreadSource", 1);
        mContext.startActivity(intent);
    }

    /**
     * Delivered on the main thread. Any string other than "RefreshSpreadData" is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String message) {
        if ("RefreshSpreadData".equals(message)) {
            // page is reset before reloading, so onSuccess treats the response as a first page and
            // rewrites the header.
            page = 1;
            loadIncome(page);
        }
    }

    @Override
    public void onBackPressed() {
        if (!AppUtils.isSupported(mContext, MainActivity.class)) {
            ChatUiHelper.openMainActivity(mContext);
        }
        finish();
    }
}
