package com.telvoro.carfriend.c2c.subsidy;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.base.BaseActivity;
import com.base.Presenter;
import com.telvoro.carfriend.R;

/**
 * 优品: the superior goods (search type 3) in the subsidy goods grid.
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
        getSupportFragmentManager().beginTransaction().add(R.id.fragment, SubsidyFragement.newInstance(3, "")).commit();
    }

    @Override
    public Presenter initPresenter() {
        return null;
    }
}
