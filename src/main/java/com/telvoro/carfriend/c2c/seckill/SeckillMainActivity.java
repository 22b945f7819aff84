/*
 * Shows the flash-sale screen. initData checks login for link launches and fetches the session
 * list from c2c/seckill/getSeckillSet. showSeckillSets then either turns each session into a tab
 * with its own SeckillListFragment or, when there are none, redirects to a fallback page or shows
 * a warning. The fetched SeckillBean is kept in a field and later read by the overflow menu, whose
 * join item checks membership level and store status before opening ShoppingActivity pages. Tabs
 * use custom views built by createTabView and restyled by the tab listener when the selection
 * changes.
 */
package com.telvoro.carfriend.c2c.seckill;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.WebViewActivity;
import com.Urls;
import com.base.BaseActivity;
import com.base.Presenter;
import com.google.android.material.tabs.TabLayout;
import com.milelia.MemusPopup;
import com.util.AppUtils;
import com.util.NumberUtils;
import com.util.SpUtils;
import com.util.XToastHelper;
import com.view.TabPagerBuilder;
import com.view.dialog.ConfirmDialog;
import com.view.roundview.RoundTextView;
import com.telvoro.carfriend.LauncherActivity;
import com.telvoro.carfriend.MainActivity;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.c2c.ShoppingActivity;
import com.telvoro.carfriend.c2c.bean.SeckillBean;
import com.telvoro.carfriend.c2c.bean.SeckillSetBean;
import com.telvoro.carfriend.common.RentApp;
import com.telvoro.carfriend.ui.mine.vip.VipCommodityListActivity;
import com.telvoro.carfriend.user.bean.UserInfoBean;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.LitePal;

import unnamed.ChatUiHelper;
import unnamed.HttpCallback;
import unnamed.ApiException;

public class SeckillMainActivity extends BaseActivity {

