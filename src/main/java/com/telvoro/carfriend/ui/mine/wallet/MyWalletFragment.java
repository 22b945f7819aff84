/*
 * Shows the wallet balance above a paged list of money records. initViews registers for events and
 * starts loading through the list base class. Each load goes from loadData to loadWallet, which
 * requests the current page and, on success, updates the balance text and hands the records to
 * postData. reloadWallet and a "RefreshWallet" event both reset page to 1 before loading. The
 * recharge and withdrawal buttons start their screens for a result with request code 888, and each
 * record row sets its amount's sign and colour from the record type.
 */
package com.telvoro.carfriend.ui.mine.wallet;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.ListFragment;
import com.util.XToastHelper;
import com.telvoro.carfriend.entity.mine.MyWalletBean;
import com.telvoro.maplib.R;
import com.zhouyou.http.EasyHttp;

import org.greenrobot.eventbus.Subscribe;
import org.calravio.ycrefreshviewlib.YCRefreshView;
import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.ClickGuard;
import unnamed.HttpCallback;

public class MyWalletFragment extends ListFragment<MyWalletBean.ListBean> {
    @BindView(com.telvoro.carfriend.R.id.tv_my_wallet_all_money)
    TextView tvMyWalletAllMoney;
    /**
     * This R is com.telvoro.maplib.R. Every other id in this class is qualified with the app's own
     * R.
     */
    @BindView(R.id.mRecyclerView)
    YCRefreshView mRecyclerView;
    /**
     * Balance string from the last successful load, or "0" before any load succeeds. It is shown
     * with a ¥ prefix and passed to the withdrawal screen.
     */
    private String allMoney = "0";

    @Override
    protected void initViews() {
        registerEventBus();
        tryLazyLoad();
        setAutoLoadMore();
    }

    /**
     * Resetting page to 1 makes the next request fetch the first page again instead of the next
     * one.
     */
    public void reloadWallet() {
        page = 1;
        loadData();
    }

    @Override
    protected void loadData() {
        loadWallet();
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new WalletRecordHolder(parent);
    }

    private void loadWallet() {
        // page and pageSize come from the list base class and are sent as strings.
        addDisposable(EasyHttp.get("member/v1/member_money/getwallet")
                .params("page", page + "")
                .params("per_page", pageSize + "")
                .execute(new HttpCallback<MyWalletBean>() {
                    @Override
                    public void onError(ApiException e) {
                        // A failure shows both a toast and the list's error state with the same
                        // message; the balance keeps its previous text.
                        XToastHelper.showError(activity, e.getMessage());
                        showError(e.getMessage());
                    }

                    @Override
                    public void onSuccess(MyWalletBean bean) {
                        allMoney = bean.getMoney();
                        tvMyWalletAllMoney.setText("¥" + allMoney);
                        postData(bean.getList(), "");
                    }
                }));
    }

    @Subscribe
    public void onEventMainThread(String refreshType) {
        // Only the exact string "RefreshWallet" triggers a reload from page 1; any other posted
        // string is ignored.
        if ("RefreshWallet".equals(refreshType)) {
            page = 1;
            loadData();
        }
    }

    @OnClick({com.telvoro.carfriend.R.id.tv_recharge, com.telvoro.carfriend.R.id.tv_withdrawals})
    public void onViewClicked(View view) {
        if (!ClickGuard.canClick()) {
            return;
        }
        switch (view.getId()) {
            case com.telvoro.carfriend.R.id.tv_recharge:
                // Both screens are started from this fragment with request code 888.
                startActivityForResult(new Intent(activity, RechargePriceActivity.class), 888);
                break;
            case com.telvoro.carfriend.R.id.tv_withdrawals:
                Intent intent = new Intent(activity, WithdrawalsActivity.class);
                // The withdrawal screen gets the balance as last loaded, or "0" if no load has
                // succeeded, plus a tipType of 1.
                intent.putExtra("allMoney", allMoney);
                intent.putExtra("tipType", 1);
                startActivityForResult(intent, 888);
                break;
        }
    }

    @Override
    protected int getCustomLayoutId() {
        return com.telvoro.carfriend.R.layout.fragment_my_wallet;
    }

    /**
     * Binds one record row: its title, its date and a signed, coloured amount.
     */
    class WalletRecordHolder extends BaseViewHolder<MyWalletBean.ListBean> {
        public WalletRecordHolder(ViewGroup root) {
            super(root, com.telvoro.carfriend.R.layout.act_four_my_wallet_item);
        }

        @Override
        public void setData(MyWalletBean.ListBean data) {
            super.setData(data);
            setText(com.telvoro.carfriend.R.id.tv_my_wallet_record_name, data.getTitle());
            setText(com.telvoro.carfriend.R.id.tv_my_wallet_record_time, data.getDateline());
            // On an empty price the amount is cleared and the method returns, so a recycled
            // holder shows no previous amount.
            if (TextUtils.isEmpty(data.getPrice())) {
                setText(com.telvoro.carfriend.R.id.tv_my_wallet_record_amount, "");
                return;
            }
            // Type "0" marks income and gets a "+". Any other type gets a leading "-" unless the
            // price already contains one. For example, "12.50" becomes "+12.50" for type "0" and
            // "-12.50" for type "1", while "-3" with type "1" stays "-3".
            String price1 = data.getPrice();
            if ("0".equals(data.getType())) {
                price1 = "+" + price1;
            } else {
                if (!price1.contains("-")) {
                    price1 = "-" + price1;
                }
            }
            setText(com.telvoro.carfriend.R.id.tv_my_wallet_record_amount, price1);
            // The colour follows the final text: amber900 when it contains "+", otherwise grey850.
            // So "+12.50" is shown in amber and "-12.50" in grey.
            if (price1.contains("+")) {
                setTextColor(com.telvoro.carfriend.R.id.tv_my_wallet_record_amount, ContextCompat.getColor(getContext(), com.telvoro.carfriend.R.color.amber900));
            } else {
                setTextColor(com.telvoro.carfriend.R.id.tv_my_wallet_record_amount, ContextCompat.getColor(getContext(), com.telvoro.carfriend.R.color.grey850));
            }
        }
    }
}
