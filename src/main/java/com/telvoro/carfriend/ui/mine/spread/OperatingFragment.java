/*
 * Shows one earnings card whose caption depends on an integer "type" argument; for one type it
 * also sets the number's colour. Tapping the card's details view opens a detail screen chosen by
 * the same type. initViews reads the type once and stores it, so onViewClicked branches on the
 * same value later.
 */
package com.telvoro.carfriend.ui.mine.spread;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseFragment;
import com.base.Presenter;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.mine.SpreadNewBean;

import unnamed.ClickGuard;

public class OperatingFragment extends BaseFragment {
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.table)
    TextView table;
    @BindView(R.id.all_num)
    TextView allNum;
    @BindView(R.id.balance_num)
    TextView balanceNum;
    private int type;
    SpreadNewBean.TeamServiceInfoBean serviceInfo;

    @Override
    public Presenter initPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_operating;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Defaults to 1 when the key is absent. Values outside 1 to 4 keep the layout's own
        // caption and make onViewClicked do nothing.
        type = getArguments().getInt("type", 1);
        switch (type) {
            case 1:
                table.setText(getString(R.string.today_earnings));
                break;
            case 2:
                table.setText(getString(R.string.unreceived_earnings));
                break;
            case 3:
                table.setText(getString(R.string.undone_directly));
                num.setTextColor(getResources().getColor(R.color.red));
                break;
            case 4:
                table.setText(getString(R.string.profit_last_month));
                break;
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * Two debounce layers apply: first the binding's DebouncingOnClickListener, then
     * ClickGuard.canClick(500L), which must return true for navigation to go ahead.
     */
    @OnClick(R.id.details)
    public void onViewClicked() {
        if (!ClickGuard.canClick(500L)) {
            return;
        }
        switch (type) {
            case 1:
                Intent intent = new Intent(activity, ShareSpreadActivity.class);
                // serviceInfo is added as an extra only when it is set, so ShareSpreadActivity may
                // start without it.
                if (serviceInfo != null) {
                    intent.putExtra("serviceInfoBean", serviceInfo);
                }
                startActivity(intent);
                break;
            case 2:
                readyGo(GamesEarningsActivity.class);
                break;
            case 3:
                readyGo(HoneyAwardActivity.class);
                break;
            case 4:
                readyGo(WbtAwardActivity.class);
                break;
        }
    }
}
