/*
 * Shows a card count, a card price and a tab row of order lists built from a single summary
 * request. initData binds the views and then calls loadOrderData. loadOrderData fills the count
 * and price, then rebuilds the parallel title and fragment lists from the response header, one tab
 * per header entry. The first response builds a TabPagerBuilder, and later responses pass the new
 * lists to it. Two of the buttons start screens for a result. When either returns RESULT_OK, this
 * screen marks its own result OK and reruns loadOrderData, so the counts and tabs refresh.
 */
package com.telvoro.carfriend.c2c.lucky_group;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.base.BaseActivity;
import com.base.Presenter;
import com.google.android.material.tabs.TabLayout;
import com.util.XToastHelper;
import com.view.TabPagerBuilder;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.c2c.bean.LGCOderBean;
import com.telvoro.carfriend.c2c.bean.LGCardOrderBean;
import com.zhouyou.http.EasyHttp;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import rx_activity_result2.Result;
import rx_activity_result2.RxActivityResult;

import unnamed.ApiException;
import unnamed.ClickGuard;
import unnamed.HttpCallback;

public class TuxedoCardActivity extends BaseActivity implements View.OnClickListener {
    private TextView cardNumText;
    private TextView priceText;
    private TextView drawbackButton;
    private TextView goTuxedoButton;
    private TextView buyCardButton;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private TabPagerBuilder tabHelper;
    /**
     * fragments and tabTitles are kept index-aligned: title i labels fragment i. Both are cleared
     * and refilled together on every successful load.
     */
    private List<LuckyCardOrderFragment> fragments = new ArrayList<>();
    private List<String> tabTitles = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tuxedo_card);
        setTitle("幸运卡");
    }

    @Override
    protected void initData() {
        initViews();
        loadOrderData();
    }

    private void loadOrderData() {
        // The loading dialog is dismissed in both onError and onSuccess, so it never stays up
        // after the request ends.
        showLoadingDialog("");
        // The request asks for page 1 with a page size of 1. Only the card count, the price and
        // the header are read from the response.
        addDisposable(EasyHttp.get("lucky/v1/luckyCard/refuseList")
                .params("payment", "" + 2)
                .params("pageSize", "" + 1)
                .params("page", "" + 1)
                .execute(new HttpCallback<LGCOderBean>() {
                    @Override
                    public void onError(ApiException e) {
                        XToastHelper.showError(mContext, e.getMessage());
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(LGCOderBean response) {
                        dismissLoadingDialog();
                        cardNumText.setText(response.getLucky_card_num());
                        NumberFormat nf = NumberFormat.getInstance();
                        // The price is formatted with the default-locale NumberFormat before the
                        // "¥" prefix is added.
                        priceText.setText("¥" + nf.format(response.getCard_price()));
                        tabTitles.clear();
                        fragments.clear();
                        // Each header entry produces one tab. Its title is the entry's value
                        // followed by its total in parentheses, so value "A" with total 3 gives
                        // "A(3)". Its fragment is created from the entry's key.
                        for (LGCardOrderBean item : response.getHeader()) {
                            tabTitles.add(item.getValue() + "(" + item.getTotal() + ")");
                            fragments.add(LuckyCardOrderFragment.newInstance(item.getKey()));
                        }
                        // The pager wiring is built only once. Reloads after a returning screen
                        // reuse the same builder through setData instead of setting up the
                        // TabLayout and ViewPager again.
                        if (tabHelper == null) {
                            tabHelper = TabPagerBuilder.create(mContext, tabLayout, getSupportFragmentManager(), viewPager)
                                    .setFragments(fragments)
                                    .setTitles(tabTitles)
                                    .setViewFactory(i -> createTabView(i))
                                    .setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                                        @Override
                                        public void onTabSelected(TabLayout.Tab tab) {
                                            // The selected tab gets black 14sp text and a visible
                                            // underline, and an unselected tab gets grey 13sp text
                                            // with no underline. These match the initial styling
                                            // createTabView gives to tab 0.
                                            if (tab != null && tab.getCustomView() != null) {
                                                View view = tab.getCustomView();
                                                TextView titleText = view.findViewById(R.id.title);
                                                View lineView = view.findViewById(R.id.line);
                                                titleText.setTextColor(Color.BLACK);
                                                titleText.setTextSize(14);
                                                lineView.setVisibility(View.VISIBLE);
                                            }
                                        }

                                        @Override
                                        public void onTabUnselected(TabLayout.Tab tab) {
                                            if (tab != null && tab.getCustomView() != null) {
                                                View view = tab.getCustomView();
                                                TextView titleText = view.findViewById(R.id.title);
                                                View lineView = view.findViewById(R.id.line);
                                                titleText.setTextColor(0xFF9C9C9C);
                                                titleText.setTextSize(13);
                                                lineView.setVisibility(View.GONE);
                                            }
                                        }

                                        @Override
                                        public void onTabReselected(TabLayout.Tab tab) {
                                        }
                                    })
                                    .setSelectedTextSize(14)
                                    .setUnselectedTextSize(13);
                            tabHelper.build();
                        } else {
                            tabHelper.setData(fragments, tabTitles);
                        }
                    }

                    // Reads tabTitles by index, so it relies on the lists already being filled for
                    // this load. Only index 0 is styled as selected; every other tab keeps the
                    // layout's own text and line styling until the listener changes it.
                    private View createTabView(int i) {
                        View view = LayoutInflater.from(mContext).inflate(R.layout.tab_lucky_card_order, null);
                        TextView titleText = view.findViewById(R.id.title);
                        titleText.setText(tabTitles.get(i));
                        View lineView = view.findViewById(R.id.line);
                        if (i == 0) {
                            titleText.setTextColor(Color.BLACK);
                            titleText.setTextSize(14);
                            lineView.setVisibility(View.VISIBLE);
                        }
                        return view;
                    }
                }));
    }

    private void initViews() {
        priceText = findViewById(R.id.price);
        cardNumText = findViewById(R.id.card_num);
        drawbackButton = findViewById(R.id.app_drawback);
        goTuxedoButton = findViewById(R.id.go_tuxedo);
        buyCardButton = findViewById(R.id.buy_card);
        drawbackButton.setOnClickListener(this);
        goTuxedoButton.setOnClickListener(this);
        buyCardButton.setOnClickListener(this);

        tabLayout = findViewById(R.id.mTabLayout);
        viewPager = findViewById(R.id.mViewPager);
    }


    @Override
    public void onClick(View view) {
        // When ClickGuard.check() returns false, the click is ignored for all three buttons.
        if (!ClickGuard.check())
            return;
        switch (view.getId()) {
            case R.id.app_drawback:
                addDisposable(RxActivityResult.on(mContext)
                        .startIntent(new Intent(mContext, LuckyCardOrderActivity.class))
                        .subscribe(result -> onDrawbackResult(result)));
                break;
            case R.id.go_tuxedo:
                // This screen is started without a result, so returning from it never reloads the
                // summary.
                startActivity(new Intent(mContext, LuckyGroupActivity.class));
                break;
            case R.id.buy_card:
                addDisposable(RxActivityResult.on(mContext)
                        .startIntent(new Intent(mContext, BuyCardActivity.class))
                        .subscribe(result -> onBuyCardResult(result)));
                break;
        }
    }

    /**
     * onDrawbackResult and onBuyCardResult behave the same way. On RESULT_OK they pass the result
     * up to this screen's caller and refetch the count, price and tabs. Any other result changes
     * nothing.
     */
    private void onDrawbackResult(Result result) throws Exception {
        if (result.resultCode() == RESULT_OK) {
            setResult(RESULT_OK, getIntent());
            loadOrderData();
        }
    }

    private void onBuyCardResult(Result result) throws Exception {
        if (result.resultCode() == RESULT_OK) {
            setResult(RESULT_OK, getIntent());
            loadOrderData();
        }
    }

    @Override
    public Presenter initPresenter() {
        return null;
    }
}
