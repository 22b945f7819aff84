/*
 * Shows the member's coupon bag. One request fills in the total and three per-category counts,
 * stores the shopping link and decides whether the online and offline categories are shown. Below
 * the summary, a non-swipeable pager holds three VoucherLogFragment pages, indexed 0, 1 and 2, and
 * the three header tabs pick the page through selectTab. Clicks on the summary rows open the
 * coupon screen or the shopping screen, and the shopping screen needs the link from a successful
 * load first.
 */
package com.telvoro.carfriend.ui.mine.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.adapter.FragmentAdapter;
import com.base.BaseFragment;
import com.base.Presenter;
import com.util.XToastHelper;
import com.view.NoScrollViewPager;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.c2c.ShoppingActivity;
import com.telvoro.carfriend.c2c.lucky_group.CouponActivity;
import com.telvoro.carfriend.entity.mine.CoupleBagBean;
import com.telvoro.carfriend.singleton.UserManager;
import com.telvoro.carfriend.user.bean.UserInfoBean;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiException;
import unnamed.ClickGuard;
import unnamed.HttpCallback;

public class MyVoucherFragment extends BaseFragment {
    @BindView(R.id.tv_total_voucher)
    TextView tvTotalVoucher;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    @BindView(R.id.tv_normal_voucher)
    TextView tvNormalVoucher;
    @BindView(R.id.tv_online_voucher)
    TextView tvOnlineVoucher;
    @BindView(R.id.tv_offline_voucher)
    TextView tvOfflineVoucher;
    @BindView(R.id.tab_normal_voucher)
    TextView tabNormalVoucher;
    @BindView(R.id.tab_online_voucher)
    TextView tabOnlineVoucher;
    @BindView(R.id.tab_offline_voucher)
    TextView tabOfflineVoucher;
    @BindView(R.id.rl_online_voucher)
    RelativeLayout rlOnlineVoucher;
    @BindView(R.id.rl_offline_voucher)
    RelativeLayout rlOfflineVoucher;

    /**
     * Null until loadCouponBag succeeds, then whatever link the server sent; while it is null, a
     * tap on the online row does nothing.
     */
    private String c2cUrl;

    @Override
    public Presenter initPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_voucher;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Page order matches the tab index used by selectTab: 0 normal, 1 online, 2 offline. Each
        // page is built with its own index.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(VoucherLogFragment.newInstance(0));
        fragments.add(VoucherLogFragment.newInstance(1));
        fragments.add(VoucherLogFragment.newInstance(2));
        FragmentAdapter adapter = new FragmentAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // A limit of size minus one, here 2, keeps all three pages alive, so switching tabs never
        // rebuilds a log page.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        // The tab state is set before the request starts, so the tabs and pager agree even if the
        // load later fails.
        selectTab(0);
        loadCouponBag();
    }

    /**
     * Marks exactly one tab as selected and moves the pager to the same index. Any position other
     * than 0 or 1 is treated as the offline tab, page 2.
     */
    private void selectTab(int position) {
        if (position == 0) {
            tabNormalVoucher.setSelected(true);
            tabOnlineVoucher.setSelected(false);
            tabOfflineVoucher.setSelected(false);
        } else if (position == 1) {
            tabNormalVoucher.setSelected(false);
            tabOnlineVoucher.setSelected(true);
            tabOfflineVoucher.setSelected(false);
        } else {
            tabNormalVoucher.setSelected(false);
            tabOnlineVoucher.setSelected(false);
            tabOfflineVoucher.setSelected(true);
        }
        viewPager.setCurrentItem(position);
    }

    private void loadCouponBag() {
        // Runs once per initViews call. On error only a toast appears, and the counts and
        // visibility keep whatever the layout defines.
        addDisposable(EasyHttp.get("promotion/v1/member/coupon_bag")
                .execute(new HttpCallback<CoupleBagBean>() {
                    @Override
                    public void onError(ApiException e) {
                        XToastHelper.showError(activity, e.getMessage());
                    }

                    @Override
                    public void onSuccess(CoupleBagBean bean) {
                        tvTotalVoucher.setText(bean.getTotal_coupon_bag());
                        tvNormalVoucher.setText(bean.getMember_block_coupon_bag());
                        tvOnlineVoucher.setText(bean.getC2c_store_coupon_bag());
                        tvOfflineVoucher.setText(bean.getPromotion_store_coupon_bag());
                        c2cUrl = bean.getC2c_url();
                        // A show flag of 1 makes both the summary row and its tab visible, and any
                        // other value hides both. Hiding a tab does not move the pager, so that
                        // page can still be the current one.
                        if (bean.getC2c_store_is_show() == 1) {
                            rlOnlineVoucher.setVisibility(View.VISIBLE);
                            tabOnlineVoucher.setVisibility(View.VISIBLE);
                        } else {
                            rlOnlineVoucher.setVisibility(View.GONE);
                            tabOnlineVoucher.setVisibility(View.GONE);
                        }
                        if (bean.getPromotion_store_is_show() == 1) {
                            rlOfflineVoucher.setVisibility(View.VISIBLE);
                            tabOfflineVoucher.setVisibility(View.VISIBLE);
                        } else {
                            rlOfflineVoucher.setVisibility(View.GONE);
                            tabOfflineVoucher.setVisibility(View.GONE);
                        }
                    }
                }));
    }

    /**
     * Empty because all setup and loading happen in initViews.
     */
    @Override
    protected void initData() {

    }

    /**
     * Nothing to load lazily; the coupon bag request is already started from initViews.
     */
    @Override
    protected void lazyLoad() {

    }

    @OnClick({R.id.rl_normal_voucher, R.id.rl_online_voucher, R.id.rl_offline_voucher, R.id.tab_normal_voucher,
            R.id.tab_online_voucher, R.id.tab_offline_voucher})
    public void onClick(View view) {
        // When ClickGuard.canClick returns false, the tap is dropped before any branch runs.
        if (!ClickGuard.canClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.rl_normal_voucher:
                readyGo(CouponActivity.class);
                break;
            case R.id.rl_online_voucher:
                //c2c
                if (c2cUrl == null) {
                    break;
                }
                // The shopping screen receives the stored link plus the current user's token and
                // uid from UserManager.
                UserInfoBean userInfo = UserManager.getInstance().getUserInfo();
                ShoppingActivity.start(activity, c2cUrl, userInfo.getToken(), userInfo.getUid());
                break;
            // Tab taps go through selectTab, so the highlight and the pager page change together.
            case R.id.tab_normal_voucher:
                selectTab(0);
                break;
            case R.id.tab_online_voucher:
                selectTab(1);
                break;
            case R.id.tab_offline_voucher:
                selectTab(2);
                break;
        }
    }
}
