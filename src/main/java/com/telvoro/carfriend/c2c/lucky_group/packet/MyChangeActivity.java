/*
 * Shows the user's balance and a paged list of balance changes from the cashpacket wallet_list
 * endpoint, with buttons to withdraw and to open the withdrawal record. initViews registers for
 * EventBus events, wires the buttons and list behaviour, and shows a banner. loadData and the
 * RefreshWallet event both go through loadWalletList, which sets the balance text and hands each
 * page to ListActivity's postData. ReceiveCouplePacketActivity posts RefreshWallet after a
 * successful receive, which resets paging to page one and reloads.
 */
package com.telvoro.carfriend.c2c.lucky_group.packet;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.base.ListActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.c2c.bean.packet.WithdrawListBean;
import com.telvoro.carfriend.ui.mine.spread.WithdrawRecordActivity;
import com.telvoro.carfriend.ui.mine.wallet.WithdrawalsActivity;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.model.ApiResult;

import org.greenrobot.eventbus.Subscribe;
import org.calravio.ycrefreshviewlib.item.DividerViewItemLine;
import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.AdManager;
import unnamed.ApiException;
import unnamed.ClickGuard;
import unnamed.HttpCallback;

public class MyChangeActivity extends ListActivity<WithdrawListBean.WalletListBean> {

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_withdraw)
    TextView tvWithdraw;
    @BindView(R.id.tv_withdraw_record)
    TextView tvWithdrawRecord;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_change;
    }

    @Override
    protected int showToolBarType() {
        return NO_TITLE;
    }

    @Override
    protected void initViews() {
        // Registration comes first so the @Subscribe handler below can receive RefreshWallet
        // posted while this screen is alive.
        registerEventBus();
        setStatusBarPadding(rlTitle);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvWithdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WithdrawalsActivity.class);
                // The balance is passed as the displayed text, so it is whatever the last
                // successful load set, or what the view held before any load completed.
                intent.putExtra("allMoney", tvMoney.getText().toString());
                intent.putExtra("tipType", 1);
                intent.putExtra("spreadSource", 8);
                startActivity(intent);
            }

        });

        tvWithdrawRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a tap that ClickGuard allows opens the record screen; the withdraw button
                // above has no such check.
                if (!ClickGuard.allowClick(300L)) {
                    return;
                }
                readyGo(WithdrawRecordActivity.class);
            }
        });

        refreshView.addItemDecoration(new DividerViewItemLine(Color.parseColor("#DEDEDE"), 1));
        initRefreshListener();
        setAutoLoadMore();

        loadAd();
    }


    /**
     * String events other than RefreshWallet are ignored. RefreshWallet sets page back to 1 before
     * loading, so the request asks for the first page rather than the next one.
     */
    @Subscribe
    public void onEventMainThread(String event) {
        if ("RefreshWallet".equals(event)) {
            page = 1;
            loadWalletList();
        }
    }

    @Override
    protected void loadData() {
        loadWalletList();
    }

    /**
     * Shared by loadData and the event handler; it reads page and pageSize when it is called.
     */
    private void loadWalletList() {
        addDisposable(EasyHttp.get("cashpacket/v1/wallet_list")
                .params("page", "" + page)
                .params("limit", "" + pageSize)
                .execute(new HttpCallback<String>() {
                    @Override
                    public void onError(ApiException e) {
                        // On failure only the message goes to showEmpty; the balance text keeps
                        // its previous value.
                        showEmpty(e.getMessage());
                    }

                    @Override
                    public void onSuccess(String data) {
                        Gson gson = new Gson();
                        ApiResult<WithdrawListBean> apiResult = gson.fromJson(data, new TypeToken<ApiResult<WithdrawListBean>>() {
                        }.getType());
                        // Only recode 0 counts as success: the balance from info.money is shown
                        // and wallet_list is posted with the empty-state text. Otherwise the
                        // server msg goes to showEmpty and the balance is not updated.
                        if (apiResult.getRecode() == 0) {
                            tvMoney.setText(apiResult.getData().getInfo().getMoney());
                            postData(apiResult.getData().getWallet_list(), "暂无领取");
                        } else {
                            showEmpty(apiResult.getMsg());
                        }

                    }
                }));

    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int position) {
        return new WalletViewHolder(parent, R.layout.item_withdraw_list_layout);
    }

    private class WalletViewHolder extends BaseViewHolder<WithdrawListBean.WalletListBean> {

        public WalletViewHolder(ViewGroup parent, int resId) {
            super(parent, resId);
        }

        @Override
        public void setData(WithdrawListBean.WalletListBean data) {
            super.setData(data);
            setText(R.id.tv_title, data.getTitle());
            setText(R.id.tv_create_time, data.getCreate_time());
            // Type 0 gets a plus sign and every other type a minus. For example, type 0 with
            // change_price 2.00 reads +2.00 followed by the unit suffix, and type 1 reads -2.00
            // and the suffix.
            setText(R.id.tv_money, (data.getType()==0?"+":"-") + data.getChange_price() + "元");
        }
    }

    private void loadAd() {
        FrameLayout frameLayout = findViewById(R.id.flContainer);
        AdManager.getInstance().showBannerAd(this, frameLayout, "YOUR_AD_PLACEMENT_ID");
    }
}
