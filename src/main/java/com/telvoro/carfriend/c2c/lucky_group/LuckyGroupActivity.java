/*
 * Hosts a single fragment, created by class name through the fragment manager's factory, with no
 * toolbar and no presenter.
 */
package com.telvoro.carfriend.c2c.lucky_group;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.base.BaseActivity;
import com.base.Presenter;
import com.telvoro.carfriend.R;

/**
 * 幸运团: hosts LuckyGroupFragment, which draws its own title bar.
 */
public class LuckyGroupActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lucky_group);
    }

    @Override
    protected int showToolBarType() {
        return NO_TITLE;
    }

    @Override
    protected void initData() {
        // After recreation the manager restores the fragment itself. Adding it only when the
        // container is empty keeps one copy instead of stacking a second on top.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment, getSupportFragmentManager().getFragmentFactory()
                    .instantiate(getClassLoader(), "com.telvoro.carfriend.c2c.lucky_group.LuckyGroupFragment")).commit();
        }
    }

    @Override
    public Presenter initPresenter() {
        return null;
    }
}
