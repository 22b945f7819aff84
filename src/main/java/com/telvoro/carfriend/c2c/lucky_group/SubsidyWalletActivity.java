/*
 * Shows a paged subsidy wallet list with a balance header and a withdraw button. loadData requests
 * one page from the wallet endpoint using the page and pageSize fields of ListActivity. The
 * balance is only set from page 1, and the rows are handed to postData, which fills rows drawn by
 * SubsidyWalletCardHolder. The wallet button opens WithdrawalsActivity with the shown balance.
 * When that screen returns RESULT_OK, the list restarts at page 1, reloads, and this activity also
 * reports RESULT_OK to its own caller.
 */
package com.telvoro.carfriend.c2c.lucky_group;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.base.ListActivity;
import com.peltalio.titlebar.widget.CommonTitleBar;
import com.noober.background.view.BLTextView;
import com.util.DateUtil;
import com.util.NumberUtils;
import com.util.XToastHelper;
import com.telvoro.carfriend.c2c.bean.LGCardBean;
import com.telvoro.carfriend.c2c.bean.LGCardIndexBean;
import com.telvoro.carfriend.ui.mine.spread.WithdrawRecordActivity;
import com.telvoro.carfriend.ui.mine.wallet.WithdrawalsActivity;
import com.telvoro.maplib.R;
import com.zhouyou.http.EasyHttp;

import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

import rx_activity_result2.Result;
import rx_activity_result2.RxActivityResult;
import unnamed.ClickGuard;
import unnamed.HttpCallback;
import unnamed.ApiException;

public class SubsidyWalletActivity extends ListActivity {
    private CommonTitleBar titleBar;
    private BLTextView walletButton;
    private TextView moneyText;

    @Override
    protected int getLayoutId() {
        return com.telvoro.carfriend.R.layout.activity_subsidy_wallet;
    }

    @Override
    protected void initViews() {
        bindViews();

        // Title bar actions go to onTitleBarAction.
        titleBar.setListener((view, action, s) -> onTitleBarAction(view, action, s));

        setAutoLoadMore();

        initRefreshListener();
    }

    /**
     * When ClickGuard.check() returns false, the action is dropped. Action 2 finishes the screen
     * and action 3 opens WithdrawRecordActivity. Any other action code does nothing.
     */
    private void onTitleBarAction(View view, int action, String s) {
        if (!ClickGuard.check())
            return;
        if (action == 2)
            finish();
        if (action == 3) {
            readyGo(WithdrawRecordActivity.class);
        }

    }

    @Override
    protected void loadData() {
        addDisposable(EasyHttp.get("lucky/v1/luckyGroup/getWallet")
                .params("pageSize", "" + pageSize)
                .params("page", "" + page)
                .execute(new HttpCallback<LGCardIndexBean>() {
                    @Override
                    public void onError(ApiException e) {
                        // On failure the error message is shown twice: once as a toast and once as
                        // the empty-state text of the list.
                        XToastHelper.showError(mContext, e.getMessage());
                        showEmpty(e.getMessage());
                    }

                    @Override
                    public void onSuccess(LGCardIndexBean response) {
                        // The balance is read only from the first page, so loading further pages
                        // never overwrites it. A reload after a withdrawal resets page to 1 and so
                        // refreshes it.
                        if (page == 1) {
                            moneyText.setText(response.getMoney());
                        }
                        postData(response.getList(), "");
                    }
                }));
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup viewGroup, int i) {
        return new SubsidyWalletCardHolder(viewGroup);
    }

    @Override
    protected int showToolBarType() {
        return CUSTOM_TITLE;
    }

    private void bindViews() {
        titleBar = findViewById(R.id.titleBar);
        walletButton = findViewById(com.telvoro.carfriend.R.id.wallet);
        moneyText = findViewById(com.telvoro.carfriend.R.id.money);

        walletButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickGuard.check())
                    return;
                // The balance comes from the text currently on screen, not from a stored value.
                // Only a value that parses above zero opens the withdrawal screen. For example,
                // "12.50" opens it, while "0.00" does nothing.
                if (NumberUtils.toFloat(moneyText.getText().toString()) > 0) {
                    Intent intent = new Intent(mContext, WithdrawalsActivity.class);
                    // The raw balance text is passed through unchanged under "allMoney", together
                    // with spreadSource 9.
                    intent.putExtra("allMoney", moneyText.getText().toString());
                    intent.putExtra("spreadSource", 9);
                    addDisposable(RxActivityResult.on(mContext)
                            .startIntent(intent)
                            .subscribe(result -> onWithdrawResult(result)));
                }
            }

            // Only RESULT_OK refreshes the screen; a cancelled withdrawal leaves the list and
            // balance as they were.
            private void onWithdrawResult(Result result) throws Exception {
                if (result.resultCode() == RESULT_OK) {
                    page = 1;
                    loadData();
                    // Marks this screen's own result OK, so whoever started it for a result also
                    // knows a withdrawal happened.
                    setResult(RESULT_OK, getIntent());
                }
            }
        });
    }

    class SubsidyWalletCardHolder extends BaseViewHolder<LGCardBean> {

        public SubsidyWalletCardHolder(ViewGroup viewGroup) {
            super(viewGroup, com.telvoro.carfriend.R.layout.item_tuxedo_card);
        }

        @Override
        public void setData(LGCardBean data) {
            super.setData(data);
            setText(com.telvoro.carfriend.R.id.title, data.getTitle());
            // Values above 1000 are treated as seconds and multiplied by 1000 before formatting.
            // For example, "1700000000" becomes 1700000000000 ms. Anything else is shown as the
            // raw string.
            if (NumberUtils.toLong(data.getCreate_time()) > 1000)
                setText(com.telvoro.carfriend.R.id.time, DateUtil.formatMillis(NumberUtils.toLong(data.getCreate_time()) * 1000));
            else
                setText(com.telvoro.carfriend.R.id.time, data.getCreate_time());
            // A positive change gets a "+" prefix and the orange colour, so "5.00" shows as
            // "+5.00". A zero or negative change is shown unchanged in dark grey.
            if (NumberUtils.toDouble(data.getChange_price()) > 0) {
                setText(com.telvoro.carfriend.R.id.num, "+" + data.getChange_price());
                setTextColor(com.telvoro.carfriend.R.id.num, 0xFFFF642A);
            } else {
                setText(com.telvoro.carfriend.R.id.num, data.getChange_price());
                setTextColor(com.telvoro.carfriend.R.id.num, 0xFF363636);
            }
        }
    }
}
