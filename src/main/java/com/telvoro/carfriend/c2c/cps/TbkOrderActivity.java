/*
 * Order overview screen. It fetches the order index once, shows the income summary, and builds one
 * TbkOrderFragment tab for each returned status. The filter list and the expired-order explanation
 * from the same response are kept here, and each fragment reads them back by casting its host.
 * Both must therefore be stored before the tab pager creates the fragments, which onSuccess does
 * in that order. The text button on the right side of the toolbar opens TbkSettleAccountsActivity.
 */
package com.telvoro.carfriend.c2c.cps;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.base.BaseActivity;
import com.base.Presenter;
import com.google.android.material.tabs.TabLayout;
import com.util.XToastHelper;
import com.view.TabPagerBuilder;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.c2c.bean.StatusBean;
import com.telvoro.carfriend.c2c.bean.TbkOdIndexBean;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiException;
import unnamed.HttpCallback;

public class TbkOrderActivity extends BaseActivity {

    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.connect)
    ViewPager connect;
    /**
     * Titles are appended in the same loop as fragments, so title i always labels fragment i.
     */
    private List<String> tabTitles = new ArrayList<>();
    private List<Fragment> fragments;
    /**
     * Filter options that every TbkOrderFragment reads in initViews to build its filter dialog.
     * The value stays null until the index request succeeds.
     */
    private List<StatusBean> statusList;
    @BindView(R.id.income)
    TextView income;
    @BindView(R.id.income_tips)
    TextView incomeTips;
    /**
     * Expired-order explanation text, shown by the fragments' help dialog through getExplain.
     */
    private String explain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tbk_order);
        setTitle(R.string.tbk_order);
        // right_tv comes from BaseActivity. Its label is the entry point to the settlement records
        // screen.
        right_tv.setText("结算记录");
        right_tv.setTextColor(getResources().getColor(R.color.grey700));
        right_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                readyGo(TbkSettleAccountsActivity.class);
            }
        });
    }

    public List<StatusBean> getStatusList() {
        return statusList;
    }

    private void setStatusList(List<StatusBean> statusList) {
        this.statusList = statusList;
    }

    @Override
    protected void initData() {
        loadStatusData();
    }

    protected void loadStatusData() {
        // The loading dialog is dismissed in both the error and the success callback, so it never
        // outlives the request.
        showLoadingDialog("");
        addDisposable(EasyHttp.get("marketing/v1/media/orderIndex")
                .execute(new HttpCallback<TbkOdIndexBean>() {
                    @Override
                    public void onError(ApiException e) {
                        dismissLoadingDialog();
                        XToastHelper.showError(mContext,e.getMessage());
                    }
                    @Override
                    public void onSuccess(TbkOdIndexBean data) {
                        dismissLoadingDialog();
                        // The filter list and explanation are stored before any fragment is
                        // created, because the fragments read them while initialising their views.
                        setStatusList(data.getFilter());
                        setExplain(data.getExplain());
                        // Empty income values leave whatever text the layout already shows.
                        if (!TextUtils.isEmpty(data.getIncome())){
                            income.setText(data.getIncome());
                        }
                        if (!TextUtils.isEmpty(data.getIncome_tips())){
                            incomeTips.setText(data.getIncome_tips());
                        }
                        // Without a status list no tabs are built, but the filter, explanation and
                        // income set above stay applied.
                        if (null == data.getStatus()) { return; }
                        fragments = new ArrayList<>();
                        for (StatusBean bean : data.getStatus()) {
                            tabTitles.add(bean.getName());
                            fragments.add(TbkOrderFragment.newInstance(bean.getType()));
                        }

                        TabPagerBuilder.create(mContext, mTabLayout, getSupportFragmentManager(), connect)
                                .setFragments(fragments)
                                .setTitles(tabTitles)
                                .setSelectedTextSize(16)
                                .setUnselectedTextSize(14)
                                .setSelectedTextColor(R.color.pink400)
                                .setUnselectedTextColor(R.color.grey800)
                                .build();
                    }
                }));
    }

    @Override
    public Presenter initPresenter() {
        return null;
    }

    public String getExplain() {
        return explain;
    }

    private void setExplain(String explain) {
        this.explain = explain;
    }
}
