/*
 * Runs the wallet screen. initData builds a two-page pager, with the wallet at 0 and vouchers at
 * 1, and keeps header and pager in step both ways. Swiping reports through onPageSelected, and
 * tapping the header calls selectTab, which moves the pager. A RESULT_OK returning to this
 * activity reloads the wallet page and is passed on to this activity's own caller.
 */
package com.telvoro.carfriend.ui.mine.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.adapter.FragmentAdapter;
import com.base.BaseActivity;
import com.base.Presenter;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.ui.mine.spread.WithdrawRecordActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClickGuard;

/**
 * Wallet screen. The pager holds MyWalletFragment and MyVoucherFragment, and the header has
 * wallet and voucher tabs driven by selectTab.
 */
public class MyWalletActivity extends BaseActivity {

    @BindView(R.id.rl_my_wallet)
    RelativeLayout rlMyWallet;
    @BindView(R.id.tv_my_wallet)
    TextView tvMyWallet;
    @BindView(R.id.rl_my_voucher)
    RelativeLayout rlMyVoucher;
    @BindView(R.id.tv_my_voucher)
    TextView tvMyVoucher;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Kept so onActivityResult can reload the wallet list directly.
     */
    private MyWalletFragment walletFragment;


    @Override
    public Presenter initPresenter() {
        return null;
    }

    @Override
    protected int showToolBarType() {
        return NO_TITLE;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_four_my_wallet);
    }

    @Override
    protected void initData() {
        List<Fragment> fragments = new ArrayList<>();
        walletFragment = new MyWalletFragment();
        fragments.add(walletFragment);
        fragments.add(new MyVoucherFragment());
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // Swipes call selectTab so the header styling follows the page; the scroll callbacks are
        // left empty.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        selectTab(0);
    }

    /**
     * The chosen tab gets its row marked selected and 18-size bold text, and the other tab gets
     * 14-size regular text. Any position other than 0 means the voucher tab. When setCurrentItem
     * changes the page, onPageSelected calls back in here with the same position, and since the
     * pager is already on that page, the nested call only reapplies the same styles.
     */
    private void selectTab(int position) {
        if (position == 0) {
            rlMyWallet.setSelected(true);
            tvMyWallet.setTextSize(18);
            tvMyWallet.getPaint().setFakeBoldText(true);
            rlMyVoucher.setSelected(false);
            tvMyVoucher.setTextSize(14);
            tvMyVoucher.getPaint().setFakeBoldText(false);
        } else {
            rlMyWallet.setSelected(false);
            tvMyWallet.setTextSize(14);
            tvMyWallet.getPaint().setFakeBoldText(false);
            rlMyVoucher.setSelected(true);
            tvMyVoucher.setTextSize(18);
            tvMyVoucher.getPaint().setFakeBoldText(true);
        }
        viewPager.setCurrentItem(position);
    }

    @OnClick({R.id.iv_back, R.id.rl_my_wallet, R.id.rl_my_voucher, R.id.tv_withdraw_record})
    public void onClick(View view) {
        // When ClickGuard.canClick returns false, the tap is dropped.
        if (!ClickGuard.canClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_my_wallet:
                selectTab(0);
                break;
            case R.id.rl_my_voucher:
                selectTab(1);
                break;
            case R.id.tv_withdraw_record:
                readyGo(WithdrawRecordActivity.class);
                break;
        }

    }

    /**
     * Only the result code is checked, not the request code. Any RESULT_OK reloads the wallet from
     * page 1 and marks this activity's own result as RESULT_OK with its launching intent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            walletFragment.reloadWallet();
            setResult(RESULT_OK, getIntent());
        }
    }

}
