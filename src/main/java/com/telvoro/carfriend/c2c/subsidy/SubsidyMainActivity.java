/*
 * Hosts the subsidy home screen: onCreate sets the layout and initData adds a SubsidyMainFragment
 * into the R.id.fragment container. It shows no toolbar title and uses no presenter.
 */
package com.telvoro.carfriend.c2c.subsidy;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.base.BaseActivity;
import com.base.Presenter;
import com.telvoro.carfriend.R;

/**
 * 返利专区首页
 */
public class SubsidyMainActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subsidy_main);
    }

    @Override
    protected int showToolBarType() {
        return NO_TITLE;
    }

    @Override
    protected void initData() {
        // Each call uses add, not replace, so every call places a new SubsidyMainFragment in the
        // container.
        FragmentManager fm=getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(R.id.fragment, new SubsidyMainFragment());
        transaction.commit();
    }

    @Override
    public Presenter initPresenter() {
        // Returns null because this screen has no presenter.
        return null;
    }
}
