/*
 * Shows the promotion register totals above a list. initData registers for events, sets the title
 * and adds RecycleFragment with type 0 into the R.id.content container. Each SpreadRegisterBean
 * event then refreshes the total and weekly counts. No presenter is used.
 */
package com.telvoro.carfriend.ui.mine.spread;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.base.BaseActivity;
import com.base.Presenter;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.mine.SpreadRegisterBean;

import org.greenrobot.eventbus.Subscribe;

public class PromotionRegisterActivity extends BaseActivity {
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_week_new)
    TextView tvWeekNew;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_four_promotion_register);
    }


    @Override
    protected void initData() {
        registerEventBus();
        setTitle(R.string.spred_reg);
        getSupportFragmentManager().beginTransaction().add(R.id.content, RecycleFragment.newInstance(0))
                .commit();

    }


    /**
     * Delivered by EventBus after registerEventBus in initData has run. Both text views must
     * already be bound by then.
     */
    @Subscribe
    public void updateAll(SpreadRegisterBean spreadRegisterBean) {
        // Appending "" turns the value into a String, so it is shown as text whatever its type.
        tvAll.setText(spreadRegisterBean.getTotal() + "");
        tvWeekNew.setText(spreadRegisterBean.getWeek() + "");
    }

    @Override
    public Presenter initPresenter() {
        return null;
    }
}