    /**
     * Filled by SeckillMainActivity_ViewBinding along with the back and more click handlers; both
     * fields are null before binding and again after unbind.
     */
    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    /**
     * Last successful getSeckillSet response. It is null until that arrives or when the request
     * failed, which the menu handler checks before reading store fields.
     */
    private SeckillBean seckillBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seckill_main);
    }

    @Override
    protected void initData() {
        // A data URI means the screen was opened from a link, so the local user record with id 1
        // is checked for a token. Without a token the launcher is started and this method returns
        // before the request below.
        if (getIntent().getData() != null) {
            UserInfoBean user = LitePal.find(UserInfoBean.class, 1);
            if (user == null || TextUtils.isEmpty(user.getToken())) {
                Intent intent = new Intent(this, LauncherActivity.class);
                startActivity(intent);
                finish();
                return;
            }
        }
        // The response is stored before showSeckillSets runs, so the menu can still read it even
        // when showSeckillSets finishes the activity.
        addDisposable(EasyHttp.post("c2c/seckill/getSeckillSet")
                .execute(new HttpCallback<SeckillBean>() {
                    @Override
                    public void onError(ApiException e) {
                        // On failure only a toast is shown: no tabs are built and seckillBean
                        // stays null, so the join menu item stops after the level check.
                        XToastHelper.showError(mContext, e.getMessage());
                    }

                    @Override
                    public void onSuccess(SeckillBean data) {
                        SeckillMainActivity.this.seckillBean = data;
                        showSeckillSets(seckillBean);
                    }
                }));
    }

    private void showSeckillSets(SeckillBean seckillBean) {
        // An empty or missing list turns the screen into a redirect. A usable fallback URL
        // replaces this activity; otherwise a warning toast is shown and the empty pager stays on
        // screen.
        final List<SeckillSetBean> sets = seckillBean.getLists();
        if (sets == null || sets.size() == 0) {
            String noDataJumpUrl = seckillBean.getNo_data_jump_url();
            // URLs of five characters or fewer count as missing, so for example "abc" falls
            // through to the warning toast.
            if (!TextUtils.isEmpty(noDataJumpUrl) && noDataJumpUrl.length() > 5) {
                // Shop URLs go to ShoppingActivity. Any other page opens in WebViewActivity, with
                // token and uid added as query parameters only for the app's own server.
                if (noDataJumpUrl.contains("/c2c/index")) {
                    ShoppingActivity.start(mContext, noDataJumpUrl, SpUtils.getToken(), RentApp.getInstance().getUid());
                } else {
                    Map<String, String> params = new HashMap<>();
                    if (WebViewActivity.isApiHost(noDataJumpUrl)) {
                        params.put("token", SpUtils.getToken());
                        params.put("uid", RentApp.getInstance().getUid());
                    }
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("title", "");
                    String finalUrl = Urls.buildUrl(noDataJumpUrl, params);
                    intent.putExtra("url", finalUrl);
                    mContext.startActivity(intent);
                }
                // Runs for both destinations, so this empty screen is not left behind the fallback
                // page.
                finish();
            } else {
                XToastHelper.showWarning(mContext, "当前没有秒杀场次");
            }
            return;
        }
        // One fragment per session in server order, keyed by the session's s_id. pos ends on the
        // last session whose status is "3": for statuses "1","3","3" it becomes 2, and with no "3"
        // it stays 0.
        List<Fragment> fragments = new ArrayList<>();
        int pos = 0;
        for (int i = 0; i < sets.size(); i++) {
            fragments.add(SeckillListFragment.newInstance(sets.get(i).getS_id()));
            if (sets.get(i).getStatus().equals("3")) {
                pos = i;
            }
        }
        // pos is reassigned inside the loop, so the lambda below needs this separate effectively
        // final copy.
        int finalPos = pos;
        // The same index sets both the initially selected page and the tab that createTabView
        // draws highlighted, so the two start in agreement.
        TabPagerBuilder.create(mContext, mTabLayout, getSupportFragmentManager(), mViewPager)
                .setFragments(fragments)
                .setTitles(sets)
                .setSelectedPosition(pos)
                .setViewFactory(index -> createTabView(sets, finalPos, index))
                .setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        if (tab != null) {
                            View view = tab.getCustomView();
                            TextView textView = view.findViewById(R.id.start_point);
                            RoundTextView mRound = view.findViewById(R.id.status_name);

                            textView.setTextSize(16);
                            mRound.setTextColor(getResources().getColor(R.color.red));
                            mRound.getDelegate().setBackgroundColor(getResources().getColor(R.color.white))
                                    .setCornerRadius(20)
                                    .build();
                        }
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                        if (tab != null) {
                            View view = tab.getCustomView();
                            TextView textView = view.findViewById(R.id.start_point);
                            RoundTextView mRound = view.findViewById(R.id.status_name);

                            textView.setTextSize(14);
                            mRound.setTextColor(getResources().getColor(R.color.white));
                            mRound.getDelegate().setBackgroundColor(getResources().getColor(R.color.transparent_bg))
                                    .setCornerRadius(20)
                                    .build();
                        }
                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                }).build();
    }

    /**
     * Inflates one tab view showing the session's start time and status name. Only the tab at
     * curPos gets the selected style here; later changes come from the tab listener, so the
     * selected look is defined in two places that must stay consistent.
     */
    private View createTabView(List<SeckillSetBean> sets, int curPos, int pos) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_seckill_tabbar, null);
        TextView textView = view.findViewById(R.id.start_point);
        RoundTextView mRound = view.findViewById(R.id.status_name);

        textView.setText(sets.get(pos).getStart_point());
        mRound.setText(sets.get(pos).getStatus_name());
        if (pos == curPos) {
            textView.setTextSize(16);
            mRound.setTextColor(getResources().getColor(R.color.red));
            mRound.getDelegate().setBackgroundColor(getResources().getColor(R.color.white))
                    .setCornerRadius(20)
                    .build();
        }
        return view;
    }

    @Override
    protected int showToolBarType() {
        return NO_TITLE;
    }

    @Override
    public Presenter initPresenter() {
        return null;
    }

    /**
     * More shows a dropdown menu, and the index of the chosen item is passed to
     * onMenuItemSelected.
     */
    @OnClick({R.id.back, R.id.more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.more:
                // Item order fixes the indices handled in onMenuItemSelected: 0 is the join flow
                // and 1 is the reminders screen.
                List<MemusPopup.MemuItem> items = new ArrayList<>();
                items.add(new MemusPopup.MemuItem(R.drawable.seckill_miaosha_join, "报名秒杀"));
                items.add(new MemusPopup.MemuItem(R.drawable.seckill_miaosha_my, "我的提醒"));
                MemusPopup popup = new MemusPopup(mContext, items);
                popup.setItemClickListener(this::onMenuItemSelected);
                popup.showAsDropDown(view);
                break;
            default:
                break;
        }
    }

    /**
     * Index 0 checks its conditions in this order. A level_id that parses to zero or less gets the
     * membership dialog, even before any data has loaded. A missing response then does nothing,
     * and is_store 0 offers to open a store. Otherwise the add-seckill URL opens. Index 1 opens
     * SeckillRemindActivity.
     */
    private void onMenuItemSelected(int sel) {
        switch (sel) {
            case 0:
                if (NumberUtils.parseInt(RentApp.getInstance().getLevel_id()) <= 0) {
                    ConfirmDialog dialog = new ConfirmDialog(mContext);
                    dialog.setTitleText("您还没有开通黄金会员");
                    dialog.setContentText("开通黄金会员才能开通微店，开通了微店且上传了商品才能申请参与秒杀活动");
                    dialog.setConfirmText("开通黄金会员");
                    dialog.setOnConfirmClickListener(d -> goToVipCommodity(dialog, d));
                    dialog.show();
                } else if (seckillBean == null) {
                    break;
                } else if (seckillBean.getIs_store() == 0) {
                    ConfirmDialog dialog = new ConfirmDialog(mContext);
                    dialog.setTitleText("您还没有微店");
                    dialog.setContentText("开通了微店且上传了商品才能申请参与秒杀活动");
                    dialog.setConfirmText("去开通");
                    dialog.setOnConfirmClickListener(d -> goToOpenStore(dialog, d));
                    dialog.show();
                } else {
                    ShoppingActivity.start(mContext, seckillBean.getAdd_seckill_url(), SpUtils.getToken(), RentApp.getInstance().getUid());
                }
                break;
            case 1:
                readyGo(SeckillRemindActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Starts the member product list with request code 298 and closes the dialog; the clicked view
     * is unused.
     */
    private void goToVipCommodity(ConfirmDialog dialog, View view) {
        Intent intent = new Intent(mContext, VipCommodityListActivity.class);
        startActivityForResult(intent, 298);
        dialog.dismiss();
    }

    /**
     * Reachable only from the is_store branch, where seckillBean has already been checked to be
     * non-null.
     */
    private void goToOpenStore(ConfirmDialog dialog, View view) {
        dialog.dismiss();
        ShoppingActivity.start(mContext, seckillBean.getOpen_store_url(), SpUtils.getToken(), RentApp.getInstance().getUid());
    }

    @Override
    public void onBackPressed() {
        // Unlike the title-bar back button, system back first opens the main screen through
        // ChatUiHelper when AppUtils.isSupported reports false for MainActivity.
        if (!AppUtils.isSupported(mContext, MainActivity.class)) {
            ChatUiHelper.openMainActivity(mContext);
        }
        finish();
    }
}
