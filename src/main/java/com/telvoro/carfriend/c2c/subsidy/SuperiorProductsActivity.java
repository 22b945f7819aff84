package com.telvoro.carfriend.c2c.subsidy;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.base.BaseActivity;
import com.base.Presenter;
import com.telvoro.carfriend.R;

/**
 * 优品: the superior goods (goods type 3) in the subsidy goods grid.
 */
public class SuperiorProductsActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_superior_products);
        setTitle("优品");
    }

    @Override
    protected void initData() {
        // Shown outside a pager, so the grid is marked visible for its first load.
        Fragment goods = SubsidyFragement.newInstance(3, "");
        goods.setUserVisibleHint(true);
        getSupportFragmentManager().beginTransaction().add(R.id.fragment, goods).commit();
    }

    @Override
    public Presenter initPresenter() {
        return null;
    }
}
